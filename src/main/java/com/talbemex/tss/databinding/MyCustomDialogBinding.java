/*
 * Gives typed access to the my_custom_dialog layout: an OK button, a message label and a plain
 * view placed in a ConstraintLayout root. Both inflate overloads funnel into bind, which resolves
 * the three children by id. It either returns a complete binding or throws naming the first id it
 * could not find. The constraintLayout field is the root itself, so it and getRoot return the same
 * object.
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

public final class MyCustomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogOk;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView messagge;

  @NonNull
  public final View view2;

  private MyCustomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDialogOk,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView messagge, @NonNull View view2) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
    this.constraintLayout = constraintLayout;
    this.messagge = messagge;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, true) inflates against container for layout
    // parameters, then adds the root to container once, then binds.
    View root = inflater.inflate(R.layout.my_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The resource id uses underscores while the field is camel-case. The lookup goes by the
      // resource id, not the field name.
      id = R.id.btn_dialog_ok;
      Button btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.messagge;
      TextView messagge = ViewBindings.findChildViewById(rootView, id);
      if (messagge == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new MyCustomDialogBinding((ConstraintLayout) rootView, btnDialogOk, constraintLayout,
          messagge, view2);
    }
    // Example: if the OK button is absent, id is still R.id.btn_dialog_ok and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
