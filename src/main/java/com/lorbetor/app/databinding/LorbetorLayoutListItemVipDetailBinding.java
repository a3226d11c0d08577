/*
 * Holds typed references to the seven children of a list-item layout whose top view is a
 * LinearLayout. inflate builds the tree and forwards it to bind, which looks up the children in a
 * fixed order and throws on the first one absent, naming its id. All fields are final and set once
 * by the private constructor, so one binding belongs to one tree.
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
 * Typed references to the views of lorbetor_layout_list_item_vip_detail that the code uses.
 */
public final class LorbetorLayoutListItemVipDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountDesc;

  /**
   * The only container among the bound children; all the others are TextViews.
   */
  @NonNull
  public final LinearLayout discountLay;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView giveExtra;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeUnit;

  /**
   * Private so that instances are created only by bind after every lookup has returned a view.
   */
  private LorbetorLayoutListItemVipDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discountDesc, @NonNull LinearLayout discountLay,
      @NonNull TextView discountText, @NonNull TextView giveExtra, @NonNull TextView price,
      @NonNull TextView timeTitle, @NonNull TextView timeUnit) {
    this.rootView = rootView;
    this.discountDesc = discountDesc;
    this.discountLay = discountLay;
    this.discountText = discountText;
    this.giveExtra = giveExtra;
    this.price = price;
    this.timeTitle = timeTitle;
    this.timeUnit = timeUnit;
  }

  /**
   * Returns the same object given to bind, narrowed to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and gets no parent layout params.
   */
  @NonNull
  public static LorbetorLayoutListItemVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because attaching would make inflate return the parent
    // instead of the layout's own top view that bind expects.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_vip_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemVipDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break out of this block falls to the throw with id unchanged; lookups go in order, so if
    // give_extra and time_unit are both missing, only give_extra is reported.
    missingId: {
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

      id = R.id.give_extra;
      TextView giveExtra = ViewBindings.findChildViewById(rootView, id);
      if (giveExtra == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.time_unit;
      TextView timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new LorbetorLayoutListItemVipDetailBinding((LinearLayout) rootView, discountDesc,
          discountLay, discountText, giveExtra, price, timeTitle, timeUnit);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
