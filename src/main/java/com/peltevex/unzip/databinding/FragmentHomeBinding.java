/*
 * Exposes the views of the fragment_home layout: a FrameLayout, seven CardViews and a
 * CustomListView from the app's widget package, all under a RelativeLayout root. inflate creates
 * the tree, and bind resolves each child by ID in a fixed order, throwing NullPointerException
 * with the resource name of the first one not found. Each field is assigned once in the private
 * constructor, so a binding can only be obtained through inflate or bind.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;
import com.peltevex.unzip.widget.CustomListView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLHome;

  @NonNull
  public final CardView cdbot;

  @NonNull
  public final CardView fhomeItemArchive;

  @NonNull
  public final CardView fhomeItemDocument;

  @NonNull
  public final CardView fhomeItemImage;

  @NonNull
  public final CardView fhomeItemMusic;

  @NonNull
  public final CardView fhomeItemVideo;

  /**
   * The name matches the layout ID fhome_iten_apk used in bind; changing that ID in the layout
   * also requires changing the R.id reference below.
   */
  @NonNull
  public final CardView fhomeItenApk;

  /**
   * Typed as CustomListView, so the view with this ID must be that class or a subclass.
   */
  @NonNull
  public final CustomListView fhomeStorageList;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLHome,
      @NonNull CardView cdbot, @NonNull CardView fhomeItemArchive,
      @NonNull CardView fhomeItemDocument, @NonNull CardView fhomeItemImage,
      @NonNull CardView fhomeItemMusic, @NonNull CardView fhomeItemVideo,
      @NonNull CardView fhomeItenApk, @NonNull CustomListView fhomeStorageList) {
    this.rootView = rootView;
    this.FLHome = FLHome;
    this.cdbot = cdbot;
    this.fhomeItemArchive = fhomeItemArchive;
    this.fhomeItemDocument = fhomeItemDocument;
    this.fhomeItemImage = fhomeItemImage;
    this.fhomeItemMusic = fhomeItemMusic;
    this.fhomeItemVideo = fhomeItemVideo;
    this.fhomeItenApk = fhomeItenApk;
    this.fhomeStorageList = fhomeStorageList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout parameters for the
    // root, and it returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The search order is FL_home, then cdbot, then the six item cards, with the storage list
    // last. id is overwritten before each lookup, so the throw below names the view that ended the
    // chain.
    missingId: {
      id = R.id.FL_home;
      FrameLayout FLHome = ViewBindings.findChildViewById(rootView, id);
      if (FLHome == null) {
        break missingId;
      }

      id = R.id.cdbot;
      CardView cdbot = ViewBindings.findChildViewById(rootView, id);
      if (cdbot == null) {
        break missingId;
      }

      id = R.id.fhome_item_archive;
      CardView fhomeItemArchive = ViewBindings.findChildViewById(rootView, id);
      if (fhomeItemArchive == null) {
        break missingId;
      }

      id = R.id.fhome_item_document;
      CardView fhomeItemDocument = ViewBindings.findChildViewById(rootView, id);
      if (fhomeItemDocument == null) {
        break missingId;
      }

      id = R.id.fhome_item_image;
      CardView fhomeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (fhomeItemImage == null) {
        break missingId;
      }

      id = R.id.fhome_item_music;
      CardView fhomeItemMusic = ViewBindings.findChildViewById(rootView, id);
      if (fhomeItemMusic == null) {
        break missingId;
      }

      id = R.id.fhome_item_video;
      CardView fhomeItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (fhomeItemVideo == null) {
        break missingId;
      }

      id = R.id.fhome_iten_apk;
      CardView fhomeItenApk = ViewBindings.findChildViewById(rootView, id);
      if (fhomeItenApk == null) {
        break missingId;
      }

      id = R.id.fhome_storage_list;
      // A view with this ID that is not a CustomListView makes this assignment throw
      // ClassCastException instead of reaching the break.
      CustomListView fhomeStorageList = ViewBindings.findChildViewById(rootView, id);
      if (fhomeStorageList == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root must be a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, FLHome, cdbot, fhomeItemArchive,
          fhomeItemDocument, fhomeItemImage, fhomeItemMusic, fhomeItemVideo, fhomeItenApk,
          fhomeStorageList);
    }
    // For example, if only the music card is absent, the message ends in id/fhome_item_music.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
