/*
 * Holds typed references to the lottery prize start list item: an image, a text, and an inner
 * FrameLayout, under a FrameLayout root. inflate creates the tree and hands it to bind. bind can
 * also be called directly on a tree that is already inflated. bind looks up the three inner views
 * by id in order and throws on the first one it cannot find, naming its id.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_list_item_lottery_prize_start that the code uses.
 */
public final class LorbetorLayoutListItemLotteryPrizeStartBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot; lotteryPrizeStartRoot is a different view found
   * by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lotteryPrizeStartImg;

  /**
   * Found by id below the root, so it is not the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout lotteryPrizeStartRoot;

  @NonNull
  public final TextView lotteryPrizeStartText;

  private LorbetorLayoutListItemLotteryPrizeStartBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView lotteryPrizeStartImg, @NonNull FrameLayout lotteryPrizeStartRoot,
      @NonNull TextView lotteryPrizeStartText) {
    this.rootView = rootView;
    this.lotteryPrizeStartImg = lotteryPrizeStartImg;
    this.lotteryPrizeStartRoot = lotteryPrizeStartRoot;
    this.lotteryPrizeStartText = lotteryPrizeStartText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemLotteryPrizeStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller is responsible for adding
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemLotteryPrizeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The attach happens below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_lottery_prize_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemLotteryPrizeStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups go img, then root, then text. If lottery_prize_start_root is missing, id holds
    // R.id.lottery_prize_start_root at the break and the text view is never searched for.
    missingId: {
      id = R.id.lottery_prize_start_img;
      ImageView lotteryPrizeStartImg = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeStartImg == null) {
        break missingId;
      }

      id = R.id.lottery_prize_start_root;
      FrameLayout lotteryPrizeStartRoot = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeStartRoot == null) {
        break missingId;
      }

      id = R.id.lottery_prize_start_text;
      TextView lotteryPrizeStartText = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeStartText == null) {
        break missingId;
      }

      // Only reached with all three views found; the cast throws ClassCastException if the top
      // view is not a FrameLayout.
      return new LorbetorLayoutListItemLotteryPrizeStartBinding((FrameLayout) rootView,
          lotteryPrizeStartImg, lotteryPrizeStartRoot, lotteryPrizeStartText);
    }
    // getResourceName gives the readable name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
