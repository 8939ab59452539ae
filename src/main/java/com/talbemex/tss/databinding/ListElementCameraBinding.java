/*
 * Binds the list_element_camera layout to an icon and a name view, plus clCameraRow, which is the
 * root view itself. inflate produces the row and passes it to bind. bind casts the root, looks up
 * the two children and throws naming the first missing ID, so getRoot and clCameraRow return the
 * same object.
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

public final class ListElementCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clCameraRow;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final TextView tvCameraName;

  private ListElementCameraBinding(@NonNull ConstraintLayout rootView,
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
  public static ListElementCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListElementCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the row itself; when attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.list_element_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListElementCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than searched for, so it needs no null check; the cast fails
      // with ClassCastException before either lookup if the root is not a ConstraintLayout.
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

      // rootView and clCameraRow receive the same reference.
      return new ListElementCameraBinding((ConstraintLayout) rootView, clCameraRow, ivCameraIcon,
          tvCameraName);
    }
    // Only reached after a break, with id set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
