/*
 * Binds the chat voice item, whose RelativeLayout root contains two ImageViews, a nested
 * RelativeLayout, a TextView and a plain View, each looked up by id. Every entry path runs through
 * bind, which checks the five ids one after another. It constructs the binding only after all five
 * are found. The first null lookup skips the rest, and the thrown NullPointerException carries
 * that id's full resource name.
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
 * Typed references to the views of lorbetor_layout_list_item_chat_content_voice that the code uses.
 */
public final class LorbetorLayoutListItemChatContentVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatVoiceErrorImage;

  @NonNull
  public final ImageView chatVoiceIcon;

  @NonNull
  public final RelativeLayout chatVoiceLayout;

  @NonNull
  public final TextView chatVoiceTimeLength;

  /**
   * Declared as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View chatVoiceTips;

  private LorbetorLayoutListItemChatContentVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatVoiceErrorImage, @NonNull ImageView chatVoiceIcon,
      @NonNull RelativeLayout chatVoiceLayout, @NonNull TextView chatVoiceTimeLength,
      @NonNull View chatVoiceTips) {
    this.rootView = rootView;
    this.chatVoiceErrorImage = chatVoiceErrorImage;
    this.chatVoiceIcon = chatVoiceIcon;
    this.chatVoiceLayout = chatVoiceLayout;
    this.chatVoiceTimeLength = chatVoiceTimeLength;
    this.chatVoiceTips = chatVoiceTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view, which bind casts. When attachToParent
    // is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_content_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chat_voice_error_image;
      ImageView chatVoiceErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceErrorImage == null) {
        break missingId;
      }

      id = R.id.chat_voice_icon;
      ImageView chatVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceIcon == null) {
        break missingId;
      }

      id = R.id.chat_voice_layout;
      RelativeLayout chatVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceLayout == null) {
        break missingId;
      }

      id = R.id.chat_voice_time_length;
      TextView chatVoiceTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceTimeLength == null) {
        break missingId;
      }

      // Last of five checks: reaching it means the four earlier ids resolved. A failure here
      // reports a name ending in :id/chat_voice_tips.
      id = R.id.chat_voice_tips;
      View chatVoiceTips = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceTips == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException only after all lookups have succeeded.
      return new LorbetorLayoutListItemChatContentVoiceBinding((RelativeLayout) rootView,
          chatVoiceErrorImage, chatVoiceIcon, chatVoiceLayout, chatVoiceTimeLength, chatVoiceTips);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to the
    // resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
