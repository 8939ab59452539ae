/*
 * Supplies the one navigation action from the panel screen to the zones destination; it carries no
 * arguments, only the navigation-graph action id.
 */
package com.talbemex.tss.view.mainactivity;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talbemex.tss.R;

public class PanelFragmentDirections {
  private PanelFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationPanelToNavigationZones() {
    return new ActionOnlyNavDirections(R.id.action_navigation_panel_to_navigation_zones);
  }
}
