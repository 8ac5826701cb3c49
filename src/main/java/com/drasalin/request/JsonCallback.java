/*
 * Parses a response body into an instance of clazz with Gson. Around each request it can show a
 * progress dialog and toast an error. onBefore creates the dialog and onAfter dismisses and clears
 * it, so every request gets its own dialog.
 */
package com.drasalin.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.drasalin.util.PopUtil;
import com.google.gson.Gson;
import com.jalbetia.taihe.R;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 把 JSON 响应解析成 clazz；请求期间可显示进度框，失败时提示
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    protected Context context;
    protected Class<T> clazz;
    private final boolean showProgress;
    private ProgressDialog progressDialog;

    public JsonCallback(Context context, Class<T> clazz) {
        this(context, clazz, true);
    }

    public JsonCallback(Context context, Class<T> clazz, boolean showProgress) {
        this.context = context;
        this.clazz = clazz;
        this.showProgress = showProgress;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The dialog needs a live Activity window, so it is skipped for any other context or a
        // finishing Activity, and progressDialog stays null.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.drasalin_loading));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        // Reads the whole body as one string and parses it with a new Gson on each call.
        return new Gson().fromJson(response.body().string(), clazz);
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // e 为 null 时是没有解析出数据（如登录失效），不提示
        if (e != null) {
            PopUtil.toast(context, R.string.drasalin_network_error);
        }
    }

    @Override
    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
        // 界面已销毁时对话框已随之移除
        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isDestroyed()) {
            progressDialog.dismiss();
        }
        // Cleared so a later onBefore on this callback starts with no dialog.
        progressDialog = null;
    }
}
