/*
 * Binds the gift player layout: one SVGAImageView from the svgaplayer library, found under
 * gift_animation inside a FrameLayout root. bind either returns a binding with that view or
 * throws, naming gift_animation.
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
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Typed references to the views of lorbetor_layout_activity_gift_player that the code uses.
 */
public final class LorbetorLayoutActivityGiftPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view is an SVGAImageView, so the layout must declare that class under gift_animation or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView giftAnimation;

  private LorbetorLayoutActivityGiftPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView giftAnimation) {
    this.rootView = rootView;
    this.giftAnimation = giftAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityGiftPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityGiftPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_gift_player, parent, false);
    // attachToParent set to true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityGiftPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // With a single lookup, a break can only mean gift_animation was absent.
    missingId: {
      id = R.id.gift_animation;
      SVGAImageView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass.
      return new LorbetorLayoutActivityGiftPlayerBinding((FrameLayout) rootView, giftAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
