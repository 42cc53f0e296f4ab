/*
 * Binds the dialog_delete_file layout: a LinearLayout root with one required TextView. bind finds
 * that view by id and wraps it together with the root, or throws NullPointerException naming the
 * id when it is absent.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;

public final class DialogDeleteFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView depDialogTitle;

  private DialogDeleteFileBinding(@NonNull LinearLayout rootView, @NonNull TextView depDialogTitle) {
    this.rootView = rootView;
    this.depDialogTitle = depDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind expects. A parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_delete_file, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.dep_dialog_title;
      TextView depDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (depDialogTitle == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a wrong root type shows up as
      // ClassCastException.
      return new DialogDeleteFileBinding((LinearLayout) rootView, depDialogTitle);
    }
    // Only one id is checked, so a failure here always names dep_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
