/*
 * Pays into prepayment plans from the property cost screen, reached from the service tab. A prepay
 * of 200 lowers the card balance, raises the chosen plan's PPlanBal and adds a paid record. The
 * refusal test shows that a bad amount, a wrong password and a too-low balance each leave the
 * balance and the plan unchanged. Plans are looked up on the stub server by PPlanID through the
 * plan helper.
 */
package com.jalbetia.taihe.pay;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.OrganizationListActivity;
import com.jalbetia.taihe.activity.PaymentInAdvanceActivity;
import com.jalbetia.taihe.activity.PaymentResultActivity;
import com.jalbetia.taihe.activity.PropertyPayCostActivity;

import org.junit.Test;

import java.math.BigDecimal;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdvancePaymentTest extends PayTest {

    /**
     * This account is used for the login and for every balance check.
     */
    private static final String TEL = "13800000001";

    /** 选预交科目，预交 200 元：一卡通（直连 https）扣款，科目余额增加，记入预交记录 */
    @Test
    public void prepayIntoPlan() {
        serviceTab(TEL, R.id.tv_property_cost);
        PropertyPayCostActivity cost = next(PropertyPayCostActivity.class);
        click(cost, R.id.ll_advancepayment);
        OrganizationListActivity orgs = next(OrganizationListActivity.class);
        RecyclerView list = orgs.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(list).contains("物管管理费预交"));
        assertTrue(texts(list).contains("水电周转"));
        // The first row opens the 物管管理费预交 plan, whose balance starts at 0.00; the refusal test
        // uses the second row, 水电周转.
        list.getChildAt(0).performClick();
        PaymentInAdvanceActivity pay = next(PaymentInAdvanceActivity.class);
        waitUntil(() -> text(pay, R.id.tv_advance_perice).equals("0.00"));
        assertEquals("物管管理费预交", text(pay, R.id.tv_top_name));
        type(pay, R.id.et_advance_payment, "200");
        pay(pay, R.id.btn_confirm, "123456");
        waitUntil(pay::isFinishing);
        assertEquals("预交成功", lastToast());
        // 800.00 is the starting 1000.00 (checked in the other test) minus the 200 just paid.
        assertEquals(new BigDecimal("800.00"), balance(TEL));
        // The plan goes from 0.00 to 200.00.
        assertEquals("200.00", plan("PP001").get("PPlanBal").getAsString());
        assertNoCardMessageLogged();
        // The paid record is awaited because it can appear after the toast.
        waitUntil(() -> Answer.where(server.db().list("paidRecords"), "resID", "R1001").size() == 1);
    }

    /** 金额格式不对时提示；密码错时提示并可重输；余额不足时到支付失败页；都不扣款 */
    @Test
    public void checksAndRefusals() {
        serviceTab(TEL, R.id.tv_property_cost);
        click(next(PropertyPayCostActivity.class), R.id.ll_advancepayment);
        OrganizationListActivity orgs = next(OrganizationListActivity.class);
        RecyclerView list = orgs.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(list).contains("水电周转"));
        list.getChildAt(1).performClick();
        PaymentInAdvanceActivity pay = next(PaymentInAdvanceActivity.class);
        waitUntil(() -> text(pay, R.id.tv_advance_perice).equals("120.00"));
        // An amount with three decimals is refused by the app with a toast, and no password is
        // asked for.
        type(pay, R.id.et_advance_payment, "12.345");
        click(pay, R.id.btn_confirm);
        assertEquals(pay.getString(R.string.please_enter_the_correct_id_perice), lastToast());
        type(pay, R.id.et_advance_payment, "50");
        // 000000 is a wrong password, so the payment is refused and the balance stays 1000.00.
        pay(pay, R.id.btn_confirm, "000000");
        waitUntil(() -> "支付密码错误".equals(lastToast()));
        assertEquals(new BigDecimal("1000.00"), balance(TEL));
        // Lowering the balance to 10.00 before the retry makes the next payment of 50 fail for
        // lack of funds.
        setBalance(TEL, "10.00");
        // Confirming the error dialog brings up password entry again.
        click(dialog(), R.id.tv_comfirm);
        // 重输的框里不输就确定：不再用错的密码扣款
        click(dialog(), R.id.tv_confirm);
        assertEquals(pay.getString(R.string.please_pwd), lastToast());
        pay(pay, R.id.btn_confirm, "123456");
        // With 10.00 against 50, the result page shows 支付失败, and neither the balance nor PP002's
        // 120.00 changes.
        assertEquals("支付失败", text(next(PaymentResultActivity.class), R.id.tv_state));
        assertEquals(new BigDecimal("10.00"), balance(TEL));
        assertEquals("120.00", plan("PP002").get("PPlanBal").getAsString());
    }

    private static JsonObject plan(String id) {
        // Finds the first estateCustomers record whose PPlanID matches id, so plan balances are
        // read straight from the server.
        return Answer.first(server.db().list("estateCustomers"), "PPlanID", id);
    }
}
