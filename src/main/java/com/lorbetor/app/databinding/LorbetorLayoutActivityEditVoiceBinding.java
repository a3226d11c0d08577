/*
 * Binds the voice editing layout: the playVoiceCount text, the playerLayout and recoderLayout
 * containers, toolbar back and save controls, and the voiceDelete image. inflate produces the tree
 * and passes its root to bind. bind searches six ids in turn and returns a binding only if each
 * one is present, so code holding a binding can use every field without null checks.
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

/**
 * Typed references to the views of lorbetor_layout_activity_edit_voice that the code uses.
 */
public final class LorbetorLayoutActivityEditVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playVoiceCount;

  @NonNull
  public final LinearLayout playerLayout;

  @NonNull
  public final LinearLayout recoderLayout;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarSave;

  @NonNull
  public final ImageView voiceDelete;

  /**
   * Private, so a binding with null views cannot be built from outside; bind supplies six checked
   * views.
   */
  private LorbetorLayoutActivityEditVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playVoiceCount, @NonNull LinearLayout playerLayout,
      @NonNull LinearLayout recoderLayout, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarSave, @NonNull ImageView voiceDelete) {
    this.rootView = rootView;
    this.playVoiceCount = playVoiceCount;
    this.playerLayout = playerLayout;
    this.recoderLayout = recoderLayout;
    this.toolbarBack = toolbarBack;
    this.toolbarSave = toolbarSave;
    this.voiceDelete = voiceDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityEditVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityEditVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; the false keeps the return
    // value the root itself.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_edit_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityEditVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Six checks in fixed order: if voice_delete alone is missing, the five before it succeed and
    // the last break sends control to the throw with id equal to R.id.voice_delete.
    missingId: {
      id = R.id.play_voice_count;
      TextView playVoiceCount = ViewBindings.findChildViewById(rootView, id);
      if (playVoiceCount == null) {
        break missingId;
      }

      id = R.id.player_layout;
      LinearLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.recoder_layout;
      LinearLayout recoderLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoderLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_save;
      TextView toolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave == null) {
        break missingId;
      }

      id = R.id.voice_delete;
      ImageView voiceDelete = ViewBindings.findChildViewById(rootView, id);
      if (voiceDelete == null) {
        break missingId;
      }

      // No instanceof check guards this cast, so a root of another class throws ClassCastException
      // rather than the missing-view exception.
      return new LorbetorLayoutActivityEditVoiceBinding((LinearLayout) rootView, playVoiceCount,
          playerLayout, recoderLayout, toolbarBack, toolbarSave, voiceDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
