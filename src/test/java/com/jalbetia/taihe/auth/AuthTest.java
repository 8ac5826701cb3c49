package com.jalbetia.taihe.auth;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Answer;

import static org.robolectric.Shadows.shadowOf;

/** 认证测试的共用：测试前后复原服务器上的认证与房间变更申请（服务器在整个 JVM 里只有一个） */
abstract class AuthTest extends AppTest {

    private JsonArray auths, applies;

    @Before
    public void save() {
        auths = server.db().list("auths").deepCopy();
        applies = server.db().list("roomApplies").deepCopy();
    }

    @After
    public void restore() {
        reset(server.db().list("auths"), auths);
        reset(server.db().list("roomApplies"), applies);
    }

    private static void reset(JsonArray live, JsonArray saved) {
        synchronized (server.db()) {
            while (live.size() > 0) live.remove(0);
            live.addAll(saved);
        }
    }

    /** 服务器上的某条认证 */
    static JsonObject auth(String sctId) {
        return Answer.first(server.db().list("auths"), "sctId", sctId);
    }

    /** 平台审核：改认证的状态（2 通过 3 不通过） */
    static void review(String sctId, int state, String fail) {
        auth(sctId).addProperty("state", state);
        auth(sctId).addProperty("fail", fail);
    }

    /** 首页切到“我的”，点“我的认证” */
    static void myCertification(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.myTabWidget)).getChildAt(2).performClick();
        click(home, R.id.ll_my_certification);
    }

    /** 点标题栏右边的按钮（提交、确定等） */
    static void topRight(Activity a) {
        ((ViewGroup) a.findViewById(R.id.base_ll_right)).getChildAt(0).performClick();
    }

    /** 列表（ListView、RecyclerView）有了第 i 行后点它，返回这一行 */
    static View row(Activity a, int listId, int i) {
        ViewGroup list = (ViewGroup) a.findViewById(listId);
        waitUntil(() -> list.getChildCount() > i);
        View row = list.getChildAt(i);
        row.performClick();
        return row;
    }

    /** 子页面结束后把它的结果交给打开它的页面 */
    static void back(Activity caller, Activity child) {
        waitUntil(child::isFinishing);
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** 点确认对话框的“确定” */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_comfirm).performClick();
    }
}
