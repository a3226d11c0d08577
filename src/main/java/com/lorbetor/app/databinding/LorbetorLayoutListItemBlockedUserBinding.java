/*
 * Binds the blocked-user list item layout to eight required child views: an FCImageView, an
 * FCHeadImageView, an ImageView, a LinearLayout and four TextViews. Control goes from inflate,
 * which creates the tree from the layout resource, to bind, which finds each child by id in a
 * fixed order. All eight must exist for the binding to be built; the first absent one raises a
 * NullPointerException naming its id. Fields are final and set once, so the binding covers exactly
 * one inflated item.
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
import com.lorbetor.pictureservice.view.FCHeadImageView;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_blocked_user that the code uses.
 */
public final class LorbetorLayoutListItemBlockedUserBinding implements ViewBinding {
  /**
   * getRoot returns this root; bind fails with a ClassCastException if the inflated root is not a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * imgCountry and userHead have different declared image view types. Because the id lookup casts
   * on assignment, a layout view of a different class than the one declared fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final FCImageView imgCountry;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textAge;

  @NonNull
  public final TextView textCountry;

  @NonNull
  public final TextView unblock;

  @NonNull
  public final FCHeadImageView userHead;

  private LorbetorLayoutListItemBlockedUserBinding(@NonNull LinearLayout rootView,
      @NonNull FCImageView imgCountry, @NonNull ImageView imgGender,
      @NonNull LinearLayout layoutGender, @NonNull TextView name, @NonNull TextView textAge,
      @NonNull TextView textCountry, @NonNull TextView unblock, @NonNull FCHeadImageView userHead) {
    this.rootView = rootView;
    this.imgCountry = imgCountry;
    this.imgGender = imgGender;
    this.layoutGender = layoutGender;
    this.name = name;
    this.textAge = textAge;
    this.textCountry = textCountry;
    this.unblock = unblock;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached root and must supply layout
    // parameters when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the LayoutParams. When attachToParent is true, parent must be
    // non-null, since addView below is called on it directly.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemBlockedUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Eight lookups run from img_country to user_head. The first null check that fires breaks out,
    // leaving id at the view that was sought, and later lookups are not tried.
    missingId: {
      id = R.id.img_country;
      FCImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.img_gender;
      ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_age;
      TextView textAge = ViewBindings.findChildViewById(rootView, id);
      if (textAge == null) {
        break missingId;
      }

      id = R.id.text_country;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.unblock;
      TextView unblock = ViewBindings.findChildViewById(rootView, id);
      if (unblock == null) {
        break missingId;
      }

      id = R.id.user_head;
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // Built only after all eight references are known to be non-null, which matches the @NonNull
      // fields.
      return new LorbetorLayoutListItemBlockedUserBinding((LinearLayout) rootView, imgCountry,
          imgGender, layoutGender, name, textAge, textCountry, unblock, userHead);
    }
    // Example: if text_age is absent, the four lookups before it succeed, id equals R.id.text_age,
    // and the exception message ends with a name of the form package:id/text_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
