/*
 * Binds the custom_sms_dialog layout: cancel and OK buttons, a message text view, a plain view and
 * the ConstraintLayout root. The inflate overloads create the view from R.layout.custom_sms_dialog
 * and delegate to bind, which resolves the children in a fixed order. bind builds the binding only
 * once all children are found. ctSms is the root view cast to ConstraintLayout, not a separate
 * child, so ctSms and getRoot() refer to the same object.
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

public final class CustomSmsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSmsCancel;

  @NonNull
  public final Button btnSmsOk;

  @NonNull
  public final ConstraintLayout ctSms;

  @NonNull
  public final TextView tvSmsMessage;

  @NonNull
  public final View vSms;

  private CustomSmsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSmsCancel, @NonNull Button btnSmsOk, @NonNull ConstraintLayout ctSms,
      @NonNull TextView tvSmsMessage, @NonNull View vSms) {
    this.rootView = rootView;
    this.btnSmsCancel = btnSmsCancel;
    this.btnSmsOk = btnSmsOk;
    this.ctSms = ctSms;
    this.tvSmsMessage = tvSmsMessage;
    this.vSms = vSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSmsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSmsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.custom_sms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSmsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sms_cancel;
      Button btnSmsCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsCancel == null) {
        break missingId;
      }

      id = R.id.btn_sms_ok;
      Button btnSmsOk = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsOk == null) {
        break missingId;
      }

      // id is not changed for this step, since nothing is searched. A later failure still reports
      // the ID of the lookup that actually failed.
      ConstraintLayout ctSms = (ConstraintLayout) rootView;

      id = R.id.tv_sms_message;
      TextView tvSmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsMessage == null) {
        break missingId;
      }

      id = R.id.v_sms;
      View vSms = ViewBindings.findChildViewById(rootView, id);
      if (vSms == null) {
        break missingId;
      }

      return new CustomSmsDialogBinding((ConstraintLayout) rootView, btnSmsCancel, btnSmsOk, ctSms,
          tvSmsMessage, vSms);
    }
    // If btn_sms_ok is missing, for example, id still holds that ID and the exception message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
