/*
 * Gives typed access to the four TextViews of lorbetor_layout_dialog_vip_confirm_view: desc,
 * later, title and toBuy. Instances are made only in bind, which is reached directly or through
 * either inflate overload. bind checks the ids in alphabetical order and returns the binding once
 * all four exist. Otherwise it throws with the name of the first missing id.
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

/**
 * Typed references to the views of lorbetor_layout_dialog_vip_confirm_view that the code uses.
 */
public final class LorbetorLayoutDialogVipConfirmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toBuy;

  /**
   * All four view parameters are TextView, so their order must match the assignments below and the
   * call in bind. A swap would compile and wire the wrong view.
   */
  private LorbetorLayoutDialogVipConfirmViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desc, @NonNull TextView later, @NonNull TextView title,
      @NonNull TextView toBuy) {
    this.rootView = rootView;
    this.desc = desc;
    this.later = later;
    this.title = title;
    this.toBuy = toBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutDialogVipConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutDialogVipConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, taking the parent's layout params, and is then added
    // manually. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_dialog_vip_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutDialogVipConfirmViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_buy;
      TextView toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      return new LorbetorLayoutDialogVipConfirmViewBinding((LinearLayout) rootView, desc, later,
          title, toBuy);
    }
    // Example: desc and later are found and title is absent, so the break leaves id at R.id.title.
    // The exception names title, and to_buy is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
