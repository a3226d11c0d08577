/*
 * Turns the phone-call-notify layout resource into an object holding its FrameLayout root and ten
 * child views. These are an FCImageView, an FCHeadImageView, five ImageViews, two TextViews and a
 * ConstraintLayout. Both inflate overloads end in bind, which searches the root's descendants for
 * each id in field order. The private constructor builds the binding only when all ten are found.
 * The first id that cannot be found is turned into its resource name and thrown as a
 * NullPointerException, so a returned binding has every field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCHeadImageView;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_activity_phone_call_notify that the code uses.
 */
public final class LorbetorLayoutActivityPhoneCallNotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FCImageView bgImage;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final ImageView btnOkAnimView;

  @NonNull
  public final TextView notifyDesc;

  @NonNull
  public final FCHeadImageView notifyIcon;

  @NonNull
  public final TextView notifyTitle;

  @NonNull
  public final ImageView userHeadAnimView1;

  @NonNull
  public final ImageView userHeadAnimView2;

  @NonNull
  public final ConstraintLayout viewExperienceCard;

  /**
   * Private; only bind calls it, after each of the ten lookups has returned a view.
   */
  private LorbetorLayoutActivityPhoneCallNotifyBinding(@NonNull FrameLayout rootView,
      @NonNull FCImageView bgImage, @NonNull ImageView btnCancel, @NonNull ImageView btnOk,
      @NonNull ImageView btnOkAnimView, @NonNull TextView notifyDesc,
      @NonNull FCHeadImageView notifyIcon, @NonNull TextView notifyTitle,
      @NonNull ImageView userHeadAnimView1, @NonNull ImageView userHeadAnimView2,
      @NonNull ConstraintLayout viewExperienceCard) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnOkAnimView = btnOkAnimView;
    this.notifyDesc = notifyDesc;
    this.notifyIcon = notifyIcon;
    this.notifyTitle = notifyTitle;
    this.userHeadAnimView1 = userHeadAnimView1;
    this.userHeadAnimView2 = userHeadAnimView2;
    this.viewExperienceCard = viewExperienceCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityPhoneCallNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityPhoneCallNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds layout params only. Attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_phone_call_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityPhoneCallNotifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and lands on the throw. Because id is
    // shared, the reported id is the earliest one missing in this lookup order.
    missingId: {
      id = R.id.bg_image;
      // The assigned type decides the check: if the view under bg_image is not an FCImageView, the
      // assignment throws ClassCastException before reaching the null test.
      FCImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_anim_view;
      ImageView btnOkAnimView = ViewBindings.findChildViewById(rootView, id);
      if (btnOkAnimView == null) {
        break missingId;
      }

      id = R.id.notify_desc;
      TextView notifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (notifyDesc == null) {
        break missingId;
      }

      id = R.id.notify_icon;
      FCHeadImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      id = R.id.notify_title;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      // The two head-animation ImageViews use separate ids, so each must be present on its own;
      // losing only user_head_anim_view_2 still fails the whole bind.
      id = R.id.user_head_anim_view_1;
      ImageView userHeadAnimView1 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadAnimView1 == null) {
        break missingId;
      }

      id = R.id.user_head_anim_view_2;
      ImageView userHeadAnimView2 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadAnimView2 == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      ConstraintLayout viewExperienceCard = ViewBindings.findChildViewById(rootView, id);
      if (viewExperienceCard == null) {
        break missingId;
      }

      return new LorbetorLayoutActivityPhoneCallNotifyBinding((FrameLayout) rootView, bgImage,
          btnCancel, btnOk, btnOkAnimView, notifyDesc, notifyIcon, notifyTitle, userHeadAnimView1,
          userHeadAnimView2, viewExperienceCard);
    }
    // For example, with everything up to notify_title found and user_head_anim_view_1 missing, the
    // message ends with that id's name and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
