/*
 * Covers renting on the fifth service page (index 4): opening a listing and its keeper popup,
 * publishing a want-to-rent post, and the checks that stop a post. Posts are verified by looking
 * them up by title in the stub server's myRents list, so each test uses its own title. Switching
 * to the second park shows that publishing is refused when the account has no approved
 * authentication there. fill sets every text field of the form, so tests change only the title and
 * the rent range.
 */
package com.jalbetia.taihe.park;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.RentDetailActivity;
import com.jalbetia.taihe.activity.RentHouseActivity;
import com.jalbetia.taihe.activity.WantRentActivity;

import org.junit.Test;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 租房：房源与金牌管家，发布求租 */
public class RentTest extends AppTest {

    @Test
    public void houseAndKeeper() {
        login("13800000001", "123456");
        tap(servicePage(home(), 4), "A座5层整层出租");
        RentDetailActivity detail = next(RentDetailActivity.class);
        assertEquals("3室1厅1卫", text(detail, R.id.tv_house_type));
        assertEquals("800㎡", text(detail, R.id.tv_acreage));
        // 管家的答复到了才弹出
        waitUntil(() -> {
            // The click is repeated on each poll until a popup appears, since a click made before
            // the keeper's reply arrives shows nothing.
            click(detail, R.id.ll_call_gold);
            return popup() != null;
        });
        assertEquals("张经理", text(popup(), R.id.tv_gold_name));
    }

    @Test
    public void wantRent() {
        login("13800000001", "123456");
        HomeActivity home = home();
        tap(home.findViewById(R.id.fullGridView), "租房信息");
        click(next(RentHouseActivity.class), R.id.iv_want_rent);
        WantRentActivity want = next(WantRentActivity.class);
        fill(want, "求租A座附近的办公室一间", "3000", "6000");
        // The usage picker is given null rather than an option; the saved purpose is then expected
        // to be 办公.
        pick(want, R.id.ll_choose_usage, null);
        tap(root(want), "确认发布");
        // Publishing closes the form, and waiting for that keeps the toast and server checks after
        // the request.
        waitUntil(want::isFinishing);
        assertEquals(want.getString(R.string.release_success_and_wait), lastToast());
        JsonObject r = Answer.first(server.db().list("myRents"), "title", "求租A座附近的办公室一间");
        // tel and sapname are not typed into the form; they are expected to match the logged-in
        // account and the current park.
        assertEquals("13800000001", r.get("tel").getAsString());
        assertEquals("办公", r.get("purpose").getAsString());
        assertEquals(6000, r.get("rentMax").getAsInt());
        assertEquals("泰合园区", r.get("sapname").getAsString());
    }

    /** 必填、标题长度（app 查），租金上下限（服务器查） */
    @Test
    public void wantRentChecks() {
        login("13800000001", "123456");
        home();
        // Opens the form directly instead of through the service page; home() is still called
        // first.
        WantRentActivity want = start(WantRentActivity.class);
        tap(root(want), "确认发布");
        assertEquals(want.getString(R.string.have_something_no_complete), lastToast());
        fill(want, "求租办公室", "3000", "6000");
        tap(root(want), "确认发布");
        // 求租办公室 has five characters, below the minimum of ten, so the app refuses it before any
        // request is sent.
        assertEquals("标题至少十个字", lastToast());
        fill(want, "求租B座的大开间办公室", "6000", "3000");
        tap(root(want), "确认发布");
        // 求租B座的大开间办公室 has eleven characters and passes the app's checks, but the server refuses
        // minimum 6000 above maximum 3000. That is why the toast is awaited and no record with
        // this title is stored.
        waitUntil(() -> lastToast().equals("最低租金不能高于最高租金"));
        assertNull(Answer.first(server.db().list("myRents"), "title", "求租B座的大开间办公室"));
    }

    /** 在该园区没有通过的认证时不能发布求租 */
    @Test
    public void wantRentNeedsAuth() {
        login("13800000001", "123456");
        HomeActivity home = home();
        switchPark(home, "泰合二期园区");
        click(servicePage(home, 4), R.id.iv_want_rent);
        waitUntil(() -> texts(dialog()).contains(home.getString(R.string.you_have_no_authority)));
    }

    /**
     * Area 80 to 150 and the note are fixed values, so only title and rent vary between calls.
     */
    private static void fill(WantRentActivity want, String title, String min, String max) {
        type(want, R.id.et_title, title);
        type(want, R.id.et_money_start, min);
        type(want, R.id.et_money_end, max);
        type(want, R.id.et_acreage_start, "80");
        type(want, R.id.et_acreage_end, "150");
        type(want, R.id.et_instruction, "靠近电梯");
    }
}
