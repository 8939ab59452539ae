/*
 * Holds typed references to the ConstraintLayout root, a ListView and a TextView from the
 * video_cameralist layout. The inflate overloads turn the layout resource into a view tree and
 * hand it to bind. bind checks the two children by id in order and builds the binding, or throws a
 * NullPointerException naming the missing id. The root is exposed twice, through getRoot() and
 * through the public videoCameraList field.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

/**
 * A view binding class for the layout {@code video_cameralist}.
 */
@SuppressWarnings("unused")
public final class VideoCameralistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lvCameraList;

  @NonNull
  public final TextView tvCmaList;

  @NonNull
  public final ConstraintLayout videoCameraList;

  private VideoCameralistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lvCameraList, @NonNull TextView tvCmaList,
      @NonNull ConstraintLayout videoCameraList) {
    this.rootView = rootView;
    this.lvCameraList = lvCameraList;
    this.tvCmaList = tvCmaList;
    this.videoCameraList = videoCameraList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCameralistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCameralistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent is honoured by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_cameralist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCameralistBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still naming the view whose lookup returned null.
    missingId: {
      id = R.id.lvCameraList;
      ListView lvCameraList = ViewBindings.findChildViewById(rootView, id);
      if (lvCameraList == null) {
        break missingId;
      }

      id = R.id.tv_cma_list;
      TextView tvCmaList = ViewBindings.findChildViewById(rootView, id);
      if (tvCmaList == null) {
        break missingId;
      }

      // videoCameraList is the same object as rootView, so code may use either field; the cast
      // assumes the layout root is a ConstraintLayout.
      ConstraintLayout videoCameraList = (ConstraintLayout) rootView;

      return new VideoCameralistBinding((ConstraintLayout) rootView, lvCameraList, tvCmaList,
          videoCameraList);
    }
    // Converts the saved numeric id into its full resource name so the exception message says
    // which required child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
