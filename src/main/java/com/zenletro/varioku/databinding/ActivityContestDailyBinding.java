/*
 * Holds typed references to the views of the activity_contest_daily layout, so callers reach them
 * as fields instead of repeated ID lookups. Instances come only from bind, either called directly
 * on an already inflated tree or through the inflate overloads, which inflate the layout and then
 * hand its root to bind. bind looks up each required ID under the root in a fixed order and throws
 * a NullPointerException naming the first one that is absent. A binding that is returned therefore
 * has a non-null value in every field, and the root is exposed only through getRoot.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

/** @noinspection ALL*/
public final class ActivityContestDailyBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type; callers
   * get it through getRoot, for example to pass to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies the same visibility to every view
   * the layout lists as its members, so a whole block can be shown or hidden with one call.
   */
  @NonNull
  public final Group contestTimeGroup;

  @NonNull
  public final ImageView contestTimeIcon;

  @NonNull
  public final TextView contestTimeText;

  @NonNull
  public final TextView errorText;

  /**
   * Guidelines are layout anchors that draw nothing; this one and guideline40 are held because
   * bind treats every listed ID as required, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Button playClassicBtn;

  @NonNull
  public final Button playVariantBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button resultBtn;

  /**
   * Like the other Group fields, its visibility drives the views it references in the layout
   * rather than a view of its own.
   */
  @NonNull
  public final Group userClassicCompletionGroup;

  @NonNull
  public final TextView userClassicCompletionText;

  @NonNull
  public final TextView userClassicCompletionTitle;

  @NonNull
  public final Group userVariantCompletionGroup;

  @NonNull
  public final TextView userVariantCompletionText;

  @NonNull
  public final TextView userVariantCompletionTitle;

  @NonNull
  public final ImageButton variantHelpBtn;

  @NonNull
  public final Group variantTypeGroup;

  @NonNull
  public final TextView variantTypeText;

  @NonNull
  public final TextView variantTypeTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ActivityContestDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contestTimeGroup, @NonNull ImageView contestTimeIcon,
      @NonNull TextView contestTimeText, @NonNull TextView errorText,
      @NonNull Guideline guideline15, @NonNull Guideline guideline40,
      @NonNull Button playClassicBtn, @NonNull Button playVariantBtn,
      @NonNull ProgressBar progressBar, @NonNull Button resultBtn,
      @NonNull Group userClassicCompletionGroup, @NonNull TextView userClassicCompletionText,
      @NonNull TextView userClassicCompletionTitle, @NonNull Group userVariantCompletionGroup,
      @NonNull TextView userVariantCompletionText, @NonNull TextView userVariantCompletionTitle,
      @NonNull ImageButton variantHelpBtn, @NonNull Group variantTypeGroup,
      @NonNull TextView variantTypeText, @NonNull TextView variantTypeTitle) {
    this.rootView = rootView;
    this.contestTimeGroup = contestTimeGroup;
    this.contestTimeIcon = contestTimeIcon;
    this.contestTimeText = contestTimeText;
    this.errorText = errorText;
    this.guideline15 = guideline15;
    this.guideline40 = guideline40;
    this.playClassicBtn = playClassicBtn;
    this.playVariantBtn = playVariantBtn;
    this.progressBar = progressBar;
    this.resultBtn = resultBtn;
    this.userClassicCompletionGroup = userClassicCompletionGroup;
    this.userClassicCompletionText = userClassicCompletionText;
    this.userClassicCompletionTitle = userClassicCompletionTitle;
    this.userVariantCompletionGroup = userVariantCompletionGroup;
    this.userVariantCompletionText = userVariantCompletionText;
    this.userVariantCompletionTitle = userVariantCompletionTitle;
    this.variantHelpBtn = variantHelpBtn;
    this.variantTypeGroup = variantTypeGroup;
    this.variantTypeText = variantTypeText;
    this.variantTypeTitle = variantTypeTitle;
  }

  /**
   * Returns the same root view that bind received, not a copy, on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root element are not resolved
   * against any container; the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityContestDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the method calls
   * parent.addView on it.
   */
  @NonNull
  public static ActivityContestDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching: with true, LayoutInflater would return the
    // parent instead of the layout root, and bind needs the layout root; parent is still used to
    // build matching layout parameters.
    View root = inflater.inflate(R.layout.activity_contest_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after any attach, so a missing ID throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout, a ConstraintLayout containing all
   * twenty IDs below; otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityContestDailyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is declared outside the labelled block so that, after a break, it still holds the ID
    // whose lookup failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null; for example, if
      // contest_time_text is absent, id still equals R.id.contest_time_text at the break and no
      // later ID is checked.
      id = R.id.contest_time_group;
      Group contestTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (contestTimeGroup == null) {
        break missingId;
      }

      id = R.id.contest_time_icon;
      ImageView contestTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (contestTimeIcon == null) {
        break missingId;
      }

      id = R.id.contest_time_text;
      TextView contestTimeText = ViewBindings.findChildViewById(rootView, id);
      if (contestTimeText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.guideline_15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline_40;
      Guideline guideline40 = ViewBindings.findChildViewById(rootView, id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.play_classic_btn;
      Button playClassicBtn = ViewBindings.findChildViewById(rootView, id);
      if (playClassicBtn == null) {
        break missingId;
      }

      id = R.id.play_variant_btn;
      Button playVariantBtn = ViewBindings.findChildViewById(rootView, id);
      if (playVariantBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.result_btn;
      Button resultBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultBtn == null) {
        break missingId;
      }

      id = R.id.user_classic_completion_group;
      Group userClassicCompletionGroup = ViewBindings.findChildViewById(rootView, id);
      if (userClassicCompletionGroup == null) {
        break missingId;
      }

      id = R.id.user_classic_completion_text;
      TextView userClassicCompletionText = ViewBindings.findChildViewById(rootView, id);
      if (userClassicCompletionText == null) {
        break missingId;
      }

      id = R.id.user_classic_completion_title;
      TextView userClassicCompletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (userClassicCompletionTitle == null) {
        break missingId;
      }

      id = R.id.user_variant_completion_group;
      Group userVariantCompletionGroup = ViewBindings.findChildViewById(rootView, id);
      if (userVariantCompletionGroup == null) {
        break missingId;
      }

      id = R.id.user_variant_completion_text;
      TextView userVariantCompletionText = ViewBindings.findChildViewById(rootView, id);
      if (userVariantCompletionText == null) {
        break missingId;
      }

      id = R.id.user_variant_completion_title;
      TextView userVariantCompletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (userVariantCompletionTitle == null) {
        break missingId;
      }

      id = R.id.variant_help_btn;
      ImageButton variantHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (variantHelpBtn == null) {
        break missingId;
      }

      id = R.id.variant_type_group;
      Group variantTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (variantTypeGroup == null) {
        break missingId;
      }

      id = R.id.variant_type_text;
      TextView variantTypeText = ViewBindings.findChildViewById(rootView, id);
      if (variantTypeText == null) {
        break missingId;
      }

      id = R.id.variant_type_title;
      TextView variantTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (variantTypeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a ConstraintLayout, even
      // when every child lookup succeeded.
      return new ActivityContestDailyBinding((ConstraintLayout) rootView, contestTimeGroup,
          contestTimeIcon, contestTimeText, errorText, guideline15, guideline40, playClassicBtn,
          playVariantBtn, progressBar, resultBtn, userClassicCompletionGroup,
          userClassicCompletionText, userClassicCompletionTitle, userVariantCompletionGroup,
          userVariantCompletionText, userVariantCompletionTitle, variantHelpBtn, variantTypeGroup,
          variantTypeText, variantTypeTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
