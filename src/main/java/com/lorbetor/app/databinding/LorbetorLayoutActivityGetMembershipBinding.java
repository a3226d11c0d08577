/*
 * Wraps the membership layout, whose FrameLayout root is the only view bound; no child is looked
 * up, so bind just checks and casts the root.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_activity_get_membership that the code uses.
 */
public final class LorbetorLayoutActivityGetMembershipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LorbetorLayoutActivityGetMembershipBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityGetMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityGetMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_get_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityGetMembershipBinding bind(@NonNull View rootView) {
    // With no lookup to fail on, this check is what stops a null root from producing a binding; it
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout's top view to be a FrameLayout, else it throws
    // ClassCastException.
    return new LorbetorLayoutActivityGetMembershipBinding((FrameLayout) rootView);
  }
}
