/*
 * Tests meeting-room booking. roomDetail() logs in and goes from the place list to a place and
 * then to a room's detail. Each test then books, breaks a booking rule, or withdraws
 * authentication before booking. A booking is checked through the application record the stub
 * server stores, and the visit is checked by counting statistics rows before and after.
 */
package com.jalbetia.taihe.service;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.MakeReservationActivity;
import com.jalbetia.taihe.activity.MeetingPlaceDetailActivity;
import com.jalbetia.taihe.activity.MeetingPlaceListActivity;
import com.jalbetia.taihe.activity.MeetingRoomDetailActivity;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;

/** 17：会议室地点 -> 会议室 -> 详情 -> 预订，预订存为服务申请；地点页记浏览 */
public class MeetingRoomTest extends ServiceTestBase {

    /** 从服务标签进入第一会议室的详情 */
    private static MeetingRoomDetailActivity roomDetail(String tel) {
        login(tel, "123456");
        click(servicePage(home(), 1), R.id.tv_meeting_reservation);
        MeetingPlaceListActivity places = next(MeetingPlaceListActivity.class);
        tap(root(places), "泰合会议中心");
        MeetingPlaceDetailActivity place = next(MeetingPlaceDetailActivity.class);
        tap(root(place), "第一会议室");
        return next(MeetingRoomDetailActivity.class);
    }

    @Test
    public void bookARoom() {
        // Counted before navigation, so the +1 below is this visit alone.
        int views = Answer.where(server.db().list("statistics"), "entityId", "mor001").size();
        MeetingRoomDetailActivity room = roomDetail("13800000001");
        assertEquals(views + 1, Answer.where(server.db().list("statistics"), "entityId", "mor001").size());
        // Capacity 30; reservationRules enters 31 to exceed it.
        assertEquals("30", text(room, R.id.tv_contain_number));
        click(room, R.id.tv_make_reservation);
        MakeReservationActivity booking = next(MakeReservationActivity.class);
        assertEquals("第一会议室", text(booking, R.id.tv_room_name));
        pick(booking, R.id.ll_meeting_time, null);
        pick(booking, R.id.ll_reservation_time, null);
        // The table type picked by name is stored as the number 3.
        pick(booking, R.id.ll_table_type, "董事会式");
        type(booking, R.id.et_attendance, "20");
        type(booking, R.id.et_note, "需要投影");
        JsonObject a = submitted(booking);
        assertEquals(5, a.get("type").getAsInt());
        assertEquals("第一会议室", a.get("rightdown").getAsString());
        // lefttop is the meeting date, today's date on the test machine.
        assertEquals(LocalDate.now().toString(), a.get("lefttop").getAsString());
        assertEquals("SAP001", a.get("sapId").getAsString());
        assertEquals(20, a.get("meetingNumber").getAsInt());
        // price is stored as the text "800-500", not as a number.
        assertEquals("800-500", a.get("price").getAsString());
        assertEquals("需要投影", a.get("remarks").getAsString());
        assertEquals(3, a.get("tableType").getAsInt());
    }

    @Test
    public void reservationRules() {
        click(roomDetail("13800000001"), R.id.tv_make_reservation);
        MakeReservationActivity booking = next(MakeReservationActivity.class);
        // 未填完
        topRight(booking);
        assertEquals(booking.getString(R.string.have_something_no_complete), lastToast());
        // 超过容量：服务器拒绝，不存
        pick(booking, R.id.ll_meeting_time, null);
        pick(booking, R.id.ll_reservation_time, null);
        // 31 is one over the room's capacity of 30.
        type(booking, R.id.et_attendance, "31");
        submitRefused(booking, "参会人数超过会议室容量");
    }

    @Test
    public void unauthenticatedTenantIsToldToAuthenticate() {
        MeetingRoomDetailActivity room = roomDetail("13800000001");
        // 认证被撤回审核中
        withdrawAuth();
        click(room, R.id.tv_make_reservation);
        // The no-authority dialog appears instead of the booking form.
        waitUntil(() -> texts(dialog()).contains(room.getString(R.string.you_have_no_authority)));
    }
}
