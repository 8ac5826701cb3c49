/*
 * Stand-in for com.lzy.okhttputils.callback.AbsCallback (library not served by any registry).
 * parseNetworkResponse runs on the network thread; every other method runs on the main thread.
 */
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** 请求发出前，主线程 */
    public void onBefore(BaseRequest request) {
    }

    /** 把响应解析成对象，子线程 */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /** 解析成功，主线程 */
    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    /** 网络错误、非 2xx 响应或解析失败，主线程 */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
    }

    /** 无论成败最后都会调用，主线程 */
    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
    }

    /** 上传进度，主线程 */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
