/*
 * Holds typed references to the ConstraintLayout root and three children of the video_cctvist
 * layout: a ListView, a TextView and a plain View. The inflate overloads build the tree from the
 * layout resource and pass it to bind. bind looks up the three children in order and creates the
 * binding only when all three are found; otherwise it throws a NullPointerException carrying the
 * resource name of the first missing one. The root is reachable both through getRoot() and through
 * videoCctvList.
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
 * A view binding class for the layout {@code video_cctvist}.
 */
@SuppressWarnings("unused")
public final class VideoCctvistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lvCcctvList;

  @NonNull
  public final TextView tvCctvList;

  /**
   * Typed only as View, so any widget carrying the v_cctv_list id satisfies the lookup.
   */
  @NonNull
  public final View vCctvList;

  @NonNull
  public final ConstraintLayout videoCctvList;

  private VideoCctvistBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvCcctvList,
      @NonNull TextView tvCctvList, @NonNull View vCctvList,
      @NonNull ConstraintLayout videoCctvList) {
    this.rootView = rootView;
    this.lvCcctvList = lvCcctvList;
    this.tvCctvList = tvCctvList;
    this.vCctvList = vCctvList;
    this.videoCctvList = videoCctvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCctvistBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view unattached; the caller adds getRoot() to a container when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCctvistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root for that parent
    // without adding it; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.video_cctvist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCctvistBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: lvCcctvList, then tvCctvList, then vCctvList. If the first two
    // are found and the third is not, id is left as R.id.v_cctv_list when the block is exited.
    missingId: {
      id = R.id.lvCcctvList;
      ListView lvCcctvList = ViewBindings.findChildViewById(rootView, id);
      if (lvCcctvList == null) {
        break missingId;
      }

      id = R.id.tv_cctv_list;
      TextView tvCctvList = ViewBindings.findChildViewById(rootView, id);
      if (tvCctvList == null) {
        break missingId;
      }

      id = R.id.v_cctv_list;
      View vCctvList = ViewBindings.findChildViewById(rootView, id);
      if (vCctvList == null) {
        break missingId;
      }

      // Aliases the root rather than looking it up, so videoCctvList and rootView always refer to
      // the same ConstraintLayout.
      ConstraintLayout videoCctvList = (ConstraintLayout) rootView;

      return new VideoCctvistBinding((ConstraintLayout) rootView, lvCcctvList, tvCctvList,
          vCctvList, videoCctvList);
    }
    // Only reached through a break, when id names a child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
