/*
 * Holds typed references to the relation user list item: eight views under a LinearLayout root.
 * They are a call button, a CommonButton for follow, a gender image inside a gender layout, name,
 * age and date texts, and an FCHeadImageView. The inflate methods create the tree and pass it to
 * bind. bind can also be used on an existing tree. bind looks up all eight views by id in a fixed
 * order and builds an instance only when every one is found. The first missing view stops the
 * process, and the exception names it.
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
import com.lorbetor.app.base.view.CommonButton;
import com.lorbetor.pictureservice.view.FCHeadImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_relation_user that the code uses.
 */
public final class LorbetorLayoutListItemRelationUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callBtn;

  /**
   * Must be a CommonButton, or a subclass of it, since bind assigns the looked-up view to this
   * type.
   */
  @NonNull
  public final CommonButton followBtn;

  @NonNull
  public final ImageView imgGender;

  /**
   * Looked up on its own; imgGender is also searched for from the root, not through this layout.
   */
  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textAge;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final FCHeadImageView userHead;

  /**
   * Private; only bind calls it, after all eight views have been found, so no field is null.
   */
  private LorbetorLayoutListItemRelationUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView callBtn, @NonNull CommonButton followBtn, @NonNull ImageView imgGender,
      @NonNull LinearLayout layoutGender, @NonNull TextView name, @NonNull TextView textAge,
      @NonNull TextView textDate, @NonNull FCHeadImageView userHead) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.followBtn = followBtn;
    this.imgGender = imgGender;
    this.layoutGender = layoutGender;
    this.name = name;
    this.textAge = textAge;
    this.textDate = textDate;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemRelationUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemRelationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The manual addView attaches root afterwards, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_relation_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemRelationUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failure breaks out with id set to the lookup that failed. For example, if text_age is
    // missing, the five views already found are dropped, text_date and user_head are never
    // searched for, and the message names text_age.
    missingId: {
      id = R.id.call_btn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      CommonButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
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

      // The id here is R.id.name; the local variable of the same name is the TextView found under
      // it.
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

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.user_head;
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // Reached only with all eight views found; the cast throws ClassCastException if the top
      // view is not a LinearLayout.
      return new LorbetorLayoutListItemRelationUserBinding((LinearLayout) rootView, callBtn,
          followBtn, imgGender, layoutGender, name, textAge, textDate, userHead);
    }
    // Maps the failing int id to its resource name so the exception names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
