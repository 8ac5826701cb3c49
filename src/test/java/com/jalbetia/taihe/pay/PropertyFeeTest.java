/*
 * Exercises property-fee payment from the service tab. search() picks a unit on the search page
 * and lands on its fee page, pay() from PayTest confirms the card password, and results are
 * checked on screen and in the stub server's bills, records and card balance. unpaid() recomputes
 * what the stub still counts as owed, so settlement is verified apart from the app. The tests
 * cover a full payment and its history pages, password and balance failures with a partial
 * payment, a bill settled by someone else mid-payment, and a fee-only payment with company invoice
 * fields.
 */
package com.jalbetia.taihe.pay;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.PaymentRecordsActivity;
import com.jalbetia.taihe.activity.PaymentResultActivity;
import com.jalbetia.taihe.activity.ProHistoryDetailActivity;
import com.jalbetia.taihe.activity.ProPayHistoryActivity;
import com.jalbetia.taihe.activity.ProSearchInfoActivity;
import com.jalbetia.taihe.activity.PropertyPayCostActivity;
import com.jalbetia.taihe.activity.PropertySearchActivity;

import org.junit.Test;

import java.math.BigDecimal;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PropertyFeeTest extends PayTest {

    private static final String TEL = "13800000001";

    /** 找到房屋所在企业的欠费，一次付清（物业费、分摊水电费两笔扣款）；之后在缴费记录、详情与付款记录里看到，欠费清零 */
    @Test
    public void payArrearsOfFoundUnit() {
        HomeActivity home = serviceTab(TEL, R.id.tv_property_cost);
        PropertyPayCostActivity cost = next(PropertyPayCostActivity.class);
        // The card shows 1000.00 once loaded; the balances below are measured from it.
        waitUntil(() -> text(cost, R.id.card_balance).equals("1000.00元"));
        ProSearchInfoActivity info = search(cost, R.id.ll_goto_select, "A座", "101");
        // 企业在园区的两处房屋 A座1层101、A座2层201 的欠费
        waitUntil(() -> text(info, R.id.tv_perice).equals("855.5"));
        assertEquals("泰合科技有限公司", text(info, R.id.tv_com_name));
        pay(info, R.id.btn_payment, "123456");
        PaymentResultActivity result = next(PaymentResultActivity.class);
        assertEquals("支付成功", text(result, R.id.tv_state));
        // 1000.00 − 855.5 = 144.50 left on the card.
        assertEquals(new BigDecimal("144.50"), balance(TEL));
        // Only one wuyeRecords entry for the company, although the payment is made as two charges.
        waitUntil(() -> Answer.where(server.db().list("wuyeRecords"), "comID", "com001").size() == 1);
        // All five bills behind the 855.5 now count as fully paid in the stub.
        assertEquals("0.00", unpaid("F0001", "F0002", "F0003", "F0004", "F0005"));

        click(cost, R.id.ll_payment_records);
        ProPayHistoryActivity history = next(ProPayHistoryActivity.class);
        ListView list = history.findViewById(R.id.listview);
        waitUntil(() -> texts(list).contains("已缴费855.5"));
        assertTrue(texts(list).contains("A座2层201"));
        list.getChildAt(0).performClick();
        ProHistoryDetailActivity detail = next(ProHistoryDetailActivity.class);
        waitUntil(() -> texts(detail.findViewById(R.id.recyclerView)).contains("物业管理费\n￥750.0"));

        // 再进物业缴费：缴过费的企业在列表里，付款记录里有这笔，欠费已清
        click(home, R.id.tv_property_cost);
        PropertyPayCostActivity again = next(PropertyPayCostActivity.class);
        // The company now appears as a row on the fee list. Its history icon opens the payment
        // records, and the row itself opens the fee page.
        View row = row(again.findViewById(R.id.fullListView), "泰合科技有限公司");
        click(row, R.id.rl_history);
        PaymentRecordsActivity records = next(PaymentRecordsActivity.class);
        waitUntil(() -> texts(records.findViewById(R.id.recyclerView)).contains("855.5"));
        row.performClick();
        ProSearchInfoActivity paid = next(ProSearchInfoActivity.class);
        waitUntil(() -> text(paid, R.id.tv_perice).equals("0.0"));
    }

    /** 支付密码错：提示后再弹密码框，不扣款、不销账；余额不足：支付失败页；只够物业管理费时，充值后再缴只扣余下的水费 */
    @Test
    public void cardRefusesWrongPasswordAndShortBalance() {
        serviceTab(TEL, R.id.tv_property_cost);
        PropertyPayCostActivity cost = next(PropertyPayCostActivity.class);
        ProSearchInfoActivity info = search(cost, R.id.rl_select_company, "A座", "102");
        waitUntil(() -> text(info, R.id.tv_perice).equals("290.0"));
        pay(info, R.id.btn_payment, "111111");
        waitUntil(() -> "支付密码错误".equals(lastToast()));
        // "再试一次"重新弹出密码框，不输就确定：不再用错的密码扣款
        click(dialog(), R.id.tv_comfirm);
        click(dialog(), R.id.tv_confirm);
        assertEquals(info.getString(R.string.please_pwd), lastToast());
        // The wrong password charged nothing and left both bills unpaid.
        assertEquals(new BigDecimal("1000.00"), balance(TEL));
        assertEquals("290.00", unpaid("F0006", "F0007"));

        setBalance(TEL, "100.00");
        pay(info, R.id.btn_payment, "123456");
        PaymentResultActivity result = next(PaymentResultActivity.class);
        // 100.00 cannot cover the 290.0 owed, so nothing is charged.
        assertEquals("支付失败", text(result, R.id.tv_state));
        assertEquals(new BigDecimal("100.00"), balance(TEL));

        setBalance(TEL, "280.00");
        pay(info, R.id.btn_payment, "123456");
        assertEquals("支付失败", text(next(PaymentResultActivity.class), R.id.tv_state));
        // 280.00 − 20.00 = 260 was taken for the management fee before the water fee failed. The
        // page still says failure even though part of the bill was paid.
        assertEquals(new BigDecimal("20.00"), balance(TEL));
        setBalance(TEL, "100.00");
        pay(info, R.id.btn_payment, "123456");
        assertEquals("支付成功", text(next(PaymentResultActivity.class), R.id.tv_state));
        // Only the remaining 290 − 260 = 30 water fee is charged: 100.00 − 30 = 70.00, and both
        // bills are now clear.
        assertEquals(new BigDecimal("70.00"), balance(TEL));
        assertEquals("0.00", unpaid("F0006", "F0007"));
    }

    /** 缴分摊水电费时其中一笔已被别人缴清：不报缴费成功 */
    @Test
    public void billPaidMeanwhileIsNoSuccess() {
        serviceTab(TEL, R.id.tv_property_cost);
        ProSearchInfoActivity info = search(next(PropertyPayCostActivity.class), R.id.ll_goto_select, "A座", "101");
        waitUntil(() -> text(info, R.id.tv_perice).equals("855.5"));
        // F0003 is marked paid in the stub after the fee page already loaded its amount, so the
        // app still tries to pay it.
        Answer.first(server.db().list("bills"), "ID", "F0003").addProperty("PriPaid", "25.50");
        pay(info, R.id.btn_payment, "123456");
        // The other bills are still settled (F0004 reaches zero).
        waitUntil(() -> unpaid("F0004").equals("0.00"));
        settle();
        // settle() lets pending replies arrive first, so a result page opened late would still be
        // caught here.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** 只欠物业管理费时一笔扣款即付清；要公司发票时公司名与税号都得填 */
    @Test
    public void payManagementFeeOnly() {
        serviceTab(TEL, R.id.tv_property_cost);
        ProSearchInfoActivity info = search(next(PropertyPayCostActivity.class), R.id.ll_goto_select, "B座", "101");
        waitUntil(() -> text(info, R.id.tv_perice).equals("500.0"));
        click(info, R.id.radio_one);
        pick(info, R.id.ll_select_type, "公司");
        type(info, R.id.et_comNaem, "泰合科技有限公司");
        click(info, R.id.btn_payment);
        // A company invoice with a name but no tax number is refused before any password dialog.
        assertEquals("请填写完整信息", lastToast());
        type(info, R.id.et_nasui, "91350200MA2XYZ0001");
        pay(info, R.id.btn_payment, "123456");
        PaymentResultActivity result = next(PaymentResultActivity.class);
        assertEquals("支付成功", text(result, R.id.tv_state));
        assertEquals("500.0", text(result, R.id.tv_money));
        // 1000.00 − 500.0 = 500.00 left on the card.
        assertEquals(new BigDecimal("500.00"), balance(TEL));
        assertEquals("0.00", unpaid("F0008"));
        assertNoCardMessageLogged();
    }

    /** 在搜索页选楼栋、楼层、房号（楼层为房号首位），进入该房屋的缴费单元 */
    private static ProSearchInfoActivity search(PropertyPayCostActivity cost, int entry, String building, String unit) {
        // entry is whichever control opens the search page; the tests use both ll_goto_select and
        // rl_select_company.
        click(cost, entry);
        PropertySearchActivity search = next(PropertySearchActivity.class);
        pick(search, R.id.ll_building, building);
        // The floor is the unit's first character, so "201" picks "2层"; this holds only for
        // single-digit floors.
        pick(search, R.id.ll_floor, unit.charAt(0) + "层");
        pick(search, R.id.ll_house, unit);
        click(search, R.id.tv_next);
        return next(ProSearchInfoActivity.class);
    }

    /** 几笔费用现在的欠费合计 */
    private static String unpaid(String... ids) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String id : ids) {
            JsonObject b = Answer.first(server.db().list("bills"), "ID", id);
            // Owed per bill is PriRev − PriPaid, summed over all ids given.
            sum = sum.add(new BigDecimal(b.get("PriRev").getAsString())).subtract(new BigDecimal(b.get("PriPaid").getAsString()));
        }
        // Without a rounding mode, setScale(2) pads to two places (zero becomes "0.00") and would
        // throw if a sum had more than two decimals.
        return sum.setScale(2).toPlainString();
    }
}
