/*
 * Wraps the fill-user-info layout in a binding that exposes four required child views: two
 * TextViews, a Fresco SimpleDraweeView and an EditText. Both inflate overloads end in bind, which
 * resolves the children by id. bind stops at the first missing child and throws a
 * NullPointerException carrying that id's resource name. Otherwise it returns final references
 * tied to that one view tree.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_fragment_fill_user_info that the code uses.
 */
public final class LorbetorLayoutFragmentFillUserInfoBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birthdayView;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final SimpleDraweeView headImage;

  @NonNull
  public final EditText nicknameView;

  private LorbetorLayoutFragmentFillUserInfoBinding(@NonNull LinearLayout rootView, @NonNull
      TextView birthdayView, @NonNull TextView doneBtn, @NonNull SimpleDraweeView headImage,
      @NonNull EditText nicknameView) {
    this.rootView = rootView;
    this.birthdayView = birthdayView;
    this.doneBtn = doneBtn;
    this.headImage = headImage;
    this.nicknameView = nicknameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutFragmentFillUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutFragmentFillUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. When a parent is given, the inflater
    // uses it just to build the root's LayoutParams, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.lorbetor_layout_fragment_fill_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutFragmentFillUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each lookup overwrites id before searching, so when a break jumps out, id names exactly the
    // view that was not found; e.g. if done_btn is missing, birthday_view was found and id equals
    // R.id.done_btn.
    missingId: {
      id = R.id.birthday_view;
      TextView birthdayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.head_image;
      SimpleDraweeView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      EditText nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      return new LorbetorLayoutFragmentFillUserInfoBinding((LinearLayout) rootView, birthdayView,
          doneBtn, headImage, nicknameView);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so that the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
