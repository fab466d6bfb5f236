/*
 * Gives the rate-app prompt typed access to its three buttons. inflate builds the prompt and bind
 * resolves the dismiss, later and rate buttons in that order, failing with the name of the first
 * one it cannot find.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

/**
 * Binds the rate-app prompt: a LinearLayout root holding its rate, later and dismiss buttons.
 */
public final class DialogAppRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rateAppDismissBtn;

  @NonNull
  public final Button rateAppLaterBtn;

  @NonNull
  public final Button rateAppRateBtn;

  /**
   * Reached only from bind once all three buttons were found, so none of the fields is null.
   */
  private DialogAppRateBinding(@NonNull LinearLayout rootView, @NonNull Button rateAppDismissBtn,
      @NonNull Button rateAppLaterBtn, @NonNull Button rateAppRateBtn) {
    this.rootView = rootView;
    this.rateAppDismissBtn = rateAppDismissBtn;
    this.rateAppLaterBtn = rateAppLaterBtn;
    this.rateAppRateBtn = rateAppRateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off so the returned view is the prompt's own root. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last id tried, so a break leaves it naming the missing button for the message
    // below.
    missingId: {
      id = R.id.rate_app_dismiss_btn;
      Button rateAppDismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateAppDismissBtn == null) {
        break missingId;
      }

      id = R.id.rate_app_later_btn;
      Button rateAppLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateAppLaterBtn == null) {
        break missingId;
      }

      id = R.id.rate_app_rate_btn;
      Button rateAppRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateAppRateBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new DialogAppRateBinding((LinearLayout) rootView, rateAppDismissBtn, rateAppLaterBtn,
          rateAppRateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
