/*
 * Fetches the parking token with a GET request. On codeState 1 it stores the token both in
 * MyApplication and under the "停车令牌" preference, which MyApplication.onCreate reloads. Any other
 * code shows the server message as a toast. The listener is told the code in every case before the
 * result is handled.
 */
package com.jalbetia.taihe.util;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.activity.BaseActivity;
import com.jalbetia.taihe.bean.NewCommonBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.listener.OnTokenListener;
import com.drasalin.util.PopUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述: 获取token
 */

public class GetKeTokenUtil {
    public static void getKeToken(Context context, final OnTokenListener onTokenListener) {
        GetRequest getRequest = OkHttpUtils.get("http://api.example:33397/api/Water/GetKeToken");
        // Tagging with the context lets the request be cancelled by that tag. The context must be
        // a BaseActivity, both for the cast below and for SignJsonCallback.
        getRequest.tag(context).execute(new SignJsonCallback<NewCommonBean>(context, NewCommonBean.class){

            @Override
            public void onResponse(boolean isFromCache, NewCommonBean commonBean, Request request, @Nullable Response response) {
                // The listener hears the code before the token is saved, so it cannot yet read the
                // new token from MyApplication.
                onTokenListener.onToken(commonBean.getCodeState());
                if (commonBean.getCodeState() == 1){
                    String toke = commonBean.getData();
                    BaseActivity mActivity = (BaseActivity) context;
                    mActivity.getMyApplication().setParkToken(toke);
                    mActivity.getZSharedPreferences().putString("停车令牌", toke);
                }else {
                    PopUtil.toast(context, commonBean.getMessage());
                }
            }
        });
    }
}
