package com.drasalin.request;

import com.lzy.okhttputils.request.GetRequest;

/**
 * 分页的 GET 请求，页码参数由 BaseGetAutoUltraPullToRefresh 设置
 */
public class BaseGetRequestPage extends GetRequest {

    public BaseGetRequestPage(String url) {
        super(url);
    }
}
