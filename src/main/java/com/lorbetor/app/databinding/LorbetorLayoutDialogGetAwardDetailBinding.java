/*
 * Holds typed references to thirteen views under a LinearLayout root: four TextViews, a
 * ProgressBar, a RecyclerView, three FCHeadImageView instances and four nested LinearLayouts.
 * Callers get it from either inflate overload, both of which hand the inflated root to bind, or
 * call bind directly on a view inflated elsewhere. bind resolves the ids one after another inside
 * a labeled block and calls the private constructor only when all thirteen are non-null, so the
 * fields need no null checks. The first lookup that returns null ends the block and leads to an
 * exception naming that id.
 */
package com.lorbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbetor.app.R;
import com.lorbetor.pictureservice.view.FCHeadImageView;

/**
 * Typed references to the views of lorbetor_layout_dialog_get_award_detail that the code uses.
 */
public final class LorbetorLayoutDialogGetAwardDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awardDesc;

  @NonNull
  public final ProgressBar awardProgress;

  @NonNull
  public final TextView awardProgressCount;

  @NonNull
  public final TextView balanceCount;

  /**
   * callHead1 to callHead3 are bound from three separate ids, call_head_1 to call_head_3, and each
   * one must be present for bind to succeed.
   */
  @NonNull
  public final FCHeadImageView callHead1;

  @NonNull
  public final FCHeadImageView callHead2;

  @NonNull
  public final FCHeadImageView callHead3;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * userGroup1 to userGroup3 and usersGroup are four separate LinearLayouts, each distinct from
   * the root although they share its type.
   */
  @NonNull
  public final LinearLayout userGroup1;

  @NonNull
  public final LinearLayout userGroup2;

  @NonNull
  public final LinearLayout userGroup3;

  @NonNull
  public final LinearLayout usersGroup;

  /**
   * Private and called only at the end of bind, after all thirteen lookups returned non-null; the
   * arguments are stored without further checks.
   */
  private LorbetorLayoutDialogGetAwardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView awardDesc, @NonNull ProgressBar awardProgress,
      @NonNull TextView awardProgressCount, @NonNull TextView balanceCount,
      @NonNull FCHeadImageView callHead1, @NonNull FCHeadImageView callHead2,
      @NonNull FCHeadImageView callHead3, @NonNull TextView cancel,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout userGroup1,
      @NonNull LinearLayout userGroup2, @NonNull LinearLayout userGroup3,
      @NonNull LinearLayout usersGroup) {
    this.rootView = rootView;
    this.awardDesc = awardDesc;
    this.awardProgress = awardProgress;
    this.awardProgressCount = awardProgressCount;
    this.balanceCount = balanceCount;
    this.callHead1 = callHead1;
    this.callHead2 = callHead2;
    this.callHead3 = callHead3;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
    this.userGroup1 = userGroup1;
    this.userGroup2 = userGroup2;
    this.userGroup3 = userGroup3;
    this.usersGroup = usersGroup;
  }

  /**
   * Returns the same root object that bind received, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorbetorLayoutDialogGetAwardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no LayoutParams until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorbetorLayoutDialogGetAwardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because the inflater would then
    // return the parent; the parent argument still lets it build LayoutParams.
    View root = inflater.inflate(R.layout.lorbetor_layout_dialog_get_award_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorbetorLayoutDialogGetAwardDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Thirteen lookups run in declaration order. For example, if only user_group_3 is absent,
    // eleven lookups succeed, the twelfth breaks out, and users_group is never searched.
    missingId: {
      id = R.id.award_desc;
      TextView awardDesc = ViewBindings.findChildViewById(rootView, id);
      if (awardDesc == null) {
        break missingId;
      }

      id = R.id.award_progress;
      ProgressBar awardProgress = ViewBindings.findChildViewById(rootView, id);
      if (awardProgress == null) {
        break missingId;
      }

      id = R.id.award_progress_count;
      TextView awardProgressCount = ViewBindings.findChildViewById(rootView, id);
      if (awardProgressCount == null) {
        break missingId;
      }

      id = R.id.balance_count;
      TextView balanceCount = ViewBindings.findChildViewById(rootView, id);
      if (balanceCount == null) {
        break missingId;
      }

      id = R.id.call_head_1;
      FCHeadImageView callHead1 = ViewBindings.findChildViewById(rootView, id);
      if (callHead1 == null) {
        break missingId;
      }

      id = R.id.call_head_2;
      FCHeadImageView callHead2 = ViewBindings.findChildViewById(rootView, id);
      if (callHead2 == null) {
        break missingId;
      }

      id = R.id.call_head_3;
      FCHeadImageView callHead3 = ViewBindings.findChildViewById(rootView, id);
      if (callHead3 == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.user_group_1;
      LinearLayout userGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (userGroup1 == null) {
        break missingId;
      }

      id = R.id.user_group_2;
      LinearLayout userGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (userGroup2 == null) {
        break missingId;
      }

      id = R.id.user_group_3;
      LinearLayout userGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (userGroup3 == null) {
        break missingId;
      }

      id = R.id.users_group;
      LinearLayout usersGroup = ViewBindings.findChildViewById(rootView, id);
      if (usersGroup == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new LorbetorLayoutDialogGetAwardDetailBinding((LinearLayout) rootView, awardDesc,
          awardProgress, awardProgressCount, balanceCount, callHead1, callHead2, callHead3, cancel,
          recyclerView, userGroup1, userGroup2, userGroup3, usersGroup);
    }
    // Turns the failing id into its package:type/entry name, so the message reads, for example,
    // "Missing required view with ID: " followed by a name ending in id/award_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
