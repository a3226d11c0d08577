/*
 * Binds a LinearLayout root to five descendants: a FrameLayout, a SmartRefreshLayout, an
 * ImageView, a TextView and a RecyclerView. Either inflate overload leads to bind, and bind can
 * also be called on a view inflated elsewhere. Lookups run in a fixed order, and the constructor
 * runs only after each one returns non-null, so the public fields of a returned instance are never
 * null. A failed lookup stops the sequence and ends in an exception carrying that id's resource
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of lorbetor_layout_activity_user_visitors that the code uses.
 */
public final class LorbetorLayoutActivityUserVisitorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout coverBg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView visitorList;

  /**
   * Only bind reaches this constructor, and it supplies non-null views. The fields are final, so
   * the references cannot change after construction.
   */
  private LorbetorLayoutActivityUserVisitorsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout coverBg, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull RecyclerView visitorList) {
    this.rootView = rootView;
    this.coverBg = coverBg;
    this.refreshLayout = refreshLayout;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.visitorList = visitorList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityUserVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must place getRoot() in a hierarchy, and its layout_
    // attributes take effect only then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityUserVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build LayoutParams; attaching is left to the
    // branch below, so that bind gets the layout root.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_user_visitors, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityUserVisitorsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The first lookup. A root that is not a ViewGroup has no descendants, so this search would
      // return null and the exception would name cover_bg.
      id = R.id.cover_bg;
      FrameLayout coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.visitor_list;
      RecyclerView visitorList = ViewBindings.findChildViewById(rootView, id);
      if (visitorList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all five lookups have passed.
      return new LorbetorLayoutActivityUserVisitorsBinding((LinearLayout) rootView, coverBg,
          refreshLayout, toolbarBack, toolbarTitle, visitorList);
    }
    // Resolves the numeric id back to its package:type/entry name, for example
    // package:id/visitor_list when the RecyclerView is the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
