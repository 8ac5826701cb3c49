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
        serviceTab(home(), 1).findViewById(R.id.tv_office_business).performClick();
        tap(next(OfficeBusinessActivity.class), "园区商务中心");
        return next(OfficeBusinessCompanyDetailActivity.class);
    }

    @Test
    public void applyForOfficeBusiness() {
        OfficeBusinessCompanyDetailActivity company = company();
        find(company.getWindow().getDecorView(), "彩色打印");
        tap(company, "黑白打印");
        ApplyOfficeBusinessActivity apply = next(ApplyOfficeBusinessActivity.class);
        assertEquals("¥0.5", text(apply, R.id.tv_price));
        clickTopRight(apply);
        waitUntil(apply::isFinishing);
        assertEquals(apply.getString(R.string.release_success_and_wait), lastToast());

        JsonObject a = last("13800000001");
        assertEquals(6, a.get("type").getAsInt());
        assertEquals("黑白打印", a.get("rightdown").getAsString());
        assertEquals(0.5, a.get("pirce").getAsDouble(), 0);
    }

    @Test
    public void unauthenticatedTenantIsToldToAuthenticate() {
        login("13800000001", "123456");
        serviceTab(home(), 1).findViewById(R.id.tv_office_business).performClick();
        OfficeBusinessActivity list = next(OfficeBusinessActivity.class);
        withdrawAuth(() -> {
            tap(list, "园区商务中心");
            OfficeBusinessCompanyDetailActivity company = next(OfficeBusinessCompanyDetailActivity.class);
            String prompt = company.getString(R.string.you_have_no_authority);
            // 认证的答复到达前点条目只是再问一次
            waitUntil(() -> {
                if (!dialogShows(prompt)) tap(company, "黑白打印");
                return dialogShows(prompt);
            });
        });
    }
}
