package com.jalbetia.taihe.park;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.BankBranchActivity;
import com.jalbetia.taihe.activity.BankBranchDetailActivity;
import com.jalbetia.taihe.activity.FinancialDetailsActivity;
import com.jalbetia.taihe.activity.FinancialOfficeDetailActivity;
import com.jalbetia.taihe.activity.FinancialOfficeListActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.LawOfficeDetailActivity;
import com.jalbetia.taihe.activity.LegalAdviceActivity;
import com.jalbetia.taihe.activity.LegalAdvisoryDetailsActivity;
import com.jalbetia.taihe.activity.PropertyPayCostActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 商务服务页的法务、理财、银行 */
public class ConsultTest extends ParkTestBase {

    @Test
    public void legalAdvice() {
        login("13800000001", "123456");
        HomeActivity home = home();
        View page = servicePage(home, 2, R.id.tv_legal_consult);
        page.findViewById(R.id.tv_legal_consult).performClick();
        LegalAdviceActivity firms = next(LegalAdviceActivity.class);
        tap(firms.findViewById(R.id.recyclerView), "闽泰律师事务所");
        LawOfficeDetailActivity firm = next(LawOfficeDetailActivity.class);
        assertEquals("泰合园区A座1层", text(firm, R.id.tv_address));
        tap(firm.findViewById(R.id.recyclerView), "黄律师");
        LegalAdvisoryDetailsActivity lawyer = next(LegalAdvisoryDetailsActivity.class);
        assertEquals("知识产权", text(lawyer, R.id.tv_good_at));
    }

    @Test
    public void finance() {
        login("13800000001", "123456");
        servicePage(home(), 2, R.id.tv_financial).findViewById(R.id.tv_financial).performClick();
        FinancialOfficeListActivity offices = next(FinancialOfficeListActivity.class);
        tap(offices.findViewById(R.id.recyclerView), "诚信会计事务所");
        FinancialOfficeDetailActivity office = next(FinancialOfficeDetailActivity.class);
        assertEquals("0591-88887002", text(office, R.id.tv_phone));
        tap(office.findViewById(R.id.recyclerView), "吴会计");
        FinancialDetailsActivity person = next(FinancialDetailsActivity.class);
        assertEquals("财务审计。", text(person, R.id.tv_content));
    }

    @Test
    public void banks() {
        login("13800000001", "123456");
        servicePage(home(), 2, R.id.tv_bank).findViewById(R.id.tv_bank).performClick();
        BankBranchActivity banks = next(BankBranchActivity.class);
        tap(banks.findViewById(R.id.recyclerView), "兴业银行园区网点");
        BankBranchDetailActivity bank = next(BankBranchDetailActivity.class);
        assertEquals("泰合园区A座1层", text(bank, R.id.tv_address));
        assertEquals("个人及企业金融服务。", text(bank, R.id.tv_content));
    }

    /** 后台把物业缴费配在商务服务里时，点它（已登录）打开物业缴费 */
    @Test
    public void propertyFeeFromBusinessGrid() {
        JsonObject fee = Answer.first(server.db().list("services"), "cseId", "ae325f680e9d458a8f8dc8bf283a4219");
        fee.addProperty("type", 3);
        try {
            login("13800000001", "123456");
            tap(servicePage(home(), 2, "物业缴费"), "物业缴费");
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PropertyPayCostActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            fee.addProperty("type", 1);
        }
    }
}
