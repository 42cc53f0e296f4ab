/*
 * Binds the fragment_item_document layout to typed fields. A frame, an empty-state group and a
 * list are found by ID under a SmartRefreshLayout root. inflate creates the tree without attaching
 * it and adds it to a parent only on request, then hands it to bind. bind either returns a fully
 * populated binding or throws naming the first child it could not find.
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

public final class FragmentItemDocumentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout FLDoc;

  @NonNull
  public final LinearLayout fidEmptyGroup;

  @NonNull
  public final ListView fidList;

  /**
   * Not a separate view: it is the root SmartRefreshLayout again, so it and getRoot return the
   * same instance.
   */
  @NonNull
  public final SmartRefreshLayout fidListRefresh;

  private FragmentItemDocumentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout FLDoc, @NonNull LinearLayout fidEmptyGroup, @NonNull ListView fidList,
      @NonNull SmartRefreshLayout fidListRefresh) {
    this.rootView = rootView;
    this.FLDoc = FLDoc;
    this.fidEmptyGroup = fidEmptyGroup;
    this.fidList = fidList;
    this.fidListRefresh = fidListRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent is still used for layout params.
    // With attachToParent true, a null parent makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child is reported by name below.
    int id;
    // Each failed lookup breaks out of this block and skips the return; FL_doc is checked first,
    // then fid_empty_group, then fid_list.
    missingId: {
      id = R.id.FL_doc;
      FrameLayout FLDoc = ViewBindings.findChildViewById(rootView, id);
      if (FLDoc == null) {
        break missingId;
      }

      id = R.id.fid_empty_group;
      LinearLayout fidEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (fidEmptyGroup == null) {
        break missingId;
      }

      id = R.id.fid_list;
      ListView fidList = ViewBindings.findChildViewById(rootView, id);
      if (fidList == null) {
        break missingId;
      }

      // The root's own ID is never searched for, because findChildViewById looks only among
      // descendants. A root of another type fails here with ClassCastException.
      SmartRefreshLayout fidListRefresh = (SmartRefreshLayout) rootView;

      return new FragmentItemDocumentBinding((SmartRefreshLayout) rootView, FLDoc, fidEmptyGroup,
          fidList, fidListRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
