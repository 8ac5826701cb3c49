package com.jalbetia.taihe.global;

import com.lzy.okhttputils.request.PostRequest;

/**
 * 分页的 POST 请求，配合 AutoPostUltraPullToRefreshSign 使用（页码参数由它设置）
 */
public class PostRequestPage extends PostRequest {

    public PostRequestPage(String url) {
        super(url);
    }
}
