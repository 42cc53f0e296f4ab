/*
 * Binds the dialog_exit layout. Under its LinearLayout root it expects six required children:
 * FLBack as a FrameLayout, TVConfig, btnEnter and btnExit as TextViews, layoutToDo as a
 * LinearLayout, and line as a plain View. bind looks them up by id in that order and passes them,
 * with the root, to the private constructor. It throws NullPointerException naming the first id
 * not found.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout FLBack;

  @NonNull
  public final TextView TVConfig;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final LinearLayout layoutToDo;

  @NonNull
  public final View line;

  private DialogExitBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout FLBack,
      @NonNull TextView TVConfig, @NonNull TextView btnEnter, @NonNull TextView btnExit,
      @NonNull LinearLayout layoutToDo, @NonNull View line) {
    this.rootView = rootView;
    this.FLBack = FLBack;
    this.TVConfig = TVConfig;
    this.btnEnter = btnEnter;
    this.btnExit = btnExit;
    this.layoutToDo = layoutToDo;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here returns the layout root rather than the parent, which bind needs. The
    // parent, if any, still provides layout params.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    // attachToParent true is valid only with a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each id is assigned just before its search, so leaving the block reports exactly the view
    // that failed. Views after it are never checked.
    missingId: {
      id = R.id.FL_back;
      FrameLayout FLBack = ViewBindings.findChildViewById(rootView, id);
      if (FLBack == null) {
        break missingId;
      }

      id = R.id.TV_config;
      TextView TVConfig = ViewBindings.findChildViewById(rootView, id);
      if (TVConfig == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.layout_to_do;
      LinearLayout layoutToDo = ViewBindings.findChildViewById(rootView, id);
      if (layoutToDo == null) {
        break missingId;
      }

      // Typed as View, so a view of any kind with this id satisfies the lookup.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point. A different root type therefore fails
      // with ClassCastException after all six lookups pass.
      return new DialogExitBinding((LinearLayout) rootView, FLBack, TVConfig, btnEnter, btnExit,
          layoutToDo, line);
    }
    // Example: if btn_exit is absent, FL_back, TV_config and btn_enter succeed, id holds
    // R.id.btn_exit, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
