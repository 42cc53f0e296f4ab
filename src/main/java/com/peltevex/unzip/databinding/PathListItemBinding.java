/*
 * Binds the path_list_item layout, whose root is a CardView containing one TextView. inflate
 * builds the tree unattached and adds it to a parent only on request. bind checks for the text
 * view before wrapping both.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;

public final class PathListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView pathListText;

  /**
   * Refers to the same CardView as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final CardView pathRootCard;

  private PathListItemBinding(@NonNull CardView rootView, @NonNull TextView pathListText,
      @NonNull CardView pathRootCard) {
    this.rootView = rootView;
    this.pathListText = pathListText;
    this.pathRootCard = pathRootCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PathListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.path_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child is reported by name below.
    int id;
    missingId: {
      id = R.id.path_list_text;
      TextView pathListText = ViewBindings.findChildViewById(rootView, id);
      if (pathListText == null) {
        break missingId;
      }

      // findChildViewById looks only beneath the root, so the card is obtained by casting the
      // root. A root that is not a CardView throws ClassCastException here.
      CardView pathRootCard = (CardView) rootView;

      return new PathListItemBinding((CardView) rootView, pathListText, pathRootCard);
    }
    // path_list_text is the only lookup that can fail, so this always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
