/*
 * Turns the preview-media layout resource into an object holding its FrameLayout root plus an
 * ImageView, a LinearLayout, a TextView and a ViewPager found by id. inflate builds the tree,
 * attaches it if asked, then passes it to bind. bind performs four lookups in order and calls the
 * private constructor only when none is null. Otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_activity_preview_media that the code uses.
 */
public final class LorbetorLayoutActivityPreviewMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backEvent;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so the four fields are assigned only from views bind has already found.
   */
  private LorbetorLayoutActivityPreviewMediaBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backEvent, @NonNull LinearLayout titleLayout, @NonNull TextView titleView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.backEvent = backEvent;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it. The addView below does the adding and needs parent non-null.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityPreviewMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out skips the return and reaches the throw, so reaching the return means all four
    // ids resolved.
    missingId: {
      id = R.id.back_event;
      ImageView backEvent = ViewBindings.findChildViewById(rootView, id);
      if (backEvent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root view itself must be a FrameLayout, or this cast throws ClassCastException.
      return new LorbetorLayoutActivityPreviewMediaBinding((FrameLayout) rootView, backEvent,
          titleLayout, titleView, viewpager);
    }
    // If back_event and title_layout are found but title_view is not, id is R.id.title_view here
    // and viewpager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
