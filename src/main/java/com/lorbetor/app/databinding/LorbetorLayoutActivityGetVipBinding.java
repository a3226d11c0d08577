/*
 * Binds the VIP layout: the agreement and title texts, the back image, a Toolbar, the vipLayout
 * RecyclerView, and rootLayout, which is the root itself under a second name. bind looks up five
 * ids in order and takes rootLayout straight from the root. It builds the binding only if all five
 * lookups succeed; otherwise it throws, naming the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_activity_get_vip that the code uses.
 */
public final class LorbetorLayoutActivityGetVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView back;

  /**
   * The same object as the private root, exposed as a public field; it needs no lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView vipLayout;

  /**
   * rootView and rootLayout are passed separately, but bind gives the same view for both.
   */
  private LorbetorLayoutActivityGetVipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreement, @NonNull ImageView back, @NonNull LinearLayout rootLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull RecyclerView vipLayout) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.back = back;
    this.rootLayout = rootLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityGetVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityGetVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_get_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityGetVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // rootLayout is the root view itself, and findChildViewById looks only among the root's
      // children, so it is cast rather than searched. Since this cast comes before the title
      // lookup, a root that is not a LinearLayout fails here with ClassCastException even if later
      // views are missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      RecyclerView vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      return new LorbetorLayoutActivityGetVipBinding((LinearLayout) rootView, agreement, back,
          rootLayout, title, toolbar, vipLayout);
    }
    // id here is one of agreement, back, title, toolbar or vip_layout; rootLayout can never be the
    // reported one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
