/*
 * Wraps the fragment_help layout, whose root RelativeLayout is the only view referenced, so bind
 * needs no child lookups and only checks for null before casting.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltevex.unzip.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentHelpBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so bind receives the RelativeLayout root rather than the
    // parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentHelpBinding((RelativeLayout) rootView);
  }
}
