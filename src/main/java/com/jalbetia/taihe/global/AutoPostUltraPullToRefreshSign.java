/*
 * Same loader as AutoGetUltraPullToRefreshSign, but the constructor accepts only a
 * PostRequestPage. Callers must therefore pair it with a paged POST request. The callback, parsing
 * and load hooks are all inherited unchanged.
 */
package com.jalbetia.taihe.global;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.interfaces.IPullToRefreshResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * POST 分页列表，翻页、刷新和解析同 AutoGetUltraPullToRefreshSign
 */
public class AutoPostUltraPullToRefreshSign<T extends IPullToRefreshResponse> extends AutoGetUltraPullToRefreshSign<T> {

    public AutoPostUltraPullToRefreshSign(Context context, PostRequestPage request, Class<T> clazz,
                                          PtrClassicFrameLayout ptrClassicFrameLayout, RecyclerView recyclerView,
                                          ZBaseRecyclerAdapter adapter) {
        super(context, request, clazz, ptrClassicFrameLayout, recyclerView, adapter);
    }
}
