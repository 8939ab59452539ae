/*
 * Binds the fragment_zones layout to typed fields for its root, a RecyclerView and a TextView,
 * through the same path of optional inflate followed by bind. bind looks up each child by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class FragmentZonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentZonesId;

  @NonNull
  public final RecyclerView lvZones;

  @NonNull
  public final TextView tvZonesList;

  private FragmentZonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentZonesId, @NonNull RecyclerView lvZones,
      @NonNull TextView tvZonesList) {
    this.rootView = rootView;
    this.fragmentZonesId = fragmentZonesId;
    this.lvZones = lvZones;
    this.tvZonesList = tvZonesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, if any, only supplies layout parameters;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZonesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // fragmentZonesId is the root itself, cast before any lookup, so it and rootView are one
      // object. A root that is not a ConstraintLayout fails here with a ClassCastException before
      // any id is checked.
      ConstraintLayout fragmentZonesId = (ConstraintLayout) rootView;
      id = R.id.lv_zones;
      RecyclerView lvZones = ViewBindings.findChildViewById(rootView, id);
      if (lvZones == null) {
        break missingId;
      }

      id = R.id.tv_zones_list;
      TextView tvZonesList = ViewBindings.findChildViewById(rootView, id);
      if (tvZonesList == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root behind getRoot and once as the public
      // fragmentZonesId field.
      return new FragmentZonesBinding((ConstraintLayout) rootView, fragmentZonesId, lvZones,
          tvZonesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
