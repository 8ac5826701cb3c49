/*
 * Walks the plant rent-and-sell flow from the second service page: choose a company, then open one
 * rented plant and one sold plant from the same pager and check that only the rented one shows a
 * rent period.
 */
package com.jalbetia.taihe.park;

import android.view.View;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.GreenRentActivity;
import com.jalbetia.taihe.activity.GreenRentCompanyActivity;
import com.jalbetia.taihe.activity.GreenRentSellDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 绿植租售：公司，租与售两个列表，详情（租的带租期） */
public class GreenRentTest extends AppTest {

    @Test
    public void rentAndSell() {
        login("13800000001", "123456");
        click(servicePage(home(), 1), R.id.tv_green_sell);
        GreenRentCompanyActivity companies = next(GreenRentCompanyActivity.class);
        tap(companies.findViewById(R.id.recyclerView), "绿意花木");
        GreenRentActivity company = next(GreenRentActivity.class);
        // The pager is looked up once, and both taps below go to this same view.
        View pager = company.findViewById(R.id.viewPager);
        tap(pager, "绿萝");
        GreenRentSellDetailActivity rent = next(GreenRentSellDetailActivity.class);
        assertEquals("租期：1个月", text(rent, R.id.tv_rent_period));
        assertEquals("规格：中盆", text(rent, R.id.tv_standard));
        tap(pager, "多肉组合");
        GreenRentSellDetailActivity sell = next(GreenRentSellDetailActivity.class);
        assertEquals("45", text(sell, R.id.tv_price));
        // The sold item's rent period view is GONE rather than showing empty text; this is what
        // tells a sale detail from a rental.
        assertEquals(View.GONE, sell.findViewById(R.id.tv_rent_period).getVisibility());
    }
}
