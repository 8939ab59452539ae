/*
 * Binds the fragment_controller_home layout, whose only bound view is its ConstraintLayout root.
 * bind needs no child lookups, so it cannot fail with a missing-ID error; it only rejects a null
 * root and casts it.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talbemex.tss.R;

public final class FragmentControllerHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeContainer;

  private FragmentControllerHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeContainer) {
    this.rootView = rootView;
    this.homeContainer = homeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControllerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControllerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_controller_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControllerHomeBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, and casting null succeeds in
    // Java. Without this check a null root would produce a binding with null fields; instead it
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // homeContainer and rootView end up as the same object, so getRoot() and homeContainer are
    // interchangeable.
    ConstraintLayout homeContainer = (ConstraintLayout) rootView;

    return new FragmentControllerHomeBinding((ConstraintLayout) rootView, homeContainer);
  }
}
