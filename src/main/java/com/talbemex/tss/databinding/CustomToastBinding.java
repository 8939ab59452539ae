/*
 * Binds the custom_toast layout, an image view and a text view inside a ConstraintLayout root.
 * inflate creates the view from R.layout.custom_toast and delegates to bind, which resolves both
 * children by ID. bind throws if either child is absent, so a returned binding has no null fields.
 * toastContainer is the root itself, so it and getRoot() are the same object.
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

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChangedIcon;

  @NonNull
  public final ConstraintLayout toastContainer;

  @NonNull
  public final TextView tvChangedIcon;

  private CustomToastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChangedIcon,
      @NonNull ConstraintLayout toastContainer, @NonNull TextView tvChangedIcon) {
    this.rootView = rootView;
    this.ivChangedIcon = ivChangedIcon;
    this.toastContainer = toastContainer;
    this.tvChangedIcon = tvChangedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a parent, when given, only supplies layout parameters.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_changed_icon;
      ImageView ivChangedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangedIcon == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot lead to the missing-ID path.
      ConstraintLayout toastContainer = (ConstraintLayout) rootView;

      id = R.id.tv_changed_icon;
      TextView tvChangedIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvChangedIcon == null) {
        break missingId;
      }

      return new CustomToastBinding((ConstraintLayout) rootView, ivChangedIcon, toastContainer,
          tvChangedIcon);
    }
    // If tv_changed_icon is missing, id was set to it before the search, so the message names that
    // view and not iv_changed_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
