/*
 * Supplies the one navigation action from the notifications screen to the pircam destination, as
 * an argument-free NavDirections that wraps that action id.
 */
package com.talbemex.tss.view.mainactivity;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talbemex.tss.R;

public class NotificationsFragmentDirections {
  private NotificationsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationNotificationsToNavigationPircam() {
    return new ActionOnlyNavDirections(R.id.action_navigation_notifications_to_navigation_pircam);
  }
}
