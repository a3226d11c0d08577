/*
 * Binds the chat text item layout: a RelativeLayout root holding a TextView and an ImageView, each
 * found by id. Both inflate methods funnel into bind. bind resolves the views in a fixed order and
 * returns a binding holding all three references, or throws as soon as a lookup comes back null.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_list_item_chat_content_text that the code uses.
 */
public final class LorbetorLayoutListItemChatContentTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final ImageView chatTextErrorImage;

  private LorbetorLayoutListItemChatContentTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatText, @NonNull ImageView chatTextErrorImage) {
    this.rootView = rootView;
    this.chatText = chatText;
    this.chatTextErrorImage = chatTextErrorImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by addView only on request, so the returned root
    // is the layout's own top view rather than parent. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chat_text;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      // Lookups run in this order, so when both views are missing the message names chat_text, as
      // a resource name ending in :id/chat_text.
      id = R.id.chat_text_error_image;
      ImageView chatTextErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatTextErrorImage == null) {
        break missingId;
      }

      return new LorbetorLayoutListItemChatContentTextBinding((RelativeLayout) rootView, chatText,
          chatTextErrorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
