/*
 * Tests the casual report feature, whose reports are stored in the stub server's shoots list. The
 * logged-in test fills in text, attaches a picture and records voice. It then checks the stored
 * phone and the single image, and that the voice served by the server matches the recorded file
 * byte for byte. Next it adds a copy in another park, checks that My reports lists only the
 * current park's entry, and plays and stops the voice in the detail. The guest test checks the
 * description and phone validation and how a guest's phone is stored.
 */
package com.jalbetia.taihe.content;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.CasualReleaseActivity;
import com.jalbetia.taihe.activity.HandHairDetailActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.MyHandSendActivity;
import com.jalbetia.taihe.view.MediaPlayerTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import okio.BufferedSource;
import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CasualTest extends AppTest {

    /**
     * Returns the most recently added report, so the list must not be empty.
     */
    private static JsonObject lastShoot() {
        JsonArray shoots = server.db().list("shoots");
        return shoots.get(shoots.size() - 1).getAsJsonObject();
    }

    @Test
    public void reportWithPhotoAndVoiceIsListedAndPlayedBack() throws Exception {
        login("13800000001", "123456");
        HomeActivity home = home();
        click(home, R.id.tv_casual_release);
        CasualReleaseActivity casual = next(CasualReleaseActivity.class);
        assertEquals("13800000001", text(casual, R.id.et_phone));
        type(casual, R.id.et_content, "B座电梯按钮失灵");
        pickPicture(casual);
        // 长按录音，松手停止
        View record = casual.findViewById(R.id.ll_record);
        record.performLongClick();
        // A touch-up event after the long click ends the recording, and the play control then
        // becomes visible.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, casual.findViewById(R.id.ll_play).getVisibility());
        topRight(casual);
        waitUntil(casual::isFinishing);
        assertEquals("发布成功", lastToast());

        JsonObject shoot = lastShoot();
        assertEquals("13800000001", shoot.get("tel").getAsString());
        assertEquals(1, shoot.getAsJsonArray("imagePath").size());
        String voicePath = shoot.get("voicePath").getAsString();
        // Downloads the voice through its URL and compares it with record.mp3 on external storage.
        try (BufferedSource in = Okio.buffer(Okio.source(new URL(voicePath).openStream()))) {
            byte[] recorded = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "record.mp3").toPath());
            assertArrayEquals(recorded, in.readByteArray());
        }

        // 我的随手拍只列当前园区的
        JsonObject other = shoot.deepCopy();
        other.addProperty("sapId", "SAP002");
        other.addProperty("content", "二期园区的井盖松动");
        server.db().list("shoots").add(other);
        tab(home, 2);
        click(home, R.id.ll_my_hand_send);
        MyHandSendActivity mine = next(MyHandSendActivity.class);
        waitText(root(mine), "B座电梯按钮失灵");
        assertNull(find(root(mine), "二期园区的井盖松动"));
        tap(root(mine), "B座电梯按钮失灵");
        HandHairDetailActivity detail = next(HandHairDetailActivity.class);
        assertEquals("泰合园区", text(detail, R.id.tv_park));
        assertEquals("客服暂未回复", text(detail, R.id.tv_serivice_reply));
        // Robolectric 的播放器不出声：登记这段录音的时长，看 app 播放、停止
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voicePath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayerTextView player = (MediaPlayerTextView) detail.findViewById(R.id.mediaPlayTextView);
        click(detail, R.id.mediaPlayTextView);
        assertTrue(player.isPlaying());
        // A popup is shown while playing, and stopping playback hides it.
        assertNotNull(popup());
        click(detail, R.id.mediaPlayTextView);
        assertFalse(player.isPlaying());
        assertNull(popup());
    }

    @Test
    public void guestReportNeedsDescriptionAndPhone() {
        click(home(), R.id.tv_casual_release);
        CasualReleaseActivity casual = next(CasualReleaseActivity.class);
        topRight(casual);
        assertEquals("描述不能为空", lastToast());
        type(casual, R.id.et_content, "园区路灯不亮");
        // A five-digit number is refused as a contact phone.
        type(casual, R.id.et_phone, "12345");
        topRight(casual);
        waitUntil(() -> "请输入正确的联系电话".equals(lastToast()));
        type(casual, R.id.et_phone, "13900000009");
        topRight(casual);
        waitUntil(casual::isFinishing);
        JsonObject shoot = lastShoot();
        // For a guest, tel is stored as "0" and the typed number goes to userTel. With no
        // recording, voicePath is empty.
        assertEquals("0", shoot.get("tel").getAsString());
        assertEquals("13900000009", shoot.get("userTel").getAsString());
        assertEquals("", shoot.get("voicePath").getAsString());
    }
}
