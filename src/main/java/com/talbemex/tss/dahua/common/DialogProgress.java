/*
 * Shows a borderless, title-free progress dialog with a message and a logo. The constructor
 * configures the window and stores the message; the layout is built in onCreate, which the dialog
 * runs when first shown.
 */
package com.talbemex.tss.dahua.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talbemex.tss.R;
import com.talbemex.tss.common.MySharedPreferences;
import com.squareup.picasso.Picasso;

public class DialogProgress extends Dialog {
    Context context;

    ProgressBar mProgres;
    TextView mTextViewMessage;
    ImageView mImageView;
    String message = ""; // Default message

    public DialogProgress(Context context, String message)
    {
        super(context);
        // Removing the title must happen before content is set, which is why it is done here
        // rather than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        mTextViewMessage = (TextView) findViewById(R.id.textview_message);
        mTextViewMessage.setText(message);

        mImageView = (ImageView) findViewById(R.id.imageview_progress);
        // An empty PREF_LOGOURL keeps the bundled logo; otherwise Picasso loads the image from
        // that URL into the view asynchronously.
        if (MySharedPreferences.getStringPrefs(context, "PREF_LOGOURL").equals("")) {
            mImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_tss_600px));
        } else {
            Picasso.with(context).load(MySharedPreferences.getStringPrefs(context, "PREF_LOGOURL")).into(mImageView);
        }

        mProgres = (ProgressBar) findViewById(R.id.waitingMain);
    }
}
