/*
 * Binds the coin charge list item: a LinearLayout root, three TextViews and a nested LinearLayout,
 * all looked up by id. inflate creates the view tree, optionally adds it to parent, and passes it
 * to bind. bind checks coin, coin_lay, extra and price in that order and builds the binding only
 * when all four are found.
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
 * Typed references to the views of lorbetor_layout_list_item_coin_charge that the code uses.
 */
public final class LorbetorLayoutListItemCoinChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coin;

  @NonNull
  public final LinearLayout coinLay;

  @NonNull
  public final TextView extra;

  @NonNull
  public final TextView price;

  private LorbetorLayoutListItemCoinChargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coin, @NonNull LinearLayout coinLay, @NonNull TextView extra,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.coin = coin;
    this.coinLay = coinLay;
    this.extra = extra;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemCoinChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemCoinChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater's attach flag is false, the returned view is this layout's own top view
    // even when parent is given. parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_coin_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemCoinChargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      // coin_lay is read as a LinearLayout; a view of another class at this id throws
      // ClassCastException here instead of yielding null.
      id = R.id.coin_lay;
      LinearLayout coinLay = ViewBindings.findChildViewById(rootView, id);
      if (coinLay == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Every lookup has succeeded when control gets here. The root cast throws ClassCastException
      // if the top view is not a LinearLayout.
      return new LorbetorLayoutListItemCoinChargeBinding((LinearLayout) rootView, coin, coinLay,
          extra, price);
    }
    // If coin is present but extra is not, id was last set to R.id.extra, so the message ends in
    // :id/extra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
