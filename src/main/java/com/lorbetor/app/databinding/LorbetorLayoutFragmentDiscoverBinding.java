/*
 * Gives typed access to eight child views of lorbetor_layout_fragment_discover under a
 * LinearLayout root, among them a ViewPager, a RecyclerView and a SmartRefreshLayout. Either
 * inflate overload passes its new root to bind, and bind can also wrap an existing root. bind
 * resolves the ids in alphabetical order, stops at the first one absent and throws with its
 * resource name. When all are present, it returns a binding whose public fields are all non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorbetor.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of lorbetor_layout_fragment_discover that the code uses.
 */
public final class LorbetorLayoutFragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final LinearLayout canVipLay;

  @NonNull
  public final TextView canVipText;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Two FrameLayout parameters (bannerLayout, emptyContainer) and two LinearLayout parameters
   * (canVipLay, indicatorContainer) share types. An argument swap here or in bind would still
   * compile.
   */
  private LorbetorLayoutFragmentDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull LinearLayout canVipLay,
      @NonNull TextView canVipText, @NonNull FrameLayout emptyContainer,
      @NonNull LinearLayout indicatorContainer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.canVipLay = canVipLay;
    this.canVipText = canVipText;
    this.emptyContainer = emptyContainer;
    this.indicatorContainer = indicatorContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutFragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutFragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps the parent's layout params. The manual addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutFragmentDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.banner_layout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // can_vip_lay is checked before can_vip_text, so with both missing the exception names
      // can_vip_lay.
      id = R.id.can_vip_lay;
      LinearLayout canVipLay = ViewBindings.findChildViewById(rootView, id);
      if (canVipLay == null) {
        break missingId;
      }

      id = R.id.can_vip_text;
      TextView canVipText = ViewBindings.findChildViewById(rootView, id);
      if (canVipText == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // recycler_view and refresh_layout are the same id constants the chat room binding uses.
      // Each binding searches only its own root.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A view_pager of another class throws ClassCastException from the typed lookup rather than
      // reaching this null check.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all eight lookups have passed.
      return new LorbetorLayoutFragmentDiscoverBinding((LinearLayout) rootView, bannerLayout,
          canVipLay, canVipText, emptyContainer, indicatorContainer, recyclerView, refreshLayout,
          viewPager);
    }
    // Example: if only view_pager is absent, seven lookups pass and id is left at R.id.view_pager,
    // so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
