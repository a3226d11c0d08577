/*
 * Binds lorbetor_layout_view_tip_notify: a FrameLayout root that holds another FrameLayout,
 * frame_layout, plus an FCImageView icon and a TextView text. inflate builds the tree and hands it
 * to bind. bind checks the three ids in a fixed order and throws on the first missing one before
 * casting the root.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_view_tip_notify that the code uses.
 */
public final class LorbetorLayoutViewTipNotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by id, so it is a separate view from rootView although both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FCImageView icon;

  @NonNull
  public final TextView text;

  private LorbetorLayoutViewTipNotifyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull FCImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutViewTipNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutViewTipNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. attachToParent true adds the root
    // afterwards and therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_view_tip_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutViewTipNotifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of lookups decides the message: with frame_layout and text both missing, the
      // exception names frame_layout.
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      FCImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three children
      // were found.
      return new LorbetorLayoutViewTipNotifyBinding((FrameLayout) rootView, frameLayout, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
