/*
 * Holds typed references to the views of one result list row under a ConstraintLayout root: a
 * bottom border, an ImageView, two Guidelines, a RelativeLayout container and four TextViews.
 * inflate builds a new row, attaching it to a parent only if asked, and bind fills every field
 * from an existing row view. bind checks the ids in a fixed order. It either returns a binding
 * with no null field or throws a NullPointerException naming the first id it could not find.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

public final class ResultListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final ImageView countryImageView;

  /**
   * The two Guidelines are required just like the visible views, so bind throws if either
   * guideline id is absent from the row.
   */
  @NonNull
  public final Guideline guidelinePointsMargin;

  @NonNull
  public final Guideline guidelineRankMargin;

  @NonNull
  public final RelativeLayout nameCountryContainer;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final TextView rankTextView;

  @NonNull
  public final TextView secondLineTextView;

  private ResultListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBorder,
      @NonNull ImageView countryImageView, @NonNull Guideline guidelinePointsMargin,
      @NonNull Guideline guidelineRankMargin, @NonNull RelativeLayout nameCountryContainer,
      @NonNull TextView nameTextView, @NonNull TextView pointsTextView,
      @NonNull TextView rankTextView, @NonNull TextView secondLineTextView) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.countryImageView = countryImageView;
    this.guidelinePointsMargin = guidelinePointsMargin;
    this.guidelineRankMargin = guidelineRankMargin;
    this.nameCountryContainer = nameCountryContainer;
    this.nameTextView = nameTextView;
    this.pointsTextView = pointsTextView;
    this.rankTextView = rankTextView;
    this.secondLineTextView = secondLineTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the row is built without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards keeps the row itself, not
    // parent, as the value passed to bind, so getRoot returns the row's ConstraintLayout.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultListItemBinding bind(@NonNull View rootView) {
    // Declared before the block so the failing lookup's id survives the break.
    int id;
    // Each lookup sets id, searches rootView's descendants, and breaks on null. For instance, a
    // row lacking points_text_view passes the first six lookups and exits with id set to
    // R.id.points_text_view.
    missingId: {
      id = R.id.bottom_border;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.country_image_view;
      ImageView countryImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryImageView == null) {
        break missingId;
      }

      id = R.id.guideline_points_margin;
      Guideline guidelinePointsMargin = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePointsMargin == null) {
        break missingId;
      }

      id = R.id.guideline_rank_margin;
      Guideline guidelineRankMargin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRankMargin == null) {
        break missingId;
      }

      id = R.id.name_country_container;
      RelativeLayout nameCountryContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameCountryContainer == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.points_text_view;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.rank_text_view;
      TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.second_line_text_view;
      TextView secondLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondLineTextView == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root view; it is done only after all nine child
      // lookups succeed.
      return new ResultListItemBinding((ConstraintLayout) rootView, bottomBorder, countryImageView,
          guidelinePointsMargin, guidelineRankMargin, nameCountryContainer, nameTextView,
          pointsTextView, rankTextView, secondLineTextView);
    }
    // Shared failure path for every lookup: the numeric id becomes its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
