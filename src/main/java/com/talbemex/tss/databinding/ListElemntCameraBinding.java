/*
 * Holds typed references to the views of the list_elemnt_camera layout, a ConstraintLayout row
 * with an icon and a name label. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing root to bind. Both paths end in bind, which looks up each required
 * child once and fails fast if one is absent. The resulting object keeps no other state and
 * exposes the root through getRoot.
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

public final class ListElemntCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCameraRow;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final TextView tvCameraName;

  private ListElemntCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCameraRow, @NonNull ImageView ivCameraIcon,
      @NonNull TextView tvCameraName) {
    this.rootView = rootView;
    this.clCameraRow = clCameraRow;
    this.ivCameraIcon = ivCameraIcon;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListElemntCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListElemntCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout parameters from it. Attaching is
    // done separately below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_elemnt_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListElemntCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout makes this cast throw ClassCastException before any
      // child lookup runs.
      ConstraintLayout clCameraRow = (ConstraintLayout) rootView;

      id = R.id.ivCameraIcon;
      ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.tvCameraName;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      return new ListElemntCameraBinding((ConstraintLayout) rootView, clCameraRow, ivCameraIcon,
          tvCameraName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
