/*
 * Binds the dialogue list item: a LinearLayout root with four TextViews, an FCHeadImageView and an
 * ImageView, each found by id. Either inflate overload produces a detached root, optionally adds
 * it to parent, then calls bind to look up the six ids in order. A complete set of views gives a
 * binding whose fields are final. The first missing id stops the lookups and is reported in a
 * NullPointerException.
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

/**
 * Typed references to the views of lorbetor_layout_list_item_dialogue that the code uses.
 */
public final class LorbetorLayoutListItemDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogueContent;

  /**
   * Typed FCHeadImageView, so the view at dialogue_head must be that class or a subclass, or bind
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final FCHeadImageView dialogueHead;

  @NonNull
  public final TextView dialogueName;

  @NonNull
  public final ImageView dialogueOnline;

  @NonNull
  public final TextView dialogueTime;

  @NonNull
  public final TextView dialogueUnread;

  private LorbetorLayoutListItemDialogueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogueContent, @NonNull FCHeadImageView dialogueHead,
      @NonNull TextView dialogueName, @NonNull ImageView dialogueOnline,
      @NonNull TextView dialogueTime, @NonNull TextView dialogueUnread) {
    this.rootView = rootView;
    this.dialogueContent = dialogueContent;
    this.dialogueHead = dialogueHead;
    this.dialogueName = dialogueName;
    this.dialogueOnline = dialogueOnline;
    this.dialogueTime = dialogueTime;
    this.dialogueUnread = dialogueUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout parameters from, and the
    // root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so root stays this layout's own view. addView
    // then attaches it only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemDialogueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialogue_content;
      TextView dialogueContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogueContent == null) {
        break missingId;
      }

      id = R.id.dialogue_head;
      FCHeadImageView dialogueHead = ViewBindings.findChildViewById(rootView, id);
      if (dialogueHead == null) {
        break missingId;
      }

      id = R.id.dialogue_name;
      TextView dialogueName = ViewBindings.findChildViewById(rootView, id);
      if (dialogueName == null) {
        break missingId;
      }

      id = R.id.dialogue_online;
      ImageView dialogueOnline = ViewBindings.findChildViewById(rootView, id);
      if (dialogueOnline == null) {
        break missingId;
      }

      id = R.id.dialogue_time;
      TextView dialogueTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogueTime == null) {
        break missingId;
      }

      // Last check: reaching it means the five ids above resolved. If only dialogue_unread is
      // absent, the message ends in :id/dialogue_unread.
      id = R.id.dialogue_unread;
      TextView dialogueUnread = ViewBindings.findChildViewById(rootView, id);
      if (dialogueUnread == null) {
        break missingId;
      }

      return new LorbetorLayoutListItemDialogueBinding((LinearLayout) rootView, dialogueContent,
          dialogueHead, dialogueName, dialogueOnline, dialogueTime, dialogueUnread);
    }
    // id is always assigned at this point because every break follows an assignment, as Java's
    // definite-assignment rules require for this read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
