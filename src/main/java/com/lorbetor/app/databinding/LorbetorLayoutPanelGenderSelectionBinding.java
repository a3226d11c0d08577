/*
 * Wraps the view tree inflated from lorbetor_layout_panel_gender_selection so callers reach two
 * TextView and two LinearLayout children through typed final fields instead of repeated view
 * searches. Both inflate overloads build the tree and pass its root to bind, which looks each
 * child up once, in a fixed order, and throws a NullPointerException naming the first id it cannot
 * find. Instances come only from bind, so every field is set exactly once and is never null.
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
 * Typed references to the views of lorbetor_layout_panel_gender_selection that the code uses.
 */
public final class LorbetorLayoutPanelGenderSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final LinearLayout femaleGroup;

  @NonNull
  public final LinearLayout maleGroup;

  /**
   * Private so that bind is the only way to get an instance, and bind has already null-checked
   * every view passed in.
   */
  private LorbetorLayoutPanelGenderSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull LinearLayout femaleGroup,
      @NonNull LinearLayout maleGroup) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.femaleGroup = femaleGroup;
    this.maleGroup = maleGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutPanelGenderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params, so a caller that adds it to a container
    // later should set its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutPanelGenderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so it can build the root's layout
    // params from the parent while still returning the inflated root rather than the parent;
    // attaching by hand afterwards keeps that root as the view bound below. Passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_panel_gender_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutPanelGenderSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.female_group;
      LinearLayout femaleGroup = ViewBindings.findChildViewById(rootView, id);
      if (femaleGroup == null) {
        break missingId;
      }

      id = R.id.male_group;
      LinearLayout maleGroup = ViewBindings.findChildViewById(rootView, id);
      if (maleGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; a root of any other class
      // throws ClassCastException here.
      return new LorbetorLayoutPanelGenderSelectionBinding((LinearLayout) rootView, cancelBtn,
          confirmBtn, femaleGroup, maleGroup);
    }
    // Reached only through a break, so id holds the first lookup that failed; for example, if
    // cancel_btn is found but confirm_btn is not, the message names confirm_btn and female_group
    // and male_group are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
