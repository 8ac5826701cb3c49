/*
 * Drives three consulting flows from the third service page (index 2): law firms down to a lawyer,
 * financial offices down to an accountant, and bank branches down to a branch detail. Each step
 * taps a list row by its visible text and then asserts fields on the screen that opens. Every test
 * logs in with the same account first, so the expected values come from the stub server's data for
 * that account. The last test edits a service record on the stub server before logging in, so the
 * grid is built from the changed record.
 */
package com.jalbetia.taihe.park;

import com.jalbetia.taihe.AppTest;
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

import stubserver.Answer;

import static org.junit.Assert.assertEquals;

/** 商务服务页的法务、理财、银行 */
public class ConsultTest extends AppTest {

    @Test
    public void legalAdvice() {
        // Login comes before home() in every test, since the service pages are read from the home
        // activity afterwards.
        login("13800000001", "123456");
        HomeActivity home = home();
        // The legal entry on this page is found by its view id, while the rows in the lists that
        // follow are found by their text.
        click(servicePage(home, 2), R.id.tv_legal_consult);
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
        click(servicePage(home(), 2), R.id.tv_financial);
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
        click(servicePage(home(), 2), R.id.tv_bank);
        BankBranchActivity banks = next(BankBranchActivity.class);
        tap(banks.findViewById(R.id.recyclerView), "兴业银行园区网点");
        BankBranchDetailActivity bank = next(BankBranchDetailActivity.class);
        assertEquals("泰合园区A座1层", text(bank, R.id.tv_address));
        assertEquals("个人及企业金融服务。", text(bank, R.id.tv_content));
    }

    /** 后台把物业缴费配在商务服务里时，点它（已登录）打开物业缴费 */
    @Test
    public void propertyFeeFromBusinessGrid() {
        // Sets type 3 on the service with this cseId and only then logs in; done in this order so
        // the service grid shows the changed entry.
        Answer.first(server.db().list("services"), "cseId", "ae325f680e9d458a8f8dc8bf283a4219").addProperty("type", 3);
        login("13800000001", "123456");
        tap(servicePage(home(), 2), "物业缴费");
        // Only checks that PropertyPayCostActivity was started; none of its views are read.
        started(PropertyPayCostActivity.class);
    }
}
