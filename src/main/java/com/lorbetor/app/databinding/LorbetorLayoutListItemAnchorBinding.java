/*
 * Binds the anchor list item layout, whose root is a FrameLayout, to its ten required child views.
 * The inflate overloads produce the tree and pass its root to bind, which resolves the children by
 * id one after another. The binding is built only when every lookup succeeds; the first failing
 * lookup ends in a NullPointerException naming that id. The references are final and belong to one
 * inflated tree, so each item view needs its own binding.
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

import com.lorbetor.app.R;
import com.lorbetor.app.base.view.OnlineStatusView;
import com.lorbetor.pictureservice.view.FCHeadImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_anchor that the code uses.
 */
public final class LorbetorLayoutListItemAnchorBinding implements ViewBinding {
  /**
   * getRoot returns this already typed as FrameLayout, so callers can use FrameLayout methods on
   * it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as FCHeadImageView, the same class as headView. The generic lookup casts on
   * assignment, so if the layout uses another view class for country_view, bind throws a
   * ClassCastException.
   */
  @NonNull
  public final FCHeadImageView countryView;

  @NonNull
  public final ImageView functionVipBg;

  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout oncallLay;

  @NonNull
  public final LinearLayout oncallMain;

  @NonNull
  public final OnlineStatusView onlineView;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView unitView;

  private LorbetorLayoutListItemAnchorBinding(@NonNull FrameLayout rootView,
      @NonNull FCHeadImageView countryView, @NonNull ImageView functionVipBg,
      @NonNull FCHeadImageView headView, @NonNull TextView minUnint, @NonNull TextView nickname,
      @NonNull LinearLayout oncallLay, @NonNull LinearLayout oncallMain,
      @NonNull OnlineStatusView onlineView, @NonNull TextView price, @NonNull ImageView unitView) {
    this.rootView = rootView;
    this.countryView = countryView;
    this.functionVipBg = functionVipBg;
    this.headView = headView;
    this.minUnint = minUnint;
    this.nickname = nickname;
    this.oncallLay = oncallLay;
    this.oncallMain = oncallMain;
    this.onlineView = onlineView;
    this.price = price;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so bind always gets the item root; a null
    // parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemAnchorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The ten lookups run in id order from country_view to unit_view; each null check breaks out
    // with id pointing at the view just sought, and later lookups are skipped.
    missingId: {
      id = R.id.country_view;
      FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.function_vip_bg;
      ImageView functionVipBg = ViewBindings.findChildViewById(rootView, id);
      if (functionVipBg == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCHeadImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.oncall_lay;
      LinearLayout oncallLay = ViewBindings.findChildViewById(rootView, id);
      if (oncallLay == null) {
        break missingId;
      }

      id = R.id.oncall_main;
      LinearLayout oncallMain = ViewBindings.findChildViewById(rootView, id);
      if (oncallMain == null) {
        break missingId;
      }

      id = R.id.online_view;
      OnlineStatusView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; otherwise a ClassCastException is thrown
      // even though all ten children were found.
      return new LorbetorLayoutListItemAnchorBinding((FrameLayout) rootView, countryView,
          functionVipBg, headView, minUnint, nickname, oncallLay, oncallMain, onlineView, price,
          unitView);
    }
    // Example: with oncall_main absent, the six lookups before it succeed, id equals
    // R.id.oncall_main, and the message is the fixed prefix followed by package:id/oncall_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
