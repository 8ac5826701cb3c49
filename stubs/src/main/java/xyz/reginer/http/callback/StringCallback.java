/*
 * Stand-in for xyz.reginer.http.callback.StringCallback (RHttp library, which no registry
 * serves): receives the body of a request as a String, on the main thread.
 */
package xyz.reginer.http.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** 网络错误或非 2xx 响应 */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
