/*
 * Binds the tree inflated from lorbetor_layout_panel_get_membership_dialog to five typed fields
 * under a LinearLayout root: an ImageView, a TextView, a LinearLayout, a ViewPager and a
 * RecyclerView. inflate creates the tree and defers to bind, which searches the root's children in
 * field order and stops at the first id it cannot find. The binding only holds references; it
 * configures none of the views, so adapters and content are left to the code that uses it.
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
import androidx.viewpager.widget.ViewPager;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_panel_get_membership_dialog that the code uses.
 */
public final class LorbetorLayoutPanelGetMembershipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx ViewPager, not ViewPager2; bind sets no adapter, so it shows no pages
   * until the caller provides one.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * bind sets neither an adapter nor a layout manager, and a RecyclerView lays out no items
   * without both.
   */
  @NonNull
  public final RecyclerView vipLayout;

  private LorbetorLayoutPanelGetMembershipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancel, @NonNull LinearLayout indicatorContainer, @NonNull TextView title,
      @NonNull ViewPager viewPager, @NonNull RecyclerView vipLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.indicatorContainer = indicatorContainer;
    this.title = title;
    this.viewPager = viewPager;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutPanelGetMembershipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is free to be added
    // anywhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutPanelGetMembershipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when requested, the root is added by the next step, and bind
    // still receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_panel_get_membership_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutPanelGetMembershipDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel;
      // The lookup's return type is inferred from the variable, so a view found under this id that
      // is not an ImageView throws ClassCastException here rather than yielding null.
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      RecyclerView vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Every lookup above succeeded by this point; the cast requires the root element to be a
      // LinearLayout.
      return new LorbetorLayoutPanelGetMembershipDialogBinding((LinearLayout) rootView, cancel,
          indicatorContainer, title, viewPager, vipLayout);
    }
    // id still holds the value set just before the failed lookup, so only the first missing view
    // in field order is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
