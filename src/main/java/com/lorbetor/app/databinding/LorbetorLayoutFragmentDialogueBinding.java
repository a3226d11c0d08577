/*
 * Gives typed access to eight child views of lorbetor_layout_fragment_dialogue plus its
 * LinearLayout root. Instances are built only in bind, which either inflate overload reaches. bind
 * resolves the eight ids in alphabetical order and throws, naming the first one absent. The root
 * is exposed twice, through getRoot and through the public rootView field, and both hold the same
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.app.ui.AdsBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of lorbetor_layout_fragment_dialogue that the code uses.
 */
public final class LorbetorLayoutFragmentDialogueBinding implements ViewBinding {
  /**
   * Holds the root for getRoot. The trailing underscore keeps it apart from the public rootView
   * field, which holds the same object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AdsBannerView bannerView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final RecyclerView dialogueListRecycler;

  @NonNull
  public final TextView dialogueToolbarTitle;

  @NonNull
  public final ImageView dialogueToolbarVip;

  @NonNull
  public final LinearLayout enableNotifyLayout;

  @NonNull
  public final TextView girlsOnlineNumber;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Set from the same cast root as rootView_, not found by id, so it is the layout's top
   * LinearLayout rather than a child.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The first and last parameters both receive the root, and the eight child views in between go
   * by position. The LinearLayout pair bottomView and enableNotifyLayout would still compile if
   * swapped.
   */
  private LorbetorLayoutFragmentDialogueBinding(@NonNull LinearLayout rootView_,
      @NonNull AdsBannerView bannerView, @NonNull LinearLayout bottomView,
      @NonNull RecyclerView dialogueListRecycler, @NonNull TextView dialogueToolbarTitle,
      @NonNull ImageView dialogueToolbarVip, @NonNull LinearLayout enableNotifyLayout,
      @NonNull TextView girlsOnlineNumber, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.bannerView = bannerView;
    this.bottomView = bottomView;
    this.dialogueListRecycler = dialogueListRecycler;
    this.dialogueToolbarTitle = dialogueToolbarTitle;
    this.dialogueToolbarVip = dialogueToolbarVip;
    this.enableNotifyLayout = enableNotifyLayout;
    this.girlsOnlineNumber = girlsOnlineNumber;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LorbetorLayoutFragmentDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutFragmentDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate, so parent only contributes layout params. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_fragment_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutFragmentDialogueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.banner_view;
      AdsBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.dialogue_list_recycler;
      RecyclerView dialogueListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogueListRecycler == null) {
        break missingId;
      }

      id = R.id.dialogue_toolbar_title;
      TextView dialogueToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogueToolbarTitle == null) {
        break missingId;
      }

      id = R.id.dialogue_toolbar_vip;
      ImageView dialogueToolbarVip = ViewBindings.findChildViewById(rootView, id);
      if (dialogueToolbarVip == null) {
        break missingId;
      }

      id = R.id.enable_notify_layout;
      LinearLayout enableNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableNotifyLayout == null) {
        break missingId;
      }

      id = R.id.girls_online_number;
      TextView girlsOnlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (girlsOnlineNumber == null) {
        break missingId;
      }

      // refresh_layout is the last id checked, so if it and an earlier id are both absent, the
      // earlier id is the one reported.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast runs before the constructor call, so a non-LinearLayout root fails here with
      // ClassCastException after all eight lookups pass.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // The first argument becomes rootView_ and the local rootView_ becomes the public rootView
      // field, so both fields reference one view.
      return new LorbetorLayoutFragmentDialogueBinding((LinearLayout) rootView, bannerView,
          bottomView, dialogueListRecycler, dialogueToolbarTitle, dialogueToolbarVip,
          enableNotifyLayout, girlsOnlineNumber, refreshLayout, rootView_);
    }
    // Only a break reaches here. For example, with banner_view found and bottom_view missing, id
    // is R.id.bottom_view and its resource name goes in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
