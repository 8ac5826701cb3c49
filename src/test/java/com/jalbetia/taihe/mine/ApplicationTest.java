/*
 * Walks through a user's service applications and rent requests using MineTestBase helpers.
 * newUser gives a user whose seeded data fills the list. mine opens that user's personal page, and
 * application reads a stored record by seed id, so each UI step can be followed by a check on
 * server state. Status is the righttop field: 0 for a new application, and 1, 2 or 3 after paying,
 * submitting or confirming, depending on the kind. Several tests change a stored record and then
 * send the list's refresh broadcast or reopen a screen so that the app loads the change.
 */
package com.jalbetia.taihe.mine;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.ConferenceRoomBookingDetailsActivity;
import com.jalbetia.taihe.activity.DrinkingWaterApplicationDetailsActivity;
import com.jalbetia.taihe.activity.MyRentApplicationActivity;
import com.jalbetia.taihe.activity.MyServiceApplicationActivity;
import com.jalbetia.taihe.activity.NewBroadbandPhoneApplicationDetailsActivity;
import com.jalbetia.taihe.activity.OfficeBusinessApplicationDetailsActivity;
import com.jalbetia.taihe.activity.PublicAreaRepairServiceForDetailsActivity;
import com.jalbetia.taihe.activity.PublicRepairAgainActivity;
import com.jalbetia.taihe.activity.RentMessageActivity;
import com.jalbetia.taihe.activity.SelectUnitActivity;
import com.jalbetia.taihe.activity.UnitRepairAgainActivity;
import com.jalbetia.taihe.activity.UnitRepairServiceApplicationDetailsActivity;

import org.junit.Test;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 我的服务申请（列表、筛选、详情，确认、删除、返工、报价与支付，再次申请）与我的求租 */
public class ApplicationTest extends MineTestBase {

    /**
     * Opens the service-application list from the given user's personal page.
     */
    private static MyServiceApplicationActivity applications(String tel) {
        return open(mine(tel), R.id.ll_my_service_application, MyServiceApplicationActivity.class);
    }

    /**
     * The status of the user's application with the given seed id. It is read from the store on
     * each call, so waitUntil sees updates.
     */
    private static int state(String tel, String seedId) {
        return application(tel, seedId).get("righttop").getAsInt();
    }

    @Test
    public void listFilterConfirmAndDelete() {
        String tel = newUser("13900001311", USER);
        MyServiceApplicationActivity list = applications(tel);
        // The new user's seed holds eleven applications.
        waitUntil(() -> rows(list) == 11);
        // 只看饮用水：已送达的在列表上确认完成
        click(list, R.id.ll_title);
        tap(popup(), "饮用水");
        waitUntil(() -> rows(list) == 2);
        tap(root(list), "确认完成");
        click(dialog(), R.id.tv_comfirm);
        // Confirming the delivered water order stores status 2, and the confirm action then leaves
        // the list.
        waitUntil(() -> state(tel, "app005") == 2);
        waitUntil(() -> !texts(root(list)).contains("确认完成"));
        // 受理失败的那条：详情显示原因，删除后列表里没了
        tap(root(list), "受理失败");
        DrinkingWaterApplicationDetailsActivity water = next(DrinkingWaterApplicationDetailsActivity.class);
        waitUntil(() -> "受理失败".equals(text(water, R.id.tv_state)));
        assertEquals("该时段配送已满", text(water, R.id.tv_promet));
        // Deleting from the detail closes it and removes app006 from the store, so the list drops
        // to one row.
        click(water, R.id.tv_operate);
        click(dialog(), R.id.tv_comfirm);
        waitUntil(water::isFinishing);
        assertNull(application(tel, "app006"));
        waitUntil(() -> rows(list) == 1);
    }

    @Test
    public void repairSatisfactionReworkAndConfirm() {
        String tel = newUser("13900001312", USER);
        MyServiceApplicationActivity list = applications(tel);
        tap(root(list), "照明");
        PublicAreaRepairServiceForDetailsActivity detail = next(PublicAreaRepairServiceForDetailsActivity.class);
        // The public repair app001 is finished and waiting for the satisfaction answer.
        waitUntil(() -> "是否满意".equals(text(detail, R.id.tv_operate_two)));
        // 不满意：须写原因，再申请返工
        click(detail, R.id.tv_operate_two);
        // Choosing unsatisfied needs a reason. Confirming without one only shows a toast, and the
        // dialog stays open for typing.
        click(dialog(), R.id.tv_unsafisfied);
        click(dialog(), R.id.tv_comfirm);
        assertEquals("请输入不满意的原因", lastToast());
        type(dialog(), R.id.et_content, "灯还是不亮");
        click(dialog(), R.id.tv_comfirm);
        click(dialog(), R.id.tv_comfirm);
        // The record object is taken before settle, and the asserts read it after the rework
        // request has been handled.
        JsonObject a = application(tel, "app001");
        settle();
        // A first rework stores count 1, the reason in reworkOneReason, and reworkOneEnd 0 while
        // the rework is still open.
        assertEquals(1, a.get("reworkCount").getAsInt());
        assertEquals("灯还是不亮", a.get("reworkOneReason").getAsString());
        assertEquals(0, a.get("reworkOneEnd").getAsInt());
        detail.onBackPressed();
        // 返工做完了：在列表上表示满意，确认完成
        a.addProperty("reworkOneEnd", 1);
        list.sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
        settle();
        tap(root(list), "是否满意");
        click(dialog(), R.id.tv_comfirm);
        click(dialog(), R.id.tv_comfirm);
        settle();
        // Answering satisfied after the rework completes the application with status 3.
        assertEquals(3, state(tel, "app001"));
        // 单位报修（已付款、已完工）在列表上申请返工
        JsonObject unit = application(tel, "app003");
        unit.addProperty("isMoney", 1);
        unit.addProperty("isEnd", 1);
        list.sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
        settle();
        tap(root(list), "是否满意");
        click(dialog(), R.id.tv_unsafisfied);
        type(dialog(), R.id.et_content, "灯管又闪了");
        click(dialog(), R.id.tv_comfirm);
        click(dialog(), R.id.tv_comfirm);
        // The unit rework raises reworkCount on its own record.
        waitUntil(() -> unit.get("reworkCount").getAsInt() == 1);
    }

    @Test
    public void unitRepairPriceAndPay() {
        String tel = newUser("13900001313", USER);
        MyServiceApplicationActivity list = applications(tel);
        tap(root(list), "灯具更换");
        UnitRepairServiceApplicationDetailsActivity detail = next(UnitRepairServiceApplicationDetailsActivity.class);
        // The detail starts at the seeded quote of ¥30.00.
        waitUntil(() -> "¥30.00".equals(text(detail, R.id.tv_recharge)));
        click(detail, R.id.iv_modification_perice);
        tap(popup(), "修改维修报价");
        // A quote of 12.5 is accepted by the edit dialog but refused on confirmation with the
        // integer-only toast.
        type(dialog(), R.id.et_content, "12.5");
        click(dialog(), R.id.tv_comfirm);
        click(detail, R.id.iv_modification_perice);
        tap(popup(), "确认维修报价");
        click(dialog(), R.id.tv_comfirm);
        waitUntil(() -> "报价须为整数元".equals(lastToast()));
        click(detail, R.id.iv_modification_perice);
        tap(popup(), "修改维修报价");
        // An integer quote of 45 confirms, setting isSure 1 and the stored pirce to 45.
        type(dialog(), R.id.et_content, "45");
        click(dialog(), R.id.tv_comfirm);
        click(detail, R.id.iv_modification_perice);
        tap(popup(), "确认维修报价");
        click(dialog(), R.id.tv_comfirm);
        JsonObject a = application(tel, "app003");
        settle();
        assertEquals(1, a.get("isSure").getAsInt());
        assertEquals(45, a.get("pirce").getAsInt());
        // Paying sets isMoney 1, and the amount shown follows the confirmed price, ¥45.00.
        click(detail, R.id.tv_pay);
        waitUntil(() -> detail.findViewById(R.id.tv_pay_right_now).isShown());
        assertEquals(1, a.get("isMoney").getAsInt());
        assertEquals("¥45.00", text(detail, R.id.tv_recharge));
    }

    @Test
    public void officeMeetingAndBroadbandDetails() {
        String tel = newUser("13900001314", USER);
        MyServiceApplicationActivity list = applications(tel);
        // 外出洽谈：先付款，再确认完成
        tap(root(list), "工商注册代办");
        OfficeBusinessApplicationDetailsActivity office = next(OfficeBusinessApplicationDetailsActivity.class);
        // The office application app010 starts unpaid at ¥300.00. Paying moves it to status 1 and
        // turns the button into confirm. Confirming closes the detail with status 3.
        waitUntil(() -> "待付款".equals(text(office, R.id.tv_state)));
        assertEquals("泰合园区", text(office, R.id.tv_park));
        assertEquals("¥300.00", text(office, R.id.tv_perice));
        click(office, R.id.tv_pay);
        waitUntil(() -> "确认完成".equals(text(office, R.id.tv_operate)) && state(tel, "app010") == 1);
        click(office, R.id.tv_operate);
        click(dialog(), R.id.tv_comfirm);
        waitUntil(office::isFinishing);
        assertEquals(3, state(tel, "app010"));
        // 会议室：详情按记录显示，处理过的可确认完成
        tap(root(list), "A座多功能会议室");
        ConferenceRoomBookingDetailsActivity meeting = next(ConferenceRoomBookingDetailsActivity.class);
        waitUntil(() -> "确认完成".equals(text(meeting, R.id.tv_operate)));
        // The meeting-room detail is checked on all its visible text together: layout style, price
        // range and park name.
        String shown = texts(root(meeting));
        assertTrue(shown, shown.contains("董事会式") && shown.contains("¥500(外宾)-¥300(对内)") && shown.contains("泰合园区"));
        click(meeting, R.id.tv_operate);
        click(dialog(), R.id.tv_comfirm);
        waitUntil(() -> state(tel, "app008") == 3);
        // 宽带电话：已提交的确认完成
        tap(root(list), "100M 光纤宽带");
        NewBroadbandPhoneApplicationDetailsActivity net = next(NewBroadbandPhoneApplicationDetailsActivity.class);
        // Confirming the broadband application app007 from its detail stores status 1.
        waitUntil(() -> "0591-88885555".equals(text(net, R.id.tv_serivice_phone)));
        click(net, R.id.tv_operate);
        click(dialog(), R.id.tv_comfirm);
        waitUntil(() -> state(tel, "app007") == 1);
    }

    /** 给添加图片的网格选一张图，再选维修日期 */
    private static void pictureAndDate(Activity a) throws Exception {
        pickPicture(a);
        // The null choice accepts the picker's default date.
        pick(a, R.id.tv_repair_time, null);
    }

    /** 已完成的单位报修“水龙头维修”：从详情再次申请，等表单按原申请填好 */
    private static UnitRepairAgainActivity unitRepairAgain(MyServiceApplicationActivity list) {
        tap(root(list), "水龙头维修");
        UnitRepairServiceApplicationDetailsActivity detail = next(UnitRepairServiceApplicationDetailsActivity.class);
        waitUntil(() -> "再次申请".equals(text(detail, R.id.tv_operate_one)));
        click(detail, R.id.tv_operate_one);
        UnitRepairAgainActivity unit = next(UnitRepairAgainActivity.class);
        // Waiting for the repair type makes sure the original application has filled the form
        // before the caller edits it.
        waitUntil(() -> "水龙头维修".equals(text(unit, R.id.tv_repair_type)));
        return unit;
    }

    @Test
    public void repairsResubmitted() throws Exception {
        String tel = newUser("13900001315", USER);
        MyServiceApplicationActivity list = applications(tel);
        // 已完成的公共区域报修：再次申请，表单按原申请填好
        tap(root(list), "再次申请");
        PublicRepairAgainActivity pub = next(PublicRepairAgainActivity.class);
        waitUntil(() -> "2层".equals(text(pub, R.id.et_floor)));
        assertEquals("电梯间", text(pub, R.id.tv_select_area));
        // Changing the area clears the building, so the building must be picked again.
        pick(pub, R.id.tv_select_area, "大堂");
        assertEquals("", text(pub, R.id.tv_select_building));
        pick(pub, R.id.tv_select_building, "B座");
        topRight(pub);
        // Without a picture and a date the form is incomplete.
        assertEquals("还有未填写的内容", lastToast());
        pictureAndDate(pub);
        topRight(pub);
        waitUntil(pub::isFinishing);
        // The newest stored record is the resubmission. It is a type 1 public repair that keeps
        // the original remark and park, takes the new building, and starts at status 0.
        JsonObject again = lastApplication(tel);
        assertEquals(1, again.get("type").getAsInt());
        assertEquals("电梯间地漏堵塞", again.get("remark").getAsString());
        assertEquals("SAP001", again.get("sapId").getAsString());
        assertEquals("B座", again.get("house").getAsString());
        assertEquals(0, again.get("righttop").getAsInt());
        // 已完成的单位报修：从详情再次申请
        application(tel, "app004").addProperty("righttop", 3);
        UnitRepairAgainActivity unit = unitRepairAgain(list);
        pictureAndDate(unit);
        topRight(unit);
        waitUntil(unit::isFinishing);
        JsonObject unitAgain = lastApplication(tel);
        // The resubmission is a type 2 unit repair that keeps the original utyId and remark.
        assertEquals(2, unitAgain.get("type").getAsInt());
        assertEquals("uty002", unitAgain.get("utyId").getAsString());
        assertEquals("茶水间水龙头漏水", unitAgain.get("remark").getAsString());
    }

    @Test
    public void unitRepairAgainGoesToThePickedUnitsPark() throws Exception {
        String tel = newUser("13900001316", USER);
        // 二期也认证了一间，二期有自己的单元报修类型；原申请在一期
        JsonObject second = Answer.first(server.db().list("auths"), "tell", tel).deepCopy();
        second.addProperty("sctId", tel + "-sct2");
        second.addProperty("sapId", "SAP002");
        second.addProperty("sapName", "泰合二期园区");
        server.db().list("auths").add(second);
        JsonObject type = new JsonObject();
        type.addProperty("utyId", "uty101");
        type.addProperty("sapId", "SAP002");
        type.addProperty("name", "空调维修");
        type.addProperty("price", "80");
        server.db().list("uniFixTypes").add(type);
        application(tel, "app004").addProperty("righttop", 3);
        // The personal page is obtained before switching parks and is reused to open the list
        // after the switch.
        View mine = mine(tel);
        switchPark(home(), "泰合二期园区");
        MyServiceApplicationActivity list = open(mine, R.id.ll_my_service_application, MyServiceApplicationActivity.class);
        UnitRepairAgainActivity unit = unitRepairAgain(list);
        // 选二期的单元，再选二期的类型：申请记在二期
        click(unit, R.id.ll_select_unit);
        SelectUnitActivity select = next(SelectUnitActivity.class);
        // Picking unit 101 of the second park changes the shown park. The repair type must then be
        // one of that park's types.
        tap(root(select), "101");
        back(unit, select);
        assertEquals("园区：泰合二期园区", text(unit, R.id.tv_park));
        pick(unit, R.id.tv_repair_type, "空调维修");
        pictureAndDate(unit);
        topRight(unit);
        waitUntil(unit::isFinishing);
        JsonObject again = lastApplication(tel);
        // The new application takes the picked unit's park and type, not those of the original
        // application.
        assertEquals("SAP002", again.get("sapId").getAsString());
        assertEquals("uty101", again.get("utyId").getAsString());
    }

    @Test
    public void myRentViewAndModify() {
        String tel = newUser("13900001316", USER);
        MyRentApplicationActivity rents = open(mine(tel), R.id.ll_my_rent_application, MyRentApplicationActivity.class);
        tap(root(rents), "求租A座办公室一间");
        RentMessageActivity rent = next(RentMessageActivity.class);
        // The form loads the stored rent request: two rooms and a minimum rent of 3000.
        assertEquals("2", text(rent, R.id.et_room));
        assertEquals("3000", text(rent, R.id.et_01));
        type(rent, R.id.et_title, "求租办公室");
        topRight(rent);
        // A title under ten characters is refused.
        assertEquals("标题至少十个字", lastToast());
        type(rent, R.id.et_title, "求租B座办公室两间，约二百平方米");
        // The maximum rent is saved and then cleared to trip the incomplete-rent check. It is
        // restored afterwards.
        String max = text(rent, R.id.et_02);
        type(rent, R.id.et_02, "");
        topRight(rent);
        assertEquals("请填写完整的租金", lastToast());
        type(rent, R.id.et_02, max);
        type(rent, R.id.et_01, "6000");
        topRight(rent);
        // A minimum of 6000 is above the maximum, and this refusal arrives as a toast after a
        // wait.
        waitUntil(() -> "最小值不能大于最大值".equals(lastToast()));
        type(rent, R.id.et_01, "4000");
        // Setting halls to 2 makes the stored door string 2室2厅1卫, built from rooms, halls and the
        // unchanged bathroom count.
        type(rent, R.id.et_hall, "2");
        topRight(rent);
        waitUntil(rent::isFinishing);
        // The seeded rent record is keyed by the phone number plus a fixed suffix.
        JsonObject r = Answer.first(server.db().list("myRents"), "hhwId", tel + "-hhw001");
        assertEquals("求租B座办公室两间，约二百平方米", r.get("title").getAsString());
        assertEquals(4000, r.get("rentMin").getAsInt());
        assertEquals("2室2厅1卫", r.get("door").getAsString());
        waitText(root(rents), "求租B座办公室两间");
    }
}
