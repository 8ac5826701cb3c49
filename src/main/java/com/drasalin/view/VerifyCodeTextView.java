/*
 * Counts down on the view's own message queue. start() saves the current label, disables the view
 * and posts tick every 1000 ms. Each tick lowers left and updates the label; at zero, reset()
 * restores the label and enables the view.
 */
package com.drasalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取短信验证码按钮：start() 后倒计时 60 秒，期间显示剩余秒数且不可点，结束或 reset() 后恢复。
 */
public class VerifyCodeTextView extends TextView {
    private static final int SECONDS = 60;
    //倒计时前的文字，为 null 表示没在倒计时
    private CharSequence normalText;
    /**
     * Seconds left in the running countdown, set to SECONDS by start() and only lowered by tick.
     */
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                reset();
            } else {
                setText(left + "秒后重发");
                postDelayed(this, 1000);
            }
        }
    };

    public VerifyCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing any pending tick first means a second start() restarts at 60 instead of running
        // two countdowns.
        removeCallbacks(tick);
        // Only the first start() saves the label, so a restart does not keep the countdown text as
        // the normal label.
        if (normalText == null) normalText = getText();
        super.setEnabled(false);
        left = SECONDS;
        setText(left + "秒后重发");
        postDelayed(tick, 1000);
    }

    public void reset() {
        // Cancels the pending tick, so a reset() called early stops the countdown right away.
        removeCallbacks(tick);
        if (normalText != null) {
            setText(normalText);
            normalText = null;
        }
        super.setEnabled(true);
    }

    //倒计时中保持不可点
    @Override
    public void setEnabled(boolean enabled) {
        // A caller's setEnabled(true) during a countdown still leaves the view disabled. The
        // request is not remembered, and reset() always ends with the view enabled.
        super.setEnabled(enabled && normalText == null);
    }
}
