/*
 * Inflates or attaches the match screen layout and resolves twenty-three child views into final
 * public fields. Either inflate overload ends in bind. Bind walks the IDs in a fixed order, from
 * bg_image through toolbar_back, and either returns a complete instance or throws an exception
 * naming the first ID it could not find. Unlike the main layout binding, no public field is the
 * root itself, so the root is reachable only through getRoot. The root must be a ConstraintLayout,
 * and that cast is made only after every lookup has passed.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCHeadImageView;

/**
 * Holds typed references to the views of the lorbetor_layout_activity_match layout. Every field is
 * non-null once an instance exists, because bind throws on the first missing view rather than
 * return a partial binding.
 */
public final class LorbetorLayoutActivityMatchBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. Views such as phoneRoot and matchLayout are found by
   * their own IDs and are not this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView centerUserName;

  @NonNull
  public final ConstraintLayout connectingInfo;

  @NonNull
  public final TextView girlsOnline;

  @NonNull
  public final TextView girlsOnlineNumber;

  /**
   * The five head views are separate fields, head1 to head5, each bound to its own ID from head_1
   * to head_5, not an array. Code that treats them as a group must list all five.
   */
  @NonNull
  public final FCHeadImageView head1;

  @NonNull
  public final FCHeadImageView head2;

  @NonNull
  public final FCHeadImageView head3;

  @NonNull
  public final FCHeadImageView head4;

  @NonNull
  public final FCHeadImageView head5;

  /**
   * Typed as plain View, so only View methods are available without a cast. The same holds for
   * matchUserHeadCenter.
   */
  @NonNull
  public final View headCircle;

  @NonNull
  public final ConstraintLayout matchLayout;

  @NonNull
  public final TextView matchState;

  @NonNull
  public final TextView matchSuccessful;

  @NonNull
  public final LinearLayout matchToolbar;

  @NonNull
  public final TextView matchToolbarTitle;

  @NonNull
  public final FCHeadImageView matchUserHead;

  @NonNull
  public final View matchUserHeadCenter;

  @NonNull
  public final TextView matchUserName;

  @NonNull
  public final TextView matchWaitingText;

  /**
   * MotionLayout extends ConstraintLayout, so this field also offers ConstraintLayout behaviour.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout phoneRoot;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LorbetorLayoutActivityMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull TextView centerUserName,
      @NonNull ConstraintLayout connectingInfo, @NonNull TextView girlsOnline,
      @NonNull TextView girlsOnlineNumber, @NonNull FCHeadImageView head1,
      @NonNull FCHeadImageView head2, @NonNull FCHeadImageView head3,
      @NonNull FCHeadImageView head4, @NonNull FCHeadImageView head5, @NonNull View headCircle,
      @NonNull ConstraintLayout matchLayout, @NonNull TextView matchState,
      @NonNull TextView matchSuccessful, @NonNull LinearLayout matchToolbar,
      @NonNull TextView matchToolbarTitle, @NonNull FCHeadImageView matchUserHead,
      @NonNull View matchUserHeadCenter, @NonNull TextView matchUserName,
      @NonNull TextView matchWaitingText, @NonNull MotionLayout motionLayout,
      @NonNull ConstraintLayout phoneRoot, @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.centerUserName = centerUserName;
    this.connectingInfo = connectingInfo;
    this.girlsOnline = girlsOnline;
    this.girlsOnlineNumber = girlsOnlineNumber;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.head4 = head4;
    this.head5 = head5;
    this.headCircle = headCircle;
    this.matchLayout = matchLayout;
    this.matchState = matchState;
    this.matchSuccessful = matchSuccessful;
    this.matchToolbar = matchToolbar;
    this.matchToolbarTitle = matchToolbarTitle;
    this.matchUserHead = matchUserHead;
    this.matchUserHeadCenter = matchUserHeadCenter;
    this.matchUserName = matchUserName;
    this.matchWaitingText = matchWaitingText;
    this.motionLayout = motionLayout;
    this.phoneRoot = phoneRoot;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and stays detached
    // until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to give the root its layout params. Passing false keeps the inflater
    // from attaching it, so the view is attached at most once, in the step below.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_match, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityMatchBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved, so after a break it identifies the missing view for
    // the error message.
    int id;
    missingId: {
      id = R.id.bg_image;
      // Lookups run in this fixed order, and the first null breaks out of the block, so only the
      // earliest missing ID is ever reported.
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.center_user_name;
      TextView centerUserName = ViewBindings.findChildViewById(rootView, id);
      if (centerUserName == null) {
        break missingId;
      }

      id = R.id.connecting_info;
      ConstraintLayout connectingInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectingInfo == null) {
        break missingId;
      }

      id = R.id.girls_online;
      TextView girlsOnline = ViewBindings.findChildViewById(rootView, id);
      if (girlsOnline == null) {
        break missingId;
      }

      id = R.id.girls_online_number;
      TextView girlsOnlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (girlsOnlineNumber == null) {
        break missingId;
      }

      id = R.id.head_1;
      // Example: if head_3 is missing, head1 and head2 resolve, id becomes R.id.head_3, and the
      // check breaks out. The views from head_4 onward are never looked up.
      FCHeadImageView head1 = ViewBindings.findChildViewById(rootView, id);
      if (head1 == null) {
        break missingId;
      }

      id = R.id.head_2;
      FCHeadImageView head2 = ViewBindings.findChildViewById(rootView, id);
      if (head2 == null) {
        break missingId;
      }

      id = R.id.head_3;
      FCHeadImageView head3 = ViewBindings.findChildViewById(rootView, id);
      if (head3 == null) {
        break missingId;
      }

      id = R.id.head_4;
      FCHeadImageView head4 = ViewBindings.findChildViewById(rootView, id);
      if (head4 == null) {
        break missingId;
      }

      id = R.id.head_5;
      FCHeadImageView head5 = ViewBindings.findChildViewById(rootView, id);
      if (head5 == null) {
        break missingId;
      }

      id = R.id.head_circle;
      View headCircle = ViewBindings.findChildViewById(rootView, id);
      if (headCircle == null) {
        break missingId;
      }

      id = R.id.match_layout;
      ConstraintLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.match_state;
      TextView matchState = ViewBindings.findChildViewById(rootView, id);
      if (matchState == null) {
        break missingId;
      }

      id = R.id.match_successful;
      TextView matchSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessful == null) {
        break missingId;
      }

      id = R.id.match_toolbar;
      LinearLayout matchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (matchToolbar == null) {
        break missingId;
      }

      id = R.id.match_toolbar_title;
      TextView matchToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchToolbarTitle == null) {
        break missingId;
      }

      id = R.id.match_user_head;
      FCHeadImageView matchUserHead = ViewBindings.findChildViewById(rootView, id);
      if (matchUserHead == null) {
        break missingId;
      }

      id = R.id.match_user_head_center;
      View matchUserHeadCenter = ViewBindings.findChildViewById(rootView, id);
      if (matchUserHeadCenter == null) {
        break missingId;
      }

      id = R.id.match_user_name;
      TextView matchUserName = ViewBindings.findChildViewById(rootView, id);
      if (matchUserName == null) {
        break missingId;
      }

      id = R.id.match_waiting_text;
      TextView matchWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (matchWaitingText == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.phone_root;
      ConstraintLayout phoneRoot = ViewBindings.findChildViewById(rootView, id);
      if (phoneRoot == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-three lookups succeed. A root of another type
      // that contains every view throws ClassCastException instead of the missing-ID error.
      return new LorbetorLayoutActivityMatchBinding((ConstraintLayout) rootView, bgImage,
          centerUserName, connectingInfo, girlsOnline, girlsOnlineNumber, head1, head2, head3, head4,
          head5, headCircle, matchLayout, matchState, matchSuccessful, matchToolbar,
          matchToolbarTitle, matchUserHead, matchUserHeadCenter, matchUserName, matchWaitingText,
          motionLayout, phoneRoot, toolbarBack);
    }
    // Turns the numeric ID into a package:type/entry name, for example one ending in id/head_3, so
    // the message names the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind has no path that returns null, so a caller that must tolerate an absent view has to
    // catch this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
