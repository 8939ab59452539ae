/*
 * Modal dialog that shows the `batery_saver` layout. Its button sends the user toward battery
 * settings. The button posts a `GotoSettingsBatery` event on the default EventBus, and a
 * subscriber elsewhere acts on it. The dialog then closes. `onCreate` must run, which happens when
 * the dialog is shown, before the view fields are non-null.
 */
package com.talbemex.tss.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbemex.tss.R;
import com.talbemex.tss.eventsbus.GotoSettingsBatery;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomDialogClassBaterySaver  extends Dialog implements View.OnClickListener {

    public Dialog dialog;
    public Button ok;
    /**
     * Keeps the constructing activity, which is also the dialog's context.
     */
    public Activity activity;
    /**
     * Looked up in `onCreate`, but given no content in this class, so the layout's own text stays
     * as it is.
     */
    public TextView et_title,et_message;
    public ImageView iv_message;

    public CustomDialogClassBaterySaver(Activity context) {
        super(context);
        activity = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batery_saver);
        et_title =(TextView)findViewById(R.id.tv_title_viewspages);
        et_message = (TextView)findViewById(R.id.tv_body_pagesview);
        iv_message =(ImageView)findViewById(R.id.iv_viewspages);
        ok = (Button) findViewById(R.id.btn_pagerview);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click routed here ends with the dialog dismissed, including clicks on views other
        // than the button.
        switch (v.getId()) {
            case R.id.btn_pagerview:
                EventBus.getDefault().post(new GotoSettingsBatery());
                dismiss();
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Both overrides are intentionally empty.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }
}
