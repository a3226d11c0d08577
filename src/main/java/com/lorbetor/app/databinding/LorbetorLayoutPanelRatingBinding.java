/*
 * Binds the tree inflated from lorbetor_layout_panel_rating to five typed fields under a
 * LinearLayout root: three TextViews, a RatingBar and a Material ChipGroup. Both inflate overloads
 * produce the root and call bind, which finds each child by id in field order and throws a
 * NullPointerException naming the first one that is missing. Values such as the rating or the
 * chips are neither read nor set here.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_panel_rating that the code uses.
 */
public final class LorbetorLayoutPanelRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView commit;

  /**
   * A plain platform RatingBar; its step size and star count come from the layout, not from this
   * class.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingDesc;

  /**
   * Material ChipGroup; bind adds no chips, so the group holds only what the layout declares until
   * callers add more.
   */
  @NonNull
  public final ChipGroup tagLayout;

  private LorbetorLayoutPanelRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView commit, @NonNull RatingBar ratingBar, @NonNull TextView ratingDesc,
      @NonNull ChipGroup tagLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.commit = commit;
    this.ratingBar = ratingBar;
    this.ratingDesc = ratingDesc;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutPanelRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutPanelRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach off, so the attach request is honoured by addView below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.lorbetor_layout_panel_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutPanelRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // R.id.cancel is also looked up by the membership dialog binding, where it must be an
      // ImageView; ids are shared across layouts, but each binding searches only its own tree and
      // expects its own type, here a TextView.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_desc;
      TextView ratingDesc = ViewBindings.findChildViewById(rootView, id);
      if (ratingDesc == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      ChipGroup tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The cast needs a LinearLayout as the layout's root element.
      return new LorbetorLayoutPanelRatingBinding((LinearLayout) rootView, cancel, commit,
          ratingBar, ratingDesc, tagLayout);
    }
    // id names the first failed lookup; with cancel and commit present but rating_bar absent, the
    // message names rating_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
