/*
 * Gives a fragment typed, final references to the eight named views of the
 * lorbetor_layout_fragment_host layout. Both inflate overloads inflate that layout resource and
 * hand the root to bind. bind looks up each id under the root in a fixed order. It then either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorbetor.app.R;

/**
 * Typed references to the views of the lorbetor_layout_fragment_host layout, whose root must be a
 * ConstraintLayout. Every field is resolved once in bind and never reassigned.
 */
public final class LorbetorLayoutFragmentHostBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discoverView;

  @NonNull
  public final TextView followingView;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final RecyclerView regionContent;

  @NonNull
  public final ConstraintLayout regionGroup;

  @NonNull
  public final LinearLayout regionLay;

  @NonNull
  public final TextView regionTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private LorbetorLayoutFragmentHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discoverView, @NonNull TextView followingView,
      @NonNull LinearLayout indicator, @NonNull RecyclerView regionContent,
      @NonNull ConstraintLayout regionGroup, @NonNull LinearLayout regionLay,
      @NonNull TextView regionTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.discoverView = discoverView;
    this.followingView = followingView;
    this.indicator = indicator;
    this.regionContent = regionContent;
    this.regionGroup = regionGroup;
    this.regionLay = regionLay;
    this.regionTitle = regionTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutFragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutFragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned View is the layout root rather than the
    // parent. Parent is still passed so that the root gets LayoutParams generated by it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.lorbetor_layout_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutFragmentHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of the labeled block, skipping the return and reaching the throw
    // with id still holding the failed id. Lookups run in alphabetical id order, so if both
    // discover_view and view_pager are missing, only discover_view is reported.
    missingId: {
      id = R.id.discover_view;
      TextView discoverView = ViewBindings.findChildViewById(rootView, id);
      if (discoverView == null) {
        break missingId;
      }

      id = R.id.following_view;
      TextView followingView = ViewBindings.findChildViewById(rootView, id);
      if (followingView == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.region_content;
      RecyclerView regionContent = ViewBindings.findChildViewById(rootView, id);
      if (regionContent == null) {
        break missingId;
      }

      id = R.id.region_group;
      ConstraintLayout regionGroup = ViewBindings.findChildViewById(rootView, id);
      if (regionGroup == null) {
        break missingId;
      }

      id = R.id.region_lay;
      LinearLayout regionLay = ViewBindings.findChildViewById(rootView, id);
      if (regionLay == null) {
        break missingId;
      }

      id = R.id.region_title;
      TextView regionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view exception.
      return new LorbetorLayoutFragmentHostBinding((ConstraintLayout) rootView, discoverView,
          followingView, indicator, regionContent, regionGroup, regionLay, regionTitle, viewPager);
    }
    // getResourceName yields a name of the form package:id/entry, so a missing view_pager gives a
    // message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
