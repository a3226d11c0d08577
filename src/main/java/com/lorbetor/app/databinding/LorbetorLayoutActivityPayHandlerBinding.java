/*
 * Turns the pay-handler layout resource into an object holding its LinearLayout root and nine
 * child views: TextViews, ImageViews, two inner LinearLayouts and a RecyclerView. inflate creates
 * the tree, optionally attaches it, then calls bind. bind looks up each child in field order and
 * builds the binding only after all nine are found. The first missing id ends bind with a
 * NullPointerException naming it, so a returned binding never holds a null field.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_activity_pay_handler that the code uses.
 */
public final class LorbetorLayoutActivityPayHandlerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemExtra;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final ImageView payBack;

  @NonNull
  public final LinearLayout payLay;

  @NonNull
  public final TextView payText;

  @NonNull
  public final RecyclerView rechargeRecyclerview;

  /**
   * Private; bind is the sole caller and passes views it has already checked non-null.
   */
  private LorbetorLayoutActivityPayHandlerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDesc, @NonNull TextView itemExtra, @NonNull ImageView itemIcon,
      @NonNull TextView itemName, @NonNull LinearLayout mainLay, @NonNull ImageView payBack,
      @NonNull LinearLayout payLay, @NonNull TextView payText,
      @NonNull RecyclerView rechargeRecyclerview) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemExtra = itemExtra;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.mainLay = mainLay;
    this.payBack = payBack;
    this.payLay = payLay;
    this.payText = payText;
    this.rechargeRecyclerview = rechargeRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityPayHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityPayHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens below via addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_pay_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityPayHandlerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the throw at the end, so reaching the return means all
    // nine lookups succeeded.
    missingId: {
      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_extra;
      TextView itemExtra = ViewBindings.findChildViewById(rootView, id);
      if (itemExtra == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.main_lay;
      // mainLay and payLay are inner LinearLayouts, separate from the root, and the assignment
      // fixes their type: a view of another class under these ids throws ClassCastException.
      LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.pay_back;
      ImageView payBack = ViewBindings.findChildViewById(rootView, id);
      if (payBack == null) {
        break missingId;
      }

      id = R.id.pay_lay;
      LinearLayout payLay = ViewBindings.findChildViewById(rootView, id);
      if (payLay == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.recharge_recyclerview;
      RecyclerView rechargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecyclerview == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new LorbetorLayoutActivityPayHandlerBinding((LinearLayout) rootView, itemDesc,
          itemExtra, itemIcon, itemName, mainLay, payBack, payLay, payText, rechargeRecyclerview);
    }
    // id holds the first failed lookup. For example, with item_desc through pay_text found and
    // recharge_recyclerview absent, the message names recharge_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
