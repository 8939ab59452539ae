/*
 * Binds the views of the fragment_settings layout to typed public fields, so callers reach them
 * without their own findViewById calls. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already inflated root to bind, and both inflate paths end in bind.
 * bind looks up each required view by resource id in a fixed order. It stops at the first absent
 * one and throws a NullPointerException naming that id; otherwise it passes every view to the
 * private constructor. A built instance therefore holds a complete set of non-null views, and
 * getRoot returns the layout's root.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;
import com.talbemex.tss.customcomponentpin.SquarePinField;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Instances cannot change once built: every field is final, and only the private constructor sets
 * them, which bind alone calls.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires; it is
   * the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public fields can be null on a built instance, because bind throws unless every
   * lookup succeeded and nothing else reaches the constructor.
   */
  @NonNull
  public final MaterialCheckBox chkShowAlways;

  @NonNull
  public final MaterialCheckBox chkShowPanel;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout ctRefreshVestaDevice;

  @NonNull
  public final ConstraintLayout headerProfile;

  @NonNull
  public final ConstraintLayout headerRefreshVestaDevice;

  @NonNull
  public final ConstraintLayout headerSettings;

  @NonNull
  public final ConstraintLayout headerSms;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imvCompanyEmail;

  @NonNull
  public final ImageView ivFinalClientPhoto;

  @NonNull
  public final ImageView ivVestaRefresh;

  @NonNull
  public final ConstraintLayout lyPinCode;

  @NonNull
  public final ConstraintLayout lyProfile;

  @NonNull
  public final ImageView myLogo;

  @NonNull
  public final ConstraintLayout settingsConstrait;

  /**
   * squareField and squareField2 are declared as the app's own SquarePinField type. A view of
   * another type under the same id fails with a ClassCastException at its assignment in bind, not
   * with the missing-view message.
   */
  @NonNull
  public final SquarePinField squareField;

  @NonNull
  public final SquarePinField squareField2;

  @NonNull
  public final ScrollView svSettings;

  @NonNull
  public final SwitchMaterial swActivateFingerprint;

  @NonNull
  public final SwitchMaterial swActivatePin;

  @NonNull
  public final TextView titleContacInformation;

  @NonNull
  public final TextView tvCompanyEmail;

  @NonNull
  public final TextView tvDeleteContact;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEnterpiceMap;

  @NonNull
  public final TextView tvEnterpricePhone;

  @NonNull
  public final TextView tvEnterpriceWeb;

  @NonNull
  public final TextView tvFriendlyname;

  @NonNull
  public final TextView tvHeaderDontKillApp;

  @NonNull
  public final TextView tvHeaderProfile;

  @NonNull
  public final TextView tvHeaderSettings;

  @NonNull
  public final TextView tvHeaderSms;

  @NonNull
  public final TextView tvHeaderVestaRefresh;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectContact;

  @NonNull
  public final TextView tvTryAgainPin;

  @NonNull
  public final TextView tvVestaRefresh;

  @NonNull
  public final TextView tvWhenShowPin;

  @NonNull
  public final TextView txDontkillMyapp;

  @NonNull
  public final ProgressBar waitingSettings;

  /**
   * Takes the root followed by every view in the same order as the fields, and the call in bind
   * must keep that exact order. Several neighbours share a type, for example six ImageView
   * parameters in a row, so a swap would still compile but bind the wrong views.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox chkShowAlways, @NonNull MaterialCheckBox chkShowPanel,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout ctRefreshVestaDevice,
      @NonNull ConstraintLayout headerProfile, @NonNull ConstraintLayout headerRefreshVestaDevice,
      @NonNull ConstraintLayout headerSettings, @NonNull ConstraintLayout headerSms,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imvCompanyEmail, @NonNull ImageView ivFinalClientPhoto,
      @NonNull ImageView ivVestaRefresh, @NonNull ConstraintLayout lyPinCode,
      @NonNull ConstraintLayout lyProfile, @NonNull ImageView myLogo,
      @NonNull ConstraintLayout settingsConstrait, @NonNull SquarePinField squareField,
      @NonNull SquarePinField squareField2, @NonNull ScrollView svSettings,
      @NonNull SwitchMaterial swActivateFingerprint, @NonNull SwitchMaterial swActivatePin,
      @NonNull TextView titleContacInformation, @NonNull TextView tvCompanyEmail,
      @NonNull TextView tvDeleteContact, @NonNull TextView tvEmail,
      @NonNull TextView tvEnterpiceMap, @NonNull TextView tvEnterpricePhone,
      @NonNull TextView tvEnterpriceWeb, @NonNull TextView tvFriendlyname,
      @NonNull TextView tvHeaderDontKillApp, @NonNull TextView tvHeaderProfile,
      @NonNull TextView tvHeaderSettings, @NonNull TextView tvHeaderSms,
      @NonNull TextView tvHeaderVestaRefresh, @NonNull TextView tvName,
      @NonNull TextView tvSelectContact, @NonNull TextView tvTryAgainPin,
      @NonNull TextView tvVestaRefresh, @NonNull TextView tvWhenShowPin,
      @NonNull TextView txDontkillMyapp, @NonNull ProgressBar waitingSettings) {
    // Plain field copies with no checks of their own; the non-null guarantee rests entirely on the
    // lookups in bind.
    this.rootView = rootView;
    this.chkShowAlways = chkShowAlways;
    this.chkShowPanel = chkShowPanel;
    this.constraintLayout2 = constraintLayout2;
    this.ctRefreshVestaDevice = ctRefreshVestaDevice;
    this.headerProfile = headerProfile;
    this.headerRefreshVestaDevice = headerRefreshVestaDevice;
    this.headerSettings = headerSettings;
    this.headerSms = headerSms;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imvCompanyEmail = imvCompanyEmail;
    this.ivFinalClientPhoto = ivFinalClientPhoto;
    this.ivVestaRefresh = ivVestaRefresh;
    this.lyPinCode = lyPinCode;
    this.lyProfile = lyProfile;
    this.myLogo = myLogo;
    this.settingsConstrait = settingsConstrait;
    this.squareField = squareField;
    this.squareField2 = squareField2;
    this.svSettings = svSettings;
    this.swActivateFingerprint = swActivateFingerprint;
    this.swActivatePin = swActivatePin;
    this.titleContacInformation = titleContacInformation;
    this.tvCompanyEmail = tvCompanyEmail;
    this.tvDeleteContact = tvDeleteContact;
    this.tvEmail = tvEmail;
    this.tvEnterpiceMap = tvEnterpiceMap;
    this.tvEnterpricePhone = tvEnterpricePhone;
    this.tvEnterpriceWeb = tvEnterpriceWeb;
    this.tvFriendlyname = tvFriendlyname;
    this.tvHeaderDontKillApp = tvHeaderDontKillApp;
    this.tvHeaderProfile = tvHeaderProfile;
    this.tvHeaderSettings = tvHeaderSettings;
    this.tvHeaderSms = tvHeaderSms;
    this.tvHeaderVestaRefresh = tvHeaderVestaRefresh;
    this.tvName = tvName;
    this.tvSelectContact = tvSelectContact;
    this.tvTryAgainPin = tvTryAgainPin;
    this.tvVestaRefresh = tvVestaRefresh;
    this.tvWhenShowPin = tvWhenShowPin;
    this.txDontkillMyapp = txDontkillMyapp;
    this.waitingSettings = waitingSettings;
  }

  /**
   * Returns the stored root itself, the view a caller attaches or shows as the fragment's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container; use the three-argument form when a parent is available.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root. When it is false, parent may be null and only takes part in inflation.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false even when the caller asked to attach. The parent is passed
    // only so LayoutInflater can build matching layout parameters for the root. The attach happens
    // explicitly below, so that root stays the inflated layout rather than the parent that inflate
    // returns when it attaches itself.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding runs after addView, a missing view throws while the root is already inside
    // the parent's hierarchy.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout holding all required ids,
   * and inflates nothing itself. The root is cast only after every lookup has passed. A tree with
   * all ids present but a root of another type therefore fails with a ClassCastException, not the
   * missing-view message.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this labelled block to the code after it, skipping the
    // constructor call; only a run in which all lookups succeed reaches the return inside the
    // block.
    missingId: {
      // Assigning id before each lookup is what lets the failure message name the right view. If
      // chk_show_always is found but chk_show_panel is not, id holds R.id.chk_show_panel when the
      // break runs, and that name is reported. Because lookups run in this sequence, when several
      // views are missing only the earliest one is named.
      id = R.id.chk_show_always;
      MaterialCheckBox chkShowAlways = ViewBindings.findChildViewById(rootView, id);
      if (chkShowAlways == null) {
        break missingId;
      }

      id = R.id.chk_show_panel;
      MaterialCheckBox chkShowPanel = ViewBindings.findChildViewById(rootView, id);
      if (chkShowPanel == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.ct_refresh_vesta_device;
      ConstraintLayout ctRefreshVestaDevice = ViewBindings.findChildViewById(rootView, id);
      if (ctRefreshVestaDevice == null) {
        break missingId;
      }

      id = R.id.header_profile;
      ConstraintLayout headerProfile = ViewBindings.findChildViewById(rootView, id);
      if (headerProfile == null) {
        break missingId;
      }

      id = R.id.header_refresh_vesta_device;
      ConstraintLayout headerRefreshVestaDevice = ViewBindings.findChildViewById(rootView, id);
      if (headerRefreshVestaDevice == null) {
        break missingId;
      }

      id = R.id.header_settings;
      ConstraintLayout headerSettings = ViewBindings.findChildViewById(rootView, id);
      if (headerSettings == null) {
        break missingId;
      }

      id = R.id.header_sms;
      ConstraintLayout headerSms = ViewBindings.findChildViewById(rootView, id);
      if (headerSms == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imv_company_email;
      ImageView imvCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (imvCompanyEmail == null) {
        break missingId;
      }

      id = R.id.iv_final_client_photo;
      ImageView ivFinalClientPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFinalClientPhoto == null) {
        break missingId;
      }

      id = R.id.iv_vesta_refresh;
      ImageView ivVestaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivVestaRefresh == null) {
        break missingId;
      }

      id = R.id.ly_pin_code;
      ConstraintLayout lyPinCode = ViewBindings.findChildViewById(rootView, id);
      if (lyPinCode == null) {
        break missingId;
      }

      id = R.id.ly_profile;
      ConstraintLayout lyProfile = ViewBindings.findChildViewById(rootView, id);
      if (lyProfile == null) {
        break missingId;
      }

      id = R.id.my_logo;
      ImageView myLogo = ViewBindings.findChildViewById(rootView, id);
      if (myLogo == null) {
        break missingId;
      }

      id = R.id.settings_constrait;
      ConstraintLayout settingsConstrait = ViewBindings.findChildViewById(rootView, id);
      if (settingsConstrait == null) {
        break missingId;
      }

      // Renaming or removing any of these ids in the layout does not break compilation of callers
      // that skip this binding, but bind then throws at runtime for that id.
      id = R.id.squareField;
      SquarePinField squareField = ViewBindings.findChildViewById(rootView, id);
      if (squareField == null) {
        break missingId;
      }

      id = R.id.squareField2;
      SquarePinField squareField2 = ViewBindings.findChildViewById(rootView, id);
      if (squareField2 == null) {
        break missingId;
      }

      id = R.id.sv_settings;
      ScrollView svSettings = ViewBindings.findChildViewById(rootView, id);
      if (svSettings == null) {
        break missingId;
      }

      id = R.id.sw_activate_fingerprint;
      SwitchMaterial swActivateFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (swActivateFingerprint == null) {
        break missingId;
      }

      id = R.id.sw_activate_pin;
      SwitchMaterial swActivatePin = ViewBindings.findChildViewById(rootView, id);
      if (swActivatePin == null) {
        break missingId;
      }

      id = R.id.title_contac_information;
      TextView titleContacInformation = ViewBindings.findChildViewById(rootView, id);
      if (titleContacInformation == null) {
        break missingId;
      }

      id = R.id.tv_company_email;
      TextView tvCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyEmail == null) {
        break missingId;
      }

      id = R.id.tv_delete_contact;
      TextView tvDeleteContact = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteContact == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_enterpice_map;
      TextView tvEnterpiceMap = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpiceMap == null) {
        break missingId;
      }

      id = R.id.tv_enterprice_phone;
      TextView tvEnterpricePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpricePhone == null) {
        break missingId;
      }

      id = R.id.tv_enterprice_web;
      TextView tvEnterpriceWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriceWeb == null) {
        break missingId;
      }

      id = R.id.tv_friendlyname;
      TextView tvFriendlyname = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendlyname == null) {
        break missingId;
      }

      id = R.id.tv_header_dont_kill_app;
      TextView tvHeaderDontKillApp = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDontKillApp == null) {
        break missingId;
      }

      id = R.id.tv_header_profile;
      TextView tvHeaderProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderProfile == null) {
        break missingId;
      }

      id = R.id.tv_header_settings;
      TextView tvHeaderSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSettings == null) {
        break missingId;
      }

      id = R.id.tv_header_sms;
      TextView tvHeaderSms = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSms == null) {
        break missingId;
      }

      id = R.id.tv_header_vesta_refresh;
      TextView tvHeaderVestaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderVestaRefresh == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_select_contact;
      TextView tvSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectContact == null) {
        break missingId;
      }

      id = R.id.tv_try_again_pin;
      TextView tvTryAgainPin = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgainPin == null) {
        break missingId;
      }

      id = R.id.tv_vesta_refresh;
      TextView tvVestaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvVestaRefresh == null) {
        break missingId;
      }

      id = R.id.tv_when_show_pin;
      TextView tvWhenShowPin = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenShowPin == null) {
        break missingId;
      }

      id = R.id.tx_dontkill_myapp;
      TextView txDontkillMyapp = ViewBindings.findChildViewById(rootView, id);
      if (txDontkillMyapp == null) {
        break missingId;
      }

      // Last lookup in the chain; once it passes, every local above is non-null and ready for the
      // constructor.
      id = R.id.waitingSettings;
      ProgressBar waitingSettings = ViewBindings.findChildViewById(rootView, id);
      if (waitingSettings == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since a mismatch between
      // same-typed views is not caught by the compiler.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, chkShowAlways, chkShowPanel,
          constraintLayout2, ctRefreshVestaDevice, headerProfile, headerRefreshVestaDevice,
          headerSettings, headerSms, imageView2, imageView3, imageView4, imageView5, imageView6,
          imageView7, imvCompanyEmail, ivFinalClientPhoto, ivVestaRefresh, lyPinCode, lyProfile,
          myLogo, settingsConstrait, squareField, squareField2, svSettings, swActivateFingerprint,
          swActivatePin, titleContacInformation, tvCompanyEmail, tvDeleteContact, tvEmail,
          tvEnterpiceMap, tvEnterpricePhone, tvEnterpriceWeb, tvFriendlyname, tvHeaderDontKillApp,
          tvHeaderProfile, tvHeaderSettings, tvHeaderSms, tvHeaderVestaRefresh, tvName,
          tvSelectContact, tvTryAgainPin, tvVestaRefresh, tvWhenShowPin, txDontkillMyapp,
          waitingSettings);
    }
    // Converts the numeric id into its full resource name, for example
    // com.talbemex.tss:id/chk_show_always, so the message names the layout id rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced; the resource
    // name in its message is what identifies the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
