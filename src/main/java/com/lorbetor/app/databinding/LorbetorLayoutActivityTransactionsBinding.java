/*
 * Wraps a LinearLayout root that holds a SmartRefreshLayout, an ImageView and a RecyclerView. An
 * instance comes from either inflate overload or from calling bind directly on an existing view.
 * Both inflate paths end in bind. bind looks up the three views in order and constructs the
 * binding only when none is null; otherwise it throws with the resource name of the first one not
 * found.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of lorbetor_layout_activity_transactions that the code uses.
 */
public final class LorbetorLayoutActivityTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final RecyclerView transList;

  private LorbetorLayoutActivityTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView toolbarBack,
      @NonNull RecyclerView transList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.toolbarBack = toolbarBack;
    this.transList = transList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent only supplies LayoutParams. Attaching happens below so
    // that bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_transactions, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityTransactionsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the throw after the block can name whichever view
    // was not found; if trans_list is absent, id ends at the trans_list constant.
    int id;
    missingId: {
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

      id = R.id.trans_list;
      RecyclerView transList = ViewBindings.findChildViewById(rootView, id);
      if (transList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three lookups
      // succeeded.
      return new LorbetorLayoutActivityTransactionsBinding((LinearLayout) rootView, refreshLayout,
          toolbarBack, transList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
