/*
 * Checks library behaviour through real app screens. Paging stops after a page shorter than the
 * page size. The logout dialog's cancel only closes the dialog and calls its cancel listener. The
 * registration nickname is cut at 16 bytes. The payment-password dialog reports completion once,
 * at six digits. The short-screen qualifier makes the notice list need a scroll to load its second
 * page.
 */
package com.jalbetia.taihe.lib;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.activity.NoticeListActivity;
import com.jalbetia.taihe.activity.RegisterStepOneActivity;
import com.jalbetia.taihe.activity.SettingActivity;
import com.jalbetia.taihe.view.PasswordDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 库里的规则，经 app 的页面：翻页到最后一页停止、对话框取消、昵称限长、支付密码输满（手机大小的屏幕，公告一页排不下） */
@Config(qualifiers = "h470dp")
public class ScreenRulesTest extends AppTest {

    /** 公告 12 条、每页 10 条：第二页不足一页，此后滑到底不再请求（服务器上新增的也不会接着取） */
    @Test
    public void pagingStopsAfterAShortPage() {
        HomeActivity home = home();
        click(home, R.id.tv_notice);
        NoticeListActivity list = next(NoticeListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // 10 rows are the first page, and scrolling to the end loads the remaining 2.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollBy(0, 100000);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        // settle lets the second load finish before the data changes, so the copies added below
        // cannot be part of it.
        settle();
        JsonArray notices = server.db().list("notices");
        for (int i = 0; i < 10; i++) {
            // Ten copies of the first notice with new stoIds grow the server list to 22. Any
            // further request would therefore return more rows, so a count that stays at 12 shows
            // none was made.
            JsonObject notice = notices.get(0).getAsJsonObject().deepCopy();
            notice.addProperty("stoId", "lib" + i);
            notices.add(notice);
        }
        // The list is scrolled to the top and then to the end again, to run the load-more check a
        // second time.
        rows.scrollToPosition(0);
        rows.scrollBy(0, 100000);
        settle();
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    /** 退出登录的对话框点取消：对话框关闭，回调取消的监听，仍是登录状态 */
    @Test
    public void dialogCancelCallsItsListenerOnly() {
        login("13800000001", "123456");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tv_login_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // performClick returns true only when a click listener ran.
        assertTrue(dialog.findViewById(R.id.tv_cancel).performClick());
        assertFalse(dialog.isShowing());
        // The cancel listener logs one line under the tester tag. Exactly that single entry shows
        // it ran once and that nothing else logged there.
        assertEquals(Collections.singletonList("点击了取消按钮"),
                ShadowLog.getLogsForTag("tester").stream().map(log -> log.msg).collect(Collectors.toList()));
        // The user is still logged in and no activity was started, so cancel did not log out.
        assertTrue(app().isLoggedIn());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** 注册的昵称最多 16 个字节：汉字算 2，字母算 1 */
    @Test
    public void nicknameKeepsSixteenBytes() {
        RegisterStepOneActivity step = start(RegisterStepOneActivity.class);
        // Ten Chinese characters would be 20 bytes, so only the first eight (16 bytes) are kept.
        type(step, R.id.et_nickname, "泰合广场创业会员小王");
        assertEquals("泰合广场创业会员", text(step, R.id.et_nickname));
        // One letter plus eight characters would be 17 bytes. The eighth character would overflow,
        // so 1 + 7 × 2 = 15 bytes remain.
        type(step, R.id.et_nickname, "a泰合广场创业会员");
        assertEquals("a泰合广场创业会", text(step, R.id.et_nickname));
    }

    /** 支付密码框输满 6 位才回调输入完成，多的不收 */
    @Test
    public void passwordDialogFinishesAtFullLength() {
        List<String> finished = new ArrayList<>();
        PasswordDialog dialog = new PasswordDialog.Builder(start(LoginActivity.class), R.layout.dialog_pay_password)
                .setPasswordEditText(R.id.passwordEditText, finished::add).build();
        dialog.show();
        TextView password = (TextView) dialog.findViewById(R.id.passwordEditText);
        // Five digits do not complete, so no callback is made yet.
        password.setText("12345");
        assertTrue(finished.isEmpty());
        // The sixth digit completes and calls the listener once with the full text. The seventh is
        // refused, so the text and the callback list stay unchanged.
        password.append("6");
        password.append("7");
        assertEquals("123456", password.getText().toString());
        assertEquals(Collections.singletonList("123456"), finished);
    }
}
