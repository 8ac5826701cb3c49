package com.jalbetia.taihe.global;

import com.drasalin.request.BaseGetRequestPage;

/**
 * 分页的 GET 请求，配合 AutoGetUltraPullToRefreshSign 使用
 */
public class GetRequestPage extends BaseGetRequestPage {

    public GetRequestPage(String url) {
        super(url);
    }
}
