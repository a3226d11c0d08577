/*
 * Binds the promotional call layout. inflate loads the layout resource, and bind looks up twelve
 * child views by id in a fixed order, building the holder only when all of them are found. The
 * first lookup that returns null ends the search, and its id is turned into a resource name for a
 * NullPointerException message. The root itself is never looked up: bind casts the given view to
 * ConstraintLayout and keeps it for getRoot.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCHeadImageView;

public final class LorbetorLayoutActivityPromotionalCallBinding implements ViewBinding {
  /**
   * Root passed in by bind and returned unchanged by getRoot; unlike the child fields it comes
   * from a cast, not from an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answer;

  @NonNull
  public final ImageView answerAnimView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView inviteVideoCall;

  @NonNull
  public final ImageView refuse;

  @NonNull
  public final TextView refuseText;

  @NonNull
  public final FCHeadImageView userHead;

  @NonNull
  public final ImageView userHeadAnimView1;

  @NonNull
  public final ImageView userHeadAnimView2;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ConstraintLayout viewExperienceCard;

  /**
   * answer, answerAnimView, bgImage, refuse and both userHeadAnimView fields are all ImageView.
   * Only the argument order in bind keeps each of them tied to its own id, and a swap would
   * compile unnoticed.
   */
  private LorbetorLayoutActivityPromotionalCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answer, @NonNull ImageView answerAnimView, @NonNull TextView answerText,
      @NonNull ImageView bgImage, @NonNull TextView inviteVideoCall, @NonNull ImageView refuse,
      @NonNull TextView refuseText, @NonNull FCHeadImageView userHead,
      @NonNull ImageView userHeadAnimView1, @NonNull ImageView userHeadAnimView2,
      @NonNull TextView userName, @NonNull ConstraintLayout viewExperienceCard) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerAnimView = answerAnimView;
    this.answerText = answerText;
    this.bgImage = bgImage;
    this.inviteVideoCall = inviteVideoCall;
    this.refuse = refuse;
    this.refuseText = refuseText;
    this.userHead = userHead;
    this.userHeadAnimView1 = userHeadAnimView1;
    this.userHeadAnimView2 = userHeadAnimView2;
    this.userName = userName;
    this.viewExperienceCard = viewExperienceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityPromotionalCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params and is not attached, so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityPromotionalCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive the root's layout params; attaching is done
    // by addView below, and only on request.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_promotional_call, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityPromotionalCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block with id set to the resource that was missing,
    // skipping the return below.
    missingId: {
      id = R.id.answer;
      ImageView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answer_anim_view;
      ImageView answerAnimView = ViewBindings.findChildViewById(rootView, id);
      if (answerAnimView == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.invite_video_call;
      TextView inviteVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (inviteVideoCall == null) {
        break missingId;
      }

      id = R.id.refuse;
      ImageView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.refuse_text;
      TextView refuseText = ViewBindings.findChildViewById(rootView, id);
      if (refuseText == null) {
        break missingId;
      }

      id = R.id.user_head;
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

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

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      ConstraintLayout viewExperienceCard = ViewBindings.findChildViewById(rootView, id);
      if (viewExperienceCard == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups. A missing child is therefore reported first,
      // and a root of another type fails with ClassCastException only when every child was found.
      return new LorbetorLayoutActivityPromotionalCallBinding((ConstraintLayout) rootView, answer,
          answerAnimView, answerText, bgImage, inviteVideoCall, refuse, refuseText, userHead,
          userHeadAnimView1, userHeadAnimView2, userName, viewExperienceCard);
    }
    // Example: if user_head_anim_view_2 is absent, id still holds that resource when control
    // arrives here, and the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
