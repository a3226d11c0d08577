/*
 * Gives typed access to the inner layout, logo image and two text views of one
 * lorbetor_layout_dialog_pay_options_item row. Either inflate overload calls bind on the new root,
 * and bind may also wrap a root inflated elsewhere. bind looks the four views up under the root in
 * alphabetical id order. It builds the binding once all are found and otherwise throws, naming the
 * first id that was missing.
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
import com.lorbetor.pictureservice.view.FCImageView;

/**
 * Typed references to the views of lorbetor_layout_dialog_pay_options_item that the code uses.
 */
public final class LorbetorLayoutDialogPayOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final FCImageView optionLogoView;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final TextView optionPriceView;

  /**
   * Only bind calls this, so no field is ever null. optionName and optionPriceView are both
   * TextView, so swapping them would still compile.
   */
  private LorbetorLayoutDialogPayOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLay, @NonNull FCImageView optionLogoView,
      @NonNull TextView optionName, @NonNull TextView optionPriceView) {
    this.rootView = rootView;
    this.mainLay = mainLay;
    this.optionLogoView = optionLogoView;
    this.optionName = optionName;
    this.optionPriceView = optionPriceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutDialogPayOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutDialogPayOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_dialog_pay_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutDialogPayOptionsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.main_lay;
      // The generic lookup is cast to the declared type, so a view with this id but of another
      // class raises ClassCastException rather than yielding null.
      LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.option_logo_view;
      FCImageView optionLogoView = ViewBindings.findChildViewById(rootView, id);
      if (optionLogoView == null) {
        break missingId;
      }

      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.option_price_view;
      TextView optionPriceView = ViewBindings.findChildViewById(rootView, id);
      if (optionPriceView == null) {
        break missingId;
      }

      return new LorbetorLayoutDialogPayOptionsItemBinding((LinearLayout) rootView, mainLay,
          optionLogoView, optionName, optionPriceView);
    }
    // Reached only through a break, so id holds the failed lookup. With main_lay and
    // option_logo_view present but option_name absent, the message names option_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
