/*
 * Binds the tree inflated from lorbetor_layout_view_gift_item_display: a LinearLayout root with
 * three TextViews, a LinearLayout, an FCImageView and an FCHeadImageView as children. The inflate
 * overloads build the tree and hand the root to bind, which searches for each child by id in field
 * order and throws a NullPointerException naming the first missing one. Nothing is set on the
 * views; callers fill in text and images.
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
import com.lorbetor.pictureservice.view.FCHeadImageView;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_view_gift_item_display that the code uses.
 */
public final class LorbetorLayoutViewGiftItemDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final FCImageView giftIcon;

  @NonNull
  public final TextView sendTo;

  @NonNull
  public final LinearLayout userBg;

  /**
   * FCHeadImageView is a distinct class from FCImageView, both from
   * com.lorbetor.pictureservice.view; the lookup below fails with ClassCastException if the layout
   * puts the other class at user_head.
   */
  @NonNull
  public final FCHeadImageView userHead;

  @NonNull
  public final TextView userName;

  /**
   * Private; the six children arrive already null-checked by bind, alongside the LinearLayout
   * root.
   */
  private LorbetorLayoutViewGiftItemDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView giftCount, @NonNull FCImageView giftIcon, @NonNull TextView sendTo,
      @NonNull LinearLayout userBg, @NonNull FCHeadImageView userHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
    this.sendTo = sendTo;
    this.userBg = userBg;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutViewGiftItemDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutViewGiftItemDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the attach step follows separately so bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.lorbetor_layout_view_gift_item_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutViewGiftItemDisplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      // R.id.gift_icon is also bound by the gift item binding; since each bind searches only the
      // tree it is given, the two layouts do not interfere.
      id = R.id.gift_icon;
      FCImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.send_to;
      TextView sendTo = ViewBindings.findChildViewById(rootView, id);
      if (sendTo == null) {
        break missingId;
      }

      id = R.id.user_bg;
      LinearLayout userBg = ViewBindings.findChildViewById(rootView, id);
      if (userBg == null) {
        break missingId;
      }

      // If user_head is missing while everything earlier is present, the error below names
      // user_head, and user_name is not checked.
      id = R.id.user_head;
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Casting here requires the layout's root element to be a LinearLayout.
      return new LorbetorLayoutViewGiftItemDisplayBinding((LinearLayout) rootView, giftCount,
          giftIcon, sendTo, userBg, userHead, userName);
    }
    // id is the last value assigned before the break, which is always the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
