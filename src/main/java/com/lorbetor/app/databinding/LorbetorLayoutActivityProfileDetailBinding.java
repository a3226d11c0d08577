/*
 * Binds the profile detail layout to typed view references. inflate loads the layout resource and
 * hands its root to bind. bind looks up each required child by id in a fixed sequence and builds
 * one holder exposing them as public final fields only when every lookup succeeds. At the first
 * lookup that returns null, bind turns that id into its resource name and throws a
 * NullPointerException carrying it. Callers either inflate a fresh tree or pass an already
 * inflated root straight to bind.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.app.base.view.OnlineStatusView;
import com.lorbetor.pictureservice.view.FCHeadImageView;

/**
 * The private constructor leaves bind as the only way to get an instance, so a caller never
 * receives a holder whose fields were not all found.
 */
public final class LorbetorLayoutActivityProfileDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind also passes this same object for the
   * public rootView field, so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Every public field below is final and set once in the constructor, from a child view that bind
   * has already checked for null.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView callView;

  @NonNull
  public final ConstraintLayout chatTo;

  @NonNull
  public final LinearLayout codeHeightLay;

  @NonNull
  public final LinearLayout countryLay;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FCHeadImageView countryView;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final ImageView followView;

  @NonNull
  public final ImageView giftArrow;

  @NonNull
  public final LinearLayout giftGroup;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final TextView hegihtWeightView;

  @NonNull
  public final ConstraintLayout infoLay;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final LinearLayout moreLay;

  @NonNull
  public final OnlineStatusView onlineView;

  @NonNull
  public final TextView photoWallTitle;

  @NonNull
  public final RecyclerView photosGroup;

  @NonNull
  public final ConstraintLayout photosLayout;

  @NonNull
  public final TextView price;

  /**
   * Not a child found by id: bind passes rootView_ here as well, so this field is the whole
   * layout, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView signatureView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarEdit;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView ucodeView;

  @NonNull
  public final ConstraintLayout videoContent;

  @NonNull
  public final ConstraintLayout videoLayout;

  /**
   * Many parameters share a type (several ConstraintLayout, LinearLayout, TextView and ImageView),
   * so the argument list in bind must match this order exactly. A swap would still compile and
   * silently attach a field to the wrong view.
   */
  private LorbetorLayoutActivityProfileDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView callView,
      @NonNull ConstraintLayout chatTo, @NonNull LinearLayout codeHeightLay,
      @NonNull LinearLayout countryLay, @NonNull TextView countryText,
      @NonNull FCHeadImageView countryView, @NonNull TextView followCount,
      @NonNull LinearLayout followLayout, @NonNull ImageView followView,
      @NonNull ImageView giftArrow, @NonNull LinearLayout giftGroup,
      @NonNull ConstraintLayout giftLayout, @NonNull TextView giftTitle,
      @NonNull FCHeadImageView headView, @NonNull TextView hegihtWeightView,
      @NonNull ConstraintLayout infoLay, @NonNull TextView minUnint, @NonNull LinearLayout moreLay,
      @NonNull OnlineStatusView onlineView, @NonNull TextView photoWallTitle,
      @NonNull RecyclerView photosGroup, @NonNull ConstraintLayout photosLayout,
      @NonNull TextView price, @NonNull ConstraintLayout rootView,
      @NonNull TextView signatureView, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarEdit, @NonNull TextView toolbarTitle, @NonNull TextView ucodeView,
      @NonNull ConstraintLayout videoContent, @NonNull ConstraintLayout videoLayout) {
    this.rootView_ = rootView_;
    this.bottomLayout = bottomLayout;
    this.callView = callView;
    this.chatTo = chatTo;
    this.codeHeightLay = codeHeightLay;
    this.countryLay = countryLay;
    this.countryText = countryText;
    this.countryView = countryView;
    this.followCount = followCount;
    this.followLayout = followLayout;
    this.followView = followView;
    this.giftArrow = giftArrow;
    this.giftGroup = giftGroup;
    this.giftLayout = giftLayout;
    this.giftTitle = giftTitle;
    this.headView = headView;
    this.hegihtWeightView = hegihtWeightView;
    this.infoLay = infoLay;
    this.minUnint = minUnint;
    this.moreLay = moreLay;
    this.onlineView = onlineView;
    this.photoWallTitle = photoWallTitle;
    this.photosGroup = photosGroup;
    this.photosLayout = photosLayout;
    this.price = price;
    this.rootView = rootView;
    this.signatureView = signatureView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarEdit = toolbarEdit;
    this.toolbarTitle = toolbarTitle;
    this.ucodeView = ucodeView;
    this.videoContent = videoContent;
    this.videoLayout = videoLayout;
  }

  /**
   * Returns the stored root without any lookup, so it is the exact view that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params and the
   * view is not attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static LorbetorLayoutActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type, while the actual attach is left to the explicit addView below.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_profile_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as a tree inflated elsewhere and
    // handed to bind.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. The argument is later cast to ConstraintLayout, so
   * a root of another type fails with ClassCastException, but only once the lookups before the
   * cast have passed.
   */
  @NonNull
  public static LorbetorLayoutActivityProfileDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path,
    // with id still holding the failing value. The label shares its name with the String below,
    // which Java allows because labels and variables are separate namespaces.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the views under rootView and yields null when none has the id;
      // that null is the only failure signal this block tests.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        // break skips every later lookup, so only the first absent view is reported even if
        // several are missing. Reordering the lookups changes which id a failure names.
        break missingId;
      }

      id = R.id.call_view;
      ImageView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.chat_to;
      ConstraintLayout chatTo = ViewBindings.findChildViewById(rootView, id);
      if (chatTo == null) {
        break missingId;
      }

      id = R.id.code_height_lay;
      LinearLayout codeHeightLay = ViewBindings.findChildViewById(rootView, id);
      if (codeHeightLay == null) {
        break missingId;
      }

      id = R.id.country_lay;
      LinearLayout countryLay = ViewBindings.findChildViewById(rootView, id);
      if (countryLay == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.follow_count;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.follow_view;
      ImageView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.gift_arrow;
      ImageView giftArrow = ViewBindings.findChildViewById(rootView, id);
      if (giftArrow == null) {
        break missingId;
      }

      id = R.id.gift_group;
      LinearLayout giftGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      ConstraintLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCHeadImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.hegiht_weight_view;
      TextView hegihtWeightView = ViewBindings.findChildViewById(rootView, id);
      if (hegihtWeightView == null) {
        break missingId;
      }

      id = R.id.info_lay;
      ConstraintLayout infoLay = ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.more_lay;
      LinearLayout moreLay = ViewBindings.findChildViewById(rootView, id);
      if (moreLay == null) {
        break missingId;
      }

      id = R.id.online_view;
      OnlineStatusView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.photo_wall_title;
      TextView photoWallTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoWallTitle == null) {
        break missingId;
      }

      id = R.id.photos_group;
      RecyclerView photosGroup = ViewBindings.findChildViewById(rootView, id);
      if (photosGroup == null) {
        break missingId;
      }

      id = R.id.photos_layout;
      ConstraintLayout photosLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast sits after the price lookup. A missing view from bottom_layout through price is
      // therefore reported before a wrong root type is noticed, while lookups from signature_view
      // onward run only if the cast succeeds.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.signature_view;
      TextView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_edit;
      ImageView toolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.ucode_view;
      TextView ucodeView = ViewBindings.findChildViewById(rootView, id);
      if (ucodeView == null) {
        break missingId;
      }

      id = R.id.video_content;
      ConstraintLayout videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // rootView_ appears twice: first as the private root behind getRoot, and again for the
      // public rootView field.
      return new LorbetorLayoutActivityProfileDetailBinding(rootView_, bottomLayout, callView,
          chatTo, codeHeightLay, countryLay, countryText, countryView, followCount, followLayout,
          followView, giftArrow, giftGroup, giftLayout, giftTitle, headView, hegihtWeightView,
          infoLay, minUnint, moreLay, onlineView, photoWallTitle, photosGroup, photosLayout, price,
          rootView_, signatureView, toolbar, toolbarBack, toolbarEdit, toolbarTitle, ucodeView,
          videoContent, videoLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so if chat_to were absent the message would name that entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so code that wants to
    // handle a layout mismatch must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
