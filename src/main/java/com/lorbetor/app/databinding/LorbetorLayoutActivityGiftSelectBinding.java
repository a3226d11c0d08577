/*
 * Wraps the gift-select layout as an object holding only its FrameLayout root, with no child views
 * looked up. inflate builds the view tree and hands it to bind, which checks for null and casts.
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
 * Typed references to the views of lorbetor_layout_activity_gift_select that the code uses.
 */
public final class LorbetorLayoutActivityGiftSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LorbetorLayoutActivityGiftSelectBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityGiftSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityGiftSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached by the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_gift_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityGiftSelectBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is just the parameter
    // name, rather than failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root other than a FrameLayout throws ClassCastException at this cast.
    return new LorbetorLayoutActivityGiftSelectBinding((FrameLayout) rootView);
  }
}
