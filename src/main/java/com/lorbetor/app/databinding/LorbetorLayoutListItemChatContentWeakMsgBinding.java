/*
 * Binds the weak-message chat item, whose LinearLayout root holds two TextViews found by id. bind
 * resolves chat_weak_date first and chat_weak_msg second. It returns a binding with both only when
 * neither is missing, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_list_item_chat_content_weak_msg that the code uses.
 */
public final class LorbetorLayoutListItemChatContentWeakMsgBinding implements ViewBinding {
  /**
   * getRoot returns this narrower LinearLayout type, which the ViewBinding interface allows as a
   * covariant return.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatWeakDate;

  @NonNull
  public final TextView chatWeakMsg;

  private LorbetorLayoutListItemChatContentWeakMsgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatWeakDate, @NonNull TextView chatWeakMsg) {
    this.rootView = rootView;
    this.chatWeakDate = chatWeakDate;
    this.chatWeakMsg = chatWeakMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentWeakMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentWeakMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the layout's top LinearLayout instead of parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_content_weak_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentWeakMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chat_weak_date;
      TextView chatWeakDate = ViewBindings.findChildViewById(rootView, id);
      if (chatWeakDate == null) {
        break missingId;
      }

      id = R.id.chat_weak_msg;
      TextView chatWeakMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatWeakMsg == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new LorbetorLayoutListItemChatContentWeakMsgBinding((LinearLayout) rootView,
          chatWeakDate, chatWeakMsg);
    }
    // For example, a layout that has chat_weak_date but lacks chat_weak_msg yields a message
    // ending in :id/chat_weak_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
