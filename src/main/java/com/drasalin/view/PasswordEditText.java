/*
 * Limits input to digits shown as a password and caps the length at PASSWORD_LENGTH with a
 * LengthFilter. After each change a watcher calls onInputFinish with the full text when the length
 * is exactly six.
 */
package com.drasalin.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.drasalin.listener.OnInputFinishListener;
import com.drasalin.template.AfterTextWatcher;

/**
 * 数字支付密码输入框：只能输入数字，输满位数时回调 onInputFinish。
 */
public class PasswordEditText extends EditText {
    //密码位数
    private static final int PASSWORD_LENGTH = 6;
    private OnInputFinishListener onInputFinishListener;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set before it, including one from a maxLength attribute.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The filter keeps the text at six digits or fewer, so this fires on each edit
                // that leaves exactly six. Deleting and retyping the last digit fires again, and
                // clearing the text never fires.
                if (s.length() == PASSWORD_LENGTH && onInputFinishListener != null) {
                    onInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public int getPasswordLength() {
        return PASSWORD_LENGTH;
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }
}
