/*
 * Gives typed access to the emptyContainer FrameLayout and the RecyclerView of
 * lorbetor_layout_fragment_discover_data, under a FrameLayout root. Both inflate overloads go
 * through bind, which checks the two ids and either returns the binding or throws, naming the one
 * that is missing.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_fragment_discover_data that the code uses.
 */
public final class LorbetorLayoutFragmentDiscoverDataBinding implements ViewBinding {
  /**
   * The FrameLayout root itself. It is distinct from emptyContainer, which bind finds among the
   * root's descendants by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, and bind is the only caller, after both lookups have returned non-null.
   */
  private LorbetorLayoutFragmentDiscoverDataBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutFragmentDiscoverDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutFragmentDiscoverDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate uses parent for layout params only. With attachToParent true, a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_fragment_discover_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutFragmentDiscoverDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // empty_container is checked first, so when both ids are absent it is the one reported.
      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LorbetorLayoutFragmentDiscoverDataBinding((FrameLayout) rootView, emptyContainer,
          recyclerView);
    }
    // id holds whichever lookup broke out. getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
