/*
 * Binds the inflated discover-feature layout to typed view references. Both inflate overloads
 * create the view tree from the layout resource and hand its root to bind, which looks up seven
 * child views by id and builds the binding only if every one is found. The binding keeps no other
 * state: its fields are final and set once at construction, so each inflated tree needs its own
 * binding. A missing child stops the lookups at that id and ends in a NullPointerException naming
 * it. A root that is not a LinearLayout fails the cast in bind.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.lorbetor.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed references to the views of lorbetor_layout_fragment_discover_feature that the code uses.
 */
public final class LorbetorLayoutFragmentDiscoverFeatureBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached only through getRoot; bind fills it by casting the passed
   * view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator anchorRegionList;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The layout holds both this ViewPager2 and the classic ViewPager below; they are separate
   * widget classes with separate adapter types, so code using this binding cannot treat them
   * alike.
   */
  @NonNull
  public final ViewPager2 regionAnchorViewPager;

  @NonNull
  public final ViewPager viewPager;

  private LorbetorLayoutFragmentDiscoverFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator anchorRegionList, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout bannerLayout, @NonNull LinearLayout indicatorContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 regionAnchorViewPager,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.anchorRegionList = anchorRegionList;
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.indicatorContainer = indicatorContainer;
    this.refreshLayout = refreshLayout;
    this.regionAnchorViewPager = regionAnchorViewPager;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutFragmentDiscoverFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the caller adds the view with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutFragmentDiscoverFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching is
    // always left to the explicit addView below, so when attachToParent is true parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.lorbetor_layout_fragment_discover_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutFragmentDiscoverFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A labelled block lets any failed lookup jump straight to the error path with break; since a
    // successful run returns inside the block, the code after it runs only for a missing view.
    missingId: {
      id = R.id.anchor_region_list;
      MagicIndicator anchorRegionList = ViewBindings.findChildViewById(rootView, id);
      if (anchorRegionList == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.region_anchor_view_pager;
      ViewPager2 regionAnchorViewPager = ViewBindings.findChildViewById(rootView, id);
      if (regionAnchorViewPager == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LorbetorLayoutFragmentDiscoverFeatureBinding((LinearLayout) rootView,
          anchorRegionList, appBarLayout, bannerLayout, indicatorContainer, refreshLayout,
          regionAnchorViewPager, viewPager);
    }
    // Example: if app_bar_layout is absent, the anchor_region_list lookup has passed, id still
    // holds R.id.app_bar_layout, and the message ends with its resource name, of the form
    // package:id/app_bar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
