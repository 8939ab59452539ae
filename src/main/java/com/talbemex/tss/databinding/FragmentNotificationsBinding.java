/*
 * Binds the fragment_notifications layout. inflate builds the view tree unattached, adds it to the
 * parent when asked, and passes the root to bind. bind looks up each required child by id and
 * wraps the views together with the root. A missing child makes bind throw instead of returning a
 * partial binding.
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
 * Holds the views of the fragment_notifications layout. Every field is non-null once bind returns.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView lvEvents;

  @NonNull
  public final TextView tvEventsPlaceselected;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView lvEvents, @NonNull TextView tvEventsPlaceselected) {
    this.rootView = rootView;
    this.lvEvents = lvEvents;
    this.tvEventsPlaceselected = tvEventsPlaceselected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets matching layout params. Attaching through
    // addView keeps the inflated view itself as the returned root. attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.lv_events;
      RecyclerView lvEvents = ViewBindings.findChildViewById(rootView, id);
      if (lvEvents == null) {
        break missingId;
      }

      id = R.id.tv_events_placeselected;
      TextView tvEventsPlaceselected = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsPlaceselected == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, lvEvents, tvEventsPlaceselected);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example one ending in id/lv_events.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
