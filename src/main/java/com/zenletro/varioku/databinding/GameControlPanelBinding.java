/*
 * Holds typed references to three LinearLayout action buttons and one plain View from the game
 * control panel layout. inflate adds the layout's views straight into the given parent and binds
 * that parent. bind returns a binding only when all four ids are found and throws otherwise.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

public final class GameControlPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actionNotesBtn;

  @NonNull
  public final LinearLayout actionResetBtn;

  @NonNull
  public final LinearLayout actionUndoBtn;

  /**
   * notesIc is typed as a plain View, so callers get only View methods from it without a cast.
   */
  @NonNull
  public final View notesIc;

  private GameControlPanelBinding(@NonNull View rootView, @NonNull LinearLayout actionNotesBtn,
      @NonNull LinearLayout actionResetBtn, @NonNull LinearLayout actionUndoBtn,
      @NonNull View notesIc) {
    this.rootView = rootView;
    this.actionNotesBtn = actionNotesBtn;
    this.actionResetBtn = actionResetBtn;
    this.actionUndoBtn = actionUndoBtn;
    this.notesIc = notesIc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit throw names the argument, since the NonNull annotation is not enforced at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached directly under parent, the binding's root is parent itself,
    // and bind searches parent's descendants for the ids.
    inflater.inflate(R.layout.game_control_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static GameControlPanelBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null, leaving id set to that view's
    // resource id for the message below.
    missingId: {
      id = R.id.action_notes_btn;
      LinearLayout actionNotesBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionNotesBtn == null) {
        break missingId;
      }

      id = R.id.action_reset_btn;
      LinearLayout actionResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionResetBtn == null) {
        break missingId;
      }

      id = R.id.action_undo_btn;
      LinearLayout actionUndoBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionUndoBtn == null) {
        break missingId;
      }

      id = R.id.notes_ic;
      View notesIc = ViewBindings.findChildViewById(rootView, id);
      if (notesIc == null) {
        break missingId;
      }

      return new GameControlPanelBinding(rootView, actionNotesBtn, actionResetBtn, actionUndoBtn,
          notesIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
