/*
 * Binds the fragment_panel layout. inflate builds the view tree unattached and adds it to the
 * parent only when attachToParent is true. It then passes the root to bind, which finds twelve
 * required children by id and hands them, with the root, to the private constructor. The public
 * fields are final and fixed once bind returns. A layout change that removes or renames any of
 * these ids makes bind throw at run time.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

/**
 * Holds the views of the fragment_panel layout. Every field is non-null once bind returns.
 */
public final class FragmentPanelBinding implements ViewBinding {
  /**
   * The root is kept private and read through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout fragmentPanelId;

  @NonNull
  public final ImageView ivPanelLock;

  @NonNull
  public final ImageView ivPanelPartialLock;

  @NonNull
  public final ImageView ivPanelUnlock;

  @NonNull
  public final RecyclerView lvAreas;

  @NonNull
  public final TextView noAreasAsigned;

  @NonNull
  public final TextView tvPanelLock;

  @NonNull
  public final TextView tvPanelPartialLock;

  @NonNull
  public final TextView tvPanelStatus;

  @NonNull
  public final TextView tvPanelUnlock;

  /**
   * Private, so bind is the only way to get an instance and every instance has passed all twelve
   * lookups.
   */
  private FragmentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout fragmentPanelId, @NonNull ImageView ivPanelLock, @NonNull ImageView ivPanelPartialLock, @NonNull ImageView ivPanelUnlock, @NonNull RecyclerView lvAreas, @NonNull TextView noAreasAsigned, @NonNull TextView tvPanelLock, @NonNull TextView tvPanelPartialLock, @NonNull TextView tvPanelStatus, @NonNull TextView tvPanelUnlock) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.fragmentPanelId = fragmentPanelId;
    this.ivPanelLock = ivPanelLock;
    this.ivPanelPartialLock = ivPanelPartialLock;
    this.ivPanelUnlock = ivPanelUnlock;
    this.lvAreas = lvAreas;
    this.noAreasAsigned = noAreasAsigned;
    this.tvPanelLock = tvPanelLock;
    this.tvPanelPartialLock = tvPanelPartialLock;
    this.tvPanelStatus = tvPanelStatus;
    this.tvPanelUnlock = tvPanelUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params, while false leaves attaching to
    // the addView below. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block reports the first
    // id, in this order, that is not found. Later ids are not checked once one fails.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so fragment_panel_id has to belong to a
      // view inside the root, not to the root itself.
      id = R.id.fragment_panel_id;
      ConstraintLayout fragmentPanelId = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPanelId == null) {
        break missingId;
      }

      id = R.id.iv_panel_lock;
      ImageView ivPanelLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelLock == null) {
        break missingId;
      }

      id = R.id.iv_panel_partial_lock;
      ImageView ivPanelPartialLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelPartialLock == null) {
        break missingId;
      }

      id = R.id.iv_panel_unlock;
      ImageView ivPanelUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelUnlock == null) {
        break missingId;
      }

      // The RecyclerView is only found here; its adapter and layout manager are not set by the
      // binding.
      id = R.id.lv_areas;
      RecyclerView lvAreas = ViewBindings.findChildViewById(rootView, id);
      if (lvAreas == null) {
        break missingId;
      }

      id = R.id.no_areas_asigned;
      TextView noAreasAsigned = ViewBindings.findChildViewById(rootView, id);
      if (noAreasAsigned == null) {
        break missingId;
      }

      id = R.id.tv_panel_lock;
      TextView tvPanelLock = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelLock == null) {
        break missingId;
      }

      id = R.id.tv_panel_partial_lock;
      TextView tvPanelPartialLock = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelPartialLock == null) {
        break missingId;
      }

      id = R.id.tv_panel_status;
      TextView tvPanelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelStatus == null) {
        break missingId;
      }

      id = R.id.tv_panel_unlock;
      TextView tvPanelUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelUnlock == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentPanelBinding((ConstraintLayout) rootView, constraintLayout2, constraintLayout3, fragmentPanelId, ivPanelLock, ivPanelPartialLock, ivPanelUnlock, lvAreas, noAreasAsigned, tvPanelLock, tvPanelPartialLock, tvPanelStatus, tvPanelUnlock);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
