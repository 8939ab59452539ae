/*
 * Holds typed references to the views of the activity_iplogin layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout unattached, add it to the parent if
 * asked, then pass it to bind; bind can also be called on a view tree that is already inflated.
 * bind looks up fifteen child views by id in a fixed order and builds an instance only when every
 * one is found. Otherwise it throws NullPointerException naming the first id that was not found.
 * Every reference is final, so an instance stays tied to the tree it was bound from.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;
import com.talbemex.tss.dahua.common.EyeImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, since the constructor is private, so each public field is
 * guaranteed non-null once an object exists.
 */
public final class ActivityIploginBinding implements ViewBinding {
  /**
   * The same object returned by getRoot; kept private so callers reach the tree through the
   * ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextServerIp;

  @NonNull
  public final EditText editTextServerPort;

  @NonNull
  public final EditText editTextUsername;

  /**
   * Typed as the app's own EyeImageButton, so the view under eye_button_ip must be that class or a
   * subclass.
   */
  @NonNull
  public final EyeImageButton eyeButtonIp;

  @NonNull
  public final LinearLayout ipLiner;

  @NonNull
  public final TextInputLayout ipTextInput;

  @NonNull
  public final LinearLayout passwdLiner;

  @NonNull
  public final TextInputLayout passwdTextInput;

  @NonNull
  public final LinearLayout portLiner;

  @NonNull
  public final TextInputLayout portTextInput;

  @NonNull
  public final LinearLayout usernameLiner;

  @NonNull
  public final TextInputLayout usernameTextInput;

  /**
   * Only stores the references; all lookups and checks happen in bind before this runs.
   */
  private ActivityIploginBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonLogin,
      @NonNull CheckBox checkBox, @NonNull EditText editTextPassword,
      @NonNull EditText editTextServerIp, @NonNull EditText editTextServerPort,
      @NonNull EditText editTextUsername, @NonNull EyeImageButton eyeButtonIp,
      @NonNull LinearLayout ipLiner, @NonNull TextInputLayout ipTextInput,
      @NonNull LinearLayout passwdLiner, @NonNull TextInputLayout passwdTextInput,
      @NonNull LinearLayout portLiner, @NonNull TextInputLayout portTextInput,
      @NonNull LinearLayout usernameLiner, @NonNull TextInputLayout usernameTextInput) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.checkBox = checkBox;
    this.editTextPassword = editTextPassword;
    this.editTextServerIp = editTextServerIp;
    this.editTextServerPort = editTextServerPort;
    this.editTextUsername = editTextUsername;
    this.eyeButtonIp = eyeButtonIp;
    this.ipLiner = ipLiner;
    this.ipTextInput = ipTextInput;
    this.passwdLiner = passwdLiner;
    this.passwdTextInput = passwdTextInput;
    this.portLiner = portLiner;
    this.portTextInput = portTextInput;
    this.usernameLiner = usernameLiner;
    this.usernameTextInput = usernameTextInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a root with no parent: nothing supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivityIploginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and attached by hand afterwards, so root
   * is the layout's own root rather than the parent. Passing true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityIploginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_iplogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Child lookups run in declaration order, so when several views are absent the error always
   * reports the earliest one in this sequence.
   */
  @NonNull
  public static ActivityIploginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id is declared outside the labeled block so it is still in scope after a break and holds the
    // id of the lookup that failed.
    missingId: {
      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      // Example: if the layout lacks editTextServerIp, id is set here, the lookup returns null,
      // and the exception names editTextServerIp; the five lookups after it never run.
      id = R.id.editTextServerIp;
      EditText editTextServerIp = ViewBindings.findChildViewById(rootView, id);
      if (editTextServerIp == null) {
        break missingId;
      }

      id = R.id.editTextServerPort;
      EditText editTextServerPort = ViewBindings.findChildViewById(rootView, id);
      if (editTextServerPort == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      EditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.eye_button_ip;
      // The lookup result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      EyeImageButton eyeButtonIp = ViewBindings.findChildViewById(rootView, id);
      if (eyeButtonIp == null) {
        break missingId;
      }

      id = R.id.ip_liner;
      LinearLayout ipLiner = ViewBindings.findChildViewById(rootView, id);
      if (ipLiner == null) {
        break missingId;
      }

      id = R.id.ip_text_input;
      TextInputLayout ipTextInput = ViewBindings.findChildViewById(rootView, id);
      if (ipTextInput == null) {
        break missingId;
      }

      id = R.id.passwd_liner;
      LinearLayout passwdLiner = ViewBindings.findChildViewById(rootView, id);
      if (passwdLiner == null) {
        break missingId;
      }

      id = R.id.passwd_text_input;
      TextInputLayout passwdTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwdTextInput == null) {
        break missingId;
      }

      id = R.id.port_liner;
      LinearLayout portLiner = ViewBindings.findChildViewById(rootView, id);
      if (portLiner == null) {
        break missingId;
      }

      id = R.id.port_text_input;
      TextInputLayout portTextInput = ViewBindings.findChildViewById(rootView, id);
      if (portTextInput == null) {
        break missingId;
      }

      id = R.id.username_liner;
      LinearLayout usernameLiner = ViewBindings.findChildViewById(rootView, id);
      if (usernameLiner == null) {
        break missingId;
      }

      id = R.id.username_text_input;
      TextInputLayout usernameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInput == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; a different root class fails here with
      // ClassCastException after all children were found.
      return new ActivityIploginBinding((RelativeLayout) rootView, buttonLogin, checkBox,
          editTextPassword, editTextServerIp, editTextServerPort, editTextUsername, eyeButtonIp,
          ipLiner, ipTextInput, passwdLiner, passwdTextInput, portLiner, portTextInput,
          usernameLiner, usernameTextInput);
    }
    // getResourceName turns the integer id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
