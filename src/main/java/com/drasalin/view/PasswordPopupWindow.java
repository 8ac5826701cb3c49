/*
 * Wraps a caller-supplied content view in a popup that asks for the soft keyboard to stay visible
 * while it shows. Its Builder stores the ids of a PasswordEditText and a close control on the
 * instance it created, and build() runs init() to find them. setOnInputFinishListener passes the
 * listener to the edit text, so it only takes effect after build(). Every dismiss, whether from
 * the close control or from elsewhere, clears the typed digits.
 */
package com.drasalin.view;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.drasalin.listener.OnInputFinishListener;

/**
 * 输入数字密码的弹窗：内含一个 PasswordEditText 和关闭按钮，关闭时清空已输入的密码。
 */
public class PasswordPopupWindow extends AlphaPopupWindow {
    /**
     * Zero means unset: passwordEditText stays null, and both the listener setter and the clearing
     * in dismiss() then do nothing.
     */
    private int passwordEditTextId;
    /**
     * Zero means no close control is wired, and the popup then closes only through other dismiss()
     * calls.
     */
    private int closeId;

    private PasswordEditText passwordEditText;

    private PasswordPopupWindow(Context context, View contentView) {
        super(context, contentView);
        //弹出时显示软键盘
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void init() {
        // The view with this id must be a PasswordEditText, or the cast throws.
        if (passwordEditTextId != 0) passwordEditText = (PasswordEditText) getContentView().findViewById(passwordEditTextId);
        if (closeId != 0) {
            getContentView().findViewById(closeId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        if (passwordEditText != null) passwordEditText.setOnInputFinishListener(onInputFinishListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The empty text is shorter than six digits, so the edit text's watcher does not fire
        // onInputFinish while the popup is cleared.
        if (passwordEditText != null) passwordEditText.setText("");
    }

    /**
     * 各 id 须在 build() 之前设置。
     */
    public static class Builder {
        private PasswordPopupWindow passwordPopupWindow;

        public Builder(Context context, View contentView) {
            passwordPopupWindow = new PasswordPopupWindow(context, contentView);
        }

        public Builder setPasswordEditTextId(int passwordEditTextId) {
            passwordPopupWindow.passwordEditTextId = passwordEditTextId;
            return this;
        }

        public Builder setCloseId(int closeId) {
            passwordPopupWindow.closeId = closeId;
            return this;
        }

        public PasswordPopupWindow build() {
            // init() reads the ids once, so the setters must come before build().
            passwordPopupWindow.init();
            return passwordPopupWindow;
        }
    }
}
