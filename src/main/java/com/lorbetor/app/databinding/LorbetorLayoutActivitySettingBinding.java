/*
 * Turns the settings layout resource into an object holding its LinearLayout root and four child
 * views: a RecyclerView, a TextView, a SmartRefreshLayout and an ImageView. inflate builds the
 * tree and passes it to bind, which looks up each id in order. bind constructs the binding only if
 * all four are found, and otherwise throws a NullPointerException with the first missing id's
 * name.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of lorbetor_layout_activity_setting that the code uses.
 */
public final class LorbetorLayoutActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView blockList;

  @NonNull
  public final TextView logout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Private; only bind constructs it, once every lookup has succeeded.
   */
  private LorbetorLayoutActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView blockList, @NonNull TextView logout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.blockList = blockList;
    this.logout = logout;
    this.refreshLayout = refreshLayout;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment is done by addView below, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the throw below can name whichever view was
    // missing.
    int id;
    // A break leaves this block past the return. For example, if block_list and logout resolve but
    // refresh_layout does not, the throw names refresh_layout and toolbar_back is never searched.
    missingId: {
      id = R.id.block_list;
      RecyclerView blockList = ViewBindings.findChildViewById(rootView, id);
      if (blockList == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Needs the root view to be a LinearLayout, or the cast throws ClassCastException.
      return new LorbetorLayoutActivitySettingBinding((LinearLayout) rootView, blockList, logout,
          refreshLayout, toolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
