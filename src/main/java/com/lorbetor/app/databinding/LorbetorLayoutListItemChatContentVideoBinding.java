/*
 * Binds the chat video item: a RelativeLayout root, an FCImageView, an error ImageView and a
 * ConstraintLayout, each found by id. Both inflate overloads end in bind. The one-argument
 * overload passes a null parent, so the inflated root gets no layout parameters from a parent.
 * bind checks the three ids in order and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_chat_content_video that the code uses.
 */
public final class LorbetorLayoutListItemChatContentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCImageView chatVideoCover;

  @NonNull
  public final ImageView chatVideoErrorImage;

  /**
   * Typed as ConstraintLayout, so the view with this id must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout chatVideoLayout;

  private LorbetorLayoutListItemChatContentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FCImageView chatVideoCover, @NonNull ImageView chatVideoErrorImage,
      @NonNull ConstraintLayout chatVideoLayout) {
    this.rootView = rootView;
    this.chatVideoCover = chatVideoCover;
    this.chatVideoErrorImage = chatVideoErrorImage;
    this.chatVideoLayout = chatVideoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters only for the error. If the cover and the layout are both absent, the
      // exception names chat_video_cover, because id still holds that value when the block is
      // left.
      id = R.id.chat_video_cover;
      FCImageView chatVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoCover == null) {
        break missingId;
      }

      id = R.id.chat_video_error_image;
      ImageView chatVideoErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoErrorImage == null) {
        break missingId;
      }

      id = R.id.chat_video_layout;
      ConstraintLayout chatVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLayout == null) {
        break missingId;
      }

      return new LorbetorLayoutListItemChatContentVideoBinding((RelativeLayout) rootView,
          chatVideoCover, chatVideoErrorImage, chatVideoLayout);
    }
    // id holds the last value assigned before the break, which is always the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
