/*
 * Binds the profile layout to fourteen looked-up child views plus its root. bind resolves the
 * children by id in a fixed order and builds the binding only when all of them are present; the
 * first missing one ends the search with a NullPointerException naming its id. The root itself is
 * exposed twice, once as the private rootView_ returned by getRoot and once as the public rootView
 * field. Both hold the same LinearLayout object, and the public field needs no id lookup. The
 * inflate overloads create the tree and always pass its root, never a parent, to bind.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.base.ui.view.IosSwitchView;
import com.lorbetor.pictureservice.view.FCHeadImageView;

/**
 * Typed references to the views of lorbetor_layout_fragment_profile that the code uses.
 */
public final class LorbetorLayoutFragmentProfileBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this name apart from the public rootView field; the two fields
   * hold the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout adsLayout;

  @NonNull
  public final TextView balanceCount;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final IosSwitchView disturbSwitch;

  @NonNull
  public final ImageView editView;

  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final TextView name;

  /**
   * Filled from the cast root in bind rather than from a lookup, so it can never be reported
   * missing; it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView ucodeView;

  @NonNull
  public final TextView vipExpiredText;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final LinearLayout visitorsLayout;

  @NonNull
  public final ImageView vipView;

  @NonNull
  public final LinearLayout whatsappLayout;

  /**
   * The constructor takes vipView before visitorsLayout, although the fields are declared the
   * other way round; callers must follow the parameter order, and a swap would not compile because
   * the two types differ.
   */
  private LorbetorLayoutFragmentProfileBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout adsLayout, @NonNull TextView balanceCount,
      @NonNull LinearLayout balanceLayout, @NonNull IosSwitchView disturbSwitch,
      @NonNull ImageView editView, @NonNull FCHeadImageView headView, @NonNull TextView name,
      @NonNull LinearLayout rootView, @NonNull LinearLayout settingLayout,
      @NonNull TextView ucodeView, @NonNull TextView vipExpiredText,
      @NonNull LinearLayout vipLayout, @NonNull ImageView vipView,
      @NonNull LinearLayout visitorsLayout, @NonNull LinearLayout whatsappLayout) {
    this.rootView_ = rootView_;
    this.adsLayout = adsLayout;
    this.balanceCount = balanceCount;
    this.balanceLayout = balanceLayout;
    this.disturbSwitch = disturbSwitch;
    this.editView = editView;
    this.headView = headView;
    this.name = name;
    this.rootView = rootView;
    this.settingLayout = settingLayout;
    this.ucodeView = ucodeView;
    this.vipExpiredText = vipExpiredText;
    this.vipLayout = vipLayout;
    this.vipView = vipView;
    this.visitorsLayout = visitorsLayout;
    this.whatsappLayout = whatsappLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView_, which is the same object as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static LorbetorLayoutFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached afterwards only when asked, so bind always gets
    // the layout's root to cast to LinearLayout; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.lorbetor_layout_fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutFragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ads_layout;
      LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.balance_count;
      TextView balanceCount = ViewBindings.findChildViewById(rootView, id);
      if (balanceCount == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.disturb_switch;
      IosSwitchView disturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disturbSwitch == null) {
        break missingId;
      }

      id = R.id.edit_view;
      ImageView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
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

      // The root is cast once here to fill the public rootView field. It sits between lookups but
      // cannot fail by absence, only by a ClassCastException if the root is not a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.setting_layout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.ucode_view;
      TextView ucodeView = ViewBindings.findChildViewById(rootView, id);
      if (ucodeView == null) {
        break missingId;
      }

      id = R.id.vip_expired_text;
      TextView vipExpiredText = ViewBindings.findChildViewById(rootView, id);
      if (vipExpiredText == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_view;
      ImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.visitors_layout;
      LinearLayout visitorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorsLayout == null) {
        break missingId;
      }

      id = R.id.whatsapp_layout;
      LinearLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayout == null) {
        break missingId;
      }

      // The same root is passed for both root slots, cast again for rootView_ and as the local
      // rootView_ for the public rootView field, so both slots hold one object.
      return new LorbetorLayoutFragmentProfileBinding((LinearLayout) rootView, adsLayout,
          balanceCount, balanceLayout, disturbSwitch, editView, headView, name, rootView_,
          settingLayout, ucodeView, vipExpiredText, vipLayout, vipView, visitorsLayout,
          whatsappLayout);
    }
    // Example: if ucode_view is missing, the eight lookups before it and the root cast have
    // succeeded, id holds R.id.ucode_view, and the message names that id in the form
    // package:id/ucode_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
