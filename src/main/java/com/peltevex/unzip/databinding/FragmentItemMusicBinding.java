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
 * Wires the fragment_item_music layout to typed fields. inflate builds the tree without attaching,
 * optionally adds it to a parent, and passes the root to bind. bind requires FL_mus,
 * fim_empty_group and fim_list under the root, casts the root to SmartRefreshLayout, and throws if
 * any child is missing. fimListRefresh and getRoot share one object.
 */
public final class FragmentItemMusicBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout FLMus;

  @NonNull
  public final LinearLayout fimEmptyGroup;

  @NonNull
  public final ListView fimList;

  /**
   * Same instance as rootView: bind assigns the cast root to both.
   */
  @NonNull
  public final SmartRefreshLayout fimListRefresh;

  private FragmentItemMusicBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout FLMus, @NonNull LinearLayout fimEmptyGroup, @NonNull ListView fimList,
      @NonNull SmartRefreshLayout fimListRefresh) {
    this.rootView = rootView;
    this.FLMus = FLMus;
    this.fimEmptyGroup = fimEmptyGroup;
    this.fimList = fimList;
    this.fimListRefresh = fimListRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView. The
    // inflater itself is never told to attach.
    View root = inflater.inflate(R.layout.fragment_item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child is reported by name below.
    int id;
    // The labeled block is left by any failed lookup, so the code after it runs only with id
    // naming a child that was not found.
    missingId: {
      id = R.id.FL_mus;
      FrameLayout FLMus = ViewBindings.findChildViewById(rootView, id);
      if (FLMus == null) {
        break missingId;
      }

      id = R.id.fim_empty_group;
      LinearLayout fimEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (fimEmptyGroup == null) {
        break missingId;
      }

      id = R.id.fim_list;
      ListView fimList = ViewBindings.findChildViewById(rootView, id);
      if (fimList == null) {
        break missingId;
      }

      // Taken by casting because findChildViewById does not match the root itself. This throws
      // ClassCastException if the root is not a SmartRefreshLayout.
      SmartRefreshLayout fimListRefresh = (SmartRefreshLayout) rootView;

      return new FragmentItemMusicBinding((SmartRefreshLayout) rootView, FLMus, fimEmptyGroup,
          fimList, fimListRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
