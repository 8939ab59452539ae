/*
 * Binds the list_element_cctv layout: clCctvRow is the root ConstraintLayout itself, while the
 * icon, the name text and view4 are looked up as children. Rows come from inflate, which inflates
 * without attaching and may then add the row to a parent, or from bind on an existing view. A
 * missing child stops bind at that lookup, and it throws a NullPointerException with that ID's
 * resource name.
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

public final class ListElementCctvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCctvRow;

  @NonNull
  public final ImageView ivCctvIcon;

  @NonNull
  public final TextView tvCctvName;

  /**
   * Typed as plain View, so any widget class carrying the view4 ID satisfies the lookup.
   */
  @NonNull
  public final View view4;

  private ListElementCctvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCctvRow, @NonNull ImageView ivCctvIcon,
      @NonNull TextView tvCctvName, @NonNull View view4) {
    this.rootView = rootView;
    this.clCctvRow = clCctvRow;
    this.ivCctvIcon = ivCctvIcon;
    this.tvCctvName = tvCctvName;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListElementCctvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListElementCctvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_element_cctv, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListElementCctvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup: the root doubles as the row container, and a root of another type throws
      // ClassCastException here, before ivCctvIcon is searched.
      ConstraintLayout clCctvRow = (ConstraintLayout) rootView;

      id = R.id.ivCctvIcon;
      ImageView ivCctvIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCctvIcon == null) {
        break missingId;
      }

      id = R.id.tvCctvName;
      TextView tvCctvName = ViewBindings.findChildViewById(rootView, id);
      if (tvCctvName == null) {
        break missingId;
      }

      // Last of the three lookups; if only view4 is missing, the icon and name were found but are
      // dropped, and the message names view4.
      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new ListElementCctvBinding((ConstraintLayout) rootView, clCctvRow, ivCctvIcon,
          tvCctvName, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
