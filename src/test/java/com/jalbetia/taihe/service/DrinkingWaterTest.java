/*
 * Tests the drinking-water application. applyWater() logs in, goes from merchant to product to the
 * apply form, and waits for the building to load. Each test then either fills and submits the form
 * or checks its refusals, reading the saved application back through submitted() from
 * ServiceTestBase.
 */
package com.jalbetia.taihe.service;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.ApplyWaterActivity;
import com.jalbetia.taihe.activity.DrinkCompanyDetailActivity;
import com.jalbetia.taihe.activity.DrinkingWaterActivity;
import com.jalbetia.taihe.activity.DrinkingWaterDetailActivity;
import com.jalbetia.taihe.activity.SelectUnitActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** 19：送水商家 -> 商家详情 -> 饮用水详情 -> 申请送水（选单元、日期、时间段），存为服务申请 */
public class DrinkingWaterTest extends ServiceTestBase {

    private static ApplyWaterActivity applyWater() {
        login("13800000001", "123456");
        click(servicePage(home(), 1), R.id.tv_drink_water);
        tap(root(next(DrinkingWaterActivity.class)), "闽泉桶装水");
        tap(root(next(DrinkCompanyDetailActivity.class)), "闽泉纯净水18.9L");
        DrinkingWaterDetailActivity water = next(DrinkingWaterDetailActivity.class);
        // The product price as the detail page shows it, without a unit.
        assertEquals("18", text(water, R.id.tv_price));
        click(water, R.id.tv_apply);
        ApplyWaterActivity apply = next(ApplyWaterActivity.class);
        waitUntil(() -> text(apply, R.id.tv_building).equals("A座"));
        return apply;
    }

    @Test
    public void applyForWater() {
        ApplyWaterActivity apply = applyWater();
        click(apply, R.id.ll_select_unit);
        SelectUnitActivity select = next(SelectUnitActivity.class);
        tap(root(select), "101");
        // Returning from the unit picker fills the form with unit 101 and its park.
        back(apply, select);
        assertEquals("园区：泰合园区", text(apply, R.id.tv_park));
        pick(apply, R.id.ll_send_date, null);
        pick(apply, R.id.ll_send_time, null);
        assertEquals("09:00-12:00", text(apply, R.id.tv_send_time));
        type(apply, R.id.et_water_number, "2");
        JsonObject a = submitted(apply);
        assertEquals(3, a.get("type").getAsInt());
        // lefttop holds the delivery date; with the picks above, it equals today's date on the
        // test machine.
        assertEquals(LocalDate.now().toString(), a.get("lefttop").getAsString());
        // rightdown joins product name and quantity: a count of 2 gives "x2".
        assertEquals("闽泉纯净水18.9L x2", a.get("rightdown").getAsString());
        assertEquals("A座", a.get("house").getAsString());
        assertEquals(2, a.get("count").getAsInt());
    }

    @Test
    public void applicationRules() {
        ApplyWaterActivity apply = applyWater();
        // Submitting with no date, time or quantity gives the incomplete-form toast.
        topRight(apply);
        assertEquals(apply.getString(R.string.have_something_no_complete), lastToast());
        pick(apply, R.id.ll_send_date, null);
        pick(apply, R.id.ll_send_time, null);
        // A quantity of 0 passes the completeness check but is refused as an invalid count.
        type(apply, R.id.et_water_number, "0");
        submitRefused(apply, "请输入正确的数量");
    }
}
