/*
 * Holds typed references to the views of the activity_login layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout unattached, add it to the parent if
 * asked, and hand the result to bind. bind looks up ten child views by id, one after another, and
 * constructs the binding only if all are present; the first absent id stops the search and is
 * reported in a NullPointerException. The references are final, so one instance always points at
 * one view tree.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The private constructor leaves bind as the only way to get an instance, which is what makes the
 * non-null fields hold.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field name starts with a capital letter because it mirrors the view id LogoImageView in the
   * layout.
   */
  @NonNull
  public final ImageView LogoImageView;

  @NonNull
  public final TextView appVersionCode;

  @NonNull
  public final Button bGoLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextInputLayout passwordWrapper;

  /**
   * Both switches are typed SwitchCompat, so the views under switchRememberPass and
   * use_fingerprints must be that class or a subclass.
   */
  @NonNull
  public final SwitchCompat switchRememberPass;

  @NonNull
  public final TextView txvForgotPass;

  @NonNull
  public final SwitchCompat useFingerprints;

  @NonNull
  public final TextInputLayout usernameWrapper;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView LogoImageView, @NonNull TextView appVersionCode,
      @NonNull Button bGoLogin, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull TextInputLayout passwordWrapper, @NonNull SwitchCompat switchRememberPass,
      @NonNull TextView txvForgotPass, @NonNull SwitchCompat useFingerprints,
      @NonNull TextInputLayout usernameWrapper) {
    this.rootView = rootView;
    this.LogoImageView = LogoImageView;
    this.appVersionCode = appVersionCode;
    this.bGoLogin = bGoLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.passwordWrapper = passwordWrapper;
    this.switchRememberPass = switchRememberPass;
    this.txvForgotPass = txvForgotPass;
    this.useFingerprints = useFingerprints;
    this.usernameWrapper = usernameWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done separately with addView rather than by the inflater; with attachToParent
   * true the parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves id naming the view that was not found; views
   * after it are not looked up.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.LogoImageView;
      ImageView LogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (LogoImageView == null) {
        break missingId;
      }

      id = R.id.appVersionCode;
      TextView appVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (appVersionCode == null) {
        break missingId;
      }

      id = R.id.bGoLogin;
      Button bGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (bGoLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.passwordWrapper;
      TextInputLayout passwordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (passwordWrapper == null) {
        break missingId;
      }

      id = R.id.switchRememberPass;
      SwitchCompat switchRememberPass = ViewBindings.findChildViewById(rootView, id);
      if (switchRememberPass == null) {
        break missingId;
      }

      // Ids with underscores, such as txv_forgot_pass, become camelCase field names; the lookup
      // still uses the underscored resource id.
      id = R.id.txv_forgot_pass;
      TextView txvForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (txvForgotPass == null) {
        break missingId;
      }

      id = R.id.use_fingerprints;
      SwitchCompat useFingerprints = ViewBindings.findChildViewById(rootView, id);
      if (useFingerprints == null) {
        break missingId;
      }

      id = R.id.usernameWrapper;
      TextInputLayout usernameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (usernameWrapper == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is of another class.
      return new ActivityLoginBinding((ConstraintLayout) rootView, LogoImageView, appVersionCode,
          bGoLogin, etPassword, etUsername, passwordWrapper, switchRememberPass, txvForgotPass,
          useFingerprints, usernameWrapper);
    }
    // The resource name gives a readable id in the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
