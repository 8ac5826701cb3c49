/*
 * Stand-in for com.lzy.okhttputils.request.BaseRequest (library not served by any registry):
 * url, tag and parameters of one request, run on okhttp3 by execute(callback).
 */
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R url(String url) {
        this.url = url;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** 同名参数重复添加时保留全部值 */
    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) params(entry.getKey(), entry.getValue());
        }
        return (R) this;
    }

    /** 去掉已有的同名参数，翻页时用 */
    public R removeParam(String key) {
        params.remove(key);
        return (R) this;
    }

    public R removeUrlParam(String key) {
        return removeParam(key);
    }

    /** 由子类生成 okhttp 的 Request */
    protected abstract Request generateRequest(AbsCallback<?> callback);

    protected Request.Builder requestBuilder() {
        return new Request.Builder().tag(tag);
    }

    /** 异步执行：onBefore 在当前线程，parseNetworkResponse 在子线程，其余回调回到主线程 */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Request request = generateRequest(callback);
        final OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        okHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call, null, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    sendFailure(call, response, new IOException("服务器返回 " + response.code()), callback);
                    return;
                }
                final T t;
                try {
                    t = callback.parseNetworkResponse(response);
                } catch (Exception e) {
                    sendFailure(call, response, e, callback);
                    return;
                } finally {
                    response.close();
                }
                if (t == null) {
                    // 没有解析出数据（例如登录失效时）按失败处理
                    sendFailure(call, response, null, callback);
                    return;
                }
                okHttpUtils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        // isFromCache is always false in this stub, which keeps no response cache,
                        // while the library can pass true when its cache mode answers a request
                        // from cached data.
                        callback.onResponse(false, t, request, response);
                        callback.onAfter(false, t, call, response, null);
                    }
                });
            }
        });
    }

    private <T> void sendFailure(final Call call, final Response response, final Exception e, final AbsCallback<T> callback) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(false, call, response, e);
                callback.onAfter(false, null, call, response, e);
            }
        });
    }
}
