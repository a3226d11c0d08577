/*
 * Binds the tree inflated from lorbetor_layout_view_banner_layout: a FrameLayout root holding an
 * FCImageView child. bind looks up that one child by id and exposes the root twice, once through
 * getRoot and once as the rootLayout field. If the image view is missing, bind throws a
 * NullPointerException naming its id.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_view_banner_layout that the code uses.
 */
public final class LorbetorLayoutViewBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FCImageView imageView;

  /**
   * The same object that getRoot returns, because bind fills it by casting the root rather than by
   * searching.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private LorbetorLayoutViewBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FCImageView imageView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutViewBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutViewBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater; addView below handles it so that bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.lorbetor_layout_view_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutViewBannerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches below the root but never matches the root itself, which is why
      // only this child is found by lookup.
      id = R.id.image_view;
      FCImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, so it needs no null check and cannot be missing, but
      // it requires the root to be a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new LorbetorLayoutViewBannerLayoutBinding((FrameLayout) rootView, imageView,
          rootLayout);
    }
    // image_view is the only lookup, so this message can name no other id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
