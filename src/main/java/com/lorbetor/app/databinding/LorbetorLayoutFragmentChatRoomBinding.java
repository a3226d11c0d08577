/*
 * Gives typed access to fifteen views of lorbetor_layout_fragment_chat_room under a RelativeLayout
 * root, including a RecyclerView, a SmartRefreshLayout and an EditText. The inflate overloads
 * produce a root and pass it to bind, and bind can also wrap a root inflated elsewhere. bind
 * resolves the fifteen ids in alphabetical order and stops at the first absent one. It builds the
 * binding only when all are present, so every public field is non-null.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.app.ui.chat.AdjustSizeRelativeLayout;
import com.lorbetor.app.ui.chat.FloatHeartView;
import com.lorbetor.pictureservice.view.FCHeadImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of lorbetor_layout_fragment_chat_room that the code uses.
 */
public final class LorbetorLayoutFragmentChatRoomBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, unlike the LinearLayout roots of the dialog bindings, so getRoot
   * returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdjustSizeRelativeLayout adjustSizeLayout;

  @NonNull
  public final LinearLayout chatCallLayout;

  @NonNull
  public final ImageView chatEmojiView;

  @NonNull
  public final FloatHeartView chatFloatHeart;

  @NonNull
  public final LinearLayout chatNoMsg;

  @NonNull
  public final FCHeadImageView chatNoMsgHead;

  @NonNull
  public final ImageView chatToolGallery;

  @NonNull
  public final ImageView chatToolGift;

  @NonNull
  public final EditText editInput;

  /**
   * Declared as plain View, so any view carrying editing_cover passes the lookup whatever its
   * class.
   */
  @NonNull
  public final View editingCover;

  @NonNull
  public final FrameLayout funcLayoutMoreLayout;

  @NonNull
  public final TextView newMsgNumCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sendMsg;

  /**
   * Fifteen views are passed by position, and several share a type (three ImageView, two
   * LinearLayout), so a swapped argument compiles silently. The order here must match the call at
   * the end of bind.
   */
  private LorbetorLayoutFragmentChatRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull AdjustSizeRelativeLayout adjustSizeLayout, @NonNull LinearLayout chatCallLayout,
      @NonNull ImageView chatEmojiView, @NonNull FloatHeartView chatFloatHeart,
      @NonNull LinearLayout chatNoMsg, @NonNull FCHeadImageView chatNoMsgHead,
      @NonNull ImageView chatToolGallery, @NonNull ImageView chatToolGift,
      @NonNull EditText editInput, @NonNull View editingCover,
      @NonNull FrameLayout funcLayoutMoreLayout, @NonNull TextView newMsgNumCard,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView sendMsg) {
    this.rootView = rootView;
    this.adjustSizeLayout = adjustSizeLayout;
    this.chatCallLayout = chatCallLayout;
    this.chatEmojiView = chatEmojiView;
    this.chatFloatHeart = chatFloatHeart;
    this.chatNoMsg = chatNoMsg;
    this.chatNoMsgHead = chatNoMsgHead;
    this.chatToolGallery = chatToolGallery;
    this.chatToolGift = chatToolGift;
    this.editInput = editInput;
    this.editingCover = editingCover;
    this.funcLayoutMoreLayout = funcLayoutMoreLayout;
    this.newMsgNumCard = newMsgNumCard;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendMsg = sendMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params, then added manually when
    // attachToParent is true. That case requires parent to be non-null.
    View root = inflater.inflate(R.layout.lorbetor_layout_fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutFragmentChatRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.adjust_size_layout;
      // Typed lookups such as this one cast the found view to the declared class. An
      // adjust_size_layout of another type throws ClassCastException instead of taking the null
      // branch.
      AdjustSizeRelativeLayout adjustSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adjustSizeLayout == null) {
        break missingId;
      }

      id = R.id.chat_call_layout;
      LinearLayout chatCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatCallLayout == null) {
        break missingId;
      }

      id = R.id.chat_emoji_view;
      ImageView chatEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiView == null) {
        break missingId;
      }

      id = R.id.chat_float_heart;
      FloatHeartView chatFloatHeart = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatHeart == null) {
        break missingId;
      }

      id = R.id.chat_no_msg;
      LinearLayout chatNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMsg == null) {
        break missingId;
      }

      // chat_no_msg is checked before chat_no_msg_head, so if both are missing the exception names
      // chat_no_msg.
      id = R.id.chat_no_msg_head;
      FCHeadImageView chatNoMsgHead = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMsgHead == null) {
        break missingId;
      }

      id = R.id.chat_tool_gallery;
      ImageView chatToolGallery = ViewBindings.findChildViewById(rootView, id);
      if (chatToolGallery == null) {
        break missingId;
      }

      id = R.id.chat_tool_gift;
      ImageView chatToolGift = ViewBindings.findChildViewById(rootView, id);
      if (chatToolGift == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.editing_cover;
      View editingCover = ViewBindings.findChildViewById(rootView, id);
      if (editingCover == null) {
        break missingId;
      }

      id = R.id.func_layout_more_layout;
      FrameLayout funcLayoutMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutMoreLayout == null) {
        break missingId;
      }

      id = R.id.new_msg_num_card;
      TextView newMsgNumCard = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNumCard == null) {
        break missingId;
      }

      // R.id.recycler_view and R.id.refresh_layout are the same constants the discover bindings
      // use. The lookup is confined to this root, so those layouts do not interfere.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.send_msg;
      TextView sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new LorbetorLayoutFragmentChatRoomBinding((RelativeLayout) rootView, adjustSizeLayout,
          chatCallLayout, chatEmojiView, chatFloatHeart, chatNoMsg, chatNoMsgHead, chatToolGallery,
          chatToolGift, editInput, editingCover, funcLayoutMoreLayout, newMsgNumCard, recyclerView,
          refreshLayout, sendMsg);
    }
    // id still holds the lookup that broke out, so the message names that view. For example, it
    // holds R.id.send_msg when only send_msg is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
