/*
 * Binds the tree inflated from lorbetor_layout_view_phone_call: a FrameLayout root and 37 children
 * looked up by id. The children span platform widgets, androidx CardView and ConstraintLayout, an
 * ExoPlayer PlayerView, an SVGAImageView, and the app's FCImageView, FCHeadImageView and
 * LiveGiftItemDisplayView. Both inflate overloads build the tree and call bind, which looks up
 * every child once, in alphabetical order of the field names, and throws a NullPointerException
 * naming the first id it cannot find. The binding configures nothing: players, animations, images
 * and text are all left to the code that uses it, and every public field is final and non-null
 * once construction succeeds.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lorbetor.app.R;
import com.lorbetor.app.ui.call.view.LiveGiftItemDisplayView;
import com.lorbetor.pictureservice.view.FCHeadImageView;
import com.lorbetor.pictureservice.view.FCImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Typed references to the views of lorbetor_layout_view_phone_call that the code uses.
 */
public final class LorbetorLayoutViewPhoneCallBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the children, it is never found by lookup but is cast from the
   * view bind receives.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FCImageView from com.lorbetor.pictureservice.view; a view of another class at
   * ask_gift_icon makes bind throw ClassCastException.
   */
  @NonNull
  public final FCImageView askGiftIcon;

  @NonNull
  public final TextView askGiftSend;

  @NonNull
  public final TextView askGiftText;

  @NonNull
  public final TextView callDescVideo;

  @NonNull
  public final ImageView chatGift;

  @NonNull
  public final LinearLayout commonToolLay;

  /**
   * An SVGAImageView from the com.opensource.svgaplayer package; bind loads no animation into it.
   */
  @NonNull
  public final SVGAImageView giftAnimation;

  /**
   * Two fields of the same class under two ids, gift_display_item_1 and gift_display_item_2; each
   * is looked up separately, so either one missing stops bind.
   */
  @NonNull
  public final LiveGiftItemDisplayView giftDisplayItem1;

  @NonNull
  public final LiveGiftItemDisplayView giftDisplayItem2;

  @NonNull
  public final TextView greenText;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final ImageView hangUpCenter;

  @NonNull
  public final TextView induceVideoCharge;

  /**
   * Declared as plain View, so any view class satisfies the lookup; only a missing id fails.
   */
  @NonNull
  public final View induceVideoChargeAnimView;

  @NonNull
  public final LinearLayout induceVideoLayout;

  @NonNull
  public final TextView induceVideoText;

  @NonNull
  public final LinearLayout layoutAskGift;

  /**
   * One of two FrameLayout children; bind adds no content to either, so anything shown inside them
   * is added by callers.
   */
  @NonNull
  public final FrameLayout myVideoContainer;

  @NonNull
  public final FrameLayout peerVideoContainer;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final FCHeadImageView timeImageHead;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeNickName;

  /**
   * Two ImageViews with near-identical ids; they are looked up one after the other, and a missing
   * user_head_bg_view_1 is reported before user_head_bg_view_2 is checked.
   */
  @NonNull
  public final ImageView userHeadBgView1;

  @NonNull
  public final ImageView userHeadBgView2;

  /**
   * Another FCHeadImageView alongside timeImageHead; the two are distinct views under distinct
   * ids.
   */
  @NonNull
  public final FCHeadImageView userHeadVideo;

  @NonNull
  public final TextView userNameVideo;

  @NonNull
  public final TextView userPrice;

  @NonNull
  public final LinearLayout userPriceLayout;

  @NonNull
  public final TextView videoConnectTime;

  @NonNull
  public final LinearLayout videoLay;

  /**
   * An ExoPlayer PlayerView; it renders nothing until a player is attached, and bind attaches
   * none.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * androidx CardView; corner and elevation settings come from the layout, not from this class.
   */
  @NonNull
  public final CardView videoViewCard;

  @NonNull
  public final TextView videoViewConnecting;

  /**
   * Plain View like induceVideoChargeAnimView, so the lookup checks only that the id is present.
   */
  @NonNull
  public final View videoViewCover;

  @NonNull
  public final ImageView videoViewLock;

  /**
   * A ConstraintLayout child; constraints among its own children are defined in the layout and are
   * not touched here.
   */
  @NonNull
  public final ConstraintLayout viewExperienceCard;

  /**
   * Private; bind is the only caller and passes the root first, then the 37 children in the same
   * alphabetical order the fields use.
   */
  private LorbetorLayoutViewPhoneCallBinding(@NonNull FrameLayout rootView,
      @NonNull FCImageView askGiftIcon, @NonNull TextView askGiftSend,
      @NonNull TextView askGiftText, @NonNull TextView callDescVideo, @NonNull ImageView chatGift,
      @NonNull LinearLayout commonToolLay, @NonNull SVGAImageView giftAnimation,
      @NonNull LiveGiftItemDisplayView giftDisplayItem1,
      @NonNull LiveGiftItemDisplayView giftDisplayItem2, @NonNull TextView greenText,
      @NonNull ImageView hangUp, @NonNull ImageView hangUpCenter,
      @NonNull TextView induceVideoCharge, @NonNull View induceVideoChargeAnimView,
      @NonNull LinearLayout induceVideoLayout, @NonNull TextView induceVideoText,
      @NonNull LinearLayout layoutAskGift, @NonNull FrameLayout myVideoContainer,
      @NonNull FrameLayout peerVideoContainer, @NonNull ImageView switchCamera,
      @NonNull FCHeadImageView timeImageHead, @NonNull LinearLayout timeLayout,
      @NonNull TextView timeNickName, @NonNull ImageView userHeadBgView1,
      @NonNull ImageView userHeadBgView2, @NonNull FCHeadImageView userHeadVideo,
      @NonNull TextView userNameVideo, @NonNull TextView userPrice,
      @NonNull LinearLayout userPriceLayout, @NonNull TextView videoConnectTime,
      @NonNull LinearLayout videoLay, @NonNull PlayerView videoView,
      @NonNull CardView videoViewCard, @NonNull TextView videoViewConnecting,
      @NonNull View videoViewCover, @NonNull ImageView videoViewLock,
      @NonNull ConstraintLayout viewExperienceCard) {
    // Plain field assignments; no view is modified, so building the binding has no visible effect
    // on the tree.
    this.rootView = rootView;
    this.askGiftIcon = askGiftIcon;
    this.askGiftSend = askGiftSend;
    this.askGiftText = askGiftText;
    this.callDescVideo = callDescVideo;
    this.chatGift = chatGift;
    this.commonToolLay = commonToolLay;
    this.giftAnimation = giftAnimation;
    this.giftDisplayItem1 = giftDisplayItem1;
    this.giftDisplayItem2 = giftDisplayItem2;
    this.greenText = greenText;
    this.hangUp = hangUp;
    this.hangUpCenter = hangUpCenter;
    this.induceVideoCharge = induceVideoCharge;
    this.induceVideoChargeAnimView = induceVideoChargeAnimView;
    this.induceVideoLayout = induceVideoLayout;
    this.induceVideoText = induceVideoText;
    this.layoutAskGift = layoutAskGift;
    this.myVideoContainer = myVideoContainer;
    this.peerVideoContainer = peerVideoContainer;
    this.switchCamera = switchCamera;
    this.timeImageHead = timeImageHead;
    this.timeLayout = timeLayout;
    this.timeNickName = timeNickName;
    this.userHeadBgView1 = userHeadBgView1;
    this.userHeadBgView2 = userHeadBgView2;
    this.userHeadVideo = userHeadVideo;
    this.userNameVideo = userNameVideo;
    this.userPrice = userPrice;
    this.userPriceLayout = userPriceLayout;
    this.videoConnectTime = videoConnectTime;
    this.videoLay = videoLay;
    this.videoView = videoView;
    this.videoViewCard = videoViewCard;
    this.videoViewConnecting = videoViewConnecting;
    this.videoViewCover = videoViewCover;
    this.videoViewLock = videoViewLock;
    this.viewExperienceCard = viewExperienceCard;
  }

  /**
   * The return type is narrowed to FrameLayout, so callers need no cast to use FrameLayout
   * methods.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutViewPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutViewPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach off lets the inflater derive layout params while still
    // returning the layout's root, which is what bind must receive; when attachToParent is true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_view_phone_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutViewPhoneCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The first of 37 lookups; since they run in a fixed order, the earliest missing id in that
      // order is always the one reported.
      id = R.id.ask_gift_icon;
      FCImageView askGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (askGiftIcon == null) {
        break missingId;
      }

      id = R.id.ask_gift_send;
      TextView askGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (askGiftSend == null) {
        break missingId;
      }

      id = R.id.ask_gift_text;
      TextView askGiftText = ViewBindings.findChildViewById(rootView, id);
      if (askGiftText == null) {
        break missingId;
      }

      id = R.id.call_desc_video;
      TextView callDescVideo = ViewBindings.findChildViewById(rootView, id);
      if (callDescVideo == null) {
        break missingId;
      }

      id = R.id.chat_gift;
      ImageView chatGift = ViewBindings.findChildViewById(rootView, id);
      if (chatGift == null) {
        break missingId;
      }

      id = R.id.common_tool_lay;
      LinearLayout commonToolLay = ViewBindings.findChildViewById(rootView, id);
      if (commonToolLay == null) {
        break missingId;
      }

      id = R.id.gift_animation;
      SVGAImageView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      // LiveGiftItemDisplayView is an app class from com.lorbetor.app.ui.call.view; only its
      // presence and class are checked here.
      id = R.id.gift_display_item_1;
      LiveGiftItemDisplayView giftDisplayItem1 = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayItem1 == null) {
        break missingId;
      }

      id = R.id.gift_display_item_2;
      LiveGiftItemDisplayView giftDisplayItem2 = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayItem2 == null) {
        break missingId;
      }

      id = R.id.green_text;
      TextView greenText = ViewBindings.findChildViewById(rootView, id);
      if (greenText == null) {
        break missingId;
      }

      id = R.id.hang_up;
      ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.hang_up_center;
      ImageView hangUpCenter = ViewBindings.findChildViewById(rootView, id);
      if (hangUpCenter == null) {
        break missingId;
      }

      id = R.id.induce_video_charge;
      TextView induceVideoCharge = ViewBindings.findChildViewById(rootView, id);
      if (induceVideoCharge == null) {
        break missingId;
      }

      id = R.id.induce_video_charge_anim_view;
      // The only requirement is that some view carries this id; its class cannot cause a failure.
      View induceVideoChargeAnimView = ViewBindings.findChildViewById(rootView, id);
      if (induceVideoChargeAnimView == null) {
        break missingId;
      }

      id = R.id.induce_video_layout;
      LinearLayout induceVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (induceVideoLayout == null) {
        break missingId;
      }

      id = R.id.induce_video_text;
      TextView induceVideoText = ViewBindings.findChildViewById(rootView, id);
      if (induceVideoText == null) {
        break missingId;
      }

      id = R.id.layout_ask_gift;
      LinearLayout layoutAskGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutAskGift == null) {
        break missingId;
      }

      id = R.id.my_video_container;
      // If several ids are missing, for example my_video_container and video_view, the break at
      // the first one means the message names my_video_container only.
      FrameLayout myVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (myVideoContainer == null) {
        break missingId;
      }

      id = R.id.peer_video_container;
      FrameLayout peerVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (peerVideoContainer == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.time_image_head;
      FCHeadImageView timeImageHead = ViewBindings.findChildViewById(rootView, id);
      if (timeImageHead == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_nick_name;
      TextView timeNickName = ViewBindings.findChildViewById(rootView, id);
      if (timeNickName == null) {
        break missingId;
      }

      id = R.id.user_head_bg_view_1;
      ImageView userHeadBgView1 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadBgView1 == null) {
        break missingId;
      }

      id = R.id.user_head_bg_view_2;
      ImageView userHeadBgView2 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadBgView2 == null) {
        break missingId;
      }

      id = R.id.user_head_video;
      FCHeadImageView userHeadVideo = ViewBindings.findChildViewById(rootView, id);
      if (userHeadVideo == null) {
        break missingId;
      }

      id = R.id.user_name_video;
      TextView userNameVideo = ViewBindings.findChildViewById(rootView, id);
      if (userNameVideo == null) {
        break missingId;
      }

      id = R.id.user_price;
      TextView userPrice = ViewBindings.findChildViewById(rootView, id);
      if (userPrice == null) {
        break missingId;
      }

      id = R.id.user_price_layout;
      LinearLayout userPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPriceLayout == null) {
        break missingId;
      }

      id = R.id.video_connect_time;
      TextView videoConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (videoConnectTime == null) {
        break missingId;
      }

      id = R.id.video_lay;
      LinearLayout videoLay = ViewBindings.findChildViewById(rootView, id);
      if (videoLay == null) {
        break missingId;
      }

      id = R.id.video_view;
      // A view of another class under video_view throws ClassCastException at this assignment,
      // because the return type is inferred from PlayerView.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_card;
      CardView videoViewCard = ViewBindings.findChildViewById(rootView, id);
      if (videoViewCard == null) {
        break missingId;
      }

      id = R.id.video_view_connecting;
      TextView videoViewConnecting = ViewBindings.findChildViewById(rootView, id);
      if (videoViewConnecting == null) {
        break missingId;
      }

      id = R.id.video_view_cover;
      View videoViewCover = ViewBindings.findChildViewById(rootView, id);
      if (videoViewCover == null) {
        break missingId;
      }

      id = R.id.video_view_lock;
      ImageView videoViewLock = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLock == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      ConstraintLayout viewExperienceCard = ViewBindings.findChildViewById(rootView, id);
      if (viewExperienceCard == null) {
        break missingId;
      }

      // Every lookup passed by this point; the cast then requires the layout's root element to be
      // a FrameLayout.
      return new LorbetorLayoutViewPhoneCallBinding((FrameLayout) rootView, askGiftIcon,
          askGiftSend, askGiftText, callDescVideo, chatGift, commonToolLay, giftAnimation,
          giftDisplayItem1, giftDisplayItem2, greenText, hangUp, hangUpCenter, induceVideoCharge,
          induceVideoChargeAnimView, induceVideoLayout, induceVideoText, layoutAskGift,
          myVideoContainer, peerVideoContainer, switchCamera, timeImageHead, timeLayout,
          timeNickName, userHeadBgView1, userHeadBgView2, userHeadVideo, userNameVideo, userPrice,
          userPriceLayout, videoConnectTime, videoLay, videoView, videoViewCard,
          videoViewConnecting, videoViewCover, videoViewLock, viewExperienceCard);
    }
    // Reached only by a break, so id is the first failed lookup; a tree lacking only
    // view_experience_card gets here after 36 successful lookups, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
