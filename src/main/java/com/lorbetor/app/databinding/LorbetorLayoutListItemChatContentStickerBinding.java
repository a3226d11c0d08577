/*
 * Wraps one inflated list-item layout whose top view is a RelativeLayout and exposes its single
 * chat_sticker child as a typed field. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing view to bind. Both routes end in bind. It looks up the child
 * and throws a NullPointerException naming the id when the child is absent. Only when the child is
 * found does it build the binding, whose fields are final.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_chat_content_sticker that the code uses.
 */
public final class LorbetorLayoutListItemChatContentStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCImageView chatSticker;

  private LorbetorLayoutListItemChatContentStickerBinding(@NonNull RelativeLayout rootView,
      @NonNull FCImageView chatSticker) {
    this.rootView = rootView;
    this.chatSticker = chatSticker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the inflater uses parent only for layout
    // parameters and returns the layout's own top view. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_content_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentStickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chat_sticker;
      FCImageView chatSticker = ViewBindings.findChildViewById(rootView, id);
      if (chatSticker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LorbetorLayoutListItemChatContentStickerBinding((RelativeLayout) rootView,
          chatSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
