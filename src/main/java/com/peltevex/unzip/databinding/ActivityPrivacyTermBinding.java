/*
 * Binds the activity_privacy_term layout, whose root is a LinearLayout, to three required
 * children: a LinearLayout title row, a TextView title and a FrameLayout named webViewContainer.
 * inflate builds the tree, and bind finds each child by id in that order before storing it. bind
 * throws on the first child it cannot find.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;

public final class ActivityPrivacyTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPrivacyTitle;

  @NonNull
  public final TextView textPrivacyTitle;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityPrivacyTermBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPrivacyTitle, @NonNull TextView textPrivacyTitle,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.layoutPrivacyTitle = layoutPrivacyTitle;
    this.textPrivacyTitle = textPrivacyTitle;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind casts to LinearLayout. A
    // given parent only lends layout params here.
    View root = inflater.inflate(R.layout.activity_privacy_term, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyTermBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Checks run title row, title text, then container. A layout missing two of them therefore
    // reports only the earlier one.
    missingId: {
      id = R.id.layout_privacy_title;
      LinearLayout layoutPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.text_privacy_title;
      TextView textPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException instead of the missing-view message.
      return new ActivityPrivacyTermBinding((LinearLayout) rootView, layoutPrivacyTitle,
          textPrivacyTitle, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
