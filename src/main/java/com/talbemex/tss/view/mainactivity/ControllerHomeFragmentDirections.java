/*
 * Builds the navigation actions that lead away from the controller home screen, each pairing a
 * navigation-graph action id with the arguments it carries. Five destinations need no arguments
 * and come back as plain ActionOnlyNavDirections. The route to panel 4 carries an int "Zones"
 * value in a small mutable directions object. That object keeps Zones in a map, and getArguments
 * copies it into a fresh Bundle on each call for the caller to hand to a NavController.
 */
package com.talbemex.tss.view.mainactivity;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talbemex.tss.R;

import java.util.HashMap;

public class ControllerHomeFragmentDirections {
  /**
   * The private constructor means the class is reached only through its static factory methods.
   */
  private ControllerHomeFragmentDirections() {
  }

  @NonNull
  public static ActionControllerHomeFragmentToNavigationPanel4 actionControllerHomeFragmentToNavigationPanel4(
      int Zones) {
    // The Zones value is stored at once, so every instance holds the "Zones" key from the start.
    return new ActionControllerHomeFragmentToNavigationPanel4(Zones);
  }

  @NonNull
  public static NavDirections actionControllerHomeFragmentToNavigationVideo() {
    return new ActionOnlyNavDirections(R.id.action_controllerHomeFragment_to_navigation_video);
  }

  @NonNull
  public static NavDirections actionControllerHomeFragmentToNavigationHome2() {
    return new ActionOnlyNavDirections(R.id.action_controllerHomeFragment_to_navigation_home2);
  }

  @NonNull
  public static NavDirections actionControllerHomeFragmentToNavigationNotifications() {
    return new ActionOnlyNavDirections(R.id.action_controllerHomeFragment_to_navigation_notifications);
  }

  @NonNull
  public static NavDirections actionControllerHomeFragmentToNavigationPgms() {
    return new ActionOnlyNavDirections(R.id.action_controllerHomeFragment_to_navigation_pgms);
  }

  @NonNull
  public static NavDirections actionNavigationControllerToNavigationSettings() {
    return new ActionOnlyNavDirections(R.id.action_navigation_controller_to_navigation_settings);
  }

  public static class ActionControllerHomeFragmentToNavigationPanel4 implements NavDirections {
    /**
     * Maps argument name to boxed value; the constructor and setZones both write the "Zones" key,
     * each overwriting any earlier value.
     */
    private final HashMap arguments = new HashMap();

    private ActionControllerHomeFragmentToNavigationPanel4(int Zones) {
        this.arguments.put("Zones", Zones);
    }

    @NonNull
    public ActionControllerHomeFragmentToNavigationPanel4 setZones(int Zones) {
        this.arguments.put("Zones", Zones);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("Zones")) {
        int Zones = (int) arguments.get("Zones");
        __outArguments.putInt("Zones", Zones);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_controllerHomeFragment_to_navigation_panel4;
    }

    @SuppressWarnings("unchecked")
    public int getZones() {
      return (int) arguments.get("Zones");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionControllerHomeFragmentToNavigationPanel4 that = (ActionControllerHomeFragmentToNavigationPanel4) object;
      // Checks key presence first, then the Zones value, then the action id; two panel 4 actions
      // built with Zones 2 are equal.
      if (arguments.containsKey("Zones") != that.arguments.containsKey("Zones")) {
        return false;
      }
      if (getZones() != that.getZones()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: Zones 3 gives 31*1+3 = 34, then 31*34 plus the action id; the hash uses the same
      // two values that equals compares.
      result = 31 * result + getZones();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionControllerHomeFragmentToNavigationPanel4(actionId=" + getActionId() + "){"
          + "Zones=" + getZones()
          + "}";
    }
  }
}
