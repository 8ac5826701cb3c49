/*
 * Walks the broadband-and-phone service from service page 2. business() reaches the product
 * detail, and filledIn() opens the application form and sets its pickers. Each test then submits
 * the form, breaks a form rule, or withdraws authentication before applying. submitted() and
 * submitRefused() from ServiceTestBase check what the stub server stored or refused.
 */
package com.jalbetia.taihe.service;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.BroadBandCompanyDetailActivity;
import com.jalbetia.taihe.activity.NewBroadbandPhoneActivity;
import com.jalbetia.taihe.activity.NewBroadbandPhoneApplicationActivity;
import com.jalbetia.taihe.activity.NewBroadbandPhoneDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 20：宽带电话商家 -> 商家详情 -> 业务详情 -> 申请办理，存为服务申请 */
public class BroadbandTest extends ServiceTestBase {

    private static NewBroadbandPhoneDetailsActivity business() {
        login("13800000001", "123456");
        // The merchant and the product are both chosen by their visible text.
        click(servicePage(home(), 2), R.id.tv_broadband_phone);
        tap(root(next(NewBroadbandPhoneActivity.class)), "中国电信园区营业厅");
        tap(root(next(BroadBandCompanyDetailActivity.class)), "企业光纤宽带");
        return next(NewBroadbandPhoneDetailsActivity.class);
    }

    private static NewBroadbandPhoneApplicationActivity filledIn() {
        click(business(), R.id.tv_apply);
        NewBroadbandPhoneApplicationActivity apply = next(NewBroadbandPhoneApplicationActivity.class);
        // The contact phone is prefilled with the logged-in number.
        assertEquals("13800000001", text(apply, R.id.et_phone));
        // The building arrives with a later reply, so the form is only complete after this wait.
        waitUntil(() -> text(apply, R.id.tv_building_num).equals("A座"));
        pick(apply, R.id.ll_server_type, null);
        pick(apply, R.id.ll_manage_time, null);
        return apply;
    }

    @Test
    public void applyForBroadband() {
        NewBroadbandPhoneApplicationActivity apply = filledIn();
        // The shown price carries a ¥ sign; the stored price below is the same 1200 without it.
        assertEquals("¥1200", text(apply, R.id.tv_price));
        type(apply, R.id.et_user_mark, "上午来");
        JsonObject a = submitted(apply);
        // type 4 is what this form stores in the application record.
        assertEquals(4, a.get("type").getAsInt());
        assertEquals("企业光纤宽带 100M/年", a.get("rightdown").getAsString());
        assertEquals("13800000001", a.get("tell").getAsString());
        assertEquals("1200", a.get("price").getAsString());
    }

    @Test
    public void applicationRules() {
        NewBroadbandPhoneApplicationActivity apply = filledIn();
        // An empty phone fails the completeness check before the format check is reached.
        type(apply, R.id.et_phone, "");
        topRight(apply);
        assertEquals(apply.getString(R.string.have_something_no_complete), lastToast());
        type(apply, R.id.et_phone, "12345");
        submitRefused(apply, "请输入正确的联系电话");
    }

    @Test
    public void unauthenticatedTenantIsToldToAuthenticate() {
        NewBroadbandPhoneDetailsActivity business = business();
        // Authentication is withdrawn after the detail page opened, so it is checked on the apply
        // click.
        withdrawAuth();
        click(business, R.id.tv_apply);
        waitUntil(() -> texts(dialog()).contains(business.getString(R.string.you_have_no_authority)));
    }
}
