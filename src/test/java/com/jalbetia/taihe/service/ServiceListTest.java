/*
 * Covers the service tab and the home shortcut grid. The first test adds a service to the stub
 * before login, then checks that each service page lists only its own kind and opens the right
 * page. The other tests edit the home grid through ServiceListActivity, where the top-right button
 * enters and leaves edit mode. They check the saved states, the seven-item cap, the undeletable
 * first item and the blocked back press.
 */
package com.jalbetia.taihe.service;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.MeetingPlaceListActivity;
import com.jalbetia.taihe.activity.PropertyPayCostActivity;
import com.jalbetia.taihe.activity.ServiceListActivity;
import com.jalbetia.taihe.activity.ServicePhotoCommonActivity;
import com.jalbetia.taihe.bean.ServiceCommonBean;

import org.junit.Test;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** 16：服务标签按类列出服务；功能列表编辑首页的服务，下次启动仍如此 */
public class ServiceListTest extends ServiceTestBase {

    @Test
    public void serviceTabListsEachKindAndOpensIt() {
        // 后台新加的物业类服务（需要传图）
        JsonObject added = Answer.first(server.db().list("services"), "cseId", "cse0000000000000000000000000902").deepCopy();
        // The copy made by deepCopy leaves the stored service unchanged. It gets a new id, a name
        // and type 1, and it is added before login so that it gets listed.
        added.addProperty("cseId", "cse0000000000000000000000000903");
        added.addProperty("name", "园区安保");
        added.addProperty("type", 1);
        server.db().list("services").add(added);
        login("13800000001", "123456");
        HomeActivity home = home();
        // The legal consultation service shows on page 2 but not on page 1, so each page shows
        // only its own kind.
        View business = servicePage(home, 2).findViewById(R.id.recyclerView);
        waitText(business, "法务咨询");
        View page = servicePage(home, 1);
        assertEquals("客服热线：400-800-1234", text(page, R.id.tv_service_number));
        View office = page.findViewById(R.id.recyclerView);
        waitText(office, "桶装水");
        assertNull(find(office, "法务咨询"));
        tap(office, "会议室预定");
        next(MeetingPlaceListActivity.class);
        // 物业页：固定入口下列出园区的物业类服务
        View property = servicePage(home, 0).findViewById(R.id.recyclerView);
        tap(property, "物业缴费");
        // started() checks the started intent only; the fee page is not driven further.
        started(PropertyPayCostActivity.class);
        tap(property, "园区安保");
        // A property service that needs photos opens the common photo page, carrying the tapped
        // service as a serializable extra.
        Intent photo = started(ServicePhotoCommonActivity.class);
        assertEquals("园区安保", ((ServiceCommonBean.DataEntity) photo.getSerializableExtra("service_common_bean")).getName());
    }

    @Test
    public void editedShortcutsStayOnNextStart() {
        login("13800000001", "123456");
        HomeActivity home = home();
        View grid = home.findViewById(R.id.fullGridView);
        waitText(grid, "保洁服务");
        tap(grid, "更多");
        ServiceListActivity list = next(ServiceListActivity.class);
        // The first top-right press enters edit mode; the second saves and closes the list.
        topRight(list);
        click(row(list, R.id.fullGridView, "保洁服务"), R.id.iv_delete);
        click(row(list, R.id.gridView, "办公用品"), R.id.iv_service);
        topRight(list);
        waitUntil(list::isFinishing);
        waitText(grid, "办公用品");

        // Choices are saved per user in the stub under services → SAP001. The added service has
        // isState 1 and the removed one 0.
        JsonArray saved = server.db().user("13800000001").getAsJsonObject("services").getAsJsonArray("SAP001");
        assertEquals(1, state(saved, "ae325f680e9d458a8f8dc8bf283a4209"));
        assertEquals(0, state(saved, "ae325f680e9d458a8f8dc8bf283a4204"));
        // A fresh home() is built from the saved choices, as on the next start.
        View again = home().findViewById(R.id.fullGridView);
        waitText(again, "办公用品");
        assertNull(find(again, "保洁服务"));
    }

    @Test
    public void editRules() {
        login("13800000001", "123456");
        HomeActivity home = home();
        waitText(home.findViewById(R.id.fullGridView), "租房信息");
        tap(home.findViewById(R.id.fullGridView), "更多");
        ServiceListActivity list = next(ServiceListActivity.class);
        topRight(list);
        // 第一项不能删
        assertEquals(View.GONE, row(list, R.id.fullGridView, "会议室预定").findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.fullGridView, "保洁服务").findViewById(R.id.iv_delete).getVisibility());
        // 首页最多七项
        click(row(list, R.id.gridView, "办公用品"), R.id.iv_service);
        click(row(list, R.id.gridView, "法务咨询"), R.id.iv_service);
        assertEquals(list.getString(R.string.activity_the_current_feature_lists_only_has_seven_functions), lastToast());
        assertEquals(7, ((GridView) list.findViewById(R.id.fullGridView)).getAdapter().getCount());
        // 编辑中不能返回
        list.onBackPressed();
        assertEquals(list.getString(R.string.the_current_in_the_edit_state), lastToast());
        assertFalse(list.isFinishing());
    }

    /** 列表 listId 里含文字 text 的那一格 */
    private static View row(ServiceListActivity list, int listId, String text) {
        // fullGridView holds the home items and gridView the others; the cell is matched by its
        // text.
        return row(list.findViewById(listId), text);
    }

    private static int state(JsonArray saved, String cseId) {
        // The isState of the saved entry for that service id.
        return Answer.first(saved, "cseId", cseId).get("isState").getAsInt();
    }
}
