/*
 * An image button that toggles whether a linked password field shows its text. It listens to its
 * own clicks, and each click swaps both the icon and the field's transformation method between
 * masked and plain, tracking the current state in bHideFirst.
 */
package com.talbemex.tss.dahua.common;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageButton;

import com.talbemex.tss.R;

// 显示密码的 IMAGE BUTTON
public class EyeImageButton extends AppCompatImageButton implements View.OnClickListener {
    private EditText editText;
    /**
     * True while the field is masked; the first click therefore reveals the text.
     */
    private boolean bHideFirst = true; // 当前第一次密码为被隐藏

    public EyeImageButton(Context context) {
        this(context, null);
    }

    public EyeImageButton(Context context, AttributeSet attrs) {
        // Passing imageButtonStyle keeps the platform's default image-button styling.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public EyeImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this); // 监听自己的点击事件
    }

    /**
     * Must be called before the first click, since onClick uses editText without a null check.
     */
    public void setEditText(EditText mEditText) { // 接收密码编辑框
        this.editText = mEditText;
    }

    // 当自己被点击后，显示编辑框中内容并切换 IMAGE
    @Override
    public void onClick(View v) {
        if (bHideFirst) { // 如果初始时密码被隐藏
            setImageResource(R.drawable.mobile_openeye); // 将图片资源切换到显示密码
            HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance(); // 将密码暴露出来
            editText.setTransformationMethod(method);
            bHideFirst = false;
        } else {
            setImageResource(R.drawable.mobile_closeeye);
            PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
            editText.setTransformationMethod(method);
            bHideFirst = true;
        }
    }
}
