/*
 * Gives typed access to two EditText views, an ImageView and a nested LinearLayout beneath a
 * LinearLayout root. Callers either inflate the layout through one of the two inflate overloads,
 * both of which funnel into bind, or call bind on a view they already have. bind succeeds only
 * when all four ids resolve, so a returned instance never carries a null field. Otherwise it
 * throws, naming the first id that did not resolve.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_activity_user_login that the code uses.
 */
public final class LorbetorLayoutActivityUserLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountView;

  @NonNull
  public final ImageView loginBack;

  /**
   * A LinearLayout nested inside the root; it is a separate object from rootView even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout loginLay;

  @NonNull
  public final EditText passwordView;

  /**
   * Private and reached only from bind, after every argument has been checked for null.
   */
  private LorbetorLayoutActivityUserLoginBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountView, @NonNull ImageView loginBack, @NonNull LinearLayout loginLay,
      @NonNull EditText passwordView) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.loginBack = loginBack;
    this.loginLay = loginLay;
    this.passwordView = passwordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when requested, so that the returned view is the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_user_login, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityUserLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.account_view;
      EditText accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.login_back;
      ImageView loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_lay;
      LinearLayout loginLay = ViewBindings.findChildViewById(rootView, id);
      if (loginLay == null) {
        break missingId;
      }

      id = R.id.password_view;
      EditText passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      // The lookup order is account_view, login_back, login_lay, password_view. If both EditTexts
      // were absent, only account_view would be reported, because the first break ends the block.
      return new LorbetorLayoutActivityUserLoginBinding((LinearLayout) rootView, accountView,
          loginBack, loginLay, passwordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
