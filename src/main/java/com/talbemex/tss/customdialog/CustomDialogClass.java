/*
 * Shows a message dialog. The constructor only stores the activity and the message. onCreate
 * inflates my_custom_dialog, puts the message in its text view and wires the OK button to this
 * class's onClick, which dismisses the dialog.
 */
package com.talbemex.tss.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbemex.tss.R;

/**
 * Dialog that shows one message with an OK button, which closes it.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    public Activity activity;
    public String message;
    public Button ok;
    public TextView tv_message;

    public CustomDialogClass(Activity context, String message) {
        super(context);
        activity = context;
        this.message = message;
    }

    /**
     * Runs when the dialog is first created, on the first show or create call, not in the
     * constructor.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_custom_dialog);
        tv_message = (TextView) findViewById(R.id.messagge);
        // The text is set once here; changing message afterwards does not update the view.
        tv_message.setText(message);
        ok = (Button) findViewById(R.id.btn_dialog_ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
