/*
 * Connects the fragment_item_archive layout to typed view fields. inflate builds the view tree
 * unattached, optionally adds it to a parent, then passes the root to bind. bind looks up each
 * required child by ID and either constructs the binding or throws. The root must be a
 * SmartRefreshLayout, and it is exposed both by getRoot and as fiarListRefresh.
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

public final class FragmentItemArchiveBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout FLArc;

  @NonNull
  public final LinearLayout fiarEmptyGroup;

  @NonNull
  public final ListView fiarList;

  /**
   * Holds the same object as rootView, since bind casts the root into it rather than searching for
   * it.
   */
  @NonNull
  public final SmartRefreshLayout fiarListRefresh;

  private FragmentItemArchiveBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout FLArc, @NonNull LinearLayout fiarEmptyGroup, @NonNull ListView fiarList,
      @NonNull SmartRefreshLayout fiarListRefresh) {
    this.rootView = rootView;
    this.FLArc = FLArc;
    this.fiarEmptyGroup = fiarEmptyGroup;
    this.fiarList = fiarList;
    this.fiarListRefresh = fiarListRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. When attachToParent is true the view is added
    // below, so parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemArchiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child is reported by name below.
    int id;
    // A break jumps past the return to the error path with id still naming the failed lookup, so
    // only the first missing child in this order is reported.
    missingId: {
      id = R.id.FL_arc;
      FrameLayout FLArc = ViewBindings.findChildViewById(rootView, id);
      if (FLArc == null) {
        break missingId;
      }

      id = R.id.fiar_empty_group;
      LinearLayout fiarEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (fiarEmptyGroup == null) {
        break missingId;
      }

      id = R.id.fiar_list;
      ListView fiarList = ViewBindings.findChildViewById(rootView, id);
      if (fiarList == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root itself is taken
      // by cast, which throws ClassCastException if the layout's root has another type.
      SmartRefreshLayout fiarListRefresh = (SmartRefreshLayout) rootView;

      return new FragmentItemArchiveBinding((SmartRefreshLayout) rootView, FLArc, fiarEmptyGroup,
          fiarList, fiarListRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
