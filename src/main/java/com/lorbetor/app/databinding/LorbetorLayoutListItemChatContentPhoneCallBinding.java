/*
 * Binds the phone-call chat-content layout: a RelativeLayout root with an icon ImageView, a
 * LinearLayout and a TextView. inflate builds the view tree and then calls bind. bind resolves the
 * three ids in order under the root and builds the holder, or throws an exception naming the first
 * id that is missing.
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

/**
 * Typed references to the views of lorbetor_layout_list_item_chat_content_phone_call that the code uses.
 */
public final class LorbetorLayoutListItemChatContentPhoneCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with chat_phone_call_icon must be an ImageView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView chatPhoneCallIcon;

  @NonNull
  public final LinearLayout chatPhoneCallLayout;

  @NonNull
  public final TextView chatPhoneCallText;

  /**
   * Private; instances come only from bind after all three lookups succeed, so the fields are
   * never null.
   */
  private LorbetorLayoutListItemChatContentPhoneCallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatPhoneCallIcon, @NonNull LinearLayout chatPhoneCallLayout,
      @NonNull TextView chatPhoneCallText) {
    this.rootView = rootView;
    this.chatPhoneCallIcon = chatPhoneCallIcon;
    this.chatPhoneCallLayout = chatPhoneCallLayout;
    this.chatPhoneCallText = chatPhoneCallText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; the manual addView keeps the return value as
    // the new root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_content_phone_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentPhoneCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // If chat_phone_call_layout is missing, the icon is found, id stays at
    // R.id.chat_phone_call_layout, and chat_phone_call_text is never searched.
    missingId: {
      id = R.id.chat_phone_call_icon;
      ImageView chatPhoneCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallIcon == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_layout;
      LinearLayout chatPhoneCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallLayout == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_text;
      TextView chatPhoneCallText = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallText == null) {
        break missingId;
      }

      // ClassCastException here means the layout's root element is not a RelativeLayout.
      return new LorbetorLayoutListItemChatContentPhoneCallBinding((RelativeLayout) rootView,
          chatPhoneCallIcon, chatPhoneCallLayout, chatPhoneCallText);
    }
    // id holds the single lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
