/*
 * Binds the prompt recharge layout, which requires two FCImageView children. bind finds both by
 * id, then casts the root to ConstraintLayout and builds the holder. A missing child stops the
 * lookups and raises a NullPointerException naming that id's resource.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

public final class LorbetorLayoutActivityPromptRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgImage1 and bgImage2 share a type, so swapping them in the constructor call would compile but
   * bind each field to the other view.
   */
  @NonNull
  public final FCImageView bgImage1;

  @NonNull
  public final FCImageView bgImage2;

  private LorbetorLayoutActivityPromptRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FCImageView bgImage1, @NonNull FCImageView bgImage2) {
    this.rootView = rootView;
    this.bgImage1 = bgImage1;
    this.bgImage2 = bgImage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityPromptRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityPromptRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached by addView below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_prompt_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityPromptRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // bg_image_1 is checked first, so when both images are missing the message names only this
      // one.
      id = R.id.bg_image_1;
      FCImageView bgImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bgImage1 == null) {
        break missingId;
      }

      id = R.id.bg_image_2;
      FCImageView bgImage2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImage2 == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing image is reported before a wrong root
      // type.
      return new LorbetorLayoutActivityPromptRechargeBinding((ConstraintLayout) rootView, bgImage1,
          bgImage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
