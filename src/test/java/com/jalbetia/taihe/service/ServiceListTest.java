package com.jalbetia.taihe.service;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.MeetingPlaceListActivity;
import com.jalbetia.taihe.activity.ServiceListActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 16：服务标签按类列出服务；功能列表编辑首页的服务，下次启动仍如此 */
public class ServiceListTest extends ServiceTestBase {

    @After
    public void restoreShortcuts() {
        server.db().user("13800000001").remove("services");
    }

    @Test
    public void serviceTabListsEachKindAndOpensIt() {
        login("13800000001", "123456");
        HomeActivity home = home();
        View business = serviceTab(home, 2).findViewById(R.id.recyclerView);
        find(business, "法务咨询");
        View page = serviceTab(home, 1);
        assertEquals("客服热线：400-800-1234", ((TextView) page.findViewById(R.id.tv_service_number)).getText().toString());
        View office = page.findViewById(R.id.recyclerView);
        find(office, "桶装水");
        assertFalse(shows(office, "法务咨询"));
        tap(office, "会议室预定");
        next(MeetingPlaceListActivity.class);
    }

    @Test
    public void editedShortcutsStayOnNextStart() {
        login("13800000001", "123456");
        HomeActivity home = home();
        View grid = home.findViewById(R.id.fullGridView);
        find(grid, "保洁服务");
        tap(grid, "更多");
        ServiceListActivity list = next(ServiceListActivity.class);
        clickTopRight(list);
        row(list, R.id.fullGridView, "保洁服务").findViewById(R.id.iv_delete).performClick();
        row(list, R.id.gridView, "办公用品").findViewById(R.id.iv_service).performClick();
        clickTopRight(list);
        waitUntil(list::isFinishing);
        find(grid, "办公用品");

        JsonArray saved = server.db().user("13800000001").getAsJsonObject("services").getAsJsonArray("SAP001");
        assertEquals(1, state(saved, "ae325f680e9d458a8f8dc8bf283a4209"));
        assertEquals(0, state(saved, "ae325f680e9d458a8f8dc8bf283a4204"));
        View again = home().findViewById(R.id.fullGridView);
        find(again, "办公用品");
        assertFalse(shows(again, "保洁服务"));
    }

    @Test
    public void editRules() {
        login("13800000001", "123456");
        HomeActivity home = home();
        find(home.findViewById(R.id.fullGridView), "租房信息");
        tap(home.findViewById(R.id.fullGridView), "更多");
        ServiceListActivity list = next(ServiceListActivity.class);
        clickTopRight(list);
        // 第一项不能删
        assertEquals(View.GONE, row(list, R.id.fullGridView, "会议室预定").findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.fullGridView, "保洁服务").findViewById(R.id.iv_delete).getVisibility());
        // 首页最多七项
        row(list, R.id.gridView, "办公用品").findViewById(R.id.iv_service).performClick();
        row(list, R.id.gridView, "法务咨询").findViewById(R.id.iv_service).performClick();
        assertEquals(list.getString(R.string.activity_the_current_feature_lists_only_has_seven_functions), lastToast());
        assertEquals(7, ((GridView) list.findViewById(R.id.fullGridView)).getAdapter().getCount());
        // 编辑中不能返回
        list.onBackPressed();
        assertEquals(list.getString(R.string.the_current_in_the_edit_state), lastToast());
        assertFalse(list.isFinishing());
    }

    /** 列表 listId 里含文字 text 的那一格 */
    private static View row(ServiceListActivity list, int listId, String text) {
        GridView grid = (GridView) list.findViewById(listId);
        View v = find(grid, text);
        while (v.getParent() != grid) v = (View) v.getParent();
        return v;
    }

    private static int state(JsonArray saved, String cseId) {
        for (JsonElement e : saved) {
            if (e.getAsJsonObject().get("cseId").getAsString().equals(cseId)) return e.getAsJsonObject().get("isState").getAsInt();
        }
        throw new AssertionError(cseId);
    }
}
