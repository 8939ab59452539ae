/*
 * Holds typed references to the views of the it_rv_areas layout so callers reach them without
 * repeated ID lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves every required child by ID and either returns a fully populated instance or throws. The
 * fields are final and set once in the private constructor, so an instance obtained through
 * inflate or bind never holds a null view.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class ItRvAreasBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; bind casts it to ConstraintLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idZoneMainDetail;

  @NonNull
  public final ImageView ivPanelLockList;

  @NonNull
  public final ImageView ivPanelPartialLockList;

  @NonNull
  public final ImageView ivPanelUnlockList;

  @NonNull
  public final LinearLayout lyZones;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvPanelLockList;

  @NonNull
  public final TextView tvPanelPartialLockList;

  @NonNull
  public final TextView tvPanelUnlockList;

  @NonNull
  public final View view3;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * each view for null.
   */
  private ItRvAreasBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView idZoneMainDetail,
      @NonNull ImageView ivPanelLockList, @NonNull ImageView ivPanelPartialLockList,
      @NonNull ImageView ivPanelUnlockList, @NonNull LinearLayout lyZones,
      @NonNull TextView textView2, @NonNull TextView tvArea, @NonNull TextView tvPanelLockList,
      @NonNull TextView tvPanelPartialLockList, @NonNull TextView tvPanelUnlockList,
      @NonNull View view3) {
    this.rootView = rootView;
    this.idZoneMainDetail = idZoneMainDetail;
    this.ivPanelLockList = ivPanelLockList;
    this.ivPanelPartialLockList = ivPanelPartialLockList;
    this.ivPanelUnlockList = ivPanelUnlockList;
    this.lyZones = lyZones;
    this.textView2 = textView2;
    this.tvArea = tvArea;
    this.tvPanelLockList = tvPanelLockList;
    this.tvPanelPartialLockList = tvPanelPartialLockList;
    this.tvPanelUnlockList = tvPanelUnlockList;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItRvAreasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and LayoutInflater gives it no layout
    // params from a container; use the three-argument form when the row goes into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItRvAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent only supplies layout params and the
    // returned view is the inflated root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.it_rv_areas, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItRvAreasBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after breaking out of the labelled block it still
    // names the view that was missing.
    int id;
    // Lookups run in a fixed order and stop at the first null; for example, if ly_zones is absent,
    // the four image views found before it are dropped and id is left as R.id.ly_zones for the
    // message below.
    missingId: {
      id = R.id.idZoneMainDetail;
      ImageView idZoneMainDetail = ViewBindings.findChildViewById(rootView, id);
      if (idZoneMainDetail == null) {
        break missingId;
      }

      id = R.id.iv_panel_lock_list;
      ImageView ivPanelLockList = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelLockList == null) {
        break missingId;
      }

      id = R.id.iv_panel_partial_lock_list;
      ImageView ivPanelPartialLockList = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelPartialLockList == null) {
        break missingId;
      }

      id = R.id.iv_panel_unlock_list;
      ImageView ivPanelUnlockList = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelUnlockList == null) {
        break missingId;
      }

      id = R.id.ly_zones;
      LinearLayout lyZones = ViewBindings.findChildViewById(rootView, id);
      if (lyZones == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_panel_lock_list;
      TextView tvPanelLockList = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelLockList == null) {
        break missingId;
      }

      id = R.id.tv_panel_partial_lock_list;
      TextView tvPanelPartialLockList = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelPartialLockList == null) {
        break missingId;
      }

      id = R.id.tv_panel_unlock_list;
      TextView tvPanelUnlockList = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelUnlockList == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast only at this point, so a
      // missing child is reported before a wrong root type.
      return new ItRvAreasBinding((ConstraintLayout) rootView, idZoneMainDetail, ivPanelLockList,
          ivPanelPartialLockList, ivPanelUnlockList, lyZones, textView2, tvArea, tvPanelLockList,
          tvPanelPartialLockList, tvPanelUnlockList, view3);
    }
    // getResourceName gives the full "package:type/entry" form, such as
    // "com.talbemex.tss:id/tv_area", so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
