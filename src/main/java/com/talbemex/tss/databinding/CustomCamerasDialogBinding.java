/*
 * Binds the custom_cameras_dialog layout: an OK button, a message text view, a plain view and the
 * ConstraintLayout root. inflate creates the view hierarchy and passes it to bind, which looks up
 * each child by ID in a fixed order. bind constructs the binding only when every child is found
 * and throws otherwise. The constraintLayout field is not looked up; it is the root view itself,
 * so constraintLayout and getRoot() return the same object.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class CustomCamerasDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCamareasDialogOk;

  @NonNull
  public final TextView camerasMessage;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View view2;

  private CustomCamerasDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCamareasDialogOk, @NonNull TextView camerasMessage,
      @NonNull ConstraintLayout constraintLayout, @NonNull View view2) {
    this.rootView = rootView;
    this.btnCamareasDialogOk = btnCamareasDialogOk;
    this.camerasMessage = camerasMessage;
    this.constraintLayout = constraintLayout;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCamerasDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCamerasDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attaching happens separately below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_cameras_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCamerasDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_camareas_dialog_ok;
      Button btnCamareasDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnCamareasDialogOk == null) {
        break missingId;
      }

      id = R.id.cameras_message;
      TextView camerasMessage = ViewBindings.findChildViewById(rootView, id);
      if (camerasMessage == null) {
        break missingId;
      }

      // No lookup happens for this field, so it can never trigger the missing-ID exception. The
      // cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new CustomCamerasDialogBinding((ConstraintLayout) rootView, btnCamareasDialogOk,
          camerasMessage, constraintLayout, view2);
    }
    // id still names the lookup that failed, for example cameras_message if the button was found
    // but the message view was not. getResourceName turns it into the full package:type/entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
