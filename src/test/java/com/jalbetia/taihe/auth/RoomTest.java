/*
 * Exercises room selection on the certification form and the room-change request. Picking
 * building, floor and room in three drop-downs yields the company that owns the room. The test
 * then checks that choosing the building or floor again clears the later choices, so submitting is
 * blocked. From the same screen it files a change request for another company, adds a room through
 * the house, floor and unit pickers, and checks the stored roomApplies entry. Finally it carries
 * the room back to the form and submits, leaving a pending auth for com002.
 */
package com.jalbetia.taihe.auth;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.AuthenticationUserActivity;
import com.jalbetia.taihe.activity.AuthentivationActivity;
import com.jalbetia.taihe.activity.ChangeRoomInfoActivity;
import com.jalbetia.taihe.activity.SelectComNameActivity;
import com.jalbetia.taihe.activity.SelectFloorActivity;
import com.jalbetia.taihe.activity.SelectHouseActivity;
import com.jalbetia.taihe.activity.SelectRoomNumActivity;
import com.jalbetia.taihe.activity.SelectRoomUnitActivity;

import org.junit.Test;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RoomTest extends AuthTest {

    /** 认证时按楼栋、楼层、房间选房，得到房间所属公司；房间信息有误时申请变更公司的房间 */
    @Test
    public void pickRoomThenApplyForChange() {
        login("13800000001", "123456");
        myCertification(home());
        AuthenticationUserActivity list = next(AuthenticationUserActivity.class);
        topRight(list);
        AuthentivationActivity apply = next(AuthentivationActivity.class);
        click(apply, R.id.ll_room_number);
        SelectRoomNumActivity room = next(SelectRoomNumActivity.class);
        click(room, R.id.ll_building);
        row(room, R.id.recyclerView, 0);
        click(room, R.id.ll_floor);
        row(room, R.id.floorRecyclerView, 0);
        click(room, R.id.ll_room);
        row(room, R.id.unitRecyclerView, 1);
        // Row 1 of the room list belongs to the second company. The check uses endsWith so that
        // text before the name is allowed.
        waitUntil(() -> text(room, R.id.tv_com_name).endsWith("福州云端信息技术有限公司"));
        // 关上楼栋下拉后楼层下拉照常打开；重选楼栋后，原先的楼层、房间与公司不再带回
        click(room, R.id.ll_building);
        // The second click closes the building drop-down that the first one opened. The floor
        // drop-down's dark overlay must then still open and be shown.
        click(room, R.id.ll_building);
        click(room, R.id.ll_floor);
        assertTrue(room.findViewById(R.id.ll_bg_black2).isShown());
        click(room, R.id.ll_building);
        row(room, R.id.recyclerView, 0);
        // Only the building has been chosen again, so submitting is refused and the earlier floor
        // and room are not reused.
        topRight(room);
        assertEquals("请先选择完整信息", lastToast());
        settle();
        click(room, R.id.ll_floor);
        row(room, R.id.floorRecyclerView, 0);
        settle();
        click(room, R.id.ll_room);
        row(room, R.id.unitRecyclerView, 1);
        settle();
        // 重选楼层后，原先的房间与公司也不再带回
        click(room, R.id.ll_floor);
        row(room, R.id.floorRecyclerView, 0);
        topRight(room);
        // Only the floor was chosen again, so the room is cleared and submit leaves the screen
        // open.
        assertFalse(room.isFinishing());
        settle();
        click(room, R.id.ll_room);
        row(room, R.id.unitRecyclerView, 1);
        settle();

        click(room, R.id.tv_apply_for);
        ChangeRoomInfoActivity change = next(ChangeRoomInfoActivity.class);
        // Waits until the title bar's right area holds its button before pressing it.
        waitUntil(() -> ((ViewGroup) change.findViewById(R.id.base_ll_right)).getChildCount() > 0);
        topRight(change);
        assertEquals("请先选择公司", lastToast());
        click(change, R.id.tv_choose_com);
        SelectComNameActivity com = next(SelectComNameActivity.class);
        ViewGroup coms = (ViewGroup) com.findViewById(R.id.recyclerView);
        // The company list starts with three entries, and typing a search term filters it to one.
        waitUntil(() -> coms.getChildCount() == 3);
        click(com, R.id.rl_select_company);
        type(com, R.id.et_company_name, "海峡");
        waitUntil(() -> coms.getChildCount() == 1);
        row(com, R.id.recyclerView, 0);
        back(change, com);
        assertEquals("海峡创意设计有限公司", text(change, R.id.tv_choose_com));
        // The change form starts with one room row; adding a room through the pickers makes it
        // two.
        waitUntil(() -> ((ViewGroup) change.findViewById(R.id.fullListView)).getChildCount() == 1);
        click(change, R.id.lladd_room);
        row(next(SelectHouseActivity.class), R.id.recyclerView, 1);
        row(next(SelectFloorActivity.class), R.id.floorRecyclerView, 1);
        SelectRoomUnitActivity unit = next(SelectRoomUnitActivity.class);
        row(unit, R.id.unitRecyclerView, 0).performClick();
        ViewGroup units = (ViewGroup) unit.findViewById(R.id.unitRecyclerView);
        waitUntil(() -> units.getChildAt(0).findViewById(R.id.iv_tick).isSelected());
        topRight(unit);
        waitUntil(() -> ((ViewGroup) change.findViewById(R.id.fullListView)).getChildCount() == 2);
        topRight(change);
        // 提交后为审核中，只能查看
        waitUntil(() -> change.findViewById(R.id.lladd_room).getVisibility() == View.INVISIBLE);
        assertEquals("提交成功，请等待审核", lastToast());
        // A newly stored room-change request has state 0, and its rooms are listed in order as
        // suc004, then suc005.
        JsonObject a = Answer.first(server.db().list("roomApplies"), "tell", "13800000001");
        assertEquals(0, a.get("state").getAsInt());
        assertEquals("海峡创意设计有限公司", a.get("comName").getAsString());
        assertEquals("suc004", a.getAsJsonArray("applySub").get(0).getAsJsonObject().get("sucID").getAsString());
        assertEquals("suc005", a.getAsJsonArray("applySub").get(1).getAsJsonObject().get("sucID").getAsString());

        // Confirms the room screen's selection, which returns the owning company and room 102 to
        // the form.
        topRight(room);
        back(apply, room);
        assertEquals("福州云端信息技术有限公司", text(apply, R.id.tv_company_name));
        assertTrue(text(apply, R.id.tv_room).endsWith("102室"));
        type(apply, R.id.et_real_name, "王小明");
        topRight(apply);
        waitUntil(apply::isFinishing);
        // The record is filtered first by phone and then by company, because this user can hold
        // more than one auth.
        assertEquals(1, Answer.first(Answer.where(server.db().list("auths"), "tell", "13800000001"), "comID", "com002").get("state").getAsInt());
    }
}
