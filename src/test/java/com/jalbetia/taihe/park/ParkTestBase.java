package com.jalbetia.taihe.park;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** 本包测试共用：服务页的子页、按文字点列表行、弹出框里的视图。屏幕加高，列表各行都排得下 */
@Config(qualifiers = "h2000dp")
abstract class ParkTestBase extends AppTest {

    /** 切到“服务”标签的第 page 页，等到它建好（以只在该页的 marker 视图认出），返回该页的视图 */
    static View servicePage(HomeActivity home, int page, int marker) {
        return servicePage(home, page, v -> v.findViewById(marker) != null);
    }

    /** 同上，以该页显示的文字认出 */
    static View servicePage(HomeActivity home, int page, String text) {
        return servicePage(home, page, v -> find(v, text) != null);
    }

    private static View servicePage(HomeActivity home, int page, Predicate<View> isPage) {
        tab(home, 1);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (isPage.test(pager.getChildAt(i))) found[0] = pager.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** 点首页底部的第 i 个标签 */
    static void tab(HomeActivity home, int i) {
        ((ViewGroup) home.findViewById(R.id.myTabWidget)).getChildAt(i).performClick();
    }

    /** 在首页换到名为 name 的园区 */
    static void switchPark(HomeActivity home, String name) {
        home.findViewById(R.id.tv_park).performClick();
        waitUntil(() -> popup() != null);
        tap(popup(), name);
        waitUntil(() -> name.equals(home.getMyApplication().getSapName()));
    }

    /** 等到 root 下出现含 text 的文字，返回那个 TextView */
    static TextView waitText(View root, String text) {
        TextView[] found = new TextView[1];
        waitUntil(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** 像用户一样点显示 text 的那一行（或那个控件） */
    static void tap(View root, String text) {
        View v = waitText(root, text);
        while (v != null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        fail("nothing to tap at " + text);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** root 下（含列表行）所有文字连在一起 */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    /** 最近弹出的对话框的内容视图 */
    static View dialog() {
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    /** 最近弹出的 PopupWindow 的内容视图；还没有时为 null */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
