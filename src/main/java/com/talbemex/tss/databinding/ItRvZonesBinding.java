/*
 * Binds the it_rv_zones layout, whose children include a SwitchCompat and a LinearLayout alongside
 * image and text views, to final typed fields. inflate inflates the layout unattached, optionally
 * adds it to the parent, and passes it to bind. bind requires all eight children and throws a
 * NullPointerException with the missing ID's resource name as soon as one lookup returns null.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class ItRvZonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnGetPircam;

  @NonNull
  public final ImageView ivCameraIconZone;

  @NonNull
  public final ImageView ivZonelistVesta;

  @NonNull
  public final LinearLayout llIcons;

  /**
   * Typed as SwitchCompat, so the view with the swZone ID must be that class or a subclass;
   * findChildViewById is generic, and a view of another type fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final SwitchCompat swZone;

  @NonNull
  public final TextView tvIndexVesta;

  @NonNull
  public final TextView tvNameDeviceVesta;

  @NonNull
  public final TextView tvZoneTitle;

  private ItRvZonesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnGetPircam,
      @NonNull ImageView ivCameraIconZone, @NonNull ImageView ivZonelistVesta,
      @NonNull LinearLayout llIcons, @NonNull SwitchCompat swZone, @NonNull TextView tvIndexVesta,
      @NonNull TextView tvNameDeviceVesta, @NonNull TextView tvZoneTitle) {
    this.rootView = rootView;
    this.btnGetPircam = btnGetPircam;
    this.ivCameraIconZone = ivCameraIconZone;
    this.ivZonelistVesta = ivZonelistVesta;
    this.llIcons = llIcons;
    this.swZone = swZone;
    this.tvIndexVesta = tvIndexVesta;
    this.tvNameDeviceVesta = tvNameDeviceVesta;
    this.tvZoneTitle = tvZoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItRvZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItRvZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row the parent's layout params without
    // attaching it; the optional addView below then attaches it once.
    View root = inflater.inflate(R.layout.it_rv_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItRvZonesBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight lookups records its ID first; for example, a missing tvZoneTitle leaves id
    // equal to R.id.tvZoneTitle after the other seven were found, and only that name appears in
    // the exception.
    missingId: {
      id = R.id.btn_get_pircam;
      ImageView btnGetPircam = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPircam == null) {
        break missingId;
      }

      id = R.id.ivCameraIconZone;
      ImageView ivCameraIconZone = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIconZone == null) {
        break missingId;
      }

      id = R.id.iv_zonelist_vesta;
      ImageView ivZonelistVesta = ViewBindings.findChildViewById(rootView, id);
      if (ivZonelistVesta == null) {
        break missingId;
      }

      id = R.id.llIcons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.swZone;
      SwitchCompat swZone = ViewBindings.findChildViewById(rootView, id);
      if (swZone == null) {
        break missingId;
      }

      id = R.id.tv_index_vesta;
      TextView tvIndexVesta = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexVesta == null) {
        break missingId;
      }

      id = R.id.tvNameDeviceVesta;
      TextView tvNameDeviceVesta = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDeviceVesta == null) {
        break missingId;
      }

      id = R.id.tvZoneTitle;
      TextView tvZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; swapping two ImageView or two
      // TextView arguments would still compile but bind the wrong views to the fields.
      return new ItRvZonesBinding((ConstraintLayout) rootView, btnGetPircam, ivCameraIconZone,
          ivZonelistVesta, llIcons, swZone, tvIndexVesta, tvNameDeviceVesta, tvZoneTitle);
    }
    // Reached only through a break from the block above, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
