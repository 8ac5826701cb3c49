/*
 * Holds shared helpers for certification tests. They look up or change a server auth record by
 * sctId, open My Certification from the home screen's third tab, and click the i-th row of a list
 * once that row exists.
 */
package com.jalbetia.taihe.auth;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;

import stubserver.Answer;

/** 认证测试的共用：服务器上的认证与其审核，“我的认证”，按序号点列表行 */
abstract class AuthTest extends AppTest {

    /** 服务器上的某条认证 */
    static JsonObject auth(String sctId) {
        return Answer.first(server.db().list("auths"), "sctId", sctId);
    }

    /** 平台审核：改认证的状态（2 通过 3 不通过） */
    static void review(String sctId, int state, String fail) {
        // Review writes state and reason straight into the server record, standing in for the
        // platform's review; the screens pick it up on their next load.
        auth(sctId).addProperty("state", state);
        auth(sctId).addProperty("fail", fail);
    }

    /** 首页切到“我的”，点“我的认证” */
    static void myCertification(HomeActivity home) {
        // Tab index 2 is the third tab, the one holding My Certification.
        tab(home, 2);
        click(home, R.id.ll_my_certification);
    }

    /** 列表（ListView、RecyclerView）有了第 i 行后点它，返回这一行 */
    static View row(Activity a, int listId, int i) {
        ViewGroup list = (ViewGroup) a.findViewById(listId);
        // Rows appear only after data loads, so this waits for more than i children. The index is
        // zero-based, so i = 0 needs at least one child.
        waitUntil(() -> list.getChildCount() > i);
        View row = list.getChildAt(i);
        // The row view itself is clicked and then returned, so callers can read its child views.
        row.performClick();
        return row;
    }
}
