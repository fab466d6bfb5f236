/*
 * Holds typed references to the ten named views of the user screen plus its ConstraintLayout root,
 * so a screen can reach them without its own lookups. inflate builds the view tree and hands its
 * root to bind. bind resolves every child id in turn and only then calls the private constructor.
 * A missing child stops construction with an exception naming that id, so any binding that exists
 * holds all of its views.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

/**
 * A view binding for R.layout.activity_user.
 * See {@link ViewBinding} for more details.
 */
public final class ActivityUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final TextView contestCountText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView userNameText;

  /**
   * Private, so every instance comes from bind after all ten lookups have succeeded, which is why
   * each public field can be marked NonNull.
   */
  private ActivityUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button backBtn,
      @NonNull LinearLayout contentGroup, @NonNull TextView contestCountText,
      @NonNull TextView countryText, @NonNull TextView errorText, @NonNull Button logoutBtn,
      @NonNull ProgressBar progressBar, @NonNull TextView ratingText,
      @NonNull TextView userIdText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentGroup = contentGroup;
    this.contestCountText = contestCountText;
    this.countryText = countryText;
    this.errorText = errorText;
    this.logoutBtn = logoutBtn;
    this.progressBar = progressBar;
    this.ratingText = ratingText;
    this.userIdText = userIdText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attaching off, because inflating with it on would return the parent
    // rather than the new root; the root is then added by hand so that bind still receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // Passing true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child below rootView in a fixed order. The root itself must be a
   * ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so after a break it still names the first child that
    // was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.contest_count_text;
      TextView contestCountText = ViewBindings.findChildViewById(rootView, id);
      if (contestCountText == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.user_id_text;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ActivityUserBinding((ConstraintLayout) rootView, backBtn, contentGroup,
          contestCountText, countryText, errorText, logoutBtn, progressBar, ratingText,
          userIdText, userNameText);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view, for example user_name_text, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
