/*
 * Holds typed views of the my_custom_dialog_list layout: a title label, an image and a
 * RecyclerView inside a ConstraintLayout root. Both inflate overloads create the tree and pass its
 * root to bind, which finds the three children and throws if any is absent. The binding only holds
 * references; it sets no adapter on the RecyclerView.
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

public final class MyCustomDialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clyListPlaces;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RecyclerView livPlaces;

  @NonNull
  public final TextView tvTitlePlaces;

  private MyCustomDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clyListPlaces, @NonNull ImageView imageView5,
      @NonNull RecyclerView livPlaces, @NonNull TextView tvTitlePlaces) {
    this.rootView = rootView;
    this.clyListPlaces = clyListPlaces;
    this.imageView5 = imageView5;
    this.livPlaces = livPlaces;
    this.tvTitlePlaces = tvTitlePlaces;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCustomDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_custom_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is returned whether or not the root was attached. Callers that passed false must
    // add getRoot to a container themselves.
    return bind(root);
  }

  @NonNull
  public static MyCustomDialogListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      ConstraintLayout clyListPlaces = (ConstraintLayout) rootView;

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // The ids use underscores while the fields are camel-case, so renaming a field does not
      // change which id is looked up.
      id = R.id.liv_places;
      RecyclerView livPlaces = ViewBindings.findChildViewById(rootView, id);
      if (livPlaces == null) {
        break missingId;
      }

      id = R.id.tv_title_places;
      TextView tvTitlePlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePlaces == null) {
        break missingId;
      }

      return new MyCustomDialogListBinding((ConstraintLayout) rootView, clyListPlaces, imageView5,
          livPlaces, tvTitlePlaces);
    }
    // Here id holds whichever lookup failed, since each step stores its id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
