/*
 * Callback that CustomDialog runs after its confirm button closes the dialog.
 */
package com.drasalin.listener;

import android.view.View;

/**
 * 确定按钮点击
 */
public interface OnConfirmClickListener {
    void onConfirmClick(View v);
}
