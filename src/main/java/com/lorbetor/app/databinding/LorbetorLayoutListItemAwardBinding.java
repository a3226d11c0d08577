/*
 * Wraps the award list item layout in a binding with four required child views: one LinearLayout
 * and three TextViews. inflate creates the view tree and always hands its root to bind. bind finds
 * each child by id and returns the binding, or stops at the first missing child and throws a
 * NullPointerException with that id's resource name.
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
 * Typed references to the views of lorbetor_layout_list_item_award that the code uses.
 */
public final class LorbetorLayoutListItemAwardBinding implements ViewBinding {
  /**
   * Private root of the item; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout awardDescLay;

  @NonNull
  public final TextView awardGiveExtra;

  @NonNull
  public final TextView awardName;

  @NonNull
  public final TextView awardPrice;

  private LorbetorLayoutListItemAwardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout awardDescLay, @NonNull TextView awardGiveExtra,
      @NonNull TextView awardName, @NonNull TextView awardPrice) {
    this.rootView = rootView;
    this.awardDescLay = awardDescLay;
    this.awardGiveExtra = awardGiveExtra;
    this.awardName = awardName;
    this.awardPrice = awardPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no LayoutParams from
    // a container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is a separate addView so that the inflated root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemAwardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block holds all the lookups and the successful return; leaving it by break is
    // the only way to reach the exception code below.
    missingId: {
      id = R.id.award_desc_lay;
      LinearLayout awardDescLay = ViewBindings.findChildViewById(rootView, id);
      if (awardDescLay == null) {
        break missingId;
      }

      id = R.id.award_give_extra;
      TextView awardGiveExtra = ViewBindings.findChildViewById(rootView, id);
      if (awardGiveExtra == null) {
        break missingId;
      }

      id = R.id.award_name;
      TextView awardName = ViewBindings.findChildViewById(rootView, id);
      if (awardName == null) {
        break missingId;
      }

      id = R.id.award_price;
      TextView awardPrice = ViewBindings.findChildViewById(rootView, id);
      if (awardPrice == null) {
        break missingId;
      }

      // Reached only after awardDescLay, awardGiveExtra, awardName and awardPrice are all
      // non-null.
      return new LorbetorLayoutListItemAwardBinding((LinearLayout) rootView, awardDescLay,
          awardGiveExtra, awardName, awardPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
