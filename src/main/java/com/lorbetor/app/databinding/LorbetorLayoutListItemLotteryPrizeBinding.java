/*
 * Holds typed references to seven views of the lottery prize list item under a FrameLayout root:
 * an image and name for the prize, and a free-call group made of a LinearLayout, an inner content
 * LinearLayout, a content text and an image. The inflate methods create the tree and then call
 * bind. bind resolves every view by id in a fixed order and returns an instance only when all
 * seven are present. The first missing view stops the process, and the exception names it.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_lottery_prize that the code uses.
 */
public final class LorbetorLayoutListItemLotteryPrizeBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the root bind receives, distinct from lotteryPrizeItemRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the free-call group; the three free-call views below are looked up from the root
   * independently, not through this layout.
   */
  @NonNull
  public final LinearLayout lotteryPrizeItemFreeCall;

  @NonNull
  public final LinearLayout lotteryPrizeItemFreeCallContentLay;

  @NonNull
  public final TextView lotteryPrizeItemFreeCallContentText;

  @NonNull
  public final FCImageView lotteryPrizeItemFreeCallImg;

  @NonNull
  public final FCImageView lotteryPrizeItemImg;

  @NonNull
  public final TextView lotteryPrizeItemName;

  /**
   * A separate FrameLayout found by id inside the layout, not the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout lotteryPrizeItemRoot;

  /**
   * Private; only bind calls it, after all seven views have been found, so no field is ever null.
   */
  private LorbetorLayoutListItemLotteryPrizeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lotteryPrizeItemFreeCall,
      @NonNull LinearLayout lotteryPrizeItemFreeCallContentLay,
      @NonNull TextView lotteryPrizeItemFreeCallContentText,
      @NonNull FCImageView lotteryPrizeItemFreeCallImg, @NonNull FCImageView lotteryPrizeItemImg,
      @NonNull TextView lotteryPrizeItemName, @NonNull FrameLayout lotteryPrizeItemRoot) {
    this.rootView = rootView;
    this.lotteryPrizeItemFreeCall = lotteryPrizeItemFreeCall;
    this.lotteryPrizeItemFreeCallContentLay = lotteryPrizeItemFreeCallContentLay;
    this.lotteryPrizeItemFreeCallContentText = lotteryPrizeItemFreeCallContentText;
    this.lotteryPrizeItemFreeCallImg = lotteryPrizeItemFreeCallImg;
    this.lotteryPrizeItemImg = lotteryPrizeItemImg;
    this.lotteryPrizeItemName = lotteryPrizeItemName;
    this.lotteryPrizeItemRoot = lotteryPrizeItemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemLotteryPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root lacks container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemLotteryPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; when attachToParent is true, the code below adds
    // root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_lottery_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemLotteryPrizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break leaves id holding the lookup that failed. For example, if lottery_prize_item_img is
    // missing, the four free-call views already found are discarded, the name and item root are
    // never searched for, and the exception names lottery_prize_item_img.
    missingId: {
      id = R.id.lottery_prize_item_free_call;
      LinearLayout lotteryPrizeItemFreeCall = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeItemFreeCall == null) {
        break missingId;
      }

      id = R.id.lottery_prize_item_free_call_content_lay;
      LinearLayout lotteryPrizeItemFreeCallContentLay = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeItemFreeCallContentLay == null) {
        break missingId;
      }

      id = R.id.lottery_prize_item_free_call_content_text;
      TextView lotteryPrizeItemFreeCallContentText = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeItemFreeCallContentText == null) {
        break missingId;
      }

      id = R.id.lottery_prize_item_free_call_img;
      FCImageView lotteryPrizeItemFreeCallImg = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeItemFreeCallImg == null) {
        break missingId;
      }

      id = R.id.lottery_prize_item_img;
      FCImageView lotteryPrizeItemImg = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeItemImg == null) {
        break missingId;
      }

      id = R.id.lottery_prize_item_name;
      TextView lotteryPrizeItemName = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeItemName == null) {
        break missingId;
      }

      id = R.id.lottery_prize_item_root;
      FrameLayout lotteryPrizeItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeItemRoot == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's top view is not a FrameLayout, even
      // when all seven ids were found.
      return new LorbetorLayoutListItemLotteryPrizeBinding((FrameLayout) rootView,
          lotteryPrizeItemFreeCall, lotteryPrizeItemFreeCallContentLay,
          lotteryPrizeItemFreeCallContentText, lotteryPrizeItemFreeCallImg, lotteryPrizeItemImg,
          lotteryPrizeItemName, lotteryPrizeItemRoot);
    }
    // Resolves the int id to its resource name so the message reads as an id name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
