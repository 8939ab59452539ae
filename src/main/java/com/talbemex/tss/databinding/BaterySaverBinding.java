/*
 * Holds typed references to four views of the batery_saver layout: a button, an image and two text
 * views under a ConstraintLayout root. inflate inflates the layout unattached, adds it to the
 * parent if requested, and hands it to bind. bind looks up the four children by id in order and
 * builds the binding only when all exist; otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

/**
 * The constructor is private, so bind is the only path to an instance and the fields are never
 * null on one.
 */
public final class BaterySaverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPagerview;

  @NonNull
  public final ImageView ivViewspages;

  @NonNull
  public final TextView tvBodyPagesview;

  @NonNull
  public final TextView tvTitleViewspages;

  private BaterySaverBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPagerview,
      @NonNull ImageView ivViewspages, @NonNull TextView tvBodyPagesview,
      @NonNull TextView tvTitleViewspages) {
    this.rootView = rootView;
    this.btnPagerview = btnPagerview;
    this.ivViewspages = ivViewspages;
    this.tvBodyPagesview = tvBodyPagesview;
    this.tvTitleViewspages = tvTitleViewspages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaterySaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static BaterySaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.batery_saver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id before searching, so after a break id names the missing view and
   * later lookups are skipped.
   */
  @NonNull
  public static BaterySaverBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_pagerview;
      Button btnPagerview = ViewBindings.findChildViewById(rootView, id);
      if (btnPagerview == null) {
        break missingId;
      }

      id = R.id.iv_viewspages;
      ImageView ivViewspages = ViewBindings.findChildViewById(rootView, id);
      if (ivViewspages == null) {
        break missingId;
      }

      id = R.id.tv_body_pagesview;
      TextView tvBodyPagesview = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyPagesview == null) {
        break missingId;
      }

      id = R.id.tv_title_viewspages;
      TextView tvTitleViewspages = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleViewspages == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new BaterySaverBinding((ConstraintLayout) rootView, btnPagerview, ivViewspages,
          tvBodyPagesview, tvTitleViewspages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
