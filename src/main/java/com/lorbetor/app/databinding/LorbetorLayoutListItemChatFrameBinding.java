/*
 * Binds the chat frame item: a LinearLayout root plus seven child views of five different types,
 * all found by id. The inflate overloads differ only in parent handling, and both hand the new
 * root to bind. bind walks the seven ids in a fixed sequence, keeping the current id in one
 * variable. It breaks out on the first null so the final exception can name exactly that id, and
 * only a fully resolved tree yields a binding.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_chat_frame that the code uses.
 */
public final class LorbetorLayoutListItemChatFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatDateTime;

  @NonNull
  public final LinearLayout chatDiscussFeedGroup;

  /**
   * bind needs the view at chat_frame_head to be an FCImageView or a subclass, or the assignment
   * fails with ClassCastException.
   */
  @NonNull
  public final FCImageView chatFrameHead;

  @NonNull
  public final ImageView chatVipView;

  /**
   * highlightArea and itemFrame share the RelativeLayout type under distinct ids. If the two ids
   * were swapped in the layout, bind would still succeed with each field holding the other view.
   */
  @NonNull
  public final RelativeLayout highlightArea;

  @NonNull
  public final RelativeLayout itemFrame;

  @NonNull
  public final TextView newMsgTag;

  private LorbetorLayoutListItemChatFrameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatDateTime, @NonNull LinearLayout chatDiscussFeedGroup,
      @NonNull FCImageView chatFrameHead, @NonNull ImageView chatVipView,
      @NonNull RelativeLayout highlightArea, @NonNull RelativeLayout itemFrame,
      @NonNull TextView newMsgTag) {
    this.rootView = rootView;
    this.chatDateTime = chatDateTime;
    this.chatDiscussFeedGroup = chatDiscussFeedGroup;
    this.chatFrameHead = chatFrameHead;
    this.chatVipView = chatVipView;
    this.highlightArea = highlightArea;
    this.itemFrame = itemFrame;
    this.newMsgTag = newMsgTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the layout's own LinearLayout, not parent, because attaching is deferred to addView.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // With seven checks, the reported id is the earliest absent one in this order. For example,
      // if highlight_area and new_msg_tag are both missing, the message names highlight_area.
      id = R.id.chat_date_time;
      TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.chat_discuss_feed_group;
      LinearLayout chatDiscussFeedGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatDiscussFeedGroup == null) {
        break missingId;
      }

      id = R.id.chat_frame_head;
      FCImageView chatFrameHead = ViewBindings.findChildViewById(rootView, id);
      if (chatFrameHead == null) {
        break missingId;
      }

      id = R.id.chat_vip_view;
      ImageView chatVipView = ViewBindings.findChildViewById(rootView, id);
      if (chatVipView == null) {
        break missingId;
      }

      id = R.id.highlight_area;
      RelativeLayout highlightArea = ViewBindings.findChildViewById(rootView, id);
      if (highlightArea == null) {
        break missingId;
      }

      id = R.id.item_frame;
      RelativeLayout itemFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemFrame == null) {
        break missingId;
      }

      id = R.id.new_msg_tag;
      TextView newMsgTag = ViewBindings.findChildViewById(rootView, id);
      if (newMsgTag == null) {
        break missingId;
      }

      // All seven references are non-null here, matching the @NonNull fields. The cast of rootView
      // fails with ClassCastException if it is not a LinearLayout.
      return new LorbetorLayoutListItemChatFrameBinding((LinearLayout) rootView, chatDateTime,
          chatDiscussFeedGroup, chatFrameHead, chatVipView, highlightArea, itemFrame, newMsgTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
