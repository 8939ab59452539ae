/*
 * Wraps the ly_ask_pin layout, whose root is a ConstraintLayout holding a cancel button, a result
 * label, a SquarePinField and a title label. The inflate methods build the view tree and pass its
 * root to bind. Bind fetches each child by id in declaration order and builds the binding only
 * when all four are found. Every field is final, so nothing changes after construction.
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
import com.talbemex.tss.customcomponentpin.SquarePinField;

public final class LyAskPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelPin;

  @NonNull
  public final ConstraintLayout lyAskPin;

  @NonNull
  public final TextView pinResult;

  @NonNull
  public final SquarePinField squareFielddialogpin;

  @NonNull
  public final TextView tvTitledialogpin;

  private LyAskPinBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelPin,
      @NonNull ConstraintLayout lyAskPin, @NonNull TextView pinResult,
      @NonNull SquarePinField squareFielddialogpin, @NonNull TextView tvTitledialogpin) {
    this.rootView = rootView;
    this.btnCancelPin = btnCancelPin;
    this.lyAskPin = lyAskPin;
    this.pinResult = pinResult;
    this.squareFielddialogpin = squareFielddialogpin;
    this.tvTitledialogpin = tvTitledialogpin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyAskPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyAskPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_ask_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyAskPinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cancel button is checked first. If it and a later view are both absent, the error
      // names the cancel button.
      id = R.id.btnCancelPin;
      Button btnCancelPin = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPin == null) {
        break missingId;
      }

      // Taken from the root cast, not from a lookup, so it never triggers the missing-view branch.
      // A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout lyAskPin = (ConstraintLayout) rootView;

      id = R.id.pinResult;
      TextView pinResult = ViewBindings.findChildViewById(rootView, id);
      if (pinResult == null) {
        break missingId;
      }

      id = R.id.squareFielddialogpin;
      SquarePinField squareFielddialogpin = ViewBindings.findChildViewById(rootView, id);
      if (squareFielddialogpin == null) {
        break missingId;
      }

      id = R.id.tvTitledialogpin;
      TextView tvTitledialogpin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitledialogpin == null) {
        break missingId;
      }

      return new LyAskPinBinding((ConstraintLayout) rootView, btnCancelPin, lyAskPin, pinResult,
          squareFielddialogpin, tvTitledialogpin);
    }
    // Reached only through a break. Here id still holds the last id tried, which is the missing
    // one, and getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
