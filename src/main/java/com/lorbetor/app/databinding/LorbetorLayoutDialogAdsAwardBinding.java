/*
 * Binds three TextViews under a LinearLayout root, obtained through an inflate overload or by
 * calling bind on an existing view. Both inflate overloads end in bind. bind resolves the ids in
 * order and returns a binding only if all three resolve; otherwise it throws with the name of the
 * first unresolved id.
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

/**
 * Typed references to the views of lorbetor_layout_dialog_ads_award that the code uses.
 */
public final class LorbetorLayoutDialogAdsAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView takeItView;

  @NonNull
  public final TextView title;

  private LorbetorLayoutDialogAdsAwardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desc, @NonNull TextView takeItView, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.takeItView = takeItView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams until the caller adds it to a container.
   */
  @NonNull
  public static LorbetorLayoutDialogAdsAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutDialogAdsAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, reaches bind; a given parent
    // only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.lorbetor_layout_dialog_ads_award, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutDialogAdsAwardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.take_it_view;
      TextView takeItView = ViewBindings.findChildViewById(rootView, id);
      if (takeItView == null) {
        break missingId;
      }

      // Looked up last, so title is reported only when desc and take_it_view were both found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a LinearLayout.
      return new LorbetorLayoutDialogAdsAwardBinding((LinearLayout) rootView, desc, takeItView,
          title);
    }
    // The message names the id left in id by the failed lookup; if take_it_view is absent, desc
    // has already resolved and the name ends in id/take_it_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
