/*
 * Inflates or attaches the main activity layout and resolves thirteen child views, plus the root,
 * into final fields in one pass. Both inflate overloads end in bind. Bind looks each required ID
 * up in a fixed order and either builds the instance or throws an exception naming the first ID it
 * could not find. The root passed to bind must be a ConstraintLayout, and the container field
 * holds that same root object.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorbetor.app.R;
import com.lorbetor.app.ui.lottery.LotteryFloatView;

/**
 * Holds typed references to the views of the lorbetor_layout_activity_main layout. Every field is
 * non-null once an instance exists, because bind throws rather than return a partial binding.
 */
public final class LorbetorLayoutActivityMainBinding implements ViewBinding {
  /**
   * Kept private, so the root is reached only through getRoot. It is the same object as the public
   * container field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  /**
   * Not looked up by ID: bind assigns the root view itself, so container and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout homeBar;

  @NonNull
  public final ImageView homeBarIcon;

  @NonNull
  public final LotteryFloatView lotteryLay;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final RelativeLayout msgBar;

  @NonNull
  public final ImageView msgBarIcon;

  @NonNull
  public final TextView msgBarText;

  @NonNull
  public final TextView msgTips;

  @NonNull
  public final RelativeLayout profileBar;

  @NonNull
  public final ImageView profileBarIcon;

  @NonNull
  public final TextView profileBarText;

  @NonNull
  public final TextView profileTips;

  private LorbetorLayoutActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout homeBar, @NonNull ImageView homeBarIcon,
      @NonNull LotteryFloatView lotteryLay, @NonNull ViewPager2 mainViewPager,
      @NonNull RelativeLayout msgBar, @NonNull ImageView msgBarIcon, @NonNull TextView msgBarText,
      @NonNull TextView msgTips, @NonNull RelativeLayout profileBar,
      @NonNull ImageView profileBarIcon, @NonNull TextView profileBarText,
      @NonNull TextView profileTips) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.homeBar = homeBar;
    this.homeBarIcon = homeBarIcon;
    this.lotteryLay = lotteryLay;
    this.mainViewPager = mainViewPager;
    this.msgBar = msgBar;
    this.msgBarIcon = msgBarIcon;
    this.msgBarText = msgBarText;
    this.msgTips = msgTips;
    this.profileBar = profileBar;
    this.profileBarIcon = profileBarIcon;
    this.profileBarText = profileBarText;
    this.profileTips = profileTips;
  }

  /**
   * Returns the exact view that bind received, typed as ConstraintLayout because bind cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the root gets layout params from it. Passing false keeps the
    // inflater from attaching it, so the view is attached at most once, in the step below.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_main, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it still names the missing view, and the error
    // message after the block reports it.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // Each lookup searches the views under rootView. A null result jumps straight out of the
      // labeled block and skips every later lookup, so only the earliest missing ID in this order
      // is reported.
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root itself serves as container. A root that is not a ConstraintLayout throws
      // ClassCastException here, right after the bottom_bar lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.home_bar;
      RelativeLayout homeBar = ViewBindings.findChildViewById(rootView, id);
      if (homeBar == null) {
        break missingId;
      }

      id = R.id.home_bar_icon;
      ImageView homeBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeBarIcon == null) {
        break missingId;
      }

      id = R.id.lottery_lay;
      LotteryFloatView lotteryLay = ViewBindings.findChildViewById(rootView, id);
      if (lotteryLay == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.msg_bar;
      RelativeLayout msgBar = ViewBindings.findChildViewById(rootView, id);
      if (msgBar == null) {
        break missingId;
      }

      id = R.id.msg_bar_icon;
      ImageView msgBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgBarIcon == null) {
        break missingId;
      }

      id = R.id.msg_bar_text;
      TextView msgBarText = ViewBindings.findChildViewById(rootView, id);
      if (msgBarText == null) {
        break missingId;
      }

      id = R.id.msg_tips;
      TextView msgTips = ViewBindings.findChildViewById(rootView, id);
      if (msgTips == null) {
        break missingId;
      }

      id = R.id.profile_bar;
      RelativeLayout profileBar = ViewBindings.findChildViewById(rootView, id);
      if (profileBar == null) {
        break missingId;
      }

      id = R.id.profile_bar_icon;
      ImageView profileBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileBarIcon == null) {
        break missingId;
      }

      id = R.id.profile_bar_text;
      TextView profileBarText = ViewBindings.findChildViewById(rootView, id);
      if (profileBarText == null) {
        break missingId;
      }

      id = R.id.profile_tips;
      TextView profileTips = ViewBindings.findChildViewById(rootView, id);
      if (profileTips == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every argument is non-null.
      return new LorbetorLayoutActivityMainBinding((ConstraintLayout) rootView, bottomBar, container,
          homeBar, homeBarIcon, lotteryLay, mainViewPager, msgBar, msgBarIcon, msgBarText, msgTips,
          profileBar, profileBarIcon, profileBarText, profileTips);
    }
    // Example: if msg_tips is absent, id still holds R.id.msg_tips, and getResourceName turns it
    // into a package:type/entry name ending in id/msg_tips. That name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
