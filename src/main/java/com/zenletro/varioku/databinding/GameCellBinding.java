/*
 * Wraps a game cell view tree, holding typed references to one main TextView, nine numbered
 * TextViews and a ConstraintLayout so callers can update them without repeated lookups. Callers
 * get an instance in one of two ways. inflate adds the cell layout's views directly into a
 * supplied parent and then binds that parent. bind works on a view tree that already holds the
 * views. bind looks up every required id in a fixed order and either returns a fully populated
 * binding or throws, so a returned instance never holds a null field.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

public final class GameCellBinding implements ViewBinding {
  /**
   * The view the lookups searched from; after inflate it is the parent passed in, not a new view
   * created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cellMainTxt;

  @NonNull
  public final TextView cellTxt1;

  @NonNull
  public final TextView cellTxt2;

  @NonNull
  public final TextView cellTxt3;

  @NonNull
  public final TextView cellTxt4;

  @NonNull
  public final TextView cellTxt5;

  @NonNull
  public final TextView cellTxt6;

  @NonNull
  public final TextView cellTxt7;

  @NonNull
  public final TextView cellTxt8;

  @NonNull
  public final TextView cellTxt9;

  @NonNull
  public final ConstraintLayout notesContainer;

  private GameCellBinding(@NonNull View rootView, @NonNull TextView cellMainTxt,
      @NonNull TextView cellTxt1, @NonNull TextView cellTxt2, @NonNull TextView cellTxt3,
      @NonNull TextView cellTxt4, @NonNull TextView cellTxt5, @NonNull TextView cellTxt6,
      @NonNull TextView cellTxt7, @NonNull TextView cellTxt8, @NonNull TextView cellTxt9,
      @NonNull ConstraintLayout notesContainer) {
    this.rootView = rootView;
    this.cellMainTxt = cellMainTxt;
    this.cellTxt1 = cellTxt1;
    this.cellTxt2 = cellTxt2;
    this.cellTxt3 = cellTxt3;
    this.cellTxt4 = cellTxt4;
    this.cellTxt5 = cellTxt5;
    this.cellTxt6 = cellTxt6;
    this.cellTxt7 = cellTxt7;
    this.cellTxt8 = cellTxt8;
    this.cellTxt9 = cellTxt9;
    this.notesContainer = notesContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For a cell built through inflate this is the caller's parent, so anything done to the root
    // affects that whole container.
    return rootView;
  }

  @NonNull
  public static GameCellBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check enforces the non-null parent at runtime, since the NonNull annotation alone does
    // not stop a null argument; without a parent there would be nowhere to attach the inflated
    // views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the following bind must
    // search parent itself rather than a separately returned root.
    inflater.inflate(R.layout.game_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static GameCellBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the
    // resource id of the lookup that failed.
    int id;
    // Each lookup assigns id first and breaks out of this block on a null result, so only a
    // complete set of eleven views reaches the constructor. For example, if cell_txt3 is absent,
    // the block exits with id equal to R.id.cell_txt3 and the later lookups are skipped.
    missingId: {
      id = R.id.cell_main_txt;
      TextView cellMainTxt = ViewBindings.findChildViewById(rootView, id);
      if (cellMainTxt == null) {
        break missingId;
      }

      id = R.id.cell_txt1;
      TextView cellTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (cellTxt1 == null) {
        break missingId;
      }

      id = R.id.cell_txt2;
      TextView cellTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (cellTxt2 == null) {
        break missingId;
      }

      id = R.id.cell_txt3;
      TextView cellTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (cellTxt3 == null) {
        break missingId;
      }

      id = R.id.cell_txt4;
      TextView cellTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (cellTxt4 == null) {
        break missingId;
      }

      id = R.id.cell_txt5;
      TextView cellTxt5 = ViewBindings.findChildViewById(rootView, id);
      if (cellTxt5 == null) {
        break missingId;
      }

      id = R.id.cell_txt6;
      TextView cellTxt6 = ViewBindings.findChildViewById(rootView, id);
      if (cellTxt6 == null) {
        break missingId;
      }

      id = R.id.cell_txt7;
      TextView cellTxt7 = ViewBindings.findChildViewById(rootView, id);
      if (cellTxt7 == null) {
        break missingId;
      }

      id = R.id.cell_txt8;
      TextView cellTxt8 = ViewBindings.findChildViewById(rootView, id);
      if (cellTxt8 == null) {
        break missingId;
      }

      id = R.id.cell_txt9;
      TextView cellTxt9 = ViewBindings.findChildViewById(rootView, id);
      if (cellTxt9 == null) {
        break missingId;
      }

      id = R.id.notes_container;
      ConstraintLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      return new GameCellBinding(rootView, cellMainTxt, cellTxt1, cellTxt2, cellTxt3, cellTxt4,
          cellTxt5, cellTxt6, cellTxt7, cellTxt8, cellTxt9, notesContainer);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // names the absent view; only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
