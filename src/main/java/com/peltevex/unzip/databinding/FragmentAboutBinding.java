/*
 * Gives typed access to the views of the fragment_about layout, whose RelativeLayout root holds a
 * FrameLayout, four LinearLayouts, an ImageView and a TextView. Both inflate methods end in bind,
 * which resolves the seven children by ID in declaration order and throws NullPointerException
 * naming the first one absent. Field names follow the layout IDs, so FL_us becomes FLUs and
 * tv_versionName becomes tvVersionName.
 */
package com.peltevex.unzip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltevex.unzip.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FLUs;

  @NonNull
  public final LinearLayout LLFeedback;

  @NonNull
  public final LinearLayout LLPrivacy;

  @NonNull
  public final LinearLayout LLTerm;

  @NonNull
  public final LinearLayout LLVersion;

  @NonNull
  public final ImageView ivtop;

  @NonNull
  public final TextView tvVersionName;

  private FragmentAboutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout FLUs,
      @NonNull LinearLayout LLFeedback, @NonNull LinearLayout LLPrivacy,
      @NonNull LinearLayout LLTerm, @NonNull LinearLayout LLVersion, @NonNull ImageView ivtop,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.FLUs = FLUs;
    this.LLFeedback = LLFeedback;
    this.LLPrivacy = LLPrivacy;
    this.LLTerm = LLTerm;
    this.LLVersion = LLVersion;
    this.ivtop = ivtop;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters suited to
    // that parent, while still returning the RelativeLayout itself.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A null from any lookup breaks out with id still set to that view's ID. Control reaches the
    // return inside the block only when all seven lookups succeed.
    missingId: {
      id = R.id.FL_us;
      FrameLayout FLUs = ViewBindings.findChildViewById(rootView, id);
      if (FLUs == null) {
        break missingId;
      }

      id = R.id.LL_feedback;
      LinearLayout LLFeedback = ViewBindings.findChildViewById(rootView, id);
      if (LLFeedback == null) {
        break missingId;
      }

      id = R.id.LL_privacy;
      LinearLayout LLPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (LLPrivacy == null) {
        break missingId;
      }

      id = R.id.LL_term;
      LinearLayout LLTerm = ViewBindings.findChildViewById(rootView, id);
      if (LLTerm == null) {
        break missingId;
      }

      id = R.id.LL_version;
      LinearLayout LLVersion = ViewBindings.findChildViewById(rootView, id);
      if (LLVersion == null) {
        break missingId;
      }

      id = R.id.ivtop;
      // As with every lookup, a matching view of another class throws ClassCastException at this
      // assignment instead of breaking out.
      ImageView ivtop = ViewBindings.findChildViewById(rootView, id);
      if (ivtop == null) {
        break missingId;
      }

      id = R.id.tv_versionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type.
      return new FragmentAboutBinding((RelativeLayout) rootView, FLUs, LLFeedback, LLPrivacy, LLTerm,
          LLVersion, ivtop, tvVersionName);
    }
    // The full package:type/entry form is used, so a missing LL_term appears in the message as a
    // name ending in id/LL_term.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
