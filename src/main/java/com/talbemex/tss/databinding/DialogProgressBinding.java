/*
 * Binds the dialog_progress layout: an image view, a message text view and a progress bar under a
 * ConstraintLayout root. inflate creates the view and hands it to bind, which looks up the three
 * children in order. bind builds the binding only when all three are present. Any absent child
 * ends bind with an exception naming that child's resource.
 */
package com.talbemex.tss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbemex.tss.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewProgress;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final ProgressBar waitingMain;

  private DialogProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewProgress, @NonNull TextView textviewMessage,
      @NonNull ProgressBar waitingMain) {
    this.rootView = rootView;
    this.imageviewProgress = imageviewProgress;
    this.textviewMessage = textviewMessage;
    this.waitingMain = waitingMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters. Attaching happens in
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so the exception after the block names the failing child. For
    // example, if textview_message is missing, waitingMain is never searched for and the message
    // names textview_message.
    missingId: {
      id = R.id.imageview_progress;
      ImageView imageviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProgress == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.waitingMain;
      ProgressBar waitingMain = ViewBindings.findChildViewById(rootView, id);
      if (waitingMain == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException for a
      // root of another type.
      return new DialogProgressBinding((ConstraintLayout) rootView, imageviewProgress,
          textviewMessage, waitingMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
