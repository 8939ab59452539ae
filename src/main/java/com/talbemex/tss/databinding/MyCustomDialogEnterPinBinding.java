/*
 * Binds the my_custom_dialog_enter_pin layout, a ConstraintLayout root holding a LinearLayout and
 * four EditText fields, one per digit. A caller inflates through either inflate overload or passes
 * an existing root to bind. Bind checks the five children in order and only builds the object when
 * every one is found. The fields never change after construction, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class MyCustomDialogEnterPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText digit1;

  @NonNull
  public final EditText digit2;

  @NonNull
  public final EditText digit3;

  @NonNull
  public final EditText digit4;

  private MyCustomDialogEnterPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout codeLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull EditText digit1, @NonNull EditText digit2, @NonNull EditText digit3,
      @NonNull EditText digit4) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.constraintLayout = constraintLayout;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCustomDialogEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomDialogEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps attachment under this method's control, so the root is added
    // at most once.
    View root = inflater.inflate(R.layout.my_custom_dialog_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomDialogEnterPinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Checked before the digit fields, so when several views are missing the error reports this
      // one first.
      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      // Not a lookup but the root itself, so it cannot be reported as missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.digit1;
      EditText digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      EditText digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      EditText digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      // Last of the five checks. If only this field is absent, the four earlier lookups still run
      // before the error is thrown.
      id = R.id.digit4;
      EditText digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      return new MyCustomDialogEnterPinBinding((ConstraintLayout) rootView, codeLayout,
          constraintLayout, digit1, digit2, digit3, digit4);
    }
    // getResourceName turns the failing id into its package:type/name form for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
