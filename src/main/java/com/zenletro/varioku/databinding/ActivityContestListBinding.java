/*
 * Binds the activity_contest_list layout, whose root is a ConstraintLayout, to typed fields for
 * its four required child views. The inflate overloads inflate the layout and hand its root to
 * bind, which checks each ID in turn and throws a NullPointerException naming the first one that
 * is absent. Instances exist only after every lookup succeeds.
 */
package com.zenletro.varioku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletro.varioku.R;

/** @noinspection ALL*/
public final class ActivityContestListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; ConstraintLayout because bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView puzzlesContainer;

  @NonNull
  public final RecyclerView puzzlesList;

  private ActivityContestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorText, @NonNull ProgressBar progressBar,
      @NonNull ScrollView puzzlesContainer, @NonNull RecyclerView puzzlesList) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.puzzlesContainer = puzzlesContainer;
    this.puzzlesList = puzzlesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called after inflating
   * with false so the layout root, not the parent, reaches bind.
   */
  @NonNull
  public static ActivityContestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContestListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id lives outside the labelled block so that, after a break, it still names the lookup that
    // failed.
    missingId: {
      // Checked in order error_text, progress_bar, puzzles_container, puzzles_list; if
      // puzzles_container is missing, the exception names it and puzzles_list is never looked up.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.puzzles_container;
      ScrollView puzzlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesContainer == null) {
        break missingId;
      }

      id = R.id.puzzles_list;
      RecyclerView puzzlesList = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesList == null) {
        break missingId;
      }

      return new ActivityContestListBinding((ConstraintLayout) rootView, errorText, progressBar,
          puzzlesContainer, puzzlesList);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
