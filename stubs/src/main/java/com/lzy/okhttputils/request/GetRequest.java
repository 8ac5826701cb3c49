/*
 * Stand-in for com.lzy.okhttputils.request.GetRequest (library not served by any registry):
 * the parameters go into the query string.
 */
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.callback.AbsCallback;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(AbsCallback<?> callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) urlBuilder.addQueryParameter(entry.getKey(), value);
        }
        return requestBuilder().url(urlBuilder.build()).get().build();
    }
}
