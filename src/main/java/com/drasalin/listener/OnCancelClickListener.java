/*
 * Callback that CustomDialog runs after its cancel button closes the dialog.
 */
package com.drasalin.listener;

import android.view.View;

/**
 * 取消按钮点击
 */
public interface OnCancelClickListener {
    void onCancelClick(View v);
}
