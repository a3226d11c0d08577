/*
 * Holds typed references to the two children of a list-item layout whose top view is a
 * LinearLayout. inflate builds the tree and forwards it to bind, which finds both children and
 * throws, naming the id, if either is absent.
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
 * Typed references to the views of lorbetor_layout_list_item_system_notify that the code uses.
 */
public final class LorbetorLayoutListItemSystemNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView systemContent;

  @NonNull
  public final FCImageView systemCover;

  /**
   * Private so that only bind, after both lookups succeed, can create an instance.
   */
  private LorbetorLayoutListItemSystemNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView systemContent, @NonNull FCImageView systemCover) {
    this.rootView = rootView;
    this.systemContent = systemContent;
    this.systemCover = systemCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemSystemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemSystemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation, so the returned view is the layout's own LinearLayout
    // root, which bind casts.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_system_notify, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemSystemNotifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block leads to the throw; system_content is checked first, so if both
    // are missing only it is named.
    missingId: {
      id = R.id.system_content;
      TextView systemContent = ViewBindings.findChildViewById(rootView, id);
      if (systemContent == null) {
        break missingId;
      }

      id = R.id.system_cover;
      FCImageView systemCover = ViewBindings.findChildViewById(rootView, id);
      if (systemCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new LorbetorLayoutListItemSystemNotifyBinding((LinearLayout) rootView, systemContent,
          systemCover);
    }
    // Builds a readable resource name from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
