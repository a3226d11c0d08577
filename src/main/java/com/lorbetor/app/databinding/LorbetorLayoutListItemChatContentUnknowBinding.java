/*
 * Binds a layout that exposes no child views, only its RelativeLayout root. bind does no id
 * lookups, so it can fail only on a null view or on a root of another type.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbetor.app.R;

/**
 * Typed references to the views of lorbetor_layout_list_item_chat_content_unknow that the code uses.
 */
public final class LorbetorLayoutListItemChatContentUnknowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LorbetorLayoutListItemChatContentUnknowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentUnknowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentUnknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_chat_content_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemChatContentUnknowBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView before the cast, and casting
    // null succeeds. This check therefore rejects a null with the parameter name as the message
    // instead of storing it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // ClassCastException results if the inflated root is not a RelativeLayout.
    return new LorbetorLayoutListItemChatContentUnknowBinding((RelativeLayout) rootView);
  }
}
