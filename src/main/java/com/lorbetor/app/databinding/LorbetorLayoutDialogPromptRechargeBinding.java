/*
 * Gives typed access to the close icon and the RecyclerView of
 * lorbetor_layout_dialog_prompt_recharge. The inflate overloads produce a root and hand it to
 * bind, which can also wrap a root inflated elsewhere. bind checks both ids and returns the
 * binding or throws, naming the missing one.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_dialog_prompt_recharge that the code uses.
 */
public final class LorbetorLayoutDialogPromptRechargeBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot hands back. It is the argument to bind itself, cast, not a
   * view found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rechargeClosed;

  @NonNull
  public final RecyclerView rechargeRecyclerview;

  private LorbetorLayoutDialogPromptRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rechargeClosed, @NonNull RecyclerView rechargeRecyclerview) {
    this.rootView = rootView;
    this.rechargeClosed = rechargeClosed;
    this.rechargeRecyclerview = rechargeRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutDialogPromptRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutDialogPromptRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root. attachToParent
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_dialog_prompt_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutDialogPromptRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // recharge_closed is checked first, so when both views are absent the exception names
      // recharge_closed.
      id = R.id.recharge_closed;
      ImageView rechargeClosed = ViewBindings.findChildViewById(rootView, id);
      if (rechargeClosed == null) {
        break missingId;
      }

      id = R.id.recharge_recyclerview;
      RecyclerView rechargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecyclerview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after both
      // lookups have succeeded.
      return new LorbetorLayoutDialogPromptRechargeBinding((LinearLayout) rootView, rechargeClosed,
          rechargeRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
