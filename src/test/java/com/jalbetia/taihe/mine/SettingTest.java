/*
 * Robolectric tests for the settings screen and its sub-pages, all opened as the seeded USER. They
 * cover the cache size and clearing, the park's service phone dialog and the dial intent, the
 * about and agreement texts, feedback validation and submission, and the test page's meter query.
 * Expected values are read back from the stub server's db objects where the page shows server
 * content.
 */
package com.jalbetia.taihe.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.AboutUsActivity;
import com.jalbetia.taihe.activity.FeekBackActivity;
import com.jalbetia.taihe.activity.SettingActivity;
import com.jalbetia.taihe.activity.TestActivity;
import com.jalbetia.taihe.activity.UserAgreementActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置：客服电话、清除缓存、关于我们与用户协议、意见反馈；测试页读电表（推送开关见 PushTest） */
public class SettingTest extends MineTestBase {

    private static SettingActivity setting() {
        // Signs in as USER and opens settings from the mine tab.
        return open(mine(USER), R.id.ll_setting, SettingActivity.class);
    }

    @Test
    public void servicePhoneAndClearCache() throws Exception {
        File cache = StorageUtils.getIndividualCacheDirectory(app());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.png"))) {
            // Writes a 2048-byte file into the image loader's cache directory, so the size label
            // starts non-empty.
            out.write(new byte[2048]);
        }
        SettingActivity setting = setting();
        assertFalse(text(setting, R.id.tv_cache_size).isEmpty());
        click(setting, R.id.ll_clear_clean);
        click(dialog(), R.id.tv_comfirm);
        // Confirming the dialog empties the directory and the label reads "0B"; clearing again
        // only shows the "没有缓存了" toast.
        assertEquals(0, cache.list().length);
        assertEquals("0B", text(setting, R.id.tv_cache_size));
        click(setting, R.id.ll_clear_clean);
        assertEquals("没有缓存了", lastToast());
        // 园区的客服电话，确定后拨打
        waitUntil(() -> {
            click(setting, R.id.ll_serivice_phone);
            return texts(dialog()).contains("0591-88880001");
        });
        // Clears earlier started activities, so the intent read after confirming is the dial.
        drain();
        click(dialog(), R.id.tv_comfirm);
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals("tel:0591-88880001", call.getDataString());
    }

    @Test
    public void aboutUsAgreementAndFeedback() {
        SettingActivity setting = setting();
        AboutUsActivity about = open(root(setting), R.id.ll_about_us, AboutUsActivity.class);
        JsonObject info = server.db().object("about");
        // Waits until the about page shows the server's content text.
        waitUntil(() -> info.get("content").getAsString().equals(text(about, R.id.tv_verison_instruction)));
        // 服务器上的版本比 app 新：可以更新
        assertEquals(View.VISIBLE, ((ViewGroup) about.findViewById(R.id.base_ll_right)).getChildAt(0).getVisibility());
        UserAgreementActivity agreement = open(root(about), R.id.ll_introduction, UserAgreementActivity.class);
        waitUntil(() -> server.db().object("agreement").get("content").getAsString().equals(text(agreement, R.id.tv_content)));
        // 意见反馈：写了意见和正确的手机号才能提交
        FeekBackActivity feedback = open(root(setting), R.id.ll_feekback, FeekBackActivity.class);
        View ok = feedback.findViewById(R.id.tv_comfirm);
        type(feedback, R.id.et_advice, "希望增加访客停车预约");
        // A 10-digit phone keeps submit disabled; the 11-digit one below enables it.
        type(feedback, R.id.et_phone, "1390000132");
        assertFalse(ok.isEnabled());
        type(feedback, R.id.et_phone, "13900001322");
        assertTrue(ok.isEnabled());
        click(feedback, R.id.tv_comfirm);
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        JsonArray all = server.db().list("feedbacks");
        // The submitted feedback is the last entry in the server's feedbacks list.
        JsonObject last = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("希望增加访客停车预约", last.get("content").getAsString());
        assertEquals("13900001322", last.get("tel").getAsString());
    }

    @Test
    public void testPageReadsMeterFromWaterSetAddress() {
        JsonObject meter = new JsonObject();
        // A meter record whose values are all strings; dayMeter 4958 is what the answer reports as
        // deviceID.
        for (String[] kv : new String[][]{{"dayMeter", "4958"}, {"roomID", "T001"}, {"dosage", "88.80"}, {"balance", "11.20"}}) meter.addProperty(kv[0], kv[1]);
        server.db().list("meters").add(meter);
        open(mine(USER), R.id.goto_people, TestActivity.class);
        // The test page logs the server's answer under the tag "iDevID"; the first such log is the
        // reply checked.
        waitUntil(() -> !ShadowLog.getLogsForTag("iDevID").isEmpty());
        String answer = ShadowLog.getLogsForTag("iDevID").get(0).msg;
        assertTrue(answer, answer.contains("<deviceID>4958</deviceID><dosage>88.80</dosage>"));
    }
}
