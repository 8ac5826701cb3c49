/*
 * Paged pull-to-refresh loader built on BaseGetAutoUltraPullToRefresh. Its createCallback override
 * supplies a SignJsonCallback made with false as the third argument. The constructor just forwards
 * the request, bean class, refresh layout, list and adapter to the base. Each parsed page goes to
 * onLoadResponse, and onLoadAfter runs in the callback's onAfter.
 */
package com.jalbetia.taihe.global;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.interfaces.IPullToRefreshResponse;
import com.drasalin.request.BaseGetAutoUltraPullToRefresh;
import com.drasalin.request.JsonCallback;
import com.lzy.okhttputils.request.BaseRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 分页列表，每页用 SignJsonCallback 解析（登录失效时跳登录），不显示进度框
 */
public class AutoGetUltraPullToRefreshSign<T extends IPullToRefreshResponse> extends BaseGetAutoUltraPullToRefresh<T> {

    public AutoGetUltraPullToRefreshSign(Context context, BaseRequest request, Class<T> clazz,
                                         PtrClassicFrameLayout ptrClassicFrameLayout, RecyclerView recyclerView,
                                         ZBaseRecyclerAdapter adapter) {
        super(context, request, clazz, ptrClassicFrameLayout, recyclerView, adapter);
    }

    @Override
    protected JsonCallback<T> createCallback(Context context, Class<T> clazz) {
        return new SignJsonCallback<T>(context, clazz, false) {
            @Override
            public void onResponse(boolean isFromCache, T bean, Request request, Response response) {
                // The parsed page is passed straight to onLoadResponse with no handling of its own
                // here.
                onLoadResponse(bean);
            }

            @Override
            public void onAfter(boolean isFromCache, T bean, Call call, Response response, Exception e) {
                // super.onAfter runs first so SignJsonCallback finishes its own work before
                // onLoadAfter; onAfter also receives the exception, so it covers failed requests
                // too.
                super.onAfter(isFromCache, bean, call, response, e);
                onLoadAfter();
            }
        };
    }
}
