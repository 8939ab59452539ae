/*
 * Holds typed references to the root RelativeLayout and the two ImageViews of the
 * top_action_bar_in_live_camera layout, so callers can reach them without repeated id lookups.
 * Both inflate overloads build the view tree from the layout resource and pass it to bind. bind
 * looks up each required child by id in a fixed order and wraps them in a new instance, or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

/**
 * A view binding class for the layout {@code top_action_bar_in_live_camera}.
 */
@SuppressWarnings("unused")
public final class TopActionBarInLiveCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView flashButton;

  private TopActionBarInLiveCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView flashButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopActionBarInLiveCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated tree is left detached, and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopActionBarInLiveCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through addView below, while parent is
    // still passed so the inflater can size the root for it; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.top_action_bar_in_live_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopActionBarInLiveCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the resource id of the missing
    // view for the error message after the block.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new TopActionBarInLiveCameraBinding((RelativeLayout) rootView, closeButton,
          flashButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
