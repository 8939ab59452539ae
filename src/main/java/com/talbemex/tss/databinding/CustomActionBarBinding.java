/*
 * Holds typed references to the views of the custom_action_bar layout: a text view, an image view
 * and an image button under a ConstraintLayout root. Callers either use one of the two inflate
 * overloads, which hand the new view to bind, or call bind directly on a view that is already
 * inflated. bind resolves every required child before it builds the object, so a constructed
 * binding never holds a null field. If any child is absent, bind throws instead of returning.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class CustomActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView ivToolbarrLogo;

  @NonNull
  public final ImageButton photoImageBtn;

  private CustomActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull ImageView ivToolbarrLogo, @NonNull ImageButton photoImageBtn) {
    this.rootView = rootView;
    this.appName = appName;
    this.ivToolbarrLogo = ivToolbarrLogo;
    this.photoImageBtn = photoImageBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and the addView below does the attaching. When attachToParent is true the
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionBarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so a break out of this block reports the first child
    // that was not found. For example, if app_name is found but iv_toolbarr_logo is not, the
    // exception names iv_toolbarr_logo.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.iv_toolbarr_logo;
      ImageView ivToolbarrLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarrLogo == null) {
        break missingId;
      }

      id = R.id.photo_image_btn;
      ImageButton photoImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoImageBtn == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new CustomActionBarBinding((ConstraintLayout) rootView, appName, ivToolbarrLogo,
          photoImageBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
