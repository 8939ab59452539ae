/*
 * Confirmation dialog for sending an SMS. It shows `body_message` as the prompt. OK sends
 * `message` to `phone` through the default `SmsManager` and toasts the outcome. Cancel just closes
 * the dialog. All three strings come from the constructor and are not checked here. Views are
 * bound in `onCreate`, which runs when the dialog is first shown.
 */
package com.talbemex.tss.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbemex.tss.R;

import java.util.List;

public class CustomDialogClassSMS extends Dialog implements View.OnClickListener {

    public Dialog dialog;
    public Button ok;
    public Button cancel;
    public Activity activity;
    public TextView et_message;
    /**
     * `body_message` is displayed, `message` is the text actually sent, and `phone` is the
     * destination address.
     */
    public String body_message,message,phone;

    public CustomDialogClassSMS(Activity context,String body_message, String message, String phone) {
        super(context);
        this.activity = context;
        this.body_message = body_message;
        this.message = message;
        this.phone = phone;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_sms_dialog);
        et_message = (TextView)findViewById(R.id.tv_sms_message);
        et_message.setText(body_message);
        ok = (Button) findViewById(R.id.btn_sms_ok);
        cancel = (Button) findViewById(R.id.btn_sms_cancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sms_ok:
                // `getDefault()` uses the default SMS subscription.
                SmsManager smsManager = SmsManager.getDefault();
                try {
                    // The sent and delivery intents are null, so the success toast only means the
                    // call did not throw, not that the message was delivered. A missing SEND_SMS
                    // permission or an invalid address throws and lands in the catch.
                    smsManager.sendTextMessage(phone, null, message, null, null);
                    Toast.makeText(activity, R.string.sms_send, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // This failure text is hard-coded, while the success text comes from a string
                    // resource.
                    Toast.makeText(activity,"Your SMS sent has failed!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.btn_sms_cancel:
                dismiss();
                break;
            default:
                break;
        }
        // Every click path ends with the dialog dismissed, including unmatched view ids.
        dismiss();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }
}
