/*
 * Tests the office business service. company() logs in and opens a merchant's detail from service
 * page 1, and an application is started by tapping an item there. One test submits the application
 * and checks the stored record. The other withdraws authentication before the detail page opens,
 * so tapping an item shows the no-authority dialog.
 */
package com.jalbetia.taihe.service;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.ApplyOfficeBusinessActivity;
import com.jalbetia.taihe.activity.OfficeBusinessActivity;
import com.jalbetia.taihe.activity.OfficeBusinessCompanyDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 22：办公商旅商家 -> 商家详情（认证的租户才能申请）-> 发起申请，存为服务申请 */
public class OfficeBusinessTest extends ServiceTestBase {

    private static OfficeBusinessCompanyDetailActivity company() {
        login("13800000001", "123456");
        click(servicePage(home(), 1), R.id.tv_office_business);
        tap(root(next(OfficeBusinessActivity.class)), "园区商务中心");
        return next(OfficeBusinessCompanyDetailActivity.class);
    }

    /** 认证的答复到达前，商家详情不理会点击：等 app 静下来再点 */
    @Test
    public void applyForOfficeBusiness() {
        OfficeBusinessCompanyDetailActivity company = company();
        // The item list must show before any item can be tapped.
        waitText(root(company), "彩色打印");
        settle();
        tap(root(company), "黑白打印");
        ApplyOfficeBusinessActivity apply = next(ApplyOfficeBusinessActivity.class);
        assertEquals("¥0.5", text(apply, R.id.tv_price));
        JsonObject a = submitted(apply);
        assertEquals(6, a.get("type").getAsInt());
        assertEquals("黑白打印", a.get("rightdown").getAsString());
        // pirce is stored as a number, and 0.5 is compared exactly.
        assertEquals(0.5, a.get("pirce").getAsDouble(), 0);
    }

    @Test
    public void unauthenticatedTenantIsToldToAuthenticate() {
        login("13800000001", "123456");
        click(servicePage(home(), 1), R.id.tv_office_business);
        OfficeBusinessActivity list = next(OfficeBusinessActivity.class);
        // Withdrawn while still on the list, so the detail page loads with authentication already
        // gone.
        withdrawAuth();
        tap(root(list), "园区商务中心");
        OfficeBusinessCompanyDetailActivity company = next(OfficeBusinessCompanyDetailActivity.class);
        settle();
        tap(root(company), "黑白打印");
        waitUntil(() -> texts(dialog()).contains(company.getString(R.string.you_have_no_authority)));
    }
}
