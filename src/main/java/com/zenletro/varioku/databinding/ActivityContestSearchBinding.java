/*
 * Binds the activity_contest_search layout to typed fields for its eleven required views: two
 * Spinners, a Button, several TextViews, a plain View and a Guideline. Inflation goes through the
 * inflate overloads, which always inflate without attaching and then attach by hand if asked, and
 * then through bind, which performs every ID lookup. bind stops at the first ID it cannot find and
 * throws a NullPointerException naming it, so any binding it returns has every field set. The root
 * ConstraintLayout is kept privately and returned by getRoot.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

/** @noinspection ALL*/
public final class ActivityContestSearchBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to that class; reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the layout element with this ID must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView dateSelector;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final Spinner difficultySelector;

  @NonNull
  public final TextView difficultyTitle;

  @NonNull
  public final TextView loginDividerText;

  @NonNull
  public final Button searchBtn;

  /**
   * Typed as a plain View, so callers get only View methods on it, such as visibility and layout
   * parameters.
   */
  @NonNull
  public final View searchDivider;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final Spinner variantSelector;

  @NonNull
  public final TextView variantTitle;

  /**
   * A Guideline positions other views and draws nothing; it is held because bind requires every
   * listed ID to be present.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private: bind is the only caller and passes it only non-null views.
   */
  private ActivityContestSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateSelector, @NonNull TextView dateTitle,
      @NonNull Spinner difficultySelector, @NonNull TextView difficultyTitle,
      @NonNull TextView loginDividerText, @NonNull Button searchBtn, @NonNull View searchDivider,
      @NonNull TextView searchTitle, @NonNull Spinner variantSelector,
      @NonNull TextView variantTitle, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.dateSelector = dateSelector;
    this.dateTitle = dateTitle;
    this.difficultySelector = difficultySelector;
    this.difficultyTitle = difficultyTitle;
    this.loginDividerText = loginDividerText;
    this.searchBtn = searchBtn;
    this.searchDivider = searchDivider;
    this.searchTitle = searchTitle;
    this.variantSelector = variantSelector;
    this.variantTitle = variantTitle;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout parameters on the root element are not resolved against a
   * container, and the caller attaches the root itself.
   */
  @NonNull
  public static ActivityContestSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityContestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the layout root rather than parent; parent still
    // supplies matching layout parameters, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_contest_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root holding all eleven IDs below; on any miss it throws rather
   * than returning a partial binding.
   */
  @NonNull
  public static ActivityContestSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id sits outside the labelled block so it still holds the failing ID after a break.
    missingId: {
      // Lookups follow this fixed order, so if both search_btn and variant_title are missing, only
      // search_btn is reported, because the break comes before variant_title is checked.
      id = R.id.date_selector;
      TextView dateSelector = ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.difficulty_selector;
      Spinner difficultySelector = ViewBindings.findChildViewById(rootView, id);
      if (difficultySelector == null) {
        break missingId;
      }

      id = R.id.difficulty_title;
      TextView difficultyTitle = ViewBindings.findChildViewById(rootView, id);
      if (difficultyTitle == null) {
        break missingId;
      }

      id = R.id.login_divider_text;
      TextView loginDividerText = ViewBindings.findChildViewById(rootView, id);
      if (loginDividerText == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_divider;
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.variant_selector;
      Spinner variantSelector = ViewBindings.findChildViewById(rootView, id);
      if (variantSelector == null) {
        break missingId;
      }

      id = R.id.variant_title;
      TextView variantTitle = ViewBindings.findChildViewById(rootView, id);
      if (variantTitle == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a ConstraintLayout, even
      // when every child was found.
      return new ActivityContestSearchBinding((ConstraintLayout) rootView, dateSelector, dateTitle,
          difficultySelector, difficultyTitle, loginDividerText, searchBtn, searchDivider,
          searchTitle, variantSelector, variantTitle, verticalGuideline);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
