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
 * Attaches typed references to the views of fragment_item_image. inflate inflates the layout
 * unattached, adds it to a parent only when asked, and then calls bind. bind requires FL_img,
 * fii_empty_group and fii_list beneath a SmartRefreshLayout root, and throws on the first one
 * absent. getRoot and fiiListRefresh return the same root object.
 */
public final class FragmentItemImageBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout FLImg;

  @NonNull
  public final LinearLayout fiiEmptyGroup;

  @NonNull
  public final ListView fiiList;

  /**
   * Filled from a cast of the root in bind, so it is identical to rootView.
   */
  @NonNull
  public final SmartRefreshLayout fiiListRefresh;

  private FragmentItemImageBinding(@NonNull SmartRefreshLayout rootView, @NonNull FrameLayout FLImg,
      @NonNull LinearLayout fiiEmptyGroup, @NonNull ListView fiiList,
      @NonNull SmartRefreshLayout fiiListRefresh) {
    this.rootView = rootView;
    this.FLImg = FLImg;
    this.fiiEmptyGroup = fiiEmptyGroup;
    this.fiiList = fiiList;
    this.fiiListRefresh = fiiListRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. Inflating with false avoids adding the view twice.
    View root = inflater.inflate(R.layout.fragment_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child is reported by name below.
    int id;
    // Lookups run in the order written. For example, if both fii_empty_group and fii_list are
    // missing, the break after fii_empty_group fires first and that ID is the one reported.
    missingId: {
      id = R.id.FL_img;
      FrameLayout FLImg = ViewBindings.findChildViewById(rootView, id);
      if (FLImg == null) {
        break missingId;
      }

      id = R.id.fii_empty_group;
      LinearLayout fiiEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (fiiEmptyGroup == null) {
        break missingId;
      }

      id = R.id.fii_list;
      ListView fiiList = ViewBindings.findChildViewById(rootView, id);
      if (fiiList == null) {
        break missingId;
      }

      SmartRefreshLayout fiiListRefresh = (SmartRefreshLayout) rootView;

      return new FragmentItemImageBinding((SmartRefreshLayout) rootView, FLImg, fiiEmptyGroup,
          fiiList, fiiListRefresh);
    }
    // Turns id, left at the failed lookup, into its full resource name so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
