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

/**
 * Maps the fragment_item_video layout onto typed fields. inflate creates the view tree unattached,
 * adds it to a parent only on request, then calls bind. bind checks for FL_vdo, fiv_empty_group
 * and fiv_list in that order and reports the first one missing. The root is a SmartRefreshLayout,
 * returned by getRoot and held again as fivListRefresh.
 */
public final class FragmentItemVideoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout FLVdo;

  @NonNull
  public final LinearLayout fivEmptyGroup;

  @NonNull
  public final ListView fivList;

  /**
   * Refers to the root view itself, set from the same cast as rootView.
   */
  @NonNull
  public final SmartRefreshLayout fivListRefresh;

  private FragmentItemVideoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout FLVdo, @NonNull LinearLayout fivEmptyGroup, @NonNull ListView fivList,
      @NonNull SmartRefreshLayout fivListRefresh) {
    this.rootView = rootView;
    this.FLVdo = FLVdo;
    this.fivEmptyGroup = fivEmptyGroup;
    this.fivList = fivList;
    this.fivListRefresh = fivListRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child is reported by name below.
    int id;
    // Reaching the end of this block means every child was found; any null result breaks out early
    // with id set to that child's ID.
    missingId: {
      id = R.id.FL_vdo;
      FrameLayout FLVdo = ViewBindings.findChildViewById(rootView, id);
      if (FLVdo == null) {
        break missingId;
      }

      id = R.id.fiv_empty_group;
      LinearLayout fivEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (fivEmptyGroup == null) {
        break missingId;
      }

      id = R.id.fiv_list;
      ListView fivList = ViewBindings.findChildViewById(rootView, id);
      if (fivList == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is obtained by cast. A root of
      // another type throws ClassCastException here.
      SmartRefreshLayout fivListRefresh = (SmartRefreshLayout) rootView;

      return new FragmentItemVideoBinding((SmartRefreshLayout) rootView, FLVdo, fivEmptyGroup,
          fivList, fivListRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
