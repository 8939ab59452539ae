/*
 * Holds typed references into the places_item_zone layout: two images and two labels within a
 * ConstraintLayout root. Both inflate overloads end in bind, which fetches the four children by id
 * in order and throws naming the first absent one. Otherwise it returns a binding whose fields
 * stay fixed, and getRoot returns the root view passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class PlacesItemZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgvCameraZone;

  @NonNull
  public final ImageView imgvPanelZone;

  @NonNull
  public final TextView tvCctv;

  @NonNull
  public final TextView tvItemPlacesZone;

  private PlacesItemZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgvCameraZone, @NonNull ImageView imgvPanelZone,
      @NonNull TextView tvCctv, @NonNull TextView tvItemPlacesZone) {
    this.rootView = rootView;
    this.imgvCameraZone = imgvCameraZone;
    this.imgvPanelZone = imgvPanelZone;
    this.tvCctv = tvCctv;
    this.tvItemPlacesZone = tvItemPlacesZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesItemZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no attachment takes place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacesItemZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.places_item_zone, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at that point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesItemZoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // First of four checks. Each check stores its id in id before searching, so the error branch
      // knows which one failed.
      id = R.id.imgvCameraZone;
      ImageView imgvCameraZone = ViewBindings.findChildViewById(rootView, id);
      if (imgvCameraZone == null) {
        break missingId;
      }

      id = R.id.imgvPanelZone;
      ImageView imgvPanelZone = ViewBindings.findChildViewById(rootView, id);
      if (imgvPanelZone == null) {
        break missingId;
      }

      id = R.id.tvCctv;
      TextView tvCctv = ViewBindings.findChildViewById(rootView, id);
      if (tvCctv == null) {
        break missingId;
      }

      id = R.id.tvItemPlacesZone;
      TextView tvItemPlacesZone = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPlacesZone == null) {
        break missingId;
      }

      // Every public field comes from a lookup. The root cast here throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new PlacesItemZoneBinding((ConstraintLayout) rootView, imgvCameraZone, imgvPanelZone,
          tvCctv, tvItemPlacesZone);
    }
    // Example: if only R.id.tvCctv is absent, the two image lookups succeed and id stays at
    // R.id.tvCctv. The message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
