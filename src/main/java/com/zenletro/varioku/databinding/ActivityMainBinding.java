/*
 * Binds the activity_main layout to typed fields for its eleven required views: six Buttons, a
 * ProgressBar, two TextViews, a Guideline and a plain View. Callers either inflate through the
 * inflate overloads, which inflate without attaching and then hand the layout root to bind, or
 * call bind on a tree they have already inflated. bind looks up every ID in a fixed order and
 * throws a NullPointerException naming the first one that is absent, so any binding it returns has
 * all fields set. The root ConstraintLayout is kept privately and returned by getRoot.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

/** @noinspection ALL*/
public final class ActivityMainBinding implements ViewBinding {
  /**
   * ConstraintLayout because bind casts the root to that type; available only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountBtn;

  @NonNull
  public final TextView appSubTitle;

  /**
   * A Guideline anchors other views and draws nothing; it is kept because bind treats its ID as
   * required.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Typed as a plain View, so the layout element with this ID may be any view class, and callers
   * get only View methods on it.
   */
  @NonNull
  public final View logo;

  @NonNull
  public final Button playArchiveBtn;

  @NonNull
  public final Button playCompeteBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button ratingBtn;

  @NonNull
  public final Button resultsBtn;

  @NonNull
  public final Button settingsBtn;

  @NonNull
  public final TextView signInStateText;

  /**
   * Private, so instances come only from bind, which calls it after all eleven lookups have
   * succeeded.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button accountBtn,
      @NonNull TextView appSubTitle, @NonNull Guideline guideline, @NonNull View logo,
      @NonNull Button playArchiveBtn, @NonNull Button playCompeteBtn,
      @NonNull ProgressBar progressBar, @NonNull Button ratingBtn, @NonNull Button resultsBtn,
      @NonNull Button settingsBtn, @NonNull TextView signInStateText) {
    this.rootView = rootView;
    this.accountBtn = accountBtn;
    this.appSubTitle = appSubTitle;
    this.guideline = guideline;
    this.logo = logo;
    this.playArchiveBtn = playArchiveBtn;
    this.playCompeteBtn = playCompeteBtn;
    this.progressBar = progressBar;
    this.ratingBtn = ratingBtn;
    this.resultsBtn = resultsBtn;
    this.settingsBtn = settingsBtn;
    this.signInStateText = signInStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout parameters on the root element are not resolved against a
   * container, and the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the layout root rather than parent, which bind needs;
    // parent is still used to build matching layout parameters.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root containing all IDs below; a missing child leads to a
   * NullPointerException, and a different root type leads to a ClassCastException at the cast.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is declared outside the labelled block so that it still holds the failing ID after a
    // break.
    missingId: {
      // Order decides what is reported: if both logo and settings_btn are missing, the break at
      // logo leaves id equal to R.id.logo, and settings_btn is never checked.
      id = R.id.account_btn;
      Button accountBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBtn == null) {
        break missingId;
      }

      id = R.id.app_sub_title;
      TextView appSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (appSubTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.play_archive_btn;
      Button playArchiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (playArchiveBtn == null) {
        break missingId;
      }

      id = R.id.play_compete_btn;
      Button playCompeteBtn = ViewBindings.findChildViewById(rootView, id);
      if (playCompeteBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating_btn;
      Button ratingBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratingBtn == null) {
        break missingId;
      }

      id = R.id.results_btn;
      Button resultsBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultsBtn == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      Button settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_state_text;
      TextView signInStateText = ViewBindings.findChildViewById(rootView, id);
      if (signInStateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, accountBtn, appSubTitle,
          guideline, logo, playArchiveBtn, playCompeteBtn, progressBar, ratingBtn, resultsBtn,
          settingsBtn, signInStateText);
    }
    // getResourceName yields the full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
