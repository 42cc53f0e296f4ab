/*
 * Connects the nav_head_layout layout to a typed binding. The layout has a RelativeLayout root
 * with a single NoScrollListView child. inflate creates the tree unattached and optionally adds it
 * to a parent before bind checks for the list by ID.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;
import com.peltevex.unzip.widget.NoScrollListView;

public final class NavHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoScrollListView navHeadList;

  private NavHeadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NoScrollListView navHeadList) {
    this.rootView = rootView;
    this.navHeadList = navHeadList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.nav_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child is reported by name below.
    int id;
    // This is the only lookup. If nav_head_list is absent, the block is left and its resource name
    // goes into the NullPointerException message.
    missingId: {
      id = R.id.nav_head_list;
      NoScrollListView navHeadList = ViewBindings.findChildViewById(rootView, id);
      if (navHeadList == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails here with
      // ClassCastException even when the list was found.
      return new NavHeadLayoutBinding((RelativeLayout) rootView, navHeadList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
