/*
 * Binds a list item layout that has a LinearLayout root and one TextView with id price. Both
 * inflate methods route the new view through bind. bind returns a binding only if price is found,
 * and otherwise throws a NullPointerException naming that id.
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
 * Typed references to the views of lorbetor_layout_list_item_dialog_vip_super that the code uses.
 */
public final class LorbetorLayoutListItemDialogVipSuperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView price;

  private LorbetorLayoutListItemDialogVipSuperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemDialogVipSuperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemDialogVipSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the layout's own view, which bind casts to LinearLayout.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_dialog_vip_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemDialogVipSuperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // With one lookup, a failing bind can only report price, as a name ending in :id/price.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // A root of a class other than LinearLayout throws ClassCastException here.
      return new LorbetorLayoutListItemDialogVipSuperBinding((LinearLayout) rootView, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
