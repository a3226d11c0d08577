/*
 * Holds typed references to the ten children of a list-item layout whose top view is a
 * FrameLayout. inflate builds the tree and passes it to bind; bind can also be called on an
 * existing tree. The lookups run in a fixed order, and the first child that is absent aborts the
 * binding with its id in the exception. Fields are final and set once, so one binding always
 * describes one tree.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.app.base.view.GenderAgeView;
import com.lorbetor.pictureservice.view.FCHeadImageView;

/**
 * Typed references to the views of lorbetor_layout_list_item_speciality_collect that the code uses.
 */
public final class LorbetorLayoutListItemSpecialityCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FCHeadImageView countryView;

  /**
   * Typed only as View, so a caller needs a cast before using any subclass method on it.
   */
  @NonNull
  public final View coverBg;

  @NonNull
  public final GenderAgeView genderLayout;

  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout oncallView;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView statusView;

  /**
   * Private so that instances come only from bind after every lookup has succeeded.
   */
  private LorbetorLayoutListItemSpecialityCollectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout countryLayout, @NonNull TextView countryText,
      @NonNull FCHeadImageView countryView, @NonNull View coverBg,
      @NonNull GenderAgeView genderLayout, @NonNull FCHeadImageView headView,
      @NonNull TextView name, @NonNull LinearLayout oncallView, @NonNull TextView price,
      @NonNull ImageView statusView) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.coverBg = coverBg;
    this.genderLayout = genderLayout;
    this.headView = headView;
    this.name = name;
    this.oncallView = oncallView;
    this.price = price;
    this.statusView = statusView;
  }

  /**
   * Returns the object given to bind, already cast to FrameLayout there.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params.
   */
  @NonNull
  public static LorbetorLayoutListItemSpecialityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutListItemSpecialityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so inflate returns the layout's own top view, not the
    // parent; the parent serves only to supply layout params.
    View root = inflater.inflate(R.layout.lorbetor_layout_list_item_speciality_collect, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutListItemSpecialityCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the throw after the block with id unchanged; e.g. a missing
    // gender_layout leaves id at R.id.gender_layout.
    missingId: {
      id = R.id.country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      // Since the target type is plain View, a view of any class carrying this id passes the
      // check.
      id = R.id.cover_bg;
      View coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      GenderAgeView genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCHeadImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oncall_view;
      LinearLayout oncallView = ViewBindings.findChildViewById(rootView, id);
      if (oncallView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status_view;
      ImageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded; a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new LorbetorLayoutListItemSpecialityCollectBinding((FrameLayout) rootView,
          countryLayout, countryText, countryView, coverBg, genderLayout, headView, name,
          oncallView, price, statusView);
    }
    // Converts the numeric id into its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
