/*
 * Binds the fragment_home layout, which holds three image buttons, an inner ConstraintLayout, an
 * image view and six text views under a ConstraintLayout root. The inflate overloads create the
 * view from R.layout.fragment_home and hand it to bind, which may also be called on a view
 * inflated elsewhere. bind resolves eleven children by ID in field order and builds the binding
 * only when every lookup succeeds, so each public field is non-null once constructed.
 * homeContainer is not looked up; it is the root cast to ConstraintLayout and the same object
 * getRoot() returns.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSosPhone;

  @NonNull
  public final ImageButton btnSosSms;

  @NonNull
  public final ImageButton btnSosSmsNow;

  /**
   * A nested ConstraintLayout found by ID, distinct from the root; homeContainer below is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraitSos;

  @NonNull
  public final TextView emergencyPhoneNumber;

  /**
   * Same object as rootView and not looked up by ID.
   */
  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvNumberSms;

  @NonNull
  public final TextView tvNumberSmsNow;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSmsEmergency;

  @NonNull
  public final TextView tvSmsEmergencyNow;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSosPhone, @NonNull ImageButton btnSosSms,
      @NonNull ImageButton btnSosSmsNow, @NonNull ConstraintLayout constraitSos,
      @NonNull TextView emergencyPhoneNumber, @NonNull ConstraintLayout homeContainer,
      @NonNull ImageView imageView, @NonNull TextView tvNumberSms,
      @NonNull TextView tvNumberSmsNow, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvSmsEmergency, @NonNull TextView tvSmsEmergencyNow) {
    this.rootView = rootView;
    this.btnSosPhone = btnSosPhone;
    this.btnSosSms = btnSosSms;
    this.btnSosSmsNow = btnSosSmsNow;
    this.constraitSos = constraitSos;
    this.emergencyPhoneNumber = emergencyPhoneNumber;
    this.homeContainer = homeContainer;
    this.imageView = imageView;
    this.tvNumberSms = tvNumberSms;
    this.tvNumberSmsNow = tvNumberSmsNow;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSmsEmergency = tvSmsEmergency;
    this.tvSmsEmergencyNow = tvSmsEmergencyNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so LayoutInflater does not attach the view and the parent only
    // provides layout parameters. When attachment is requested, addView does it and throws
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id on the first child not found and
    // skips the remaining lookups.
    missingId: {
      id = R.id.btn_sos_phone;
      ImageButton btnSosPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSosPhone == null) {
        break missingId;
      }

      id = R.id.btn_sos_sms;
      ImageButton btnSosSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSosSms == null) {
        break missingId;
      }

      id = R.id.btn_sos_sms_now;
      ImageButton btnSosSmsNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSosSmsNow == null) {
        break missingId;
      }

      id = R.id.constrait_sos;
      // Typed as ConstraintLayout, so a view with this ID of another type throws
      // ClassCastException at this assignment. A missing one aborts the bind like any other child.
      ConstraintLayout constraitSos = ViewBindings.findChildViewById(rootView, id);
      if (constraitSos == null) {
        break missingId;
      }

      id = R.id.emergency_phone_number;
      TextView emergencyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhoneNumber == null) {
        break missingId;
      }

      // No search happens and id is not changed, so a later failure still reports the ID actually
      // looked up. The cast fails for a root that is not a ConstraintLayout.
      ConstraintLayout homeContainer = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_number_sms;
      TextView tvNumberSms = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberSms == null) {
        break missingId;
      }

      id = R.id.tv_number_sms_now;
      TextView tvNumberSmsNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberSmsNow == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_sms_emergency;
      TextView tvSmsEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsEmergency == null) {
        break missingId;
      }

      id = R.id.tv_sms_emergency_now;
      TextView tvSmsEmergencyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsEmergencyNow == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return views. Many arguments share a type, so they
      // must stay in the constructor's parameter order; a swap would still compile.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnSosPhone, btnSosSms,
          btnSosSmsNow, constraitSos, emergencyPhoneNumber, homeContainer, imageView, tvNumberSms,
          tvNumberSmsNow, tvPhoneNumber, tvSmsEmergency, tvSmsEmergencyNow);
    }
    // If tv_phone_number is missing, for example, eight lookups have succeeded and the message
    // ends with the full resource name for tv_phone_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
