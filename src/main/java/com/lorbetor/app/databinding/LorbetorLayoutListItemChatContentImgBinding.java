/*
 * Binds the image chat-content layout: a RelativeLayout root holding an FCImageView and an error
 * ImageView. inflate creates the tree and calls bind. bind finds both ids under the root and
 * builds the holder, or throws an exception naming whichever id it failed to find first.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_chat_content_img that the code uses.
 */
public final class LorbetorLayoutListItemChatContentImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an FCImageView or a subclass in the layout, or bind throws ClassCastException when
   * assigning it.
   */
  @NonNull
  public final FCImageView chatImage;

  @NonNull
  public final ImageView chatImgErrorImage;

  private LorbetorLayoutListItemChatContentImgBinding(@NonNull RelativeLayout rootView,
      @NonNull FCImageView chatImage, @NonNull ImageView chatImgErrorImage) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.chatImgErrorImage = chatImgErrorImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is done separately, so the method returns
    // the binding for the new root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_content_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Two lookups: if chat_image is missing, id is R.id.chat_image and chat_img_error_image is
    // never searched; if only the second is missing, the message names chat_img_error_image.
    missingId: {
      id = R.id.chat_image;
      FCImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chat_img_error_image;
      ImageView chatImgErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImgErrorImage == null) {
        break missingId;
      }

      // Cast assumes the layout's root element is a RelativeLayout.
      return new LorbetorLayoutListItemChatContentImgBinding((RelativeLayout) rootView, chatImage,
          chatImgErrorImage);
    }
    // The message carries the resource name of the single failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
