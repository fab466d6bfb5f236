/*
 * Binds the activity_game layout, whose root is a CoordinatorLayout, to typed fields for its eight
 * required views, three of them the app's own ControlPanel, KeypadPanel and GameGrid classes. The
 * inflate overloads inflate the layout, attach it to a parent only when asked, and pass the layout
 * root to bind. bind looks up each ID in a fixed order and throws a NullPointerException naming
 * the first one that is missing, so a returned binding has every field non-null.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;
import com.zenletro.varioku.ui.views.ControlPanel;
import com.zenletro.varioku.ui.views.GameGrid;
import com.zenletro.varioku.ui.views.KeypadPanel;

/** @noinspection ALL*/
public final class ActivityGameBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout, unlike the ConstraintLayout roots of the sibling bindings, because
   * bind casts this layout's root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared with the app's own view type, so the layout element with this ID must be a
   * ControlPanel or a subclass of it; the same holds for keypadPanel and mainGrid.
   */
  @NonNull
  public final ControlPanel controlPanel;

  @NonNull
  public final ImageButton gameBackBtn;

  @NonNull
  public final ImageButton gameHelpBtn;

  @NonNull
  public final TextView gameTimerTxt;

  @NonNull
  public final KeypadPanel keypadPanel;

  @NonNull
  public final GameGrid mainGrid;

  @NonNull
  public final TextView ratedBadge;

  @NonNull
  public final TextView variantType;

  /**
   * Private; bind calls it only once all eight lookups have returned non-null views.
   */
  private ActivityGameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ControlPanel controlPanel, @NonNull ImageButton gameBackBtn,
      @NonNull ImageButton gameHelpBtn, @NonNull TextView gameTimerTxt,
      @NonNull KeypadPanel keypadPanel, @NonNull GameGrid mainGrid, @NonNull TextView ratedBadge,
      @NonNull TextView variantType) {
    this.rootView = rootView;
    this.controlPanel = controlPanel;
    this.gameBackBtn = gameBackBtn;
    this.gameHelpBtn = gameHelpBtn;
    this.gameTimerTxt = gameTimerTxt;
    this.keypadPanel = keypadPanel;
    this.mainGrid = mainGrid;
    this.ratedBadge = ratedBadge;
    this.variantType = variantType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters on the root element are not resolved against a
   * container, and the caller must attach the root.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the method calls parent.addView itself.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root that bind expects; with
    // true, LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is declared outside this labelled block so that, after a break, it still holds the ID
    // that was not found.
    missingId: {
      // Checked in order; for example, if main_grid is absent, id equals R.id.main_grid at the
      // break, and rated_badge and variant_type are never looked up.
      id = R.id.control_panel;
      ControlPanel controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.game_back_btn;
      ImageButton gameBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameBackBtn == null) {
        break missingId;
      }

      id = R.id.game_help_btn;
      ImageButton gameHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameHelpBtn == null) {
        break missingId;
      }

      id = R.id.game_timer_txt;
      TextView gameTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameTimerTxt == null) {
        break missingId;
      }

      id = R.id.keypad_panel;
      KeypadPanel keypadPanel = ViewBindings.findChildViewById(rootView, id);
      if (keypadPanel == null) {
        break missingId;
      }

      id = R.id.main_grid;
      GameGrid mainGrid = ViewBindings.findChildViewById(rootView, id);
      if (mainGrid == null) {
        break missingId;
      }

      id = R.id.rated_badge;
      TextView ratedBadge = ViewBindings.findChildViewById(rootView, id);
      if (ratedBadge == null) {
        break missingId;
      }

      id = R.id.variant_type;
      TextView variantType = ViewBindings.findChildViewById(rootView, id);
      if (variantType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a CoordinatorLayout.
      return new ActivityGameBinding((CoordinatorLayout) rootView, controlPanel, gameBackBtn,
          gameHelpBtn, gameTimerTxt, keypadPanel, mainGrid, ratedBadge, variantType);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
