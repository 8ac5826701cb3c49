/*
 * Helpers shared by the service-page tests, built on AppTest and the stub server's data:
 * withdrawAuth puts the seeded auth record back under review, submitted taps the top-right button
 * and expects the page to close with a success toast, and submitRefused expects the server's
 * message while the page stays open and nothing new is stored.
 */
package com.jalbetia.taihe.service;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 服务类测试共用：撤回认证，提交成功与被拒 */
public abstract class ServiceTestBase extends AppTest {

    /** 13800000001 的认证改为审核中（已登录的用户此时不再是认证过的租户） */
    protected static void withdrawAuth() {
        // State 1 is the under-review state of the stub's auth records, so the logged-in user no
        // longer counts as an approved tenant.
        Answer.first(server.db().list("auths"), "sctId", "sct001").addProperty("state", 1);
    }

    /** 提交成功：页面关闭，提示等待审核，返回服务器上 13800000001 新的服务申请 */
    protected static JsonObject submitted(Activity activity) {
        topRight(activity);
        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.release_success_and_wait), lastToast());
        return lastApplication("13800000001");
    }

    /** 提交被服务器拒绝：显示其消息，页面不关，不存 */
    protected static void submitRefused(Activity activity, String message) {
        // The count is taken before the tap so the last assertion can show that the refused
        // submission added no application.
        int before = server.db().list("applications").size();
        topRight(activity);
        // This waits on the toast rather than on finishing, because a refused page stays open.
        waitUntil(() -> message.equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertEquals(before, server.db().list("applications").size());
    }
}
