/*
 * Reaches services that are configured on the server in three ways: by tapping a named entry on
 * the fourth service page (index 3), through the home grid's "更多" shortcut into the service list,
 * and into life catering from both of these. Merchant-list services lead to a shop and then to an
 * item, while photo-and-text services lead to a page whose list text is awaited. The icon helper
 * finds a service's row in the service list grid by name and returns that row's icon, which is the
 * view these tests click.
 */
package com.jalbetia.taihe.park;

import android.view.View;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.LifeCateringActivity;
import com.jalbetia.taihe.activity.ServiceListActivity;
import com.jalbetia.taihe.activity.ServiceListComDetailActivity;
import com.jalbetia.taihe.activity.ServiceListCommonActivity;
import com.jalbetia.taihe.activity.ServiceListCommonDetailActivity;
import com.jalbetia.taihe.activity.ServicePhotoCommonActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 后台配置的服务（商家列表页、图文页）与生活餐饮，从服务页和首页的服务入口进入 */
public class OtherServiceTest extends AppTest {

    @Test
    public void fromServiceTab() {
        login("13800000001", "123456");
        HomeActivity home = home();
        // Entries on page 3 are found by their label text rather than by view id.
        tap(servicePage(home, 3), "园区食堂");
        ServiceListCommonActivity shops = next(ServiceListCommonActivity.class);
        tap(shops.findViewById(R.id.recyclerView), "轻食咖啡");
        ServiceListCommonDetailActivity shop = next(ServiceListCommonDetailActivity.class);
        assertEquals("0591-88880202", text(shop, R.id.tv_phone));
        tap(shop.findViewById(R.id.recyclerView), "拿铁咖啡");
        ServiceListComDetailActivity item = next(ServiceListComDetailActivity.class);
        assertEquals("22", text(item, R.id.tv_price));

        // Goes back to page 3 of the same home object for a second service after the first chain
        // has been opened.
        tap(servicePage(home, 3), "园区导览");
        ServicePhotoCommonActivity guide = next(ServicePhotoCommonActivity.class);
        waitText(guide.findViewById(R.id.recyclerView), "园区共有A、B两座办公楼");
    }

    /** 首页先显示“更多”，服务列表到了才有内容：等 app 静下来再点 */
    @Test
    public void fromHomeShortcuts() {
        login("13800000001", "123456");
        HomeActivity home = home();
        settle();
        tap(home.findViewById(R.id.fullGridView), "更多");
        ServiceListActivity services = next(ServiceListActivity.class);
        // The icon inside the row is clicked, not the row itself.
        click(icon(services, "园区导览"));
        ServicePhotoCommonActivity guide = next(ServicePhotoCommonActivity.class);
        waitText(guide.findViewById(R.id.recyclerView), "园区共有A、B两座办公楼");
        // The services activity is reused for a second click after the guide has opened, so the
        // list screen must still hold its grid.
        click(icon(services, "园区食堂"));
        ServiceListCommonActivity shops = next(ServiceListCommonActivity.class);
        waitText(shops.findViewById(R.id.recyclerView), "园区一号食堂");
    }

    /** 生活餐饮：服务页生活餐饮一栏里的“生活餐饮”，及首页服务入口 */
    @Test
    public void lifeCatering() {
        login("13800000001", "123456");
        HomeActivity home = home();
        tap(servicePage(home, 3), "生活餐饮");
        LifeCateringActivity life = next(LifeCateringActivity.class);
        tap(life.findViewById(R.id.recyclerView), "园区便利店");
        // A shop reached from life catering opens the same detail screen that a merchant-list shop
        // opens.
        assertEquals("A座一层", text(next(ServiceListCommonDetailActivity.class), R.id.tv_address));
        // Switches the home back to its first tab before using the home grid's shortcut.
        tab(home, 0);
        tap(home.findViewById(R.id.fullGridView), "更多");
        click(icon(next(ServiceListActivity.class), "生活餐饮"));
        waitText(next(LifeCateringActivity.class).findViewById(R.id.recyclerView), "园区便利店");
    }

    /** 服务列表页里显示 name 的服务的图标 */
    private static View icon(ServiceListActivity services, String name) {
        // row finds the grid child that holds name; findViewById on that row then gives its own
        // icon, so services that share the iv_service id are not mixed up.
        return row(services.findViewById(R.id.gridView), name).findViewById(R.id.iv_service);
    }
}
