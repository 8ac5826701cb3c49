/*
 * Parses JSON responses into the class given at construction, but treats codeState -1 as an ended
 * session. In that case it clears the user in memory and in preferences, broadcasts logout, opens
 * the login screen and finishes the activity instead of parsing. The context passed in must be an
 * AbstractBaseActivity.
 */
package com.jalbetia.taihe.global;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.request.BaseRequest;
import com.drasalin.activity.AbstractBaseActivity;
import com.drasalin.request.JsonCallback;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class SignJsonCallback<T> extends JsonCallback<T> {

    private AbstractBaseActivity abstractBaseActivity;

    public SignJsonCallback(Context context, Class clazz) {
        super(context, clazz);
        // Any Context that is not an AbstractBaseActivity makes this cast throw
        // ClassCastException.
        abstractBaseActivity = (AbstractBaseActivity) context;
    }

    public SignJsonCallback(Context context, Class clazz, boolean showProgress) {
        super(context, clazz, showProgress);
        abstractBaseActivity = (AbstractBaseActivity) context;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        T t = null;
        // The body can be read only once, so this one string feeds both the codeState check and
        // Gson.
        String responseData = response.body().string();
        if (!TextUtils.isEmpty(responseData) && clazz != null) {
            JSONObject jsonObject = new JSONObject(responseData);
            // optInt yields 0 when codeState is missing or not a number, so such responses are
            // parsed normally; the method returns null for an empty body, a null class or
            // codeState -1.
            int codeState = jsonObject.optInt("codeState");
            if (codeState == -1) {
                abstractBaseActivity.getMyApplication().clearUser();
                abstractBaseActivity.getZSharedPreferences().putJsonBean("user", null);
                abstractBaseActivity.sendLogoutBroadcast();
                abstractBaseActivity.jumpToLogin();
                abstractBaseActivity.finish();
            } else {
                t = (T) new Gson().fromJson(responseData, clazz);
            }
        }
        return t;
    }
}
