/*
 * Binds the places_item layout, a ConstraintLayout row with two images and a text label, to typed
 * fields. Both inflate methods create the row and pass its root to bind. Bind requires all three
 * children to be found before building the object.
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

public final class PlacesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgvCamera;

  @NonNull
  public final ImageView imgvPanel;

  @NonNull
  public final TextView tvItemPlaces;

  private PlacesItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgvCamera,
      @NonNull ImageView imgvPanel, @NonNull TextView tvItemPlaces) {
    this.rootView = rootView;
    this.imgvCamera = imgvCamera;
    this.imgvPanel = imgvPanel;
    this.tvItemPlaces = tvItemPlaces;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters for the row's root are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches. Attachment happens just below, only when asked,
    // which keeps the root from being added twice.
    View root = inflater.inflate(R.layout.places_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // No field here refers to the root itself, so every public field comes from a lookup.
      id = R.id.imgvCamera;
      ImageView imgvCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgvCamera == null) {
        break missingId;
      }

      id = R.id.imgvPanel;
      ImageView imgvPanel = ViewBindings.findChildViewById(rootView, id);
      if (imgvPanel == null) {
        break missingId;
      }

      id = R.id.tvItemPlaces;
      TextView tvItemPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPlaces == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new PlacesItemBinding((ConstraintLayout) rootView, imgvCamera, imgvPanel,
          tvItemPlaces);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
