/*
 * Binds the dialog_enter_pwd layout: a LinearLayout root holding a TextView title and an EditText.
 * The title uses the same dep_dialog_title id as the delete dialog. bind looks up both children by
 * id in that order and stores them, or throws NullPointerException for the first one it cannot
 * find.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;

public final class DialogEnterPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView depDialogTitle;

  @NonNull
  public final EditText edpEditPwd;

  private DialogEnterPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView depDialogTitle,
      @NonNull EditText edpEditPwd) {
    this.rootView = rootView;
    this.depDialogTitle = depDialogTitle;
    this.edpEditPwd = edpEditPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater hand back the layout root, not the parent, so bind gets the view it
    // casts. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_enter_pwd, parent, false);
    // A null parent with attachToParent true fails here, so the two must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterPwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.dep_dialog_title;
      TextView depDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (depDialogTitle == null) {
        break missingId;
      }

      // Example: if the title is present but edp_edit_pwd is not, id now holds R.id.edp_edit_pwd,
      // and the error names that entry.
      id = R.id.edp_edit_pwd;
      EditText edpEditPwd = ViewBindings.findChildViewById(rootView, id);
      if (edpEditPwd == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root raises ClassCastException, not the
      // missing-view error.
      return new DialogEnterPwdBinding((LinearLayout) rootView, depDialogTitle, edpEditPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
