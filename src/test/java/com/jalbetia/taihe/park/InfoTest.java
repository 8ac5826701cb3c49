/*
 * Opens three information screens from one logged-in home activity: change registration on page 2,
 * decoration notes on page 0, and resident companies on page 1. The company flow goes on to one of
 * the company's design schemes. The same home reference is reused throughout, so each click starts
 * from that activity's service pages.
 */
package com.jalbetia.taihe.park;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.BagInActivity;
import com.jalbetia.taihe.activity.CompanyDetailActivity;
import com.jalbetia.taihe.activity.DecorateActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.PackInDetailActivity;
import com.jalbetia.taihe.activity.RegistrationOfChangeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 变更登记、装修须知、入驻企业与其设计方案 */
public class InfoTest extends AppTest {

    @Test
    public void registrationDecorateAndCompanies() {
        login("13800000001", "123456");
        HomeActivity home = home();
        click(servicePage(home, 2), R.id.tv_register);
        RegistrationOfChangeActivity registration = next(RegistrationOfChangeActivity.class);
        // The registration text is checked with waitText on the list rather than a direct
        // assertion on a text view.
        waitText(registration.findViewById(R.id.recyclerView), "园区提供公司注册、变更登记代办服务");

        click(servicePage(home, 0), R.id.tv_decorate);
        DecorateActivity decorate = next(DecorateActivity.class);
        waitText(decorate.findViewById(R.id.recyclerView), "装修须知：装修前须提交装修申请");

        // Page 1 here, after pages 2 and 0 above; the pages can be visited in any order on the
        // same home object.
        click(servicePage(home, 1), R.id.tv_package_in);
        BagInActivity companies = next(BagInActivity.class);
        tap(companies.findViewById(R.id.recyclerView), "匠心装饰设计");
        CompanyDetailActivity company = next(CompanyDetailActivity.class);
        assertEquals("0591-88880101", text(company, R.id.tv_phone));
        tap(company.findViewById(R.id.recyclerView), "开放式工位设计");
        PackInDetailActivity design = next(PackInDetailActivity.class);
        assertEquals("开放式工位设计", text(design, R.id.tv_scheme_name));
        // The scheme name and its description are both read from the detail screen that opens from
        // the company's design list.
        assertEquals("面积500平方米。", text(design, R.id.tv_instruction));
    }
}
