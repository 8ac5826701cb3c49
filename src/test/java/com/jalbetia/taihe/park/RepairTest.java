/*
 * Files repair requests from the repair category screen on the first service page. The public
 * repair test picks area, building, type and date, attaches a picture and checks the saved
 * application. The unit repair test opens the notes panel, checks the prefilled building and unit,
 * and checks the fee that comes from the chosen type. The checks test covers the
 * area-before-building rule, an incomplete form and missing authentication in the second park.
 * Saved requests are read with lastApplication for the account's phone number, so the newest
 * submission is the one checked.
 */
package com.jalbetia.taihe.park;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.PublicRepairActivity;
import com.jalbetia.taihe.activity.RepairClassificationActivity;
import com.jalbetia.taihe.activity.UnitRepairActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** 报修：公共区域（区域、楼栋、类型、日期、图片），单元报修（须知、认证、单元、收费类型） */
public class RepairTest extends AppTest {

    private static RepairClassificationActivity repair(HomeActivity home) {
        click(servicePage(home, 0), R.id.tv_repair);
        // Returns the category screen so each test can choose public or unit repair from it.
        return next(RepairClassificationActivity.class);
    }

    @Test
    public void publicRepair() throws Exception {
        login("13800000001", "123456");
        click(repair(home()), R.id.tv_public_repair);
        PublicRepairActivity form = next(PublicRepairActivity.class);
        pick(form, R.id.tv_select_area, "大堂");
        pick(form, R.id.tv_select_building, "B座");
        // 换区域：原来的楼栋不属于它，要重选
        pick(form, R.id.tv_select_area, "停车场");
        // Changing the area clears the building text to an empty string.
        assertEquals("", text(form, R.id.tv_select_building));
        pick(form, R.id.tv_select_building, "地下一层");
        type(form, R.id.et_floor, "1层");
        pick(form, R.id.tv_repair_type, "照明");
        // The date picker is given null; the saved lefttop is then expected to equal today's
        // LocalDate in ISO form.
        pick(form, R.id.tv_repair_time, null);
        type(form, R.id.et_repair_describe, "大堂灯不亮");
        pickPicture(form);
        tap(root(form), "确认发起");
        waitUntil(form::isFinishing);
        assertEquals(form.getString(R.string.release_success_and_wait), lastToast());
        JsonObject a = lastApplication("13800000001");
        // Type 1 marks a public repair; a unit repair is saved with type 2. The area goes to unit,
        // the building to house, the repair type to rightdown and the date to lefttop.
        assertEquals(1, a.get("type").getAsInt());
        assertEquals("停车场", a.get("unit").getAsString());
        assertEquals("地下一层", a.get("house").getAsString());
        assertEquals("照明", a.get("rightdown").getAsString());
        assertEquals(LocalDate.now().toString(), a.get("lefttop").getAsString());
        // The one picked picture gives exactly one entry in imagePath.
        assertEquals(1, a.getAsJsonArray("imagePath").size());
    }

    @Test
    public void unitRepair() throws Exception {
        login("13800000001", "123456");
        RepairClassificationActivity repair = repair(home());
        click(repair, R.id.tv_unit_repair_select);
        // The notes panel has to load before tv_unit_repair is clicked.
        waitText(repair.findViewById(R.id.fl_unit_repair), "分户报修：室内设施维修按项目收费");
        click(repair, R.id.tv_unit_repair);
        UnitRepairActivity form = next(UnitRepairActivity.class);
        // Building and unit are filled in after the form opens, so the test waits for A座 before
        // reading them.
        waitUntil(() -> text(form, R.id.tv_building).equals("A座"));
        assertEquals("101", text(form, R.id.tv_unit));
        assertEquals("园区：泰合园区", text(form, R.id.tv_park));
        pick(form, R.id.tv_repair_type, "水龙头维修");
        // Choosing 水龙头维修 shows ¥50, and the saved pirce field holds the same 50 as a number.
        assertEquals("¥50", text(form, R.id.tv_repair_fee));
        pick(form, R.id.tv_repair_time, null);
        pickPicture(form);
        tap(root(form), "确认发起");
        waitUntil(form::isFinishing);
        JsonObject a = lastApplication("13800000001");
        assertEquals(2, a.get("type").getAsInt());
        assertEquals("水龙头维修", a.get("rightdown").getAsString());
        assertEquals(50, a.get("pirce").getAsInt());
    }

    /** 公共区域报修要先选区域、要填全；在该园区没有通过的认证不能单元报修 */
    @Test
    public void repairChecks() {
        login("13800000001", "123456");
        HomeActivity home = home();
        click(repair(home), R.id.tv_public_repair);
        PublicRepairActivity form = next(PublicRepairActivity.class);
        click(form, R.id.tv_select_building);
        // Opening the building picker before any area is chosen gives this toast and no picker.
        assertEquals(form.getString(R.string.please_chose_area_first), lastToast());
        tap(root(form), "确认发起");
        assertEquals(form.getString(R.string.have_something_no_complete), lastToast());

        // Uses the same home object, now switched to the second park, where the account has no
        // approved authentication.
        switchPark(home, "泰合二期园区");
        RepairClassificationActivity repair = repair(home);
        click(repair, R.id.tv_unit_repair_select);
        // Waits until the panel's tv_unit_repair view exists before clicking it.
        waitUntil(() -> repair.findViewById(R.id.tv_unit_repair) != null);
        click(repair, R.id.tv_unit_repair);
        // form is the earlier public repair activity, used here only to read the string resource.
        waitUntil(() -> texts(dialog()).contains(form.getString(R.string.you_have_no_authority)));
    }
}
