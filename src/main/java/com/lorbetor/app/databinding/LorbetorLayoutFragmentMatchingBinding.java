/*
 * Gives a fragment typed references to the seventeen named views of
 * lorbetor_layout_fragment_matching, among them five FCHeadImageView instances, a MotionLayout and
 * a toolbar row. inflate creates the root and passes it to bind. bind resolves every id in
 * alphabetical order and calls the private constructor only if all are present. Otherwise it
 * throws, naming the first missing id. Callers reach the outer layout through getRoot and each
 * child through its public final field.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binds lorbetor_layout_fragment_matching. Its outer root is a FrameLayout (rootFrame, returned by
 * getRoot), while the public field rootView is a separate ConstraintLayout child with id
 * root_view, so the two are not interchangeable.
 */
public final class LorbetorLayoutFragmentMatchingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView centerUserName;

  @NonNull
  public final TextView girlsOnline;

  @NonNull
  public final TextView girlsOnlineNumber;

  /**
   * head1 to head5 are looked up separately under ids head_1 to head_5. Each must be an
   * FCHeadImageView, or its assignment in bind throws ClassCastException.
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
   * Declared as plain View, so the view with id head_circle may be of any View class without
   * failing the assignment in bind.
   */
  @NonNull
  public final View headCircle;

  @NonNull
  public final LinearLayout matchToolbar;

  @NonNull
  public final TextView matchToolbarTitle;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView startMatchView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ConstraintLayout viewExperienceCard;

  private LorbetorLayoutFragmentMatchingBinding(@NonNull FrameLayout rootFrame,
      @NonNull ImageView bgImage, @NonNull TextView centerUserName, @NonNull TextView girlsOnline,
      @NonNull TextView girlsOnlineNumber, @NonNull FCHeadImageView head1,
      @NonNull FCHeadImageView head2, @NonNull FCHeadImageView head3,
      @NonNull FCHeadImageView head4, @NonNull FCHeadImageView head5, @NonNull View headCircle,
      @NonNull LinearLayout matchToolbar, @NonNull TextView matchToolbarTitle,
      @NonNull MotionLayout motionLayout, @NonNull ConstraintLayout rootView,
      @NonNull TextView startMatchView, @NonNull ImageView toolbarBack,
      @NonNull ConstraintLayout viewExperienceCard) {
    this.rootFrame = rootFrame;
    this.bgImage = bgImage;
    this.centerUserName = centerUserName;
    this.girlsOnline = girlsOnline;
    this.girlsOnlineNumber = girlsOnlineNumber;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.head4 = head4;
    this.head5 = head5;
    this.headCircle = headCircle;
    this.matchToolbar = matchToolbar;
    this.matchToolbarTitle = matchToolbarTitle;
    this.motionLayout = motionLayout;
    this.rootView = rootView;
    this.startMatchView = startMatchView;
    this.toolbarBack = toolbarBack;
    this.viewExperienceCard = viewExperienceCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static LorbetorLayoutFragmentMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root gets no container LayoutParams and must be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutFragmentMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up LayoutParams from parent while
    // the call still returns the FrameLayout root. When attachToParent is true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.lorbetor_layout_fragment_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutFragmentMatchingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out past the return and lands on the throw with id unchanged. The
    // seventeen lookups run in alphabetical id order, so if head_3 and root_view are both absent,
    // the message names head_3.
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.center_user_name;
      TextView centerUserName = ViewBindings.findChildViewById(rootView, id);
      if (centerUserName == null) {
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

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because rootView already names the method parameter. This child is stored
      // in the public field rootView, while the parameter becomes rootFrame.
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.start_match_view;
      TextView startMatchView = ViewBindings.findChildViewById(rootView, id);
      if (startMatchView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      ConstraintLayout viewExperienceCard = ViewBindings.findChildViewById(rootView, id);
      if (viewExperienceCard == null) {
        break missingId;
      }

      // The parameter is cast to FrameLayout only after all lookups succeed. A root of another
      // class therefore fails with ClassCastException rather than the missing-view message.
      return new LorbetorLayoutFragmentMatchingBinding((FrameLayout) rootView, bgImage, centerUserName,
          girlsOnline, girlsOnlineNumber, head1, head2, head3, head4, head5, headCircle,
          matchToolbar, matchToolbarTitle, motionLayout, rootView2, startMatchView, toolbarBack,
          viewExperienceCard);
    }
    // getResourceName gives package:id/entry, so a missing motion_layout yields a message ending
    // in id/motion_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
