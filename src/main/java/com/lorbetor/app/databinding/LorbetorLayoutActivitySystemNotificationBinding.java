/*
 * Gives typed, direct access to a LinearLayout root and thirteen of its descendant views. Calls
 * run from either inflate overload into bind. The one-argument inflate delegates with no parent.
 * The three-argument inflate reads the layout resource, may add the result to the parent, and
 * hands it to bind. bind looks each view up by id in a fixed order and builds the binding only
 * once all are found, so each public field of a constructed instance is non-null. If a lookup
 * fails, or the root is not a LinearLayout, an exception is thrown instead of a binding being
 * returned.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of lorbetor_layout_activity_system_notification that the code uses.
 */
public final class LorbetorLayoutActivitySystemNotificationBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatEmojiLayout;

  @NonNull
  public final EditText editInput;

  /**
   * Typed only as View, so callers need a cast for any subclass-specific method.
   */
  @NonNull
  public final View editingCover;

  @NonNull
  public final ImageView funcLayoutEmoji;

  @NonNull
  public final ImageView funcLayoutMoreImage;

  @NonNull
  public final FrameLayout funcLayoutMoreLayout;

  @NonNull
  public final ImageView funcLayoutVoice;

  @NonNull
  public final FrameLayout noDataFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar voiceProgressbar;

  @NonNull
  public final TextView voiceTitle;

  /**
   * Private, so the only instances are the ones bind creates after every lookup has returned
   * non-null; the arguments are stored as given with no further checks.
   */
  private LorbetorLayoutActivitySystemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chatEmojiLayout, @NonNull EditText editInput,
      @NonNull View editingCover, @NonNull ImageView funcLayoutEmoji,
      @NonNull ImageView funcLayoutMoreImage, @NonNull FrameLayout funcLayoutMoreLayout,
      @NonNull ImageView funcLayoutVoice, @NonNull FrameLayout noDataFrame,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull ProgressBar voiceProgressbar,
      @NonNull TextView voiceTitle) {
    this.rootView = rootView;
    this.chatEmojiLayout = chatEmojiLayout;
    this.editInput = editInput;
    this.editingCover = editingCover;
    this.funcLayoutEmoji = funcLayoutEmoji;
    this.funcLayoutMoreImage = funcLayoutMoreImage;
    this.funcLayoutMoreLayout = funcLayoutMoreLayout;
    this.funcLayoutVoice = funcLayoutVoice;
    this.noDataFrame = noDataFrame;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.voiceProgressbar = voiceProgressbar;
    this.voiceTitle = voiceTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the same root object that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams, and the view is in no
   * hierarchy until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static LorbetorLayoutActivitySystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivitySystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent is passed only so the
    // inflater can build matching LayoutParams. If the inflater attached the view, it would return
    // the parent, so attaching is done below and bind receives the layout root.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_system_notification, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivitySystemNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // at its end means all thirteen views were found.
    missingId: {
      id = R.id.chat_emoji_layout;
      // The generic result is assigned without a check, so a view with this id but another class
      // fails here with ClassCastException rather than yielding null.
      RecyclerView chatEmojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiLayout == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.editing_cover;
      View editingCover = ViewBindings.findChildViewById(rootView, id);
      if (editingCover == null) {
        break missingId;
      }

      id = R.id.func_layout_emoji;
      ImageView funcLayoutEmoji = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutEmoji == null) {
        break missingId;
      }

      id = R.id.func_layout_more_image;
      ImageView funcLayoutMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutMoreImage == null) {
        break missingId;
      }

      id = R.id.func_layout_more_layout;
      FrameLayout funcLayoutMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutMoreLayout == null) {
        break missingId;
      }

      id = R.id.func_layout_voice;
      ImageView funcLayoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutVoice == null) {
        break missingId;
      }

      id = R.id.no_data_frame;
      FrameLayout noDataFrame = ViewBindings.findChildViewById(rootView, id);
      if (noDataFrame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voice_progressbar;
      ProgressBar voiceProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (voiceProgressbar == null) {
        break missingId;
      }

      id = R.id.voice_title;
      TextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException even after every view was found.
      return new LorbetorLayoutActivitySystemNotificationBinding((LinearLayout) rootView,
          chatEmojiLayout, editInput, editingCover, funcLayoutEmoji, funcLayoutMoreImage,
          funcLayoutMoreLayout, funcLayoutVoice, noDataFrame, recyclerView, refreshLayout, toolbar,
          voiceProgressbar, voiceTitle);
    }
    // id still holds the lookup that failed, so only the first absent view in lookup order is
    // named. For example, if edit_input is absent, the chat_emoji_layout check passes and id is
    // left at the edit_input constant. getResourceName then returns a package:id/edit_input name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
