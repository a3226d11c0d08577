/*
 * Holds typed references to the three children of a panel layout whose top view is a LinearLayout:
 * two TextViews and a RecyclerView. inflate builds the tree and passes it to bind, which looks up
 * the children in order and throws on the first one missing, naming its id. The binding sets
 * nothing on the views; it only holds references for the caller to fill.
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
 * Typed references to the views of lorbetor_layout_panel_chage_coin that the code uses.
 */
public final class LorbetorLayoutPanelChageCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chargeBtn;

  /**
   * Only the reference is held here; any adapter or layout manager comes from the caller.
   */
  @NonNull
  public final RecyclerView chargeList;

  @NonNull
  public final TextView chargePanelYue;

  /**
   * Private so that only bind, after all three lookups succeed, creates an instance.
   */
  private LorbetorLayoutPanelChageCoinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chargeBtn, @NonNull RecyclerView chargeList,
      @NonNull TextView chargePanelYue) {
    this.rootView = rootView;
    this.chargeBtn = chargeBtn;
    this.chargeList = chargeList;
    this.chargePanelYue = chargePanelYue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutPanelChageCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutPanelChageCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so inflate returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_panel_chage_coin, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutPanelChageCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw; e.g. if charge_btn is found but charge_list is not,
    // id holds R.id.charge_list and charge_panel_yue is never checked.
    missingId: {
      id = R.id.charge_btn;
      TextView chargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargeBtn == null) {
        break missingId;
      }

      id = R.id.charge_list;
      RecyclerView chargeList = ViewBindings.findChildViewById(rootView, id);
      if (chargeList == null) {
        break missingId;
      }

      id = R.id.charge_panel_yue;
      TextView chargePanelYue = ViewBindings.findChildViewById(rootView, id);
      if (chargePanelYue == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a non-LinearLayout root fails the cast with
      // ClassCastException.
      return new LorbetorLayoutPanelChageCoinBinding((LinearLayout) rootView, chargeBtn, chargeList,
          chargePanelYue);
    }
    // Builds the readable resource name of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
