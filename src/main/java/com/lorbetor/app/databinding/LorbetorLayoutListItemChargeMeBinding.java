/*
 * Binds the charge list item that carries bt_lay, keeping the root LinearLayout, two LinearLayouts
 * and five TextViews in one holder. inflate creates the view tree and then calls bind. bind looks
 * up seven ids in a fixed order under the root and stops at the first one missing, throwing an
 * exception that names it. A returned holder therefore has every field set, and the fields are
 * final, so each one keeps the same view for the holder's lifetime.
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
 * Typed references to the views of lorbetor_layout_list_item_charge_me that the code uses.
 */
public final class LorbetorLayoutListItemChargeMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First in lookup order, so a layout without bt_lay fails before any other view is searched.
   */
  @NonNull
  public final LinearLayout btLay;

  @NonNull
  public final TextView chargeName;

  @NonNull
  public final TextView discountDesc;

  @NonNull
  public final LinearLayout discountLay;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final TextView priceText;

  /**
   * Parameter order follows the field order, not the lookup order; five TextView parameters in a
   * row mean a swapped argument compiles silently.
   */
  private LorbetorLayoutListItemChargeMeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btLay, @NonNull TextView chargeName, @NonNull TextView discountDesc,
      @NonNull LinearLayout discountLay, @NonNull TextView discountText,
      @NonNull TextView priceDesc, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.btLay = btLay;
    this.chargeName = chargeName;
    this.discountDesc = discountDesc;
    this.discountLay = discountLay;
    this.discountText = discountText;
    this.priceDesc = priceDesc;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChargeMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes are not applied until it gets a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChargeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the return value as the inflated root;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_charge_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChargeMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // With bt_lay absent, the very first lookup returns null, id already holds R.id.bt_lay, and
    // none of the other six ids are searched before the throw.
    missingId: {
      id = R.id.bt_lay;
      LinearLayout btLay = ViewBindings.findChildViewById(rootView, id);
      if (btLay == null) {
        break missingId;
      }

      id = R.id.charge_name;
      TextView chargeName = ViewBindings.findChildViewById(rootView, id);
      if (chargeName == null) {
        break missingId;
      }

      id = R.id.discount_desc;
      TextView discountDesc = ViewBindings.findChildViewById(rootView, id);
      if (discountDesc == null) {
        break missingId;
      }

      id = R.id.discount_lay;
      LinearLayout discountLay = ViewBindings.findChildViewById(rootView, id);
      if (discountLay == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.price_desc;
      // If more than one child subtree holds price_desc, the search returns the match under the
      // earliest child.
      TextView priceDesc = ViewBindings.findChildViewById(rootView, id);
      if (priceDesc == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new LorbetorLayoutListItemChargeMeBinding((LinearLayout) rootView, btLay, chargeName,
          discountDesc, discountLay, discountText, priceDesc, priceText);
    }
    // id still holds the last id assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
