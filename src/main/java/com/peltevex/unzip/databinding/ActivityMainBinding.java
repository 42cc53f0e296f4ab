/*
 * Binds the activity_main layout. inflate builds the view tree from that layout. bind then
 * searches it for each required child by id and hands them all to the private constructor, which
 * stores them as final fields. The root itself must be a DrawerLayout, and it also serves as the
 * mainDrawer field. If a required child is absent, bind stops at the first one and throws, and a
 * built instance only hands out the views it captured without looking them up again.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.peltevex.unzip.R;

/**
 * Instances come only from bind, since the constructor is private. Each public field is a view
 * found under the root at bind time.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView mainCreateArchiver;

  @NonNull
  public final ImageView mainCreateFolder;

  @NonNull
  public final DrawerLayout mainDrawer;

  @NonNull
  public final ImageView mainFileCancel;

  @NonNull
  public final LinearLayout mainFileCgroup;

  @NonNull
  public final ImageView mainFileCopy;

  @NonNull
  public final ImageView mainFileCut;

  @NonNull
  public final ImageView mainFileDelete;

  @NonNull
  public final LinearLayout mainFileMgroup;

  @NonNull
  public final ImageView mainFilePaste;

  @NonNull
  public final LinearLayout mainFileSgroup;

  @NonNull
  public final RelativeLayout mainFiletoolsGroup;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final NavigationView mainNavig;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Only bind calls this, after every lookup has returned non-null. rootView and mainDrawer
   * receive the same object.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView mainCreateArchiver,
      @NonNull ImageView mainCreateFolder, @NonNull DrawerLayout mainDrawer,
      @NonNull ImageView mainFileCancel, @NonNull LinearLayout mainFileCgroup,
      @NonNull ImageView mainFileCopy, @NonNull ImageView mainFileCut,
      @NonNull ImageView mainFileDelete, @NonNull LinearLayout mainFileMgroup,
      @NonNull ImageView mainFilePaste, @NonNull LinearLayout mainFileSgroup,
      @NonNull RelativeLayout mainFiletoolsGroup, @NonNull FrameLayout mainFrame,
      @NonNull NavigationView mainNavig, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.mainCreateArchiver = mainCreateArchiver;
    this.mainCreateFolder = mainCreateFolder;
    this.mainDrawer = mainDrawer;
    this.mainFileCancel = mainFileCancel;
    this.mainFileCgroup = mainFileCgroup;
    this.mainFileCopy = mainFileCopy;
    this.mainFileCut = mainFileCut;
    this.mainFileDelete = mainFileDelete;
    this.mainFileMgroup = mainFileMgroup;
    this.mainFilePaste = mainFilePaste;
    this.mainFileSgroup = mainFileSgroup;
    this.mainFiletoolsGroup = mainFiletoolsGroup;
    this.mainFrame = mainFrame;
    this.mainNavig = mainNavig;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, so the root gets no
   * layout params from a parent and stays detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs to cast. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Precondition: attachToParent true requires a non-null parent, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Before each search, id is set, so on leaving the block it names
   * the view that was not found.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.main_create_archiver;
      ImageView mainCreateArchiver = ViewBindings.findChildViewById(rootView, id);
      if (mainCreateArchiver == null) {
        break missingId;
      }

      id = R.id.main_create_folder;
      ImageView mainCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (mainCreateFolder == null) {
        break missingId;
      }

      // The root is not looked up but cast. A root that is not a DrawerLayout fails with
      // ClassCastException, not the missing-view error.
      DrawerLayout mainDrawer = (DrawerLayout) rootView;

      id = R.id.main_file_cancel;
      ImageView mainFileCancel = ViewBindings.findChildViewById(rootView, id);
      if (mainFileCancel == null) {
        break missingId;
      }

      id = R.id.main_file_cgroup;
      LinearLayout mainFileCgroup = ViewBindings.findChildViewById(rootView, id);
      if (mainFileCgroup == null) {
        break missingId;
      }

      id = R.id.main_file_copy;
      ImageView mainFileCopy = ViewBindings.findChildViewById(rootView, id);
      if (mainFileCopy == null) {
        break missingId;
      }

      id = R.id.main_file_cut;
      ImageView mainFileCut = ViewBindings.findChildViewById(rootView, id);
      if (mainFileCut == null) {
        break missingId;
      }

      id = R.id.main_file_delete;
      ImageView mainFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (mainFileDelete == null) {
        break missingId;
      }

      id = R.id.main_file_mgroup;
      LinearLayout mainFileMgroup = ViewBindings.findChildViewById(rootView, id);
      if (mainFileMgroup == null) {
        break missingId;
      }

      id = R.id.main_file_paste;
      ImageView mainFilePaste = ViewBindings.findChildViewById(rootView, id);
      if (mainFilePaste == null) {
        break missingId;
      }

      id = R.id.main_file_sgroup;
      LinearLayout mainFileSgroup = ViewBindings.findChildViewById(rootView, id);
      if (mainFileSgroup == null) {
        break missingId;
      }

      id = R.id.main_filetools_group;
      RelativeLayout mainFiletoolsGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainFiletoolsGroup == null) {
        break missingId;
      }

      id = R.id.main_frame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.main_navig;
      NavigationView mainNavig = ViewBindings.findChildViewById(rootView, id);
      if (mainNavig == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have returned a view.
      return new ActivityMainBinding((DrawerLayout) rootView, mainCreateArchiver, mainCreateFolder,
          mainDrawer, mainFileCancel, mainFileCgroup, mainFileCopy, mainFileCut, mainFileDelete,
          mainFileMgroup, mainFilePaste, mainFileSgroup, mainFiletoolsGroup, mainFrame, mainNavig,
          mainToolbar);
    }
    // Example: if main_file_copy is absent, the five lookups before it succeed and id still holds
    // R.id.main_file_copy. getResourceName turns it into the full package:type/entry name for the
    // message, and any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an unchecked NullPointerException, so callers that want to handle
    // this must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
