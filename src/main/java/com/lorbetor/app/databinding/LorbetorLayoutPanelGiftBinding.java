/*
 * Binds the tree inflated from lorbetor_layout_panel_gift to two TextView fields and one
 * RecyclerView under a LinearLayout root. The inflate overloads produce the root and hand it to
 * bind, which finds each child by id in a fixed order and throws naming the first one that is
 * absent. No view is configured here, so list content and text are set by callers.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_panel_gift that the code uses.
 */
public final class LorbetorLayoutPanelGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftBalance;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView giftRecharge;

  /**
   * Private; the three views arrive already checked for null by bind.
   */
  private LorbetorLayoutPanelGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView giftBalance, @NonNull RecyclerView giftList,
      @NonNull TextView giftRecharge) {
    this.rootView = rootView;
    this.giftBalance = giftBalance;
    this.giftList = giftList;
    this.giftRecharge = giftRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutPanelGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutPanelGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to, so the view returned for
    // binding is the layout's own root.
    View root = inflater.inflate(R.layout.lorbetor_layout_panel_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutPanelGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gift_balance;
      TextView giftBalance = ViewBindings.findChildViewById(rootView, id);
      if (giftBalance == null) {
        break missingId;
      }

      id = R.id.gift_list;
      // The RecyclerView comes back without an adapter or layout manager; bind only locates it.
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.gift_recharge;
      TextView giftRecharge = ViewBindings.findChildViewById(rootView, id);
      if (giftRecharge == null) {
        break missingId;
      }

      // Requires a LinearLayout root element; any other class throws ClassCastException instead of
      // producing a binding.
      return new LorbetorLayoutPanelGiftBinding((LinearLayout) rootView, giftBalance, giftList,
          giftRecharge);
    }
    // Reached only by a break; for example, a tree holding gift_balance but not gift_list reports
    // gift_list, and gift_recharge is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
