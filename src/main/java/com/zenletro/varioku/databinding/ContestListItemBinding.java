/*
 * Gives a list row typed access to its three text views. inflate creates the row's view tree, and
 * bind checks that each of the three ids is present before building the binding; if one is
 * missing, it throws and names that id.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

/**
 * Binds one archive row: a title, a difficulty line and a variant line, rooted in a LinearLayout.
 */
public final class ContestListItemBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so bind throws ClassCastException when the row root is not
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView difficultyTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView variantTextView;

  private ContestListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView difficultyTextView, @NonNull TextView titleTextView,
      @NonNull TextView variantTextView) {
    this.rootView = rootView;
    this.difficultyTextView = difficultyTextView;
    this.titleTextView = titleTextView;
    this.variantTextView = variantTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the row itself. When attachToParent
    // is true the row is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contest_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run in field order. The first null leaves its id in id and jumps past the
    // return to the exception below.
    missingId: {
      id = R.id.difficulty_text_view;
      TextView difficultyTextView = ViewBindings.findChildViewById(rootView, id);
      if (difficultyTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.variant_text_view;
      TextView variantTextView = ViewBindings.findChildViewById(rootView, id);
      if (variantTextView == null) {
        break missingId;
      }

      return new ContestListItemBinding((LinearLayout) rootView, difficultyTextView,
          titleTextView, variantTextView);
    }
    // Only reached through a break, so id is always the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
