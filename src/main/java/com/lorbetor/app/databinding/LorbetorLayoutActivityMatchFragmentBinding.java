/*
 * Binds a layout whose only looked-up view is the fragment_match container, giving typed access to
 * it and to the ConstraintLayout root.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Unlike the larger bindings, bind checks its single ID directly, without a labeled block or an ID
 * variable.
 */
public final class LorbetorLayoutActivityMatchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentMatch;

  private LorbetorLayoutActivityMatchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentMatch) {
    this.rootView = rootView;
    this.fragmentMatch = fragmentMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityMatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityMatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done by addView below when requested, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_match_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityMatchFragmentBinding bind(@NonNull View rootView) {
    // A null result means the root holds no view with this ID. The ID is then used again only to
    // build the error text that names fragment_match.
    FragmentContainerView fragmentMatch = ViewBindings.findChildViewById(rootView, R.id.fragment_match);
    if (fragmentMatch == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.fragment_match);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup, so a root that holds fragment_match but is not a
    // ConstraintLayout throws ClassCastException here.
    return new LorbetorLayoutActivityMatchFragmentBinding((ConstraintLayout) rootView, fragmentMatch);
  }
}
