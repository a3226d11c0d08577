/*
 * Turns the login layout resource into an object holding its LinearLayout root, four TextViews and
 * a TermsLineView. The two inflate overloads funnel into bind, which looks up the five children in
 * a fixed order. bind hands them to the private constructor only once all are found. A failed
 * lookup ends bind with a NullPointerException naming the missing resource id, so every public
 * field is non-null on any binding that is returned.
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
import com.lorbetor.app.ui.login.view.TermsLineView;

/**
 * Typed references to the views of lorbetor_layout_activity_login that the code uses.
 */
public final class LorbetorLayoutActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView facebookLoginView;

  @NonNull
  public final TextView googleLoginView;

  @NonNull
  public final TextView otherLoginView;

  @NonNull
  public final TextView quickLoginView;

  @NonNull
  public final TermsLineView termslineLayout;

  /**
   * Private: bind is the only path here, so the fields are set once, from views already checked.
   */
  private LorbetorLayoutActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView facebookLoginView, @NonNull TextView googleLoginView,
      @NonNull TextView otherLoginView, @NonNull TextView quickLoginView,
      @NonNull TermsLineView termslineLayout) {
    this.rootView = rootView;
    this.facebookLoginView = facebookLoginView;
    this.googleLoginView = googleLoginView;
    this.otherLoginView = otherLoginView;
    this.quickLoginView = quickLoginView;
    this.termslineLayout = termslineLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root. Attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Leaving this labeled block by break skips the return and reaches the throw below. Each check
    // uses the same id variable, so the order of the five lookups decides which id is reported.
    missingId: {
      id = R.id.facebook_login_view;
      TextView facebookLoginView = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginView == null) {
        break missingId;
      }

      id = R.id.google_login_view;
      TextView googleLoginView = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginView == null) {
        break missingId;
      }

      id = R.id.other_login_view;
      TextView otherLoginView = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginView == null) {
        break missingId;
      }

      id = R.id.quick_login_view;
      TextView quickLoginView = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginView == null) {
        break missingId;
      }

      id = R.id.termsline_layout;
      // The TermsLineView type here must match the view declared under termsline_layout, or the
      // assignment throws ClassCastException before the null test.
      TermsLineView termslineLayout = ViewBindings.findChildViewById(rootView, id);
      if (termslineLayout == null) {
        break missingId;
      }

      return new LorbetorLayoutActivityLoginBinding((LinearLayout) rootView, facebookLoginView,
          googleLoginView, otherLoginView, quickLoginView, termslineLayout);
    }
    // getResourceName gives the package:type/entry form. For example, if quick_login_view is
    // absent after the first three were found, the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
