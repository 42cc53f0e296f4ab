/*
 * Binds the dir_list_item layout, a LinearLayout row holding a CheckBox, an ImageView and two
 * TextViews, to typed fields. inflate builds the row and passes it to bind, which requires all
 * four children and reports the first missing one by resource name. An instance keeps no state
 * beyond these view references.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;

public final class DirListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fileItemCheck;

  @NonNull
  public final ImageView fileItemIcon;

  @NonNull
  public final TextView fileItemName;

  @NonNull
  public final TextView fileSubCount;

  private DirListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox fileItemCheck,
      @NonNull ImageView fileItemIcon, @NonNull TextView fileItemName,
      @NonNull TextView fileSubCount) {
    this.rootView = rootView;
    this.fileItemCheck = fileItemCheck;
    this.fileItemIcon = fileItemIcon;
    this.fileItemName = fileItemName;
    this.fileSubCount = fileSubCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the root returned here is the row and not the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.dir_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order check, icon, name, count. When a lookup comes back null, id still
    // holds the ID of the view that was being sought.
    missingId: {
      id = R.id.file_item_check;
      CheckBox fileItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (fileItemCheck == null) {
        break missingId;
      }

      id = R.id.file_item_icon;
      ImageView fileItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileItemIcon == null) {
        break missingId;
      }

      id = R.id.file_item_name;
      TextView fileItemName = ViewBindings.findChildViewById(rootView, id);
      if (fileItemName == null) {
        break missingId;
      }

      id = R.id.file_sub_count;
      TextView fileSubCount = ViewBindings.findChildViewById(rootView, id);
      if (fileSubCount == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here, after all four children
      // were found.
      return new DirListItemBinding((LinearLayout) rootView, fileItemCheck, fileItemIcon,
          fileItemName, fileSubCount);
    }
    // Reached only through a break. For example, when only the count TextView is absent, the
    // message ends in id/file_sub_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
