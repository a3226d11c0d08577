/*
 * Binds the tree inflated from lorbetor_layout_view_operational_ac_first_charge: a FrameLayout
 * root with nine children looked up by id, among them an ExoPlayer PlayerView, an FCImageView, a
 * plain View and several TextViews. bind searches for the children in field order, throws a
 * NullPointerException naming the first missing id, and then exposes the root twice, through
 * getRoot and through viewRoot. No view is configured here: the player view gets no player and the
 * text views get no text.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_view_operational_ac_first_charge that the code uses.
 */
public final class LorbetorLayoutViewOperationalAcFirstChargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countDownText;

  /**
   * ExoPlayer's PlayerView renders nothing until a player is set on it; bind never sets one.
   */
  @NonNull
  public final PlayerView mediaPlayerView;

  /**
   * Declared as plain View, so the lookup accepts a view of any class under this id; only its
   * absence fails.
   */
  @NonNull
  public final View mediaPlayerViewMask;

  @NonNull
  public final TextView payOptionCoins;

  @NonNull
  public final TextView payOptionDiscount;

  @NonNull
  public final LinearLayout payOptionLay;

  @NonNull
  public final TextView payOptionPrice;

  @NonNull
  public final FCImageView textImg;

  /**
   * Filled by casting the root, so it is always the same object as rootView and needs no lookup.
   */
  @NonNull
  public final FrameLayout viewRoot;

  /**
   * Receives the root, nine looked-up children and the root again as viewRoot, in that order.
   */
  private LorbetorLayoutViewOperationalAcFirstChargeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView close, @NonNull TextView countDownText,
      @NonNull PlayerView mediaPlayerView, @NonNull View mediaPlayerViewMask,
      @NonNull TextView payOptionCoins, @NonNull TextView payOptionDiscount,
      @NonNull LinearLayout payOptionLay, @NonNull TextView payOptionPrice,
      @NonNull FCImageView textImg, @NonNull FrameLayout viewRoot) {
    this.rootView = rootView;
    this.close = close;
    this.countDownText = countDownText;
    this.mediaPlayerView = mediaPlayerView;
    this.mediaPlayerViewMask = mediaPlayerViewMask;
    this.payOptionCoins = payOptionCoins;
    this.payOptionDiscount = payOptionDiscount;
    this.payOptionLay = payOptionLay;
    this.payOptionPrice = payOptionPrice;
    this.textImg = textImg;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutViewOperationalAcFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutViewOperationalAcFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, and bind
    // receives the root either way.
    View root = inflater.inflate(R.layout.lorbetor_layout_view_operational_ac_first_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutViewOperationalAcFirstChargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the nine children are looked up while
      // the root itself is cast further down.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.count_down_text;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.media_player_view;
      // The inferred type means a view under this id that is not an ExoPlayer PlayerView throws
      // ClassCastException here, not at the null check.
      PlayerView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerView == null) {
        break missingId;
      }

      id = R.id.media_player_view_mask;
      // The widest type among the lookups; a missing id is still the only way this step can fail.
      View mediaPlayerViewMask = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerViewMask == null) {
        break missingId;
      }

      id = R.id.pay_option_coins;
      TextView payOptionCoins = ViewBindings.findChildViewById(rootView, id);
      if (payOptionCoins == null) {
        break missingId;
      }

      id = R.id.pay_option_discount;
      TextView payOptionDiscount = ViewBindings.findChildViewById(rootView, id);
      if (payOptionDiscount == null) {
        break missingId;
      }

      id = R.id.pay_option_lay;
      LinearLayout payOptionLay = ViewBindings.findChildViewById(rootView, id);
      if (payOptionLay == null) {
        break missingId;
      }

      id = R.id.pay_option_price;
      TextView payOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (payOptionPrice == null) {
        break missingId;
      }

      id = R.id.text_img;
      FCImageView textImg = ViewBindings.findChildViewById(rootView, id);
      if (textImg == null) {
        break missingId;
      }

      // No lookup is possible for the root, so it is cast; a root element that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout viewRoot = (FrameLayout) rootView;

      // The root is passed twice, once as rootView and once as viewRoot, so both refer to the same
      // view.
      return new LorbetorLayoutViewOperationalAcFirstChargeBinding((FrameLayout) rootView, close,
          countDownText, mediaPlayerView, mediaPlayerViewMask, payOptionCoins, payOptionDiscount,
          payOptionLay, payOptionPrice, textImg, viewRoot);
    }
    // For example, a tree lacking text_img reaches here only after the other eight lookups
    // succeed, and the message names text_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
