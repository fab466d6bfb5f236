/*
 * Holds typed references to ten ToggleButtons from the game keypad layout: nine numbered keys and
 * one delete key. Callers obtain it through inflate, which places the layout's views directly into
 * the supplied parent and binds that parent, or through bind on an existing view tree. bind
 * searches for each id in turn and throws with the resource name of the first one it cannot find.
 * A returned binding therefore has all ten fields set, and its root is whatever view the search
 * started from.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

public final class GameKeypadPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ToggleButton keypadTxt1;

  @NonNull
  public final ToggleButton keypadTxt2;

  @NonNull
  public final ToggleButton keypadTxt3;

  @NonNull
  public final ToggleButton keypadTxt4;

  @NonNull
  public final ToggleButton keypadTxt5;

  @NonNull
  public final ToggleButton keypadTxt6;

  @NonNull
  public final ToggleButton keypadTxt7;

  @NonNull
  public final ToggleButton keypadTxt8;

  @NonNull
  public final ToggleButton keypadTxt9;

  /**
   * The delete key is a separate field from the numbered keys and is the last one looked up, after
   * keypad_txt9.
   */
  @NonNull
  public final ToggleButton keypadTxtDelete;

  private GameKeypadPanelBinding(@NonNull View rootView, @NonNull ToggleButton keypadTxt1,
      @NonNull ToggleButton keypadTxt2, @NonNull ToggleButton keypadTxt3,
      @NonNull ToggleButton keypadTxt4, @NonNull ToggleButton keypadTxt5,
      @NonNull ToggleButton keypadTxt6, @NonNull ToggleButton keypadTxt7,
      @NonNull ToggleButton keypadTxt8, @NonNull ToggleButton keypadTxt9,
      @NonNull ToggleButton keypadTxtDelete) {
    this.rootView = rootView;
    this.keypadTxt1 = keypadTxt1;
    this.keypadTxt2 = keypadTxt2;
    this.keypadTxt3 = keypadTxt3;
    this.keypadTxt4 = keypadTxt4;
    this.keypadTxt5 = keypadTxt5;
    this.keypadTxt6 = keypadTxt6;
    this.keypadTxt7 = keypadTxt7;
    this.keypadTxt8 = keypadTxt8;
    this.keypadTxt9 = keypadTxt9;
    this.keypadTxtDelete = keypadTxtDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameKeypadPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit throw names the argument, since the NonNull annotation is not enforced at
    // runtime and a null parent would otherwise fail deeper inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate attaches the new views to it and no separate root is
    // kept, so bind(parent) finds the ten buttons among parent's descendants.
    inflater.inflate(R.layout.game_keypad_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static GameKeypadPanelBinding bind(@NonNull View rootView) {
    // id outlives the labeled block so the throw below can report which lookup failed.
    int id;
    // Each step stores the next id, looks it up, and breaks on null; the order runs keypad_txt1
    // through keypad_txt9 and then keypad_txt_delete. If keypad_txt5 alone is missing, the first
    // four succeed, the fifth breaks with id set to R.id.keypad_txt5, and the rest are never
    // searched.
    missingId: {
      id = R.id.keypad_txt1;
      ToggleButton keypadTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (keypadTxt1 == null) {
        break missingId;
      }

      id = R.id.keypad_txt2;
      ToggleButton keypadTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (keypadTxt2 == null) {
        break missingId;
      }

      id = R.id.keypad_txt3;
      ToggleButton keypadTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (keypadTxt3 == null) {
        break missingId;
      }

      id = R.id.keypad_txt4;
      ToggleButton keypadTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (keypadTxt4 == null) {
        break missingId;
      }

      id = R.id.keypad_txt5;
      ToggleButton keypadTxt5 = ViewBindings.findChildViewById(rootView, id);
      if (keypadTxt5 == null) {
        break missingId;
      }

      id = R.id.keypad_txt6;
      ToggleButton keypadTxt6 = ViewBindings.findChildViewById(rootView, id);
      if (keypadTxt6 == null) {
        break missingId;
      }

      id = R.id.keypad_txt7;
      ToggleButton keypadTxt7 = ViewBindings.findChildViewById(rootView, id);
      if (keypadTxt7 == null) {
        break missingId;
      }

      id = R.id.keypad_txt8;
      ToggleButton keypadTxt8 = ViewBindings.findChildViewById(rootView, id);
      if (keypadTxt8 == null) {
        break missingId;
      }

      id = R.id.keypad_txt9;
      ToggleButton keypadTxt9 = ViewBindings.findChildViewById(rootView, id);
      if (keypadTxt9 == null) {
        break missingId;
      }

      id = R.id.keypad_txt_delete;
      ToggleButton keypadTxtDelete = ViewBindings.findChildViewById(rootView, id);
      if (keypadTxtDelete == null) {
        break missingId;
      }

      return new GameKeypadPanelBinding(rootView, keypadTxt1, keypadTxt2, keypadTxt3, keypadTxt4,
          keypadTxt5, keypadTxt6, keypadTxt7, keypadTxt8, keypadTxt9, keypadTxtDelete);
    }
    // The resource name makes the NullPointerException message readable instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
