/*
 * Holds typed references to the three children of a list-item layout whose top view is a
 * LinearLayout. inflate produces the tree and hands it to bind, which looks up the children in
 * order and throws on the first one missing, naming its id.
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
import com.lorbetor.pictureservice.view.FCHeadImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_user_comments that the code uses.
 */
public final class LorbetorLayoutListItemUserCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout tagsGroup;

  /**
   * Private so that callers go through bind, which guarantees every argument is non-null.
   */
  private LorbetorLayoutListItemUserCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull FCHeadImageView headView, @NonNull TextView nameText,
      @NonNull LinearLayout tagsGroup) {
    this.rootView = rootView;
    this.headView = headView;
    this.nameText = nameText;
    this.tagsGroup = tagsGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemUserCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemUserCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating, so the view returned is the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_user_comments, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is invoked on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemUserCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and reaches the throw; e.g. head_view and
    // name_text present but tags_group absent leaves id at R.id.tags_group.
    missingId: {
      id = R.id.head_view;
      FCHeadImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tags_group;
      LinearLayout tagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroup == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a non-LinearLayout root fails the cast with
      // ClassCastException.
      return new LorbetorLayoutListItemUserCommentsBinding((LinearLayout) rootView, headView,
          nameText, tagsGroup);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
