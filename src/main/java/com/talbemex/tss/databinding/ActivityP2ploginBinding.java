/*
 * Wraps the activity_p2plogin layout, which exposes no child views, so the binding holds only its
 * RelativeLayout root. inflate inflates the layout unattached, optionally adds it to the parent,
 * and passes it to bind.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbemex.tss.R;

public final class ActivityP2ploginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityP2ploginBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2ploginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2ploginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_p2plogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, the only checks are an explicit null test on rootView and the
   * cast to RelativeLayout, which throws ClassCastException for any other root class.
   */
  @NonNull
  public static ActivityP2ploginBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityP2ploginBinding((RelativeLayout) rootView);
  }
}
