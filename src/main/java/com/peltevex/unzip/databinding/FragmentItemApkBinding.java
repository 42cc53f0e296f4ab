/*
 * Binds the fragment_item_apk layout, whose root is a SmartRefreshLayout holding a FrameLayout, a
 * LinearLayout and a ListView. bind looks up those three children by ID and reuses the root itself
 * for fiaListRefresh, so fiaListRefresh and getRoot return the same object.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.peltevex.unzip.R;

public final class FragmentItemApkBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout FLApk;

  @NonNull
  public final LinearLayout fiaEmptyGroup;

  @NonNull
  public final ListView fiaList;

  /**
   * This is the same object as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final SmartRefreshLayout fiaListRefresh;

  private FragmentItemApkBinding(@NonNull SmartRefreshLayout rootView, @NonNull FrameLayout FLApk,
      @NonNull LinearLayout fiaEmptyGroup, @NonNull ListView fiaList,
      @NonNull SmartRefreshLayout fiaListRefresh) {
    this.rootView = rootView;
    this.FLApk = FLApk;
    this.fiaEmptyGroup = fiaEmptyGroup;
    this.fiaList = fiaList;
    this.fiaListRefresh = fiaListRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the SmartRefreshLayout root; if attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_item_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemApkBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.FL_apk;
      FrameLayout FLApk = ViewBindings.findChildViewById(rootView, id);
      if (FLApk == null) {
        break missingId;
      }

      id = R.id.fia_empty_group;
      LinearLayout fiaEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (fiaEmptyGroup == null) {
        break missingId;
      }

      id = R.id.fia_list;
      ListView fiaList = ViewBindings.findChildViewById(rootView, id);
      if (fiaList == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root's own ID cannot be
      // found that way. The root is cast and used directly instead, and it must be a
      // SmartRefreshLayout.
      SmartRefreshLayout fiaListRefresh = (SmartRefreshLayout) rootView;

      return new FragmentItemApkBinding((SmartRefreshLayout) rootView, FLApk, fiaEmptyGroup,
          fiaList, fiaListRefresh);
    }
    // Only the three child lookups can break to here, so the root is never reported as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
