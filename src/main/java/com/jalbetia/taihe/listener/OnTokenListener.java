/*
 * Callback that receives the codeState returned by a token request.
 */
package com.jalbetia.taihe.listener;

/**
 * 描述: 获取TOKEN的回调
 */

public interface OnTokenListener {
    void onToken(int codeState);
}
