/*
 * Turns the ratings layout resource into an object holding its FrameLayout root and six child
 * views: four TextViews, a LinearLayout and an FCHeadImageView. Both inflate overloads end in
 * bind, which looks up the six ids in field order. The private constructor runs only when all are
 * found. The first id not found is thrown as a NullPointerException carrying its resource name.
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
import com.lorbetor.pictureservice.view.FCHeadImageView;

/**
 * Typed references to the views of lorbetor_layout_activity_ratings that the code uses.
 */
public final class LorbetorLayoutActivityRatingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView callCost;

  @NonNull
  public final TextView callDuration;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout summary;

  @NonNull
  public final FCHeadImageView userHead;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private LorbetorLayoutActivityRatingsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView callCost, @NonNull TextView callDuration, @NonNull TextView close,
      @NonNull LinearLayout summary, @NonNull FCHeadImageView userHead,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.callCost = callCost;
    this.callDuration = callDuration;
    this.close = close;
    this.summary = summary;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityRatingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block bypasses the return, so control reaches the throw only after a
    // lookup returned null.
    missingId: {
      id = R.id.call_cost;
      TextView callCost = ViewBindings.findChildViewById(rootView, id);
      if (callCost == null) {
        break missingId;
      }

      id = R.id.call_duration;
      TextView callDuration = ViewBindings.findChildViewById(rootView, id);
      if (callDuration == null) {
        break missingId;
      }

      // close is typed as a TextView here, so the view under that id must be a TextView or the
      // assignment throws ClassCastException.
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.summary;
      LinearLayout summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.user_head;
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new LorbetorLayoutActivityRatingsBinding((FrameLayout) rootView, callCost,
          callDuration, close, summary, userHead, userName);
    }
    // Example: with call_cost through summary found and user_head missing, id is R.id.user_head
    // and user_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
