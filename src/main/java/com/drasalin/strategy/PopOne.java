/*
 * Shows toasts one at a time: the previous Toast is cancelled before a new short one is shown.
 */
package com.drasalin.strategy;

import android.content.Context;
import android.widget.Toast;

/**
 * 同一时间只显示一个 Toast，新的提示替换旧的
 */
public class PopOne extends PopStrategy {

    private Toast toast;

    @Override
    public void toast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        // The stored Toast holds the application context rather than the caller's.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
