/*
 * Checks how the app's JSON callbacks handle bad answers. A 404, a non-JSON body, and plain JSON
 * given to the callback that expects the encrypted form each reach onError with the network-error
 * toast. An answer for an ended session reaches onError with a null exception and no toast. Every
 * callback overrides onResponse to fail, so reaching it fails the test. Requests complete
 * asynchronously, so results are awaited with waitUntil.
 */
package com.jalbetia.taihe.lib;

import android.app.Activity;

import com.drasalin.request.JsonCallback;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.bean.GetAboutBean;
import com.jalbetia.taihe.global.JsonAndXmlCallback;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.lzy.okhttputils.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** 应答的解析：坏的应答与登录失效的应答走 onError */
public class CallbackTest extends AppTest {

    /** HTTP 错误、不是 JSON 的应答、没加密的缴费应答：都到 onError，提示网络错误，不到 onResponse */
    @Test
    public void brokenAnswersToastNetworkError() {
        // A started activity serves as the callback's host.
        Activity host = start(LoginActivity.class);
        // The expected toast text is the library's network-error string resource.
        String error = host.getString(R.string.drasalin_network_error);
        OkHttpUtils.get("http://api.example:33397/api/No/SuchPath").execute(new JsonCallback<GetAboutBean>(host, GetAboutBean.class, false) {
            @Override
            public void onResponse(boolean isFromCache, GetAboutBean bean, Request request, Response response) {
                fail("404 answered as a bean");
            }
        });
        // Each broken answer adds exactly one toast. Waiting for counts 1, 2 and 3 in turn ties
        // each toast to its own request.
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(error, lastToast());
        // An image body is not JSON, so it cannot be parsed into the bean.
        OkHttpUtils.get("http://img.example/images/launch.png").execute(new JsonCallback<GetAboutBean>(host, GetAboutBean.class, false) {
            @Override
            public void onResponse(boolean isFromCache, GetAboutBean bean, Request request, Response response) {
                fail("a picture answered as a bean");
            }
        });
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(error, lastToast());
        // GetAbout answers in plain JSON, which JsonAndXmlCallback must send to onError.
        OkHttpUtils.get("http://api.example:33397/api/My/GetAbout").execute(new JsonAndXmlCallback<GetAboutBean>(host, GetAboutBean.class, false) {
            @Override
            public void onResponse(boolean isFromCache, GetAboutBean bean, Request request, Response response) {
                fail("plain JSON answered as an encrypted one");
            }
        });
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(error, lastToast());
    }

    /** 会话结束（codeState -1）：没有结果，到 onError 但不提示网络错误 */
    @Test
    public void endedSessionGivesNoResultAndNoToast() {
        login("13800000001", "123456");
        // settle lets the requests made at login finish, so their toasts are not counted below.
        settle();
        server.db().endSession("13800000001");
        Activity host = start(LoginActivity.class);
        // This is the toast count before the request, and it must be unchanged afterwards.
        int toasts = ShadowToast.shownToastCount();
        // A one-element array lets the anonymous callback record the error for the test to read.
        final String[] error = new String[1];
        OkHttpUtils.get("http://api.example:33397/api/My/GetUserAuth").params("tel", "13800000001")
                .execute(new SignJsonCallback<GetAboutBean>(host, GetAboutBean.class, false) {
                    @Override
                    public void onResponse(boolean isFromCache, GetAboutBean bean, Request request, Response response) {
                        fail("ended session answered as a bean");
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // The super call keeps the callback's normal error handling, which for an
                        // ended session shows no toast.
                        super.onError(isFromCache, call, response, e);
                        error[0] = String.valueOf(e);
                    }
                });
        waitUntil(() -> error[0] != null);
        // String.valueOf of a null exception gives "null", so this checks that onError got no
        // exception.
        assertEquals("null", error[0]);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
