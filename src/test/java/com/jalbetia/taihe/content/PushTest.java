/*
 * Exercises push through the JPush test interface. Opening a notification whose data names a type
 * and an entity must lead to the matching detail screen. The alias and tags registered for the
 * user must follow login and the push-setting switch. The routing depends only on the type and
 * entityId inside the data object.
 */
package com.jalbetia.taihe.content;

import android.app.Application;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.EventDetailActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.NoticeDetailActivity;
import com.jalbetia.taihe.activity.NoticeListActivity;
import com.jalbetia.taihe.activity.PushMessageSettingActivity;
import com.jalbetia.taihe.activity.SettingActivity;
import com.jalbetia.taihe.activity.StaffDetaileActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;

public class PushTest extends AppTest {

    /**
     * Builds the extras as {"data": {"type": type, "entityId": entityId}}. In the test below, type
     * 1 leads to a notice, 2 to an event and 3 to a staff detail.
     */
    private static void open(int type, String entityId) {
        JPushInterface.openNotification(app(), "泰合园区", "您有一条新消息",
                "{\"data\": {\"type\": " + type + ", \"entityId\": \"" + entityId + "\"}}");
    }

    private static HashSet<String> tags(String... tags) {
        return new HashSet<>(Arrays.asList(tags));
    }

    /** 别的页面在前（首页已暂停）时打开通知，也进入其类型所指的详情；不带 data 的通知不打开什么 */
    @Test
    public void openedNotificationLeadsToTheDetailItsTypeNames() {
        login("13800000001", "123456");
        HomeActivity home = home();
        click(home, R.id.tv_notice);
        next(NoticeListActivity.class);
        // Pausing home means another screen is in front, so routing must work even when home is
        // not the resumed activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // 不带 data 的通知什么也不打开
        JPushInterface.openNotification(app(), "泰合园区", "您有一条新消息", "{}");
        // The empty notification opened nothing, so the next started activity is the notice detail
        // from this one.
        open(1, "sto002");
        NoticeDetailActivity notice = next(NoticeDetailActivity.class);
        waitUntil(() -> "园区通知第2期".equals(text(notice, R.id.tv_title)));
        open(2, "sac002");
        EventDetailActivity event = next(EventDetailActivity.class);
        waitUntil(() -> "创业沙龙：数字化转型".equals(text(event, R.id.tv_title)));
        // For type 3 only the started intent's staff_sctid extra is checked.
        open(3, "sct002");
        assertEquals("sct002", started(StaffDetaileActivity.class).getStringExtra("staff_sctid"));
    }

    @Test
    public void aliasAndTagsAtLoginAndInPushSetting() {
        Application app = app();
        login("13800000001", "123456");
        // The alias is set to the phone number asynchronously after login, so the test waits for
        // it. The tags set at login are the four values below.
        waitUntil(() -> "13800000001".equals(JPushInterface.getAlias(app)));
        assertEquals(tags("person", "boss", "owner", "1"), JPushInterface.getTags(app));

        HomeActivity home = home();
        tab(home, 2);
        click(home, R.id.iv_setting);
        click(next(SettingActivity.class), R.id.ll_push_setting);
        PushMessageSettingActivity setting = next(PushMessageSettingActivity.class);
        // Turning alerts off stores isAlert 0 and replaces the tags with just "0". Turning them
        // back on restores all four tags and isAlert 1, so the tag "1" follows the alert flag.
        click(setting, R.id.iv_push_message_setting);
        waitUntil(() -> !setting.findViewById(R.id.iv_push_message_setting).isSelected());
        assertEquals(0, server.db().user("13800000001").get("isAlert").getAsInt());
        waitUntil(() -> tags("0").equals(JPushInterface.getTags(app)));
        click(setting, R.id.iv_push_message_setting);
        waitUntil(() -> tags("person", "boss", "owner", "1").equals(JPushInterface.getTags(app)));
        assertEquals(1, server.db().user("13800000001").get("isAlert").getAsInt());
    }
}
