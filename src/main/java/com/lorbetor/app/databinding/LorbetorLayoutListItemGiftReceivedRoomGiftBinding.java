/*
 * Holds typed references to the gift-received room gift list item: a count text and an FCImageView
 * icon inside a LinearLayout root. Callers get an instance from inflate, which creates the tree
 * and calls bind. They can also call bind directly on an existing tree. bind resolves both views
 * by id and throws, naming the id, if either one is absent.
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
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_gift_received_room_gift that the code uses.
 */
public final class LorbetorLayoutListItemGiftReceivedRoomGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftCount;

  /**
   * Typed as FCImageView, so the view found under gift_icon must be of that class or a subclass.
   */
  @NonNull
  public final FCImageView giftIcon;

  private LorbetorLayoutListItemGiftReceivedRoomGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView giftCount, @NonNull FCImageView giftIcon) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemGiftReceivedRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemGiftReceivedRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching happens separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_gift_received_room_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemGiftReceivedRoomGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, gift_count then gift_icon. If gift_count is missing, id is
    // R.id.gift_count at the break and gift_icon is never searched for.
    missingId: {
      id = R.id.gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      FCImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new LorbetorLayoutListItemGiftReceivedRoomGiftBinding((LinearLayout) rootView,
          giftCount, giftIcon);
    }
    // Builds the message from the resource name of whichever id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
