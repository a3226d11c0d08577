/*
 * Turns the gift-received layout resource into an object holding its LinearLayout root and three
 * child views: an ImageView, a RecyclerView and a Toolbar. Both inflate overloads end in bind.
 * bind looks up each child by id, and the private constructor stores them in final fields only
 * when all three are found. A failed lookup stops bind with a NullPointerException naming the
 * missing id, so a returned binding never holds a null view.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_activity_gift_received that the code uses.
 */
public final class LorbetorLayoutActivityGiftReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, and so only after each lookup has returned a
   * non-null view.
   */
  private LorbetorLayoutActivityGiftReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull RecyclerView giftList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.giftList = giftList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityGiftReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityGiftReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // stays false here and is done by the addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_gift_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityGiftReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LorbetorLayoutActivityGiftReceivedBinding((LinearLayout) rootView, back, giftList,
          toolbar);
    }
    // id still holds the lookup that failed. For example, if back is found but gift_list is not,
    // the message names gift_list and toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
