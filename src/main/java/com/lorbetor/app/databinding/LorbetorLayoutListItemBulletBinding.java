/*
 * Inflates or wraps the bullet list-item layout and returns one holder for its root LinearLayout
 * and its two TextViews. Both inflate overloads end in bind, which looks each view up by id under
 * the root. bind then either builds the holder or throws an exception naming the first id it could
 * not find, so every field of a returned holder is non-null.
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
 * Typed references to the views of lorbetor_layout_list_item_bullet that the code uses.
 */
public final class LorbetorLayoutListItemBulletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bulletUserText;

  @NonNull
  public final TextView userRole;

  private LorbetorLayoutListItemBulletBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bulletUserText, @NonNull TextView userRole) {
    this.rootView = rootView;
    this.bulletUserText = bulletUserText;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemBulletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get layout params from parent, and adding it
    // by hand makes the method return the inflated root rather than parent. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemBulletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // If user_role is absent, bullet_user_text is found first, id is left at R.id.user_role, and
    // the break skips the constructor and falls to the throw below.
    missingId: {
      id = R.id.bullet_user_text;
      TextView bulletUserText = ViewBindings.findChildViewById(rootView, id);
      if (bulletUserText == null) {
        break missingId;
      }

      id = R.id.user_role;
      TextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new LorbetorLayoutListItemBulletBinding((LinearLayout) rootView, bulletUserText,
          userRole);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
