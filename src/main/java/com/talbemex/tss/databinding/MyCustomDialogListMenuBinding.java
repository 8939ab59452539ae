/*
 * Binds the my_custom_dialog_list_menu layout, whose ConstraintLayout root holds five images, a
 * RecyclerView and a title label. Inflation through either overload ends in bind. Bind looks up
 * the seven children one after another and stops at the first absent one, throwing with its
 * resource name. Only when all seven are found does it construct the binding, so every public
 * field is non-null. The clyListMenu field is the root itself and never takes part in a lookup.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class MyCustomDialogListMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clyListMenu;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imvMenu;

  @NonNull
  public final ImageView imvMenuLogo;

  @NonNull
  public final RecyclerView livMenu;

  @NonNull
  public final TextView tvTitleMenu;

  private MyCustomDialogListMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clyListMenu, @NonNull ImageView imageView10,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imvMenu,
      @NonNull ImageView imvMenuLogo, @NonNull RecyclerView livMenu,
      @NonNull TextView tvTitleMenu) {
    this.rootView = rootView;
    this.clyListMenu = clyListMenu;
    this.imageView10 = imageView10;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imvMenu = imvMenu;
    this.imvMenuLogo = imvMenuLogo;
    this.livMenu = livMenu;
    this.tvTitleMenu = tvTitleMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCustomDialogListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with a null parent and no attach, so the root gets no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomDialogListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_custom_dialog_list_menu, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomDialogListMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      ConstraintLayout clyListMenu = (ConstraintLayout) rootView;

      // Lookups run in the constructor's field order, so an absent imageView10 is reported even if
      // later views are missing too.
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imv_menu;
      ImageView imvMenu = ViewBindings.findChildViewById(rootView, id);
      if (imvMenu == null) {
        break missingId;
      }

      id = R.id.imv_menu_logo;
      ImageView imvMenuLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvMenuLogo == null) {
        break missingId;
      }

      id = R.id.liv_menu;
      RecyclerView livMenu = ViewBindings.findChildViewById(rootView, id);
      if (livMenu == null) {
        break missingId;
      }

      id = R.id.tv_title_menu;
      TextView tvTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenu == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters, several of which share a type.
      // Swapping two ImageView arguments would compile but bind the wrong views.
      return new MyCustomDialogListMenuBinding((ConstraintLayout) rootView, clyListMenu,
          imageView10, imageView8, imageView9, imvMenu, imvMenuLogo, livMenu, tvTitleMenu);
    }
    // Example: if only R.id.liv_menu is absent, the five image lookups succeed and id is left at
    // R.id.liv_menu. Its resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
