/*
 * Holds typed references to the views of the activity_retrieve_pass layout, whose root is a
 * ConstraintLayout. inflate inflates the layout without attaching, adds it to the parent when
 * asked, and then calls bind; bind can also wrap an already inflated tree. bind searches for
 * eleven child views by id in a fixed order and builds the binding only when all of them exist.
 * The first one not found ends the search and is named in a NullPointerException. All references
 * are final, so an instance is bound to a single view tree.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Reached only through bind, since the constructor is private, so every public field is non-null
 * on any instance.
 */
public final class ActivityRetrievePassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecoverPass;

  /**
   * Typed as the AndroidX CardView, so the view under card_progres_main must be that class or a
   * subclass.
   */
  @NonNull
  public final CardView cardProgresMain;

  /**
   * emailRecoverPass and etemailRecoverPass are separate views with separate ids; both must be
   * present for bind to succeed.
   */
  @NonNull
  public final TextInputLayout emailRecoverPass;

  @NonNull
  public final EditText etemailRecoverPass;

  @NonNull
  public final ImageView ivLogoTssRecoverPass;

  @NonNull
  public final ImageView peepAllLogoImageViewRp;

  @NonNull
  public final TextView tvRecoverPassProg;

  @NonNull
  public final FrameLayout waitingFrameRecoverPass;

  /**
   * Typed ProgressBar, unlike the FrameLayout fields around it, so waitingMainRecoverPass in the
   * layout must be a ProgressBar or subclass.
   */
  @NonNull
  public final ProgressBar waitingMainRecoverPass;

  @NonNull
  public final FrameLayout wfrpassko;

  @NonNull
  public final FrameLayout wfrpassok;

  private ActivityRetrievePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRecoverPass, @NonNull CardView cardProgresMain,
      @NonNull TextInputLayout emailRecoverPass, @NonNull EditText etemailRecoverPass,
      @NonNull ImageView ivLogoTssRecoverPass, @NonNull ImageView peepAllLogoImageViewRp,
      @NonNull TextView tvRecoverPassProg, @NonNull FrameLayout waitingFrameRecoverPass,
      @NonNull ProgressBar waitingMainRecoverPass, @NonNull FrameLayout wfrpassko,
      @NonNull FrameLayout wfrpassok) {
    this.rootView = rootView;
    this.btnRecoverPass = btnRecoverPass;
    this.cardProgresMain = cardProgresMain;
    this.emailRecoverPass = emailRecoverPass;
    this.etemailRecoverPass = etemailRecoverPass;
    this.ivLogoTssRecoverPass = ivLogoTssRecoverPass;
    this.peepAllLogoImageViewRp = peepAllLogoImageViewRp;
    this.tvRecoverPassProg = tvRecoverPassProg;
    this.waitingFrameRecoverPass = waitingFrameRecoverPass;
    this.waitingMainRecoverPass = waitingMainRecoverPass;
    this.wfrpassko = wfrpassko;
    this.wfrpassok = wfrpassok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached by the inflater itself; addView does it after inflating, and a
   * null parent with attachToParent true throws NullPointerException there.
   */
  @NonNull
  public static ActivityRetrievePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_retrieve_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several views are missing: the earliest
   * in this sequence wins.
   */
  @NonNull
  public static ActivityRetrievePassBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnRecoverPass;
      Button btnRecoverPass = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverPass == null) {
        break missingId;
      }

      id = R.id.card_progres_main;
      CardView cardProgresMain = ViewBindings.findChildViewById(rootView, id);
      if (cardProgresMain == null) {
        break missingId;
      }

      id = R.id.email_recover_pass;
      TextInputLayout emailRecoverPass = ViewBindings.findChildViewById(rootView, id);
      if (emailRecoverPass == null) {
        break missingId;
      }

      id = R.id.etemailRecoverPass;
      EditText etemailRecoverPass = ViewBindings.findChildViewById(rootView, id);
      if (etemailRecoverPass == null) {
        break missingId;
      }

      id = R.id.iv_logo_tss_recover_pass;
      ImageView ivLogoTssRecoverPass = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTssRecoverPass == null) {
        break missingId;
      }

      // The resource id contains an underscore before rp, which becomes the Rp suffix of the field
      // name.
      id = R.id.peepAllLogoImageView_rp;
      ImageView peepAllLogoImageViewRp = ViewBindings.findChildViewById(rootView, id);
      if (peepAllLogoImageViewRp == null) {
        break missingId;
      }

      id = R.id.tv_recover_pass_prog;
      TextView tvRecoverPassProg = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoverPassProg == null) {
        break missingId;
      }

      id = R.id.waitingFrameRecoverPass;
      FrameLayout waitingFrameRecoverPass = ViewBindings.findChildViewById(rootView, id);
      if (waitingFrameRecoverPass == null) {
        break missingId;
      }

      // Example: if waitingMainRecoverPass is absent, id holds its value when the block is left,
      // so the message names it, and wfrpassko and wfrpassok are never looked up.
      id = R.id.waitingMainRecoverPass;
      ProgressBar waitingMainRecoverPass = ViewBindings.findChildViewById(rootView, id);
      if (waitingMainRecoverPass == null) {
        break missingId;
      }

      id = R.id.wfrpassko;
      FrameLayout wfrpassko = ViewBindings.findChildViewById(rootView, id);
      if (wfrpassko == null) {
        break missingId;
      }

      id = R.id.wfrpassok;
      FrameLayout wfrpassok = ViewBindings.findChildViewById(rootView, id);
      if (wfrpassok == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException here after
      // all eleven children were found.
      return new ActivityRetrievePassBinding((ConstraintLayout) rootView, btnRecoverPass,
          cardProgresMain, emailRecoverPass, etemailRecoverPass, ivLogoTssRecoverPass,
          peepAllLogoImageViewRp, tvRecoverPassProg, waitingFrameRecoverPass, waitingMainRecoverPass,
          wfrpassko, wfrpassok);
    }
    // Converts the failing integer id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
