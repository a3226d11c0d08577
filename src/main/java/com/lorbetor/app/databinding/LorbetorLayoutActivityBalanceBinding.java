/*
 * Binds the balance layout's nine views to final fields, from the account and price texts through
 * the charge list and the money and recharge rows to the Toolbar. inflate creates the tree, bind
 * fills the fields, and getRoot hands the LinearLayout root back to the caller. A binding is only
 * built after every lookup succeeds, and one missing view stops the build with an exception.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_activity_balance that the code uses.
 */
public final class LorbetorLayoutActivityBalanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView chargeRecyclerview;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstPrice;

  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final TextView moreTrans;

  @NonNull
  public final LinearLayout rechargeLay;

  /**
   * This is the androidx appcompat Toolbar, not the platform android.widget one, so the layout
   * must use that class under the toolbar id.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, which passes in only views it has found, so no
   * argument is null.
   */
  private LorbetorLayoutActivityBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView account, @NonNull ImageView back, @NonNull RecyclerView chargeRecyclerview,
      @NonNull TextView firstName, @NonNull TextView firstPrice, @NonNull LinearLayout moneyLayout,
      @NonNull TextView moreTrans, @NonNull LinearLayout rechargeLay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.account = account;
    this.back = back;
    this.chargeRecyclerview = chargeRecyclerview;
    this.firstName = firstName;
    this.firstPrice = firstPrice;
    this.moneyLayout = moneyLayout;
    this.moreTrans = moreTrans;
    this.rechargeLay = rechargeLay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_balance, parent, false);
    // attachToParent with a null parent throws NullPointerException here; inflate(inflater) avoids
    // this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so if both more_trans and toolbar are absent, the break at
    // more_trans fires first and only more_trans is reported.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.charge_recyclerview;
      RecyclerView chargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chargeRecyclerview == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_price;
      TextView firstPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstPrice == null) {
        break missingId;
      }

      id = R.id.money_layout;
      LinearLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.more_trans;
      TextView moreTrans = ViewBindings.findChildViewById(rootView, id);
      if (moreTrans == null) {
        break missingId;
      }

      id = R.id.recharge_lay;
      LinearLayout rechargeLay = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Nine finds in a row bring control here; the root must itself be a LinearLayout for the
      // cast to pass.
      return new LorbetorLayoutActivityBalanceBinding((LinearLayout) rootView, account, back,
          chargeRecyclerview, firstName, firstPrice, moneyLayout, moreTrans, rechargeLay, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name, giving one line that
    // pinpoints which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
