/*
 * Binds the menu_item layout, a ConstraintLayout with one image and one text label, to typed
 * fields. Inflation and binding share one path: both inflate methods end in bind. Bind requires
 * both children to be present before it constructs the object.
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

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgvMenu;

  @NonNull
  public final TextView tvItemMenu;

  private MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgvMenu,
      @NonNull TextView tvItemMenu) {
    this.rootView = rootView;
    this.imgvMenu = imgvMenu;
    this.tvItemMenu = tvItemMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater. It happens in the next step only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.imgvMenu;
      ImageView imgvMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgvMenu == null) {
        break missingId;
      }

      id = R.id.tvItemMenu;
      TextView tvItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMenu == null) {
        break missingId;
      }

      // Both lookups succeeded, so every constructor argument is non-null. The cast here is the
      // only check that the root is a ConstraintLayout.
      return new MenuItemBinding((ConstraintLayout) rootView, imgvMenu, tvItemMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
