package com.jalbetia.taihe.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.drasalin.view.AddPictureGridView;
import com.lzy.okhttputils.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/** 本包的测试共用：列表里的行、最新的弹窗与对话框、等请求都答复完 */
public abstract class ContentTest extends AppTest {

    /** 等到列表（R.id.recyclerView）里出现显示 text 的行（边等边往下翻，到底再回顶），返回这一行 */
    protected static View row(Activity activity, String text) {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        final View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return (found[0] = list.getChildAt(i)) != null;
            }
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            } else {
                list.scrollToPosition(0);
            }
            return false;
        });
        return found[0];
    }

    /** 等到列表里没有显示 text 的行 */
    protected static void noRow(Activity activity, String text) {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return false;
            }
            return true;
        });
    }

    /** 列表现有的行数 */
    protected static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    protected static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** 等 app 发出的请求都答复完并处理了 */
    protected static void settle() {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 切到“我的”页 */
    protected static void mineTab(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.myTabWidget)).getChildAt(2).performClick();
    }

    /** 点顶栏右边的按钮 */
    protected static void clickTopRight(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.base_ll_right)).getChildAt(0).performClick();
    }

    /** 在添加图片的网格里点“添加”，从相册选回一张图 */
    protected static void pickPicture(Activity activity) throws IOException {
        AddPictureGridView grid = (AddPictureGridView) activity.findViewById(R.id.addPictureGridView);
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, add, add);
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 点最新对话框里的控件 */
    protected static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** 最新对话框的内容（最新的是进度框时为 ""） */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog == null ? null : dialog.findViewById(R.id.tv_content);
        return content instanceof TextView ? ((TextView) content).getText().toString() : "";
    }
}
