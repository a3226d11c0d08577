/*
 * Holds typed references to the list item prompt layout: three TextViews for a recharge extra,
 * name and price under a LinearLayout root. The inflate methods create the tree and then call
 * bind. bind finds the three texts by id in a fixed order and builds the instance only if all of
 * them exist; otherwise it throws, naming the missing id.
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
 * Typed references to the views of lorbetor_layout_list_item_prompt that the code uses.
 */
public final class LorbetorLayoutListItemPromptBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; the three text views are found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonRechargeExtra;

  @NonNull
  public final TextView commonRechargeName;

  @NonNull
  public final TextView commonRechargePrice;

  /**
   * Private, so every instance comes from bind with all three text views already checked for null.
   */
  private LorbetorLayoutListItemPromptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonRechargeExtra, @NonNull TextView commonRechargeName,
      @NonNull TextView commonRechargePrice) {
    this.rootView = rootView;
    this.commonRechargeExtra = commonRechargeExtra;
    this.commonRechargeName = commonRechargeName;
    this.commonRechargePrice = commonRechargePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the manual addView below attaches instead and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The order is extra, name, price. If common_recharge_name is missing, the break leaves id as
    // R.id.common_recharge_name and the price text is never searched for.
    missingId: {
      id = R.id.common_recharge_extra;
      TextView commonRechargeExtra = ViewBindings.findChildViewById(rootView, id);
      if (commonRechargeExtra == null) {
        break missingId;
      }

      id = R.id.common_recharge_name;
      TextView commonRechargeName = ViewBindings.findChildViewById(rootView, id);
      if (commonRechargeName == null) {
        break missingId;
      }

      id = R.id.common_recharge_price;
      TextView commonRechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (commonRechargePrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a LinearLayout, even when all
      // three texts were found.
      return new LorbetorLayoutListItemPromptBinding((LinearLayout) rootView, commonRechargeExtra,
          commonRechargeName, commonRechargePrice);
    }
    // Turns the int id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
