/*
 * Binds the tree inflated from lorbetor_layout_view_gift_item: a FrameLayout root with three
 * TextViews, an FCImageView, a LinearLayout and a second FrameLayout as children. inflate builds
 * the tree and calls bind, which finds the six children by id in field order and stops at the
 * first one missing, throwing a NullPointerException that names it. The binding configures no
 * view; it only collects references.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_view_gift_item that the code uses.
 */
public final class LorbetorLayoutViewGiftItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView giftCoinPrice;

  /**
   * FCImageView comes from the com.lorbetor.pictureservice.view package; the binding only stores
   * the reference and loads no image into it.
   */
  @NonNull
  public final FCImageView giftIcon;

  @NonNull
  public final LinearLayout giftItemLayout;

  @NonNull
  public final TextView giftName;

  /**
   * A FrameLayout nested under the root, separate from it; it is found by lookup, unlike the root,
   * which is taken by cast.
   */
  @NonNull
  public final FrameLayout selectCoverLayout;

  @NonNull
  public final TextView sendGift;

  /**
   * Private; takes six children that bind has already checked for null, plus the root.
   */
  private LorbetorLayoutViewGiftItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView giftCoinPrice, @NonNull FCImageView giftIcon,
      @NonNull LinearLayout giftItemLayout, @NonNull TextView giftName,
      @NonNull FrameLayout selectCoverLayout, @NonNull TextView sendGift) {
    this.rootView = rootView;
    this.giftCoinPrice = giftCoinPrice;
    this.giftIcon = giftIcon;
    this.giftItemLayout = giftItemLayout;
    this.giftName = giftName;
    this.selectCoverLayout = selectCoverLayout;
    this.sendGift = sendGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutViewGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutViewGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is always this layout's root, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.lorbetor_layout_view_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutViewGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The first lookup in a fixed order; when several ids are missing, the earliest in this
      // sequence is the one reported.
      id = R.id.gift_coin_price;
      TextView giftCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftCoinPrice == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      // The lookup is generic, so a view under gift_icon of a class other than FCImageView throws
      // ClassCastException here rather than breaking to the error below.
      FCImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_item_layout;
      LinearLayout giftItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftItemLayout == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.select_cover_layout;
      FrameLayout selectCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCoverLayout == null) {
        break missingId;
      }

      id = R.id.send_gift;
      TextView sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      // All six lookups passed; the root element must be a FrameLayout for this cast.
      return new LorbetorLayoutViewGiftItemBinding((FrameLayout) rootView, giftCoinPrice, giftIcon,
          giftItemLayout, giftName, selectCoverLayout, sendGift);
    }
    // For example, a tree lacking only send_gift reaches here after five successful lookups, and
    // the message names send_gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
