/*
 * Holds the required int argument "Zones" for the panel screen and converts it between a Bundle, a
 * SavedStateHandle and this object. Both readers throw IllegalArgumentException when the key is
 * absent, so every instance they produce holds Zones. The Builder starts either from an existing
 * instance or from a Zones value and lets setZones overwrite it. build then copies the Builder's
 * map into a new args object.
 */
package com.talbemex.tss.view.mainactivity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PanelFragmentArgs implements NavArgs {
  /**
   * Maps argument name to boxed value; it is filled only by the two readers or by copying a
   * Builder's map.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private PanelFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PanelFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later setZones calls on the Builder leave an already built
    // args object unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PanelFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PanelFragmentArgs __result = new PanelFragmentArgs();
    bundle.setClassLoader(PanelFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("Zones")) {
      int Zones;
      Zones = bundle.getInt("Zones");
      __result.arguments.put("Zones", Zones);
    } else {
      // Zones has no default value, so a Bundle without it is rejected here rather than read as
      // zero.
      throw new IllegalArgumentException("Required argument \"Zones\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PanelFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PanelFragmentArgs __result = new PanelFragmentArgs();
    if (savedStateHandle.contains("Zones")) {
      int Zones;
      Zones = savedStateHandle.get("Zones");
      __result.arguments.put("Zones", Zones);
    } else {
      throw new IllegalArgumentException("Required argument \"Zones\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getZones() {
    return (int) arguments.get("Zones");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes Zones back under the key fromBundle reads, so fromBundle(toBundle()) gives an equal
    // object.
    if (arguments.containsKey("Zones")) {
      int Zones = (int) arguments.get("Zones");
      __result.putInt("Zones", Zones);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("Zones")) {
      int Zones = (int) arguments.get("Zones");
      __result.set("Zones", Zones);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PanelFragmentArgs that = (PanelFragmentArgs) object;
    if (arguments.containsKey("Zones") != that.arguments.containsKey("Zones")) {
      return false;
    }
    if (getZones() != that.getZones()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: Zones 5 gives 31*1+5 = 36; equal objects share Zones and so share this hash.
    result = 31 * result + getZones();
    return result;
  }

  @Override
  public String toString() {
    return "PanelFragmentArgs{"
        + "Zones=" + getZones()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PanelFragmentArgs original) {
      // Copies the original's entries, so changes made through this Builder do not affect the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int Zones) {
      this.arguments.put("Zones", Zones);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PanelFragmentArgs build() {
      PanelFragmentArgs result = new PanelFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setZones(int Zones) {
      this.arguments.put("Zones", Zones);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getZones() {
      return (int) arguments.get("Zones");
    }
  }
}
