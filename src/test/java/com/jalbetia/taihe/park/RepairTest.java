package com.jalbetia.taihe.park;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.drasalin.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.PublicRepairActivity;
import com.jalbetia.taihe.activity.RepairClassificationActivity;
import com.jalbetia.taihe.activity.UnitRepairActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 报修：公共区域（区域、楼栋、类型、日期、图片），单元报修（须知、认证、单元、收费类型） */
public class RepairTest extends ParkTestBase {

    private static RepairClassificationActivity repair(HomeActivity home) {
        servicePage(home, 0, R.id.tv_repair).findViewById(R.id.tv_repair).performClick();
        return next(RepairClassificationActivity.class);
    }

    @Test
    public void publicRepair() throws Exception {
        login("13800000001", "123456");
        click(repair(home()), R.id.tv_public_repair);
        PublicRepairActivity form = next(PublicRepairActivity.class);
        click(form, R.id.tv_select_area);
        choose(0);
        click(form, R.id.tv_select_building);
        choose(1);
        type(form, R.id.et_floor, "1层");
        click(form, R.id.tv_repair_type);
        choose(0);
        click(form, R.id.tv_repair_time);
        choose(-1);
        type(form, R.id.et_repair_describe, "大堂灯不亮");
        addPicture(form);
        tap(form.getWindow().getDecorView(), "确认发起");
        waitUntil(form::isFinishing);
        assertEquals(string(R.string.release_success_and_wait), lastToast());
        JsonObject a = last("13800000001");
        assertEquals(1, a.get("type").getAsInt());
        assertEquals("大堂", a.get("unit").getAsString());
        assertEquals("B座", a.get("house").getAsString());
        assertEquals("照明", a.get("rightdown").getAsString());
        assertEquals(LocalDate.now().toString(), a.get("lefttop").getAsString());
        assertEquals(1, a.getAsJsonArray("imagePath").size());
    }

    @Test
    public void unitRepair() throws Exception {
        login("13800000001", "123456");
        RepairClassificationActivity repair = repair(home());
        click(repair, R.id.tv_unit_repair_select);
        waitText(repair.findViewById(R.id.fl_unit_repair), "分户报修：室内设施维修按项目收费");
        click(repair, R.id.tv_unit_repair);
        UnitRepairActivity form = next(UnitRepairActivity.class);
        waitUntil(() -> text(form, R.id.tv_building).equals("A座"));
        assertEquals("101", text(form, R.id.tv_unit));
        click(form, R.id.tv_repair_type);
        choose(1);
        assertEquals("¥50", text(form, R.id.tv_repair_fee));
        click(form, R.id.tv_repair_time);
        choose(-1);
        addPicture(form);
        tap(form.getWindow().getDecorView(), "确认发起");
        waitUntil(form::isFinishing);
        JsonObject a = last("13800000001");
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
        assertEquals(string(R.string.please_chose_area_first), lastToast());
        tap(form.getWindow().getDecorView(), "确认发起");
        assertEquals(string(R.string.have_something_no_complete), lastToast());

        switchPark(home, "泰合二期园区");
        RepairClassificationActivity repair = repair(home);
        click(repair, R.id.tv_unit_repair_select);
        waitUntil(() -> repair.findViewById(R.id.tv_unit_repair) != null);
        click(repair, R.id.tv_unit_repair);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(dialog()).contains(string(R.string.you_have_no_authority)));
    }

    /** 等弹出的选择框出来，选第 index 项（-1 为默认）并完成 */
    private static void choose(int index) {
        PopupWindow[] p = new PopupWindow[1];
        waitUntil(() -> (p[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && p[0].isShowing());
        if (index >= 0) ((WheelView) p[0].getContentView().findViewById(R.id.wheelView)).setDefault(index);
        p[0].getContentView().findViewById(R.id.tv_complete).performClick();
    }

    /** 点“添加图片”，从相册选回一张图 */
    private static void addPicture(Activity form) throws Exception {
        File picture = File.createTempFile("repair", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        GridView grid = (GridView) form.findViewById(R.id.addPictureGridView);
        grid.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(form);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** 该用户最近的一条服务申请 */
    private static JsonObject last(String tel) {
        JsonArray mine = Answer.where(server.db().list("applications"), "tel", tel);
        return mine.get(mine.size() - 1).getAsJsonObject();
    }
}
