/*
 * Binds the profile editing layout: rows for nickname, gender, intro and voice, each a
 * LinearLayout paired with a TextView, plus a media RecyclerView, a deleteArea text and a back
 * image. bind checks eleven ids in order and builds the binding only when each is found; otherwise
 * it throws with the name of the first missing id. inflate always goes through bind, so an
 * inflated tree that lacks a view fails at once rather than leaving a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_activity_edit_profile that the code uses.
 */
public final class LorbetorLayoutActivityEditProfileBinding implements ViewBinding {
  /**
   * The private root; getRoot returns it as a LinearLayout, and the cast in bind requires the
   * layout's top view to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteArea;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final LinearLayout introLayout;

  @NonNull
  public final TextView introText;

  /**
   * Holds the media list; like every field here, it is never null once the binding exists.
   */
  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final TextView voiceText;

  /**
   * Takes the root plus eleven views in the same order as the fields; only bind calls it.
   */
  private LorbetorLayoutActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteArea,
      @NonNull LinearLayout genderLayout,
      @NonNull TextView genderText,
      @NonNull LinearLayout introLayout,
      @NonNull TextView introText,
      @NonNull RecyclerView mediaList,
      @NonNull LinearLayout nicknameLayout,
      @NonNull TextView nicknameText,
      @NonNull ImageView toolbarBack,
      @NonNull LinearLayout voiceLayout,
      @NonNull TextView voiceText) {
    this.rootView = rootView;
    this.deleteArea = deleteArea;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.introLayout = introLayout;
    this.introText = introText;
    this.mediaList = mediaList;
    this.nicknameLayout = nicknameLayout;
    this.nicknameText = nicknameText;
    this.toolbarBack = toolbarBack;
    this.voiceLayout = voiceLayout;
    this.voiceText = voiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent, which works only because attachToParent is
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_edit_profile, parent, false);
    if (attachToParent) {
      // Adding by hand after inflating keeps the returned view the layout root; passing true to
      // inflate would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityEditProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after any break, it identifies the view that was not found.
    int id;
    // Each failed check breaks out of this labeled block to the throw below; the return inside it
    // is the only way past the block without an exception.
    missingId: {
      id = R.id.delete_area;
      TextView deleteArea = ViewBindings.findChildViewById(rootView, id);
      if (deleteArea == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.intro_layout;
      LinearLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // findChildViewById searches each child's subtree, so media_list may sit anywhere below the
      // root, not only as a direct child.
      id = R.id.media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_text;
      TextView voiceText = ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      // Reached only after all eleven finds; the views go to the constructor in field order.
      return new LorbetorLayoutActivityEditProfileBinding((LinearLayout) rootView, deleteArea, genderLayout, genderText, introLayout, introText, mediaList, nicknameLayout, nicknameText, toolbarBack, voiceLayout, voiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With id set to R.id.voice_text, for instance, the message is the prefix followed by a
    // resource name ending in :id/voice_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
