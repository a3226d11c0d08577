/*
 * Wraps a view of lorbetor_layout_view_profile_comment_tag whose root is itself the TextView, so
 * the binding holds one view under two names. Both inflate paths end in bind, which checks only
 * for null and then casts.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_view_profile_comment_tag that the code uses.
 */
public final class LorbetorLayoutViewProfileCommentTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textview;

  private LorbetorLayoutViewProfileCommentTagBinding(@NonNull TextView rootView,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutViewProfileCommentTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutViewProfileCommentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root, while the false
    // flag keeps the root detached. The root is added below only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_view_profile_comment_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutViewProfileCommentTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here.
    TextView textview = (TextView) rootView;
    return new LorbetorLayoutViewProfileCommentTagBinding((TextView) rootView, textview);
  }
}
