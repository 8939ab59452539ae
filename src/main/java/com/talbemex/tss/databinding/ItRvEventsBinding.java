/*
 * Binds the it_rv_events layout to typed fields: inflate builds the view tree, bind checks the
 * required children by ID, and the private constructor stores them. Unlike the other children,
 * lyNotificationItem is not looked up; it is the root view itself cast to ConstraintLayout, so it
 * and getRoot() return the same object. A missing child makes bind throw with the resource name of
 * the first ID it could not find.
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

public final class ItRvEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by its own ID under the root, so it is a separate layout from lyNotificationItem.
   */
  @NonNull
  public final ConstraintLayout ctEventShape;

  @NonNull
  public final ImageView ivNotificationCamLinked;

  @NonNull
  public final ImageView ivNotificationCategory;

  @NonNull
  public final ImageView ivNotificationEvent;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout lyNotificationItem;

  @NonNull
  public final TextView tvNotificationDes;

  @NonNull
  public final TextView tvNotificationEventDate;

  @NonNull
  public final TextView tvNotificayionTime;

  private ItRvEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctEventShape, @NonNull ImageView ivNotificationCamLinked,
      @NonNull ImageView ivNotificationCategory, @NonNull ImageView ivNotificationEvent,
      @NonNull ConstraintLayout lyNotificationItem, @NonNull TextView tvNotificationDes,
      @NonNull TextView tvNotificationEventDate, @NonNull TextView tvNotificayionTime) {
    this.rootView = rootView;
    this.ctEventShape = ctEventShape;
    this.ivNotificationCamLinked = ivNotificationCamLinked;
    this.ivNotificationCategory = ivNotificationCategory;
    this.ivNotificationEvent = ivNotificationEvent;
    this.lyNotificationItem = lyNotificationItem;
    this.tvNotificationDes = tvNotificationDes;
    this.tvNotificationEventDate = tvNotificationEventDate;
    this.tvNotificayionTime = tvNotificayionTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItRvEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItRvEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards, so bind always receives the
    // inflated row, never the parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.it_rv_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItRvEventsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out on a null leaves id naming
    // the missing view; lookups after the failed one never run.
    missingId: {
      id = R.id.ct_event_shape;
      ConstraintLayout ctEventShape = ViewBindings.findChildViewById(rootView, id);
      if (ctEventShape == null) {
        break missingId;
      }

      id = R.id.iv_notification_cam_linked;
      ImageView ivNotificationCamLinked = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationCamLinked == null) {
        break missingId;
      }

      id = R.id.iv_notification_category;
      ImageView ivNotificationCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationCategory == null) {
        break missingId;
      }

      id = R.id.iv_notification_event;
      ImageView ivNotificationEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationEvent == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root passed in. The cast runs midway
      // through bind, so a root that is not a ConstraintLayout throws ClassCastException here even
      // if a later child is also missing.
      ConstraintLayout lyNotificationItem = (ConstraintLayout) rootView;

      id = R.id.tv_notification_des;
      TextView tvNotificationDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDes == null) {
        break missingId;
      }

      id = R.id.tv_notification_event_date;
      TextView tvNotificationEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationEventDate == null) {
        break missingId;
      }

      id = R.id.tv_notificayion_time;
      TextView tvNotificayionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificayionTime == null) {
        break missingId;
      }

      // The first and sixth arguments are the same root view, stored once as the private rootView
      // and once as lyNotificationItem.
      return new ItRvEventsBinding((ConstraintLayout) rootView, ctEventShape, ivNotificationCamLinked,
          ivNotificationCategory, ivNotificationEvent, lyNotificationItem, tvNotificationDes,
          tvNotificationEventDate, tvNotificayionTime);
    }
    // Only reached after a break; getResourceName turns the stored integer ID back into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
