/*
 * Binds the fragment_pgms layout to typed fields. inflate inflates the layout without attaching
 * it, adds it to the parent by hand when asked, and then passes the root to bind. bind looks up
 * the four child views by ID and wraps them, with the root, in one holder whose fields never
 * change. The lookup stops at the first ID it cannot find and throws an exception that names that
 * resource.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

/**
 * Holds the views of the fragment_pgms layout. Every field is non-null once bind returns.
 */
public final class FragmentPgmsBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given view to ConstraintLayout, so a root of any
   * other type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentPgmsId;

  @NonNull
  public final RecyclerView lvPgms;

  @NonNull
  public final TextView noPgmAsigned;

  @NonNull
  public final TextView tvPgmsList;

  private FragmentPgmsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout fragmentPgmsId, @NonNull RecyclerView lvPgms, @NonNull TextView noPgmAsigned, @NonNull TextView tvPgmsList) {
    this.rootView = rootView;
    this.fragmentPgmsId = fragmentPgmsId;
    this.lvPgms = lvPgms;
    this.noPgmAsigned = noPgmAsigned;
    this.tvPgmsList = tvPgmsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPgmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPgmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the root itself, not the parent, and
    // bind can search it. The view is attached by hand just below.
    View root = inflater.inflate(R.layout.fragment_pgms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPgmsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.fragment_pgms_id;
      ConstraintLayout fragmentPgmsId = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPgmsId == null) {
        break missingId;
      }

      id = R.id.lv_pgms;
      RecyclerView lvPgms = ViewBindings.findChildViewById(rootView, id);
      if (lvPgms == null) {
        break missingId;
      }

      id = R.id.no_pgm_asigned;
      TextView noPgmAsigned = ViewBindings.findChildViewById(rootView, id);
      if (noPgmAsigned == null) {
        break missingId;
      }

      id = R.id.tv_pgms_list;
      TextView tvPgmsList = ViewBindings.findChildViewById(rootView, id);
      if (tvPgmsList == null) {
        break missingId;
      }

      return new FragmentPgmsBinding((ConstraintLayout) rootView, fragmentPgmsId, lvPgms, noPgmAsigned, tvPgmsList);
    }
    // Reached only through a break. Turns the missing ID into its resource name, such as
    // ...:id/lv_pgms, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
