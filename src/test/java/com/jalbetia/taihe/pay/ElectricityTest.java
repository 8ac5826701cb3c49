/*
 * Drives the electricity pages end to end against the stub server. open() logs in and reaches the
 * meter list; a meter row leads to its detail page and then to its pay page, where the card
 * payment goes through the shared password dialog from PayTest. One test checks that money moves
 * on every side (card, meter, record) and that the list refreshes. The other walks the search page
 * and the amount checks on the pay page.
 */
package com.jalbetia.taihe.pay;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.ElectricityDetailActivity;
import com.jalbetia.taihe.activity.ElectricityPayActivity;
import com.jalbetia.taihe.activity.ElectricityQueryActivity;
import com.jalbetia.taihe.activity.ElectricitySearchActivity;
import com.jalbetia.taihe.activity.PaymentResultActivity;

import org.junit.Test;

import java.math.BigDecimal;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ElectricityTest extends PayTest {

    /**
     * Login of the tenant whose card balance, meters and records the assertions read back from the
     * stub server.
     */
    private static final String TEL = "13800000001";

    /** 查到认证房屋的电表（SOAP 读数），充值 200 元（个人发票）：一卡通扣款，电表余额增加，充值记录为成功 */
    @Test
    public void rechargeOwnMeter() {
        ElectricityQueryActivity query = open();
        RecyclerView list = query.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(list).contains("表号:10001"));
        assertTrue(texts(list).contains("余额:56.4"));
        list.getChildAt(0).performClick();
        ElectricityDetailActivity detail = next(ElectricityDetailActivity.class);
        assertEquals("A座1层101", text(detail, R.id.tv_ses_house));
        click(detail, R.id.tv_pay);
        ElectricityPayActivity pay = next(ElectricityPayActivity.class);
        type(pay, R.id.et_prcie, "200");
        click(pay, R.id.radio_one);
        pick(pay, R.id.ll_select_type, "个人");
        type(pay, R.id.et_name, "王小明");
        pay(pay, R.id.tv_pay, "123456");
        PaymentResultActivity result = next(PaymentResultActivity.class);
        assertEquals("支付成功", text(result, R.id.tv_state));
        // The card loses exactly the 200 entered. BigDecimal.equals also compares scale, so the
        // stub must hold "800.00"; "800.0" would fail.
        assertEquals(new BigDecimal("800.00"), balance(TEL));
        // 56.4 + 200 = 256.40. It is read from the stub server's meters list, not from the screen.
        assertEquals("256.40", meter("10001").get("balance").getAsString());
        assertNoCardMessageLogged();
        RecyclerView records = detail.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(records).contains("成功"));
        JsonObject rec = Answer.first(server.db().list("waterRecords"), "tell", TEL);
        assertEquals("200", rec.get("money").getAsString());
        // banlance keeps the meter balance from before the recharge (56.4), not the new one.
        assertEquals("56.4", rec.get("banlance").getAsString());
        assertEquals("王小明", rec.get("comName").getAsString());
        // 电表列表随之刷新为新的余额（不重复）
        waitUntil(() -> texts(list).equals("房间号:A101\n表号:10001\n电度值:1523.6\n余额:256.4\n"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** 搜索别的房屋的电表；充值金额的检查：必填、至少 100、100 的整数倍、不超过上限（上限本身可充） */
    @Test
    public void searchMeterAndAmountChecks() {
        ElectricityQueryActivity query = open();
        waitUntil(() -> texts(query.findViewById(R.id.recyclerView)).contains("表号:10001"));
        click(query, R.id.ll_goto_select);
        ElectricitySearchActivity search = next(ElectricitySearchActivity.class);
        // 没选楼栋时点楼层、房号：什么也不弹
        click(search, R.id.ll_floor);
        click(search, R.id.ll_house);
        assertNull(popup());
        pick(search, R.id.ll_building, "A座");
        pick(search, R.id.ll_floor, "2层");
        pick(search, R.id.ll_house, "201");
        click(search, R.id.tv_next);
        back(query, search);
        RecyclerView list = query.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(list).contains("表号:10003"));
        list.getChildAt(0).performClick();
        click(next(ElectricityDetailActivity.class), R.id.tv_pay);
        ElectricityPayActivity pay = next(ElectricityPayActivity.class);
        // Each pair is an amount and the toast that must reject it, all typed into the same pay
        // page. The oversized number draws the same toast as an empty field.
        String[][] checks = {{"", "请填写缴费金额"}, {"50", "请充值大于100的金额"}, {"150", "充值金额必须为100的整数倍！"},
                {"99999999999", "请填写缴费金额"},
                {"600", "充值金额上限！"}};
        for (String[] c : checks) {
            type(pay, R.id.et_prcie, c[0]);
            click(pay, R.id.tv_pay);
            assertEquals(c[1], lastToast());
        }
        // 500 is the cap: 600 was refused above, while 500 reaches the password dialog.
        type(pay, R.id.et_prcie, "500");
        click(pay, R.id.tv_pay);
        assertNotNull(dialog());
        // 密码错后“再试一次”，不输就确定：不再用错的密码扣款
        password("000000");
        waitUntil(() -> "支付密码错误".equals(lastToast()));
        // tv_comfirm on the error dialog reopens the password dialog. Confirming it empty must
        // prompt for a password, not retry with 000000.
        click(dialog(), R.id.tv_comfirm);
        click(dialog(), R.id.tv_confirm);
        assertEquals(pay.getString(R.string.please_pwd), lastToast());
    }

    private static ElectricityQueryActivity open() {
        serviceTab(TEL, R.id.tv_electricity);
        return next(ElectricityQueryActivity.class);
    }

    /**
     * Finds a meter record in the stub server by its dayMeter number, e.g. "10001".
     */
    private static JsonObject meter(String id) {
        return Answer.first(server.db().list("meters"), "dayMeter", id);
    }
}
