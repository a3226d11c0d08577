/*
 * Binds the shared-link chat-content layout: a RelativeLayout root holding six views, namely an
 * ImageView, an FCImageView, two TextViews and two LinearLayouts. Both inflate overloads finish in
 * bind. bind searches below the root for each id in order and returns a holder only when all six
 * are present. If one is missing it throws an exception naming the first id it could not find.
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
 * Typed references to the views of lorbetor_layout_list_item_chat_content_link that the code uses.
 */
public final class LorbetorLayoutListItemChatContentLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatShareLinkCenterImg;

  @NonNull
  public final TextView chatShareLinkDesc;

  @NonNull
  public final FCImageView chatShareLinkHead;

  /**
   * Despite its name this is a descendant found under rootView, not the holder's root; the root is
   * rootView and is reached through getRoot.
   */
  @NonNull
  public final LinearLayout chatShareLinkRootLayout;

  @NonNull
  public final TextView chatShareLinkTitle;

  /**
   * A LinearLayout in this layout; whatever listener a caller sets on it applies only to this view
   * and what lies under it.
   */
  @NonNull
  public final LinearLayout clickerArea;

  /**
   * Private and fed only by bind; the two TextView and two LinearLayout parameters can be swapped
   * without a compile error.
   */
  private LorbetorLayoutListItemChatContentLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatShareLinkCenterImg, @NonNull TextView chatShareLinkDesc,
      @NonNull FCImageView chatShareLinkHead, @NonNull LinearLayout chatShareLinkRootLayout,
      @NonNull TextView chatShareLinkTitle, @NonNull LinearLayout clickerArea) {
    this.rootView = rootView;
    this.chatShareLinkCenterImg = chatShareLinkCenterImg;
    this.chatShareLinkDesc = chatShareLinkDesc;
    this.chatShareLinkHead = chatShareLinkHead;
    this.chatShareLinkRootLayout = chatShareLinkRootLayout;
    this.chatShareLinkTitle = chatShareLinkTitle;
    this.clickerArea = clickerArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller owns adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds only when asked, so the result always wraps the inflated
    // root; parent must be non-null for the attach branch.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_content_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run center image, description, head, root layout, title, clicker area. If
    // chat_share_link_title is missing, four views are found, id holds R.id.chat_share_link_title,
    // and clicker_area is never searched.
    missingId: {
      id = R.id.chat_share_link_center_img;
      ImageView chatShareLinkCenterImg = ViewBindings.findChildViewById(rootView, id);
      if (chatShareLinkCenterImg == null) {
        break missingId;
      }

      id = R.id.chat_share_link_desc;
      TextView chatShareLinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (chatShareLinkDesc == null) {
        break missingId;
      }

      id = R.id.chat_share_link_head;
      FCImageView chatShareLinkHead = ViewBindings.findChildViewById(rootView, id);
      if (chatShareLinkHead == null) {
        break missingId;
      }

      id = R.id.chat_share_link_root_layout;
      // findChildViewById checks only the children of rootView and the views below them, so the
      // root's own id cannot satisfy this lookup.
      LinearLayout chatShareLinkRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatShareLinkRootLayout == null) {
        break missingId;
      }

      id = R.id.chat_share_link_title;
      TextView chatShareLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatShareLinkTitle == null) {
        break missingId;
      }

      id = R.id.clicker_area;
      LinearLayout clickerArea = ViewBindings.findChildViewById(rootView, id);
      if (clickerArea == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new LorbetorLayoutListItemChatContentLinkBinding((RelativeLayout) rootView,
          chatShareLinkCenterImg, chatShareLinkDesc, chatShareLinkHead, chatShareLinkRootLayout,
          chatShareLinkTitle, clickerArea);
    }
    // Names one id only, the first failing lookup, so a layout missing several ids is reported one
    // fix at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
