/*
 * Binds the it_rv_pgms layout, which carries a nested ConstraintLayout, an image and a text view,
 * to final fields. inflate creates the view tree and hands it to bind. bind looks up the three
 * children in order and throws a NullPointerException naming the first one missing; otherwise it
 * builds the instance.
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

public final class ItRvPgmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctPgm;

  @NonNull
  public final ImageView ivPgm;

  @NonNull
  public final TextView tvPgm;

  private ItRvPgmsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctPgm,
      @NonNull ImageView ivPgm, @NonNull TextView tvPgm) {
    this.rootView = rootView;
    this.ctPgm = ctPgm;
    this.ivPgm = ivPgm;
    this.tvPgm = tvPgm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItRvPgmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItRvPgmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned view is the row
    // itself and it is added to parent by hand.
    View root = inflater.inflate(R.layout.it_rv_pgms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItRvPgmsBinding bind(@NonNull View rootView) {
    int id;
    // If iv_pgm is missing, ct_pgm has already been found but is discarded, tv_pgm is never
    // searched, and the message names iv_pgm.
    missingId: {
      id = R.id.ct_pgm;
      ConstraintLayout ctPgm = ViewBindings.findChildViewById(rootView, id);
      if (ctPgm == null) {
        break missingId;
      }

      id = R.id.iv_pgm;
      ImageView ivPgm = ViewBindings.findChildViewById(rootView, id);
      if (ivPgm == null) {
        break missingId;
      }

      id = R.id.tv_pgm;
      TextView tvPgm = ViewBindings.findChildViewById(rootView, id);
      if (tvPgm == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ItRvPgmsBinding((ConstraintLayout) rootView, ctPgm, ivPgm, tvPgm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
