/*
 * Checks that government-affairs information and graphic content open both from the home screen's
 * centre entry and from its rotating banner. The banner is driven directly through its ViewFlow.
 */
package com.jalbetia.taihe.content;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.GovernmentAffairsCenterListActivity;
import com.jalbetia.taihe.activity.GovernmentInformationActivity;
import com.jalbetia.taihe.activity.GraphicDetailsActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.drasalin.view.ViewFlow;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GovernmentTest extends AppTest {

    /** 轮播翻到第 position 张并点它（园区 SAP001：0 公告 1 活动 2 图文 3 政务信息） */
    private static void clickBanner(HomeActivity home, int position) {
        // The banner fills asynchronously, so the test waits until the adapter holds more than
        // position items. Clicking the selected view lets the banner's own click handling decide
        // which screen opens.
        ViewFlow viewFlow = (ViewFlow) home.findViewById(R.id.viewFlow);
        waitUntil(() -> viewFlow.getAdapter().getCount() > position);
        viewFlow.setSelection(position);
        viewFlow.getSelectedView().performClick();
    }

    @Test
    public void governmentCentreListAndBannerOpenInformation() {
        login("13800000001", "123456");
        HomeActivity home = home();
        click(home, R.id.tv_government_affairs_center);
        GovernmentAffairsCenterListActivity list = next(GovernmentAffairsCenterListActivity.class);
        tap(root(list), "税务登记办事指南");
        GovernmentInformationActivity info = next(GovernmentInformationActivity.class);
        assertEquals("税务登记可在园区政务中心二号窗口办理。", text(info, R.id.tv_content));

        // Index 3 is the government-information slide in the mapping above. Its title loads after
        // the screen opens, hence the wait.
        clickBanner(home, 3);
        GovernmentInformationActivity fromBanner = next(GovernmentInformationActivity.class);
        waitUntil(() -> "工商注册办事指南".equals(text(fromBanner, R.id.tv_title)));
        assertEquals("发布时间：2024-04-20", text(fromBanner, R.id.tv_date));
    }

    @Test
    public void bannerOpensGraphicDetails() {
        // No login is done here, so the banner content must be reachable without a session.
        HomeActivity home = home();
        clickBanner(home, 2);
        GraphicDetailsActivity graphic = next(GraphicDetailsActivity.class);
        waitUntil(() -> "泰合园区简介".equals(text(graphic, R.id.tv_title)));
        assertEquals("泰合园区位于福州市鼓楼区，是集办公、商务、生活于一体的综合园区。", text(graphic, R.id.tv_content));
        // The full list view of this seeded graphic item holds two entries.
        assertEquals(2, ((android.widget.ListView) graphic.findViewById(R.id.fullListView)).getAdapter().getCount());
    }
}
