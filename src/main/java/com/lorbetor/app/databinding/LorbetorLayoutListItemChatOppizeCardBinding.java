/*
 * Binds the card item, whose LinearLayout root is exposed both as the root and as a named field.
 * Alongside it are an FCImageView, the TextViews chat_oppoze_card_name, chat_oppoze_card_signature
 * and like_text, a GenderAgeView, and the LinearLayout like_layout, all looked up by id. inflate
 * produces a detached root and bind resolves the six child ids in order. Any missing id ends in a
 * NullPointerException naming it. The root field and chatOppizeRootView always refer to the same
 * object.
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
import com.lorbetor.app.base.view.GenderAgeView;
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_chat_oppize_card that the code uses.
 */
public final class LorbetorLayoutListItemChatOppizeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind fills it with the root itself rather than a
   * looked-up child. A change made to the view through either field is visible through the other.
   */
  @NonNull
  public final LinearLayout chatOppizeRootView;

  @NonNull
  public final FCImageView chatOppozeCardHead;

  @NonNull
  public final TextView chatOppozeCardName;

  @NonNull
  public final GenderAgeView chatOppozeCardSexAge;

  @NonNull
  public final TextView chatOppozeCardSignature;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView likeText;

  private LorbetorLayoutListItemChatOppizeCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatOppizeRootView, @NonNull FCImageView chatOppozeCardHead,
      @NonNull TextView chatOppozeCardName, @NonNull GenderAgeView chatOppozeCardSexAge,
      @NonNull TextView chatOppozeCardSignature, @NonNull LinearLayout likeLayout,
      @NonNull TextView likeText) {
    this.rootView = rootView;
    this.chatOppizeRootView = chatOppizeRootView;
    this.chatOppozeCardHead = chatOppozeCardHead;
    this.chatOppozeCardName = chatOppozeCardName;
    this.chatOppozeCardSexAge = chatOppozeCardSexAge;
    this.chatOppozeCardSignature = chatOppozeCardSignature;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatOppizeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatOppizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the card's own root rather than parent. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_oppize_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatOppizeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root needs no lookup, so this step cannot break out of the block. The cast runs before
      // any child lookup, so a root of the wrong type throws ClassCastException even when child
      // views are missing.
      LinearLayout chatOppizeRootView = (LinearLayout) rootView;

      id = R.id.chat_oppoze_card_head;
      FCImageView chatOppozeCardHead = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardHead == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_name;
      TextView chatOppozeCardName = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardName == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_sex_age;
      // The type is checked at this assignment: the view with this id must be a GenderAgeView or a
      // subclass.
      GenderAgeView chatOppozeCardSexAge = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardSexAge == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_signature;
      TextView chatOppozeCardSignature = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardSignature == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      // rootView is cast again here, so the first two arguments are the same LinearLayout.
      return new LorbetorLayoutListItemChatOppizeCardBinding((LinearLayout) rootView,
          chatOppizeRootView, chatOppozeCardHead, chatOppozeCardName, chatOppozeCardSexAge,
          chatOppozeCardSignature, likeLayout, likeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
