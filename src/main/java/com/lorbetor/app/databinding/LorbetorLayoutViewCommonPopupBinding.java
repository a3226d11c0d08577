/*
 * Binds the tree inflated from lorbetor_layout_view_common_popup: a FrameLayout root with one
 * LinearLayout child found by id. bind performs that single lookup and throws a
 * NullPointerException naming popup_linear if it is absent.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_view_common_popup that the code uses.
 */
public final class LorbetorLayoutViewCommonPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout popupLinear;

  /**
   * Holds the root and its one bound child; reachable only through bind.
   */
  private LorbetorLayoutViewCommonPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout popupLinear) {
    this.rootView = rootView;
    this.popupLinear = popupLinear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutViewCommonPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutViewCommonPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding to it happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lorbetor_layout_view_common_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutViewCommonPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // A view under this id that is not a LinearLayout throws ClassCastException at this
      // assignment, because the return type is inferred.
      id = R.id.popup_linear;
      LinearLayout popupLinear = ViewBindings.findChildViewById(rootView, id);
      if (popupLinear == null) {
        break missingId;
      }

      // The root is cast, not searched for, so its class must be FrameLayout.
      return new LorbetorLayoutViewCommonPopupBinding((FrameLayout) rootView, popupLinear);
    }
    // With one lookup, id can only be popup_linear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
