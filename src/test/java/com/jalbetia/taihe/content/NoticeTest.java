/*
 * Runs on a short screen so the first page of notices cannot all fit, and a scroll to the end is
 * needed to load more. The test checks paging: 10 rows at first, then 12 after scrolling. It
 * checks that opening a notice raises its stored pv by one. It also checks that sharing starts a
 * chooser whose wrapped intent carries the notice's share link.
 */
package com.jalbetia.taihe.content;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.NoticeDetailActivity;
import com.jalbetia.taihe.activity.NoticeListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 手机大小的屏幕：一页排不下，翻到底才加载下一页 */
@Config(qualifiers = "h470dp")
public class NoticeTest extends AppTest {

    /**
     * Reads a notice's current pv from the stub database by its stoId.
     */
    private static int pv(String stoId) {
        return Answer.first(server.db().list("notices"), "stoId", stoId).get("pv").getAsInt();
    }

    @Test
    public void noticeListPagesOpensDetailCountsViewAndShares() {
        HomeActivity home = home();
        click(home, R.id.tv_notice);
        NoticeListActivity list = next(NoticeListActivity.class);
        waitText(root(list), "园区通知第1期");
        assertEquals(10, rows(list));
        RecyclerView recyclerView = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Scrolling far past the end reaches the bottom and loads the next page. With 12 notices
        // the total becomes 12.
        recyclerView.scrollBy(0, 100000);
        waitUntil(() -> rows(list) == 12);
        // Returning to the top puts the first notice's row on screen so it can be tapped.
        recyclerView.scrollToPosition(0);

        // The count is read just before opening the notice. settle then lets the view-count
        // request finish before the comparison with pv + 1.
        int pv = pv("sto001");
        tap(root(list), "园区通知第1期");
        NoticeDetailActivity detail = next(NoticeDetailActivity.class);
        assertEquals("第1期园区通知：请各企业留意园区公告栏的最新安排。", text(detail, R.id.tv_content));
        settle();
        assertEquals(pv + 1, pv("sto001"));

        topRight(detail);
        click(popup(), R.id.tv_weixin);
        // The started activity is a chooser, so the real send intent is taken from its
        // EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/share/1/sto001"));
    }
}
