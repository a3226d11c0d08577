/*
 * Wraps the tree inflated from lorbetor_layout_view_emoji, exposing only its FrameLayout root; no
 * child views are looked up or bound.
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
 * Typed references to the views of lorbetor_layout_view_emoji that the code uses.
 */
public final class LorbetorLayoutViewEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LorbetorLayoutViewEmojiBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutViewEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutViewEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.lorbetor_layout_view_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutViewEmojiBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only check: casting null succeeds in Java, so
    // without it the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LorbetorLayoutViewEmojiBinding((FrameLayout) rootView);
  }
}
