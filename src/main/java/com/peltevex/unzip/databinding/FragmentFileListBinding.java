/*
 * Binds the fragment_file_list layout, a RelativeLayout holding a FrameLayout, a ListView and a
 * RecyclerView, to typed fields. inflate passes the new view tree to bind, which checks all three
 * children by ID and fails with the missing view's resource name.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;

public final class FragmentFileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLFlist;

  @NonNull
  public final ListView fflList;

  @NonNull
  public final RecyclerView fflRecycler;

  private FragmentFileListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLFlist,
      @NonNull ListView fflList, @NonNull RecyclerView fflRecycler) {
    this.rootView = rootView;
    this.FLFlist = FLFlist;
    this.fflList = fflList;
    this.fflRecycler = fflRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so the root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Both list views must exist in the layout, so bind fails on a layout that has only one of
    // ffl_list and ffl_recycler.
    missingId: {
      id = R.id.FL_flist;
      FrameLayout FLFlist = ViewBindings.findChildViewById(rootView, id);
      if (FLFlist == null) {
        break missingId;
      }

      id = R.id.ffl_list;
      ListView fflList = ViewBindings.findChildViewById(rootView, id);
      if (fflList == null) {
        break missingId;
      }

      id = R.id.ffl_recycler;
      RecyclerView fflRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fflRecycler == null) {
        break missingId;
      }

      // All three children are known to be non-null here; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FragmentFileListBinding((RelativeLayout) rootView, FLFlist, fflList, fflRecycler);
    }
    // Reached only through a break; for a missing RecyclerView the message ends in
    // id/ffl_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
