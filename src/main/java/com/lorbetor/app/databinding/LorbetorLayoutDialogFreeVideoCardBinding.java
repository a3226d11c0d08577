/*
 * Binds three TextViews and an ImageView under a LinearLayout root. An instance comes from an
 * inflate overload, which passes the inflated root on, or from bind called on an existing view.
 * bind checks the ids in order and constructs the binding only when all four resolve; otherwise it
 * throws with the resource name of the first id that did not.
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
 * Typed references to the views of lorbetor_layout_dialog_free_video_card that the code uses.
 */
public final class LorbetorLayoutDialogFreeVideoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView experienceCardStamp;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  /**
   * Private, so callers only get instances from bind, which has already rejected null views; the
   * values are stored as given.
   */
  private LorbetorLayoutDialogFreeVideoCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desc, @NonNull ImageView experienceCardStamp, @NonNull TextView ok,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.experienceCardStamp = experienceCardStamp;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutDialogFreeVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutDialogFreeVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here because attaching through the inflater would return the parent; the
    // branch below attaches instead, so bind still gets the layout root.
    View root = inflater.inflate(R.layout.lorbetor_layout_dialog_free_video_card, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutDialogFreeVideoCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.experience_card_stamp;
      ImageView experienceCardStamp = ViewBindings.findChildViewById(rootView, id);
      if (experienceCardStamp == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The final cast throws ClassCastException if the root is not a LinearLayout.
      return new LorbetorLayoutDialogFreeVideoCardBinding((LinearLayout) rootView, desc,
          experienceCardStamp, ok, title);
    }
    // If experience_card_stamp is absent, desc resolves first, id is left at the
    // experience_card_stamp constant, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
