/*
 * Holds typed references to the children of a list-item layout whose top view is a FrameLayout.
 * inflate builds the tree and passes it to bind, which finds three children by id and throws,
 * naming the id, on the first one missing. The root is exposed twice: through getRoot via the
 * private rootView_ and through the public rootView field, and bind fills both with the same
 * object.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_user_media that the code uses.
 */
public final class LorbetorLayoutListItemUserMediaBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * holds the same view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView footView;

  @NonNull
  public final FCImageView imageView;

  /**
   * Set from the root itself rather than from a lookup, so it refers to the same object as
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which supplies the same view for rootView_ and
   * rootView.
   */
  private LorbetorLayoutListItemUserMediaBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView footView, @NonNull FCImageView imageView, @NonNull FrameLayout rootView,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.footView = footView;
    this.imageView = imageView;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LorbetorLayoutListItemUserMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemUserMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach while inflating, so the returned view is the layout's own FrameLayout root.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_user_media, parent, false);
    // A null parent with attachToParent true reaches addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemUserMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw with id still set to it; e.g. a missing image_view
    // leaves id at R.id.image_view.
    missingId: {
      id = R.id.foot_view;
      ImageView footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
        break missingId;
      }

      id = R.id.image_view;
      FCImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup is needed here: the root fills this field, so it can never be the missing view,
      // and id is left unchanged.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The first and fourth arguments are the same root object, once for getRoot and once for the
      // public field.
      return new LorbetorLayoutListItemUserMediaBinding((FrameLayout) rootView, footView, imageView,
          rootView_, title);
    }
    // Names the id of the lookup that failed, in resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
