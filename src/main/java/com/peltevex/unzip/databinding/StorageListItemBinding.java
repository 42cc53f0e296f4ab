package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;
import com.peltevex.unzip.widget.PieChartView;

/**
 * Binds the storage_list_item layout: a LinearLayout root with a PieChartView, two ImageViews and
 * three TextViews. inflate creates the tree without attaching it, optionally adds it to a parent,
 * and passes it to bind. bind requires all six children and throws naming the first one absent.
 * Once built, every field is final and non-null.
 */
public final class StorageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom widget looked up like the plain views. A view with this ID but another type fails at
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final PieChartView fhomePieChart;

  @NonNull
  public final TextView storageAvailable;

  @NonNull
  public final ImageView storageImgAcolor;

  @NonNull
  public final ImageView storageImgUcolor;

  @NonNull
  public final TextView storageUsed;

  @NonNull
  public final TextView storageVolume;

  private StorageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull PieChartView fhomePieChart, @NonNull TextView storageAvailable,
      @NonNull ImageView storageImgAcolor, @NonNull ImageView storageImgUcolor,
      @NonNull TextView storageUsed, @NonNull TextView storageVolume) {
    this.rootView = rootView;
    this.fhomePieChart = fhomePieChart;
    this.storageAvailable = storageAvailable;
    this.storageImgAcolor = storageImgAcolor;
    this.storageImgUcolor = storageImgUcolor;
    this.storageUsed = storageUsed;
    this.storageVolume = storageVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate. When it is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.storage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child is reported by name below.
    int id;
    // The six lookups run in the order written. If both storage_used and storage_volume are
    // absent, only storage_used is reported, since its break is reached first.
    missingId: {
      id = R.id.fhome_pie_chart;
      PieChartView fhomePieChart = ViewBindings.findChildViewById(rootView, id);
      if (fhomePieChart == null) {
        break missingId;
      }

      id = R.id.storage_available;
      TextView storageAvailable = ViewBindings.findChildViewById(rootView, id);
      if (storageAvailable == null) {
        break missingId;
      }

      id = R.id.storage_img_acolor;
      ImageView storageImgAcolor = ViewBindings.findChildViewById(rootView, id);
      if (storageImgAcolor == null) {
        break missingId;
      }

      id = R.id.storage_img_ucolor;
      ImageView storageImgUcolor = ViewBindings.findChildViewById(rootView, id);
      if (storageImgUcolor == null) {
        break missingId;
      }

      id = R.id.storage_used;
      TextView storageUsed = ViewBindings.findChildViewById(rootView, id);
      if (storageUsed == null) {
        break missingId;
      }

      id = R.id.storage_volume;
      TextView storageVolume = ViewBindings.findChildViewById(rootView, id);
      if (storageVolume == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new StorageListItemBinding((LinearLayout) rootView, fhomePieChart, storageAvailable,
          storageImgAcolor, storageImgUcolor, storageUsed, storageVolume);
    }
    // id still holds the ID whose lookup failed. getResourceName gives its name, such as
    // package:id/storage_used, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
