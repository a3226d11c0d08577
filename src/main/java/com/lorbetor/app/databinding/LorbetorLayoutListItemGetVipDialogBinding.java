/*
 * Holds typed references to the views of the get-VIP dialog list item layout: the root
 * LinearLayout, an image, two texts, and rootLayout, which is the root again. The inflate methods
 * create the tree and pass it to bind. bind looks up the three inner views by id and fails fast on
 * the first one that is missing. The root itself is never searched for; it is simply cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_list_item_get_vip_dialog that the code uses.
 */
public final class LorbetorLayoutListItemGetVipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView mbDesc;

  @NonNull
  public final TextView mbTitle;

  /**
   * The same LinearLayout object as the private rootView, because bind fills both from the single
   * root it is given.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private LorbetorLayoutListItemGetVipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView head, @NonNull TextView mbDesc, @NonNull TextView mbTitle,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.head = head;
    this.mbDesc = mbDesc;
    this.mbTitle = mbTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemGetVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemGetVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so that addView below is the only attach.
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_get_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemGetVipDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block works as a single exit for failures: if mb_title is missing, head and
    // mb_desc are found first, and then id holds R.id.mb_title when the break reaches the throw.
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.mb_desc;
      TextView mbDesc = ViewBindings.findChildViewById(rootView, id);
      if (mbDesc == null) {
        break missingId;
      }

      id = R.id.mb_title;
      TextView mbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbTitle == null) {
        break missingId;
      }

      // rootLayout is the root view itself, so it is cast rather than looked up by id; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new LorbetorLayoutListItemGetVipDialogBinding((LinearLayout) rootView, head, mbDesc,
          mbTitle, rootLayout);
    }
    // Converts the failing id into its resource name so the exception shows a readable id instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
