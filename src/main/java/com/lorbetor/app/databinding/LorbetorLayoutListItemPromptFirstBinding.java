/*
 * Holds typed references to the prompt-first list item: a name text and a price text under a
 * LinearLayout root. inflate creates the tree and delegates to bind. bind can also take an
 * existing tree directly. bind finds both texts by id and throws, naming the id, if either one is
 * absent.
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
 * Typed references to the views of lorbetor_layout_list_item_prompt_first that the code uses.
 */
public final class LorbetorLayoutListItemPromptFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstPrice;

  /**
   * Only bind calls this, after both texts have been found, so neither field is null.
   */
  private LorbetorLayoutListItemPromptFirstBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstName, @NonNull TextView firstPrice) {
    this.rootView = rootView;
    this.firstName = firstName;
    this.firstPrice = firstPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemPromptFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemPromptFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching. The
    // addView below then attaches, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_prompt_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemPromptFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // first_name is checked before first_price. If first_name is missing, id is R.id.first_name at
    // the break and first_price is not searched for.
    missingId: {
      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_price;
      TextView firstPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a LinearLayout.
      return new LorbetorLayoutListItemPromptFirstBinding((LinearLayout) rootView, firstName,
          firstPrice);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
