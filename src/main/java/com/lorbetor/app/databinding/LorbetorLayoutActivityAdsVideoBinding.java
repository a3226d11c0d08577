/*
 * Binds the ads video layout to typed fields: inflate builds the view tree from the layout
 * resource and hands its root to bind, which looks up the title text, the back image and the
 * mainLay container by id. It either returns a binding holding all three or throws, naming the
 * first id it could not find. The fields are final, so a binding stays tied to the one view tree
 * it was made from.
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

/**
 * Typed references to the views of lorbetor_layout_activity_ads_video that the code uses.
 */
public final class LorbetorLayoutActivityAdsVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adsTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout mainLay;

  private LorbetorLayoutActivityAdsVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adsTitle, @NonNull ImageView back, @NonNull LinearLayout mainLay) {
    this.rootView = rootView;
    this.adsTitle = adsTitle;
    this.back = back;
    this.mainLay = mainLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutActivityAdsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutActivityAdsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching stays false here
    // so the returned view is the inflated root, not the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.lorbetor_layout_activity_ads_video, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutActivityAdsVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ads_title;
      TextView adsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.main_lay;
      LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root must itself be a LinearLayout
      // or this cast throws ClassCastException.
      return new LorbetorLayoutActivityAdsVideoBinding((LinearLayout) rootView, adsTitle, back,
          mainLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
