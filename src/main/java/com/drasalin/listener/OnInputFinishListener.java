/*
 * Callback that receives the finished input text as one string.
 */
package com.drasalin.listener;

/**
 * 输入完成（如密码输满位数）
 */
public interface OnInputFinishListener {
    void onInputFinish(String text);
}
