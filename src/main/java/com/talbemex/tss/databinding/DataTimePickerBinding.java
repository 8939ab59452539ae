/*
 * Binds the data_time_picker layout, a single DatePicker under a LinearLayout root, so callers can
 * reach the picker without looking it up themselves. inflate creates the view and passes it to
 * bind, which throws when the picker is absent.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class DataTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker dataPicker;

  private DataTimePickerBinding(@NonNull LinearLayout rootView, @NonNull DatePicker dataPicker) {
    this.rootView = rootView;
    this.dataPicker = dataPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters. addView attaches separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.data_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data_picker;
      DatePicker dataPicker = ViewBindings.findChildViewById(rootView, id);
      if (dataPicker == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout roots of the other bindings here, the root must be a
      // LinearLayout; any other root type throws ClassCastException.
      return new DataTimePickerBinding((LinearLayout) rootView, dataPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
