/*
 * Gives typed access to the five required child views of the account-trans list item layout: an
 * FCImageView and four TextViews. inflate builds the tree from the layout resource, and bind then
 * finds each child by id. bind returns the binding when all five exist and otherwise throws a
 * NullPointerException that names the first absent id.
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
 * Typed references to the views of lorbetor_layout_list_item_account_trans that the code uses.
 */
public final class LorbetorLayoutListItemAccountTransBinding implements ViewBinding {
  /**
   * The item root returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FCImageView giftIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView transTime;

  @NonNull
  public final TextView videoTime;

  private LorbetorLayoutListItemAccountTransBinding(@NonNull LinearLayout rootView,
      @NonNull FCImageView giftIcon, @NonNull TextView price, @NonNull TextView title,
      @NonNull TextView transTime, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.price = price;
    this.title = title;
    this.transTime = transTime;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemAccountTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item root gets no container LayoutParams. Passing the containing list
    // to the other overload, with false, keeps the root's layout_ attributes while leaving the
    // attaching to the list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemAccountTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must be false when parent is null; true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_account_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemAccountTransBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from any check skips the return and lands on the exception code, so that code runs
    // only for a missing view, with id set to the lookup that failed.
    missingId: {
      id = R.id.gift_icon;
      FCImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trans_time;
      TextView transTime = ViewBindings.findChildViewById(rootView, id);
      if (transTime == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // Reached only once all five lookups returned non-null; the cast then needs the root to be a
      // LinearLayout.
      return new LorbetorLayoutListItemAccountTransBinding((LinearLayout) rootView, giftIcon, price,
          title, transTime, videoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
