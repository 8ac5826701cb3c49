/*
 * Robolectric tests that drive the app from launch through the guide, the home tabs, the home
 * content, the update prompt, the exit question, the login gate on adding a service, and switching
 * parks, all against the stub server's seeded data reached through server.db(). Each test starts
 * screens with AppTest helpers and calls settle after actions that load from the server, before
 * asserting on what was loaded. Started screens are checked by reading Robolectric's queue of
 * started intents, and the update prompt is found by scanning shown dialogs in updateOffers.
 */
package com.jalbetia.taihe.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.common.ZSharedPreferences;
import com.drasalin.view.ViewFlow;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.ActivityListActivity;
import com.jalbetia.taihe.activity.CasualReleaseActivity;
import com.jalbetia.taihe.activity.EventDetailActivity;
import com.jalbetia.taihe.activity.GovernmentAffairsCenterListActivity;
import com.jalbetia.taihe.activity.GovernmentInformationActivity;
import com.jalbetia.taihe.activity.GraphicDetailsActivity;
import com.jalbetia.taihe.activity.GuideActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.LaunchActivity;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.activity.NoticeDetailActivity;
import com.jalbetia.taihe.activity.NoticeListActivity;
import com.jalbetia.taihe.activity.PeopleMarketingActivity;
import com.jalbetia.taihe.activity.ServiceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 启动、首页标签、首页内容（jobs 1–3） */
public class StartTest extends AppTest {

    /** 1. 启动图，首次运行翻看引导图，"立即体验"进首页，再次启动直接进首页；首页发现新版本时提示更新 */
    @Test
    public void launchShowsGuideThenHome() {
        LaunchActivity launch = start(LaunchActivity.class);
        ImageView launchImage = (ImageView) launch.findViewById(R.id.iv_launch);
        GuideActivity guide = next(GuideActivity.class);
        assertNotNull(launchImage.getDrawable());
        // The guide pages are the adapter's items, and three are expected.
        assertEquals(3, ((ViewFlow) guide.findViewById(R.id.viewFlow)).getAdapter().getCount());
        click(guide, R.id.tv_start);
        next(HomeActivity.class);
        settle();
        // The seeded server version is newer than the app's, so the first visit to home shows
        // exactly one update offer.
        assertEquals(1, updateOffers().size());
        // The second launch goes straight to home without the guide, so the first run must have
        // been recorded.
        start(LaunchActivity.class);
        next(HomeActivity.class);
    }

    /** 2. 底部标签切换首页、服务、我的（服务页建起时读客服热线，先等它到） */
    @Test
    public void tabsSwitchHomeServiceMine() {
        HomeActivity home = home();
        settle();
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.myTabWidget);
        String[] names = {"首页", "服务", "我的"};
        // Visiting tabs 1, 2 and then 0 switches away from the home tab and back again, and it
        // ends on the home tab.
        for (int tab : new int[]{1, 2, 0}) {
            assertEquals(names[tab], ((TextView) tabs.getChildAt(tab)).getText().toString());
            tabs.getChildAt(tab).performClick();
            settle();
            for (int i = 0; i < 3; i++) {
                // The fragments are tagged by tab index, "0" to "2", and only the one for the
                // clicked tab may be visible.
                assertEquals(i == tab, home.getFragmentManager().findFragmentByTag(String.valueOf(i)).isVisible());
            }
        }
        // The hotline is read by the service fragment that was built when tab 1 was clicked, and
        // the settle after that click let it arrive.
        assertEquals("客服热线：400-800-1234", text(home, R.id.tv_service_number));
    }

    /** 3. 首页：园区、轮播图打开详情、常用服务、各入口 */
    @Test
    public void homeTabShowsParkBannerShortcutsAndEntries() {
        // The user logs in first so that the last shortcut (更多) opens the service list directly;
        // when logged out it leads to the login page, as the add-service test shows.
        login("13800000001", "123456");
        HomeActivity home = home();
        settle();
        assertEquals("泰合园区", text(home, R.id.tv_park));

        ViewFlow viewFlow = (ViewFlow) home.findViewById(R.id.viewFlow);
        // These are parallel arrays: banner i must open details[i], carrying ids[i] in the
        // "home_view_flow" extra, so the order follows the seeded banners.
        Class[] details = {NoticeDetailActivity.class, EventDetailActivity.class, GraphicDetailsActivity.class, GovernmentInformationActivity.class};
        String[] ids = {"sto001", "sac001", "scp001", "sec001"};
        assertEquals(4, viewFlow.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // Passing a null convertView builds a fresh item view, whose click listener is set
            // inside the adapter.
            viewFlow.getAdapter().getView(i, null, viewFlow).performClick();
            Intent intent = started(details[i]);
            assertEquals(ids[i], intent.getStringExtra("home_view_flow"));
        }

        GridView grid = (GridView) home.findViewById(R.id.fullGridView);
        assertEquals("[会议室预定, 保洁服务, 桶装水, 维修服务, 物业缴费, 租房信息, 更多]", shortcuts(grid).toString());
        // 首页的服务与服务列表页打开同样的页面
        grid.getAdapter().getView(6, null, grid).performClick();
        ServiceListActivity serviceList = next(ServiceListActivity.class);
        GridView listGrid = (GridView) serviceList.findViewById(R.id.fullGridView);
        // getNextStartedActivity removes the intent it returns, so each pass compares exactly the
        // screen opened by list item i with the one opened by home shortcut i; both grids are
        // assumed to list the same six services in the same order.
        for (int i = 0; i < 6; i++) {
            listGrid.getAdapter().getView(i, null, listGrid).performClick();
            String expected = shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
            grid.getAdapter().getView(i, null, grid).performClick();
            assertEquals(expected, shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }

        // The entries and screens arrays are parallel, one entry view for each list screen.
        int[] entries = {R.id.tv_notice, R.id.tv_activity, R.id.tv_casual_release, R.id.tv_government_affairs_center, R.id.tv_people_marketing};
        Class[] screens = {NoticeListActivity.class, ActivityListActivity.class, CasualReleaseActivity.class, GovernmentAffairsCenterListActivity.class, PeopleMarketingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            started(screens[i]);
        }
    }

    /** 服务器的版本比 app 新才提示更新，确定后打开下载地址 */
    @Test
    public void updateOfferedOnlyWhenServerVersionIsNewer() {
        home();
        settle();
        assertEquals(1, updateOffers().size());
        server.db().object("about").addProperty("version", 1);//与 app 的 versionCode 相同
        home();
        settle();
        // The count stays at 1 because the offer from the first visit is still showing, and the
        // second home, seeing an equal version, adds none; that first offer is the one confirmed
        // next.
        assertEquals(1, updateOffers().size());
        updateOffers().get(0).findViewById(R.id.tv_comfirm).performClick();
        Intent download = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.db().object("about").get("downloadPath").getAsString(), download.getDataString());
    }

    /** 首页按返回先询问：取消则留下，确定才退出 */
    @Test
    public void backOnHomeAsksBeforeLeaving() {
        HomeActivity home = home();
        // Cancel is tried first, while home is still alive, so that confirming can then be checked
        // on the same activity.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            home.onBackPressed();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(home.getString(R.string.drasalin_exit_app), shadowOf(ask).getMessage().toString());
            ask.getButton(button).performClick();
            // Idling the main looper runs the work posted by the dialog click before isFinishing
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, home.isFinishing());
        }
    }

    /** "更多"（添加服务）未登录时先登录：没登录就返回则不打开，登录后打开服务列表，带首页的与其余的服务 */
    @Test
    public void addServiceOpensServiceListAfterLogin() {
        HomeActivity home = home();
        settle();
        GridView grid = (GridView) home.findViewById(R.id.fullGridView);
        View more = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        more.performClick();
        // This hands home a canceled result for the login intent, which stands in for backing out
        // of the login page.
        shadowOf(home).receiveResult(started(LoginActivity.class), Activity.RESULT_CANCELED, null);
        // A null here means no screen was opened after the canceled login.
        assertNull(shadowOf(app()).getNextStartedActivity());
        more.performClick();
        loginFor(home, "13800000001", "123456");
        Intent intent = started(ServiceListActivity.class);
        // The list holds six current services, which are the seven grid items less 更多, and fifteen
        // others from the seed.
        assertEquals(6, ((ArrayList) intent.getSerializableExtra("now_service_list")).size());
        assertEquals(15, ((ArrayList) intent.getSerializableExtra("more_service_list")).size());
    }

    /** 点园区名换园区：保存园区，首页按新园区重新加载，服务页的热线不变 */
    @Test
    public void choosingAnotherParkReloadsHome() {
        HomeActivity home = home();
        settle();
        click(home, R.id.tv_park);
        settle();
        GridView parks = (GridView) popup();
        // Two parks are seeded, and index 1 is the second of them.
        assertEquals(2, parks.getAdapter().getCount());
        parks.getAdapter().getView(1, null, parks).performClick();
        settle();
        assertEquals("泰合二期园区", text(home, R.id.tv_park));
        // The choice is saved under "sap_id", and the later fresh home reads it back from there.
        assertEquals("SAP002", ZSharedPreferences.getInstance(home).getString("sap_id", null));
        assertEquals("SAP002", home.getSapId());
        // The second park has one banner, compared with four for the first park.
        assertEquals(1, ((ViewFlow) home.findViewById(R.id.viewFlow)).getAdapter().getCount());
        // 再次启动时沿用选过的园区
        assertEquals("泰合二期园区", text(home(), R.id.tv_park));
    }

    /** 显示着的"发现新版本"对话框 */
    private static List<Dialog> updateOffers() {
        String offer = app().getString(R.string.found_the_new_version_update_now);
        List<Dialog> offers = new ArrayList<>();
        // The shown-dialogs list can hold dialogs that have since been dismissed, so isShowing
        // filters them out. Dialogs without a tv_content view, such as the exit AlertDialog, are
        // skipped by the null check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView content = (TextView) dialog.findViewById(R.id.tv_content);
            if (dialog.isShowing() && content != null && offer.equals(content.getText().toString())) offers.add(dialog);
        }
        return offers;
    }
}
