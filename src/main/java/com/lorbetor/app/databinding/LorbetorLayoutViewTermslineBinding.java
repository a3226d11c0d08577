/*
 * Binds lorbetor_layout_view_termsline: a LinearLayout root with a TextView termsline_text and an
 * ImageView termsline_view. inflate creates the tree and passes it to bind. bind looks up each
 * child by id, throws NullPointerException naming the first one absent, and casts the root only
 * after both are found.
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
 * Typed references to the views of lorbetor_layout_view_termsline that the code uses.
 */
public final class LorbetorLayoutViewTermslineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView termslineText;

  @NonNull
  public final ImageView termslineView;

  private LorbetorLayoutViewTermslineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView termslineText, @NonNull ImageView termslineView) {
    this.rootView = rootView;
    this.termslineText = termslineText;
    this.termslineView = termslineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutViewTermslineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutViewTermslineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater sizes the root with the parent's layout parameters without
    // attaching it. The addView below runs only when attachToParent is true, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_view_termsline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutViewTermslineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break leaves this block with id still set to the failed lookup. The lines after the block
    // turn that id into a resource name, such as the one for termsline_view.
    missingId: {
      id = R.id.termsline_text;
      TextView termslineText = ViewBindings.findChildViewById(rootView, id);
      if (termslineText == null) {
        break missingId;
      }

      id = R.id.termsline_view;
      ImageView termslineView = ViewBindings.findChildViewById(rootView, id);
      if (termslineView == null) {
        break missingId;
      }

      return new LorbetorLayoutViewTermslineBinding((LinearLayout) rootView, termslineText,
          termslineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
