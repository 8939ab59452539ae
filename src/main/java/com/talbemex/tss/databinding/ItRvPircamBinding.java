/*
 * Binds the it_rv_pircam layout to one nested ConstraintLayout and four image views held in final
 * fields. Callers get an instance through inflate, which inflates the layout and optionally adds
 * it to a parent, or through bind on a view that is already inflated. bind resolves the five
 * children in declaration order and either returns a complete binding or throws, naming the first
 * ID it could not find.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class ItRvPircamBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that inflate produced or the one passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView ivDownloadPhoto;

  @NonNull
  public final ImageView ivPircamlistVesta;

  @NonNull
  public final ImageView ivSharePhoto;

  private ItRvPircamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ImageView imageView13,
      @NonNull ImageView ivDownloadPhoto, @NonNull ImageView ivPircamlistVesta,
      @NonNull ImageView ivSharePhoto) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.imageView13 = imageView13;
    this.ivDownloadPhoto = ivDownloadPhoto;
    this.ivPircamlistVesta = ivPircamlistVesta;
    this.ivSharePhoto = ivSharePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItRvPircamBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container, so the layout_
    // size attributes on its root are not applied until it is given params elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItRvPircamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching, when requested, happens in the next
    // step so that bind gets the row and not the parent.
    View root = inflater.inflate(R.layout.it_rv_pircam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItRvPircamBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows the field order; with five children, a failure at iv_share_photo comes
    // after four successful searches whose results are discarded.
    missingId: {
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.iv_download_photo;
      ImageView ivDownloadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadPhoto == null) {
        break missingId;
      }

      id = R.id.iv_pircamlist_vesta;
      ImageView ivPircamlistVesta = ViewBindings.findChildViewById(rootView, id);
      if (ivPircamlistVesta == null) {
        break missingId;
      }

      id = R.id.iv_share_photo;
      ImageView ivSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePhoto == null) {
        break missingId;
      }

      // Reached only when all five children are non-null, which is what lets every field carry
      // @NonNull.
      return new ItRvPircamBinding((ConstraintLayout) rootView, constraintLayout4, imageView13,
          ivDownloadPhoto, ivPircamlistVesta, ivSharePhoto);
    }
    // id here is whichever ID was last assigned before the break, so the message names exactly the
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
