/*
 * Holds typed references to the photo wall list item: a cover background view, an FCHeadImageView,
 * and an ImageView under a FrameLayout root. The root is exposed twice, through getRoot and
 * through the public rootView field. The inflate methods create the tree and pass it to bind. bind
 * looks up the three inner views by id, casts the root between lookups, and throws, naming the
 * first missing id.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCHeadImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_photowall that the code uses.
 */
public final class LorbetorLayoutListItemPhotowallBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root object for this field and for the public
   * rootView field, so both refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * Typed as plain View, so any kind of view carrying the cover_bg id satisfies the lookup.
   */
  @NonNull
  public final View coverBg;

  @NonNull
  public final FCHeadImageView headView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it matches getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView videoView;

  private LorbetorLayoutListItemPhotowallBinding(@NonNull FrameLayout rootView_,
      @NonNull View coverBg, @NonNull FCHeadImageView headView, @NonNull FrameLayout rootView,
      @NonNull ImageView videoView) {
    this.rootView_ = rootView_;
    this.coverBg = coverBg;
    this.headView = headView;
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LorbetorLayoutListItemPhotowallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemPhotowallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_photowall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemPhotowallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id set to its own id. For example, if head_view is missing,
    // the message names head_view, and neither the root cast nor the video_view lookup runs.
    missingId: {
      id = R.id.cover_bg;
      View coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCHeadImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // The root is cast here, before video_view is looked up. A root that is not a FrameLayout
      // therefore throws ClassCastException before video_view is ever searched for.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.video_view;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The first argument fills the private rootView_ and the local rootView_ fills the public
      // rootView, so both hold the root.
      return new LorbetorLayoutListItemPhotowallBinding((FrameLayout) rootView, coverBg, headView,
          rootView_, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
