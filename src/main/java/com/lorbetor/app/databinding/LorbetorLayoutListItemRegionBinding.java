/*
 * Holds typed references to the region list item: an FCImageView and two TextViews, for the name
 * and the number, under a LinearLayout root. The inflate methods create the tree and hand it to
 * bind. bind can also be called on a tree that is already inflated. bind looks up the three views
 * by id in order and returns an instance only when all are present; otherwise it throws, naming
 * the first missing id.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_region that the code uses.
 */
public final class LorbetorLayoutListItemRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an FCImageView, or a subclass of it, since bind assigns the looked-up view to this
   * type.
   */
  @NonNull
  public final FCImageView regionHead;

  @NonNull
  public final TextView regionName;

  @NonNull
  public final TextView regionNumber;

  /**
   * Private; bind is the only caller, so all three views are known to be non-null here.
   */
  private LorbetorLayoutListItemRegionBinding(@NonNull LinearLayout rootView,
      @NonNull FCImageView regionHead, @NonNull TextView regionName,
      @NonNull TextView regionNumber) {
    this.rootView = rootView;
    this.regionHead = regionHead;
    this.regionName = regionName;
    this.regionNumber = regionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from attaching. When attachToParent is true, the addView below
    // attaches root and requires a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemRegionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Order is head, name, number. For example, if region_name is missing, region_head has already
    // been found, id holds R.id.region_name at the break, and region_number is never searched for.
    missingId: {
      id = R.id.region_head;
      FCImageView regionHead = ViewBindings.findChildViewById(rootView, id);
      if (regionHead == null) {
        break missingId;
      }

      id = R.id.region_name;
      TextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      id = R.id.region_number;
      TextView regionNumber = ViewBindings.findChildViewById(rootView, id);
      if (regionNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of the tree is not a LinearLayout.
      return new LorbetorLayoutListItemRegionBinding((LinearLayout) rootView, regionHead,
          regionName, regionNumber);
    }
    // getResourceName converts the failing id into its readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
