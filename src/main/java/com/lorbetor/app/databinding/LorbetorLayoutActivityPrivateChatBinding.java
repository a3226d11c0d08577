/*
 * Turns the private-chat layout resource into an object holding its LinearLayout root and six
 * child views: an AdsBannerView, two ImageViews, two TextViews and a Toolbar. Both inflate
 * overloads end in bind, which looks up each id among the root's descendants in field order. bind
 * builds the binding only once all six are found. A failed lookup ends bind with a
 * NullPointerException naming the missing id, so the public fields of any returned binding are
 * non-null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.app.ui.AdsBannerView;

/**
 * Typed references to the views of lorbetor_layout_activity_private_chat that the code uses.
 */
public final class LorbetorLayoutActivityPrivateChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsBannerView bannerView;

  @NonNull
  public final ImageView commonToolbarLeft;

  @NonNull
  public final ImageView commonToolbarRightView;

  @NonNull
  public final TextView commonToolbarTitle;

  @NonNull
  public final TextView onlineStatus;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, after its six null checks have passed.
   */
  private LorbetorLayoutActivityPrivateChatBinding(@NonNull LinearLayout rootView,
      @NonNull AdsBannerView bannerView, @NonNull ImageView commonToolbarLeft,
      @NonNull ImageView commonToolbarRightView, @NonNull TextView commonToolbarTitle,
      @NonNull TextView onlineStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.commonToolbarLeft = commonToolbarLeft;
    this.commonToolbarRightView = commonToolbarRightView;
    this.commonToolbarTitle = commonToolbarTitle;
    this.onlineStatus = onlineStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true, the addView below
    // attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityPrivateChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any break skips the final return and reaches the throw, so the order of lookups decides
    // which missing id is reported.
    missingId: {
      id = R.id.banner_view;
      // AdsBannerView is checked like the plain views: if banner_view is absent, bind fails before
      // any toolbar view is searched.
      AdsBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.common_toolbar_left;
      ImageView commonToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarLeft == null) {
        break missingId;
      }

      id = R.id.common_toolbar_right_view;
      ImageView commonToolbarRightView = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarRightView == null) {
        break missingId;
      }

      id = R.id.common_toolbar_title;
      TextView commonToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarTitle == null) {
        break missingId;
      }

      id = R.id.online_status;
      TextView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      // toolbar is looked up last, so a layout lacking both online_status and toolbar reports
      // online_status.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LorbetorLayoutActivityPrivateChatBinding((LinearLayout) rootView, bannerView,
          commonToolbarLeft, commonToolbarRightView, commonToolbarTitle, onlineStatus, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
