/*
 * Holds typed references to the views of the dialog_type_select layout: seven RadioButtons, two
 * EditTexts, a hint TextView, a LinearLayout group, two Spinners and a RadioGroup from the app's
 * widget package. Either inflate method builds the view tree and hands it to bind. bind looks up
 * each child by ID in a fixed order and fails on the first one that is absent. Every public field
 * is set once in the constructor and is non-null after a successful bind, so callers can read the
 * fields without checks.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;
import com.peltevex.unzip.widget.RadioGroup;

public final class DialogTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton checkType7z;

  @NonNull
  public final RadioButton checkTypeBzip2;

  @NonNull
  public final RadioButton checkTypeGzip;

  @NonNull
  public final RadioButton checkTypeTar;

  @NonNull
  public final RadioButton checkTypeWim;

  @NonNull
  public final RadioButton checkTypeXz;

  @NonNull
  public final RadioButton checkTypeZip;

  @NonNull
  public final EditText dtsEditFilename;

  @NonNull
  public final EditText dtsEditPwd;

  @NonNull
  public final TextView dtsFileHint;

  @NonNull
  public final LinearLayout dtsSinnerGroup;

  @NonNull
  public final Spinner dtsSinnerLevel;

  @NonNull
  public final Spinner dtsSinnerMethod;

  @NonNull
  public final RadioGroup dtsViewGroup;

  private DialogTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton checkType7z, @NonNull RadioButton checkTypeBzip2,
      @NonNull RadioButton checkTypeGzip, @NonNull RadioButton checkTypeTar,
      @NonNull RadioButton checkTypeWim, @NonNull RadioButton checkTypeXz,
      @NonNull RadioButton checkTypeZip, @NonNull EditText dtsEditFilename,
      @NonNull EditText dtsEditPwd, @NonNull TextView dtsFileHint,
      @NonNull LinearLayout dtsSinnerGroup, @NonNull Spinner dtsSinnerLevel,
      @NonNull Spinner dtsSinnerMethod, @NonNull RadioGroup dtsViewGroup) {
    this.rootView = rootView;
    this.checkType7z = checkType7z;
    this.checkTypeBzip2 = checkTypeBzip2;
    this.checkTypeGzip = checkTypeGzip;
    this.checkTypeTar = checkTypeTar;
    this.checkTypeWim = checkTypeWim;
    this.checkTypeXz = checkTypeXz;
    this.checkTypeZip = checkTypeZip;
    this.dtsEditFilename = dtsEditFilename;
    this.dtsEditPwd = dtsEditPwd;
    this.dtsFileHint = dtsFileHint;
    this.dtsSinnerGroup = dtsSinnerGroup;
    this.dtsSinnerLevel = dtsSinnerLevel;
    this.dtsSinnerMethod = dtsSinnerMethod;
    this.dtsViewGroup = dtsViewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true LayoutInflater.inflate
    // returns the parent instead of the new root, and bind needs the root. Passing the parent
    // still builds layout parameters suited to that container.
    View root = inflater.inflate(R.layout.dialog_type_select, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTypeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. If several views are missing, only the first in this order is reported, and
    // falling through every check returns and skips the throw.
    missingId: {
      id = R.id.check_type_7z;
      // findChildViewById searches only below rootView and returns null if rootView is not a
      // ViewGroup. A view whose ID matches but whose class is not RadioButton makes this
      // assignment throw ClassCastException rather than break.
      RadioButton checkType7z = ViewBindings.findChildViewById(rootView, id);
      if (checkType7z == null) {
        break missingId;
      }

      id = R.id.check_type_bzip2;
      RadioButton checkTypeBzip2 = ViewBindings.findChildViewById(rootView, id);
      if (checkTypeBzip2 == null) {
        break missingId;
      }

      id = R.id.check_type_gzip;
      RadioButton checkTypeGzip = ViewBindings.findChildViewById(rootView, id);
      if (checkTypeGzip == null) {
        break missingId;
      }

      id = R.id.check_type_tar;
      RadioButton checkTypeTar = ViewBindings.findChildViewById(rootView, id);
      if (checkTypeTar == null) {
        break missingId;
      }

      id = R.id.check_type_wim;
      RadioButton checkTypeWim = ViewBindings.findChildViewById(rootView, id);
      if (checkTypeWim == null) {
        break missingId;
      }

      id = R.id.check_type_xz;
      RadioButton checkTypeXz = ViewBindings.findChildViewById(rootView, id);
      if (checkTypeXz == null) {
        break missingId;
      }

      id = R.id.check_type_zip;
      RadioButton checkTypeZip = ViewBindings.findChildViewById(rootView, id);
      if (checkTypeZip == null) {
        break missingId;
      }

      id = R.id.dts_edit_filename;
      EditText dtsEditFilename = ViewBindings.findChildViewById(rootView, id);
      if (dtsEditFilename == null) {
        break missingId;
      }

      id = R.id.dts_edit_pwd;
      EditText dtsEditPwd = ViewBindings.findChildViewById(rootView, id);
      if (dtsEditPwd == null) {
        break missingId;
      }

      id = R.id.dts_file_hint;
      TextView dtsFileHint = ViewBindings.findChildViewById(rootView, id);
      if (dtsFileHint == null) {
        break missingId;
      }

      id = R.id.dts_sinner_group;
      LinearLayout dtsSinnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (dtsSinnerGroup == null) {
        break missingId;
      }

      id = R.id.dts_sinner_level;
      Spinner dtsSinnerLevel = ViewBindings.findChildViewById(rootView, id);
      if (dtsSinnerLevel == null) {
        break missingId;
      }

      id = R.id.dts_sinner_method;
      Spinner dtsSinnerMethod = ViewBindings.findChildViewById(rootView, id);
      if (dtsSinnerMethod == null) {
        break missingId;
      }

      id = R.id.dts_view_group;
      // Declared with the app's own RadioGroup class, so the view with this ID must be that class
      // or a subclass.
      RadioGroup dtsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (dtsViewGroup == null) {
        break missingId;
      }

      // Runs only after every child was found, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new DialogTypeSelectBinding((LinearLayout) rootView, checkType7z, checkTypeBzip2,
          checkTypeGzip, checkTypeTar, checkTypeWim, checkTypeXz, checkTypeZip, dtsEditFilename,
          dtsEditPwd, dtsFileHint, dtsSinnerGroup, dtsSinnerLevel, dtsSinnerMethod, dtsViewGroup);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // check_type_7z gives a message ending in id/check_type_7z.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
