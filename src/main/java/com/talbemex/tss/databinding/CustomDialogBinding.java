/*
 * Binds the custom_dialog layout, which has two buttons, two edit texts, four text views and two
 * plain views under a ConstraintLayout root. The inflate overloads create the hierarchy from
 * R.layout.custom_dialog and hand it to bind; bind can also be called on a view inflated
 * elsewhere. bind looks up all ten children in field order and constructs the binding only after
 * every lookup has succeeded, so each public field is non-null for the life of the object. A
 * single missing child aborts the whole bind with an exception naming that child's ID.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText editTextNumber;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView titleCustomDialog;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final View viewtimer1;

  @NonNull
  public final View viewtimer2;

  private CustomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSubmit, @NonNull EditText editTextNumber, @NonNull EditText edtComment,
      @NonNull TextView textView7, @NonNull TextView textView9, @NonNull TextView titleCustomDialog,
      @NonNull TextView tvEmail, @NonNull View viewtimer1, @NonNull View viewtimer2) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSubmit = buttonSubmit;
    this.editTextNumber = editTextNumber;
    this.edtComment = edtComment;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.titleCustomDialog = titleCustomDialog;
    this.tvEmail = tvEmail;
    this.viewtimer1 = viewtimer1;
    this.viewtimer2 = viewtimer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater never attaches the view itself. When attachment
    // is asked for, addView does it, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below overwrites id before searching, so on any break id identifies exactly the
    // child that was not found. Lookups after the failing one never run.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      EditText editTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.edt_comment;
      EditText edtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title_custom_dialog;
      TextView titleCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleCustomDialog == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.viewtimer1;
      View viewtimer1 = ViewBindings.findChildViewById(rootView, id);
      if (viewtimer1 == null) {
        break missingId;
      }

      id = R.id.viewtimer2;
      View viewtimer2 = ViewBindings.findChildViewById(rootView, id);
      if (viewtimer2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views, and the root cast throws
      // ClassCastException if the top view is not a ConstraintLayout. Several arguments share a
      // type, so they must stay in the constructor's parameter order; a swap would still compile.
      return new CustomDialogBinding((ConstraintLayout) rootView, buttonCancel, buttonSubmit,
          editTextNumber, edtComment, textView7, textView9, titleCustomDialog, tvEmail, viewtimer1,
          viewtimer2);
    }
    // If edt_comment is absent, for example, three lookups succeed, the fourth breaks, and the
    // message ends in the resource name for edt_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
