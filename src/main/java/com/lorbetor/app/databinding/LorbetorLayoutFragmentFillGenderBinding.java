/*
 * Turns the inflated fill-gender layout into a binding that holds its three required child views.
 * inflate creates the tree and passes its root to bind. bind looks each view up by id in turn,
 * then either returns the binding or throws a NullPointerException naming the first id it could
 * not find.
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
 * Typed references to the views of lorbetor_layout_fragment_fill_gender that the code uses.
 */
public final class LorbetorLayoutFragmentFillGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout femaleGroup;

  @NonNull
  public final LinearLayout maleGroup;

  @NonNull
  public final TextView nextBtn;

  private LorbetorLayoutFragmentFillGenderBinding(@NonNull LinearLayout rootView, @NonNull
      LinearLayout femaleGroup, @NonNull LinearLayout maleGroup, @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.femaleGroup = femaleGroup;
    this.maleGroup = maleGroup;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutFragmentFillGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is created detached, and no container supplies its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutFragmentFillGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here, not by the inflater, so that bind always receives the
    // layout's own root rather than the parent; when it is true, parent must not be null.
    View root = inflater.inflate(R.layout.lorbetor_layout_fragment_fill_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutFragmentFillGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order female_group, male_group, next_btn; the first null breaks out with
    // id left at that lookup, so only one missing view is ever reported.
    missingId: {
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

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here, even though all three lookups succeeded.
      return new LorbetorLayoutFragmentFillGenderBinding((LinearLayout) rootView, femaleGroup,
          maleGroup, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
