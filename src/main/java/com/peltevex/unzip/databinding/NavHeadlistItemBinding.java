/*
 * Binds the nav_headlist_item layout, a LinearLayout root holding three TextViews and a
 * ProgressBar. inflate builds the tree without attaching, optionally adds it to a parent, and
 * calls bind. bind requires all four children and throws on the first one absent.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;

public final class NavHeadlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navHeaditemCapacity;

  @NonNull
  public final TextView navHeaditemPercentage;

  @NonNull
  public final ProgressBar navHeaditemProgres;

  @NonNull
  public final TextView navHeaditemTitle;

  private NavHeadlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navHeaditemCapacity, @NonNull TextView navHeaditemPercentage,
      @NonNull ProgressBar navHeaditemProgres, @NonNull TextView navHeaditemTitle) {
    this.rootView = rootView;
    this.navHeaditemCapacity = navHeaditemCapacity;
    this.navHeaditemPercentage = navHeaditemPercentage;
    this.navHeaditemProgres = navHeaditemProgres;
    this.navHeaditemTitle = navHeaditemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeadlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeadlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.nav_headlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeadlistItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child is reported by name below.
    int id;
    // Children are checked in the order capacity, percentage, progres, title. If both title and
    // percentage are missing, the exception names nav_headitem_percentage because its break comes
    // first.
    missingId: {
      id = R.id.nav_headitem_capacity;
      TextView navHeaditemCapacity = ViewBindings.findChildViewById(rootView, id);
      if (navHeaditemCapacity == null) {
        break missingId;
      }

      id = R.id.nav_headitem_percentage;
      TextView navHeaditemPercentage = ViewBindings.findChildViewById(rootView, id);
      if (navHeaditemPercentage == null) {
        break missingId;
      }

      id = R.id.nav_headitem_progres;
      ProgressBar navHeaditemProgres = ViewBindings.findChildViewById(rootView, id);
      if (navHeaditemProgres == null) {
        break missingId;
      }

      id = R.id.nav_headitem_title;
      TextView navHeaditemTitle = ViewBindings.findChildViewById(rootView, id);
      if (navHeaditemTitle == null) {
        break missingId;
      }

      // All four children are known to be present here. The cast still throws ClassCastException
      // if the inflated root is not a LinearLayout.
      return new NavHeadlistItemBinding((LinearLayout) rootView, navHeaditemCapacity,
          navHeaditemPercentage, navHeaditemProgres, navHeaditemTitle);
    }
    // Resolves id, left at the failed lookup, to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
