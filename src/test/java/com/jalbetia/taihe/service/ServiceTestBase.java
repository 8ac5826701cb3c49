package com.jalbetia.taihe.service;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 屏幕很高，列表的条目都排得下。服务类测试的共用操作：按文字找、点列表条目，服务标签的分页，选择框的"完成"，顶栏右边的按钮 */
@Config(qualifiers = "h4000dp")
public abstract class ServiceTestBase extends AppTest {

    private int applications;

    @Before
    public void countApplications() {
        applications = server.db().list("applications").size();
    }

    /** 别的测试照 13800000001 的申请造用户，所以去掉这里新加的 */
    @After
    public void dropNewApplications() {
        JsonArray all = server.db().list("applications");
        while (all.size() > applications) all.remove(all.size() - 1);
    }

    /** root 里文字正好为 text 的 TextView；没有时为 null */
    private static TextView search(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = search(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** 等到 root 里出现文字为 text 的视图 */
    protected static TextView find(View root, String text) {
        final TextView[] found = new TextView[1];
        waitUntil(() -> (found[0] = search(root, text)) != null);
        return found[0];
    }

    protected static boolean shows(View root, String text) {
        return search(root, text) != null;
    }

    /** 点文字为 text 的条目：它或它最近的可点的上层 */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** 底部第二个标签（服务）里第 page 页的视图 */
    protected static View serviceTab(HomeActivity home, int page) {
        ((ViewGroup) home.findViewById(R.id.myTabWidget)).getChildAt(1).performClick();
        ((TabLayout) home.getServiceFragment().getView().findViewById(R.id.tabLayout)).getTabAt(page).select();
        String tag = "android:switcher:" + R.id.viewPager + ":" + page;
        final View[] view = new View[1];
        waitUntil(() -> home.getServiceFragment().getChildFragmentManager().findFragmentByTag(tag) != null
                && (view[0] = home.getServiceFragment().getChildFragmentManager().findFragmentByTag(tag).getView()) != null);
        return view[0];
    }

    /** 点 id 直到弹出选择框（日期、单选；选项可能还在加载），按其当前选中项点"完成" */
    protected static void pick(Activity activity, int id) {
        waitUntil(() -> {
            if (popup() == null || !popup().isShowing()) activity.findViewById(id).performClick();
            return popup() != null && popup().isShowing();
        });
        popup().getContentView().findViewById(R.id.tv_complete).performClick();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 13800000001 的认证在 run 期间改为审核中（已登录的用户此时不再是认证过的租户） */
    protected static void withdrawAuth(Runnable run) {
        JsonObject auth = Answer.first(server.db().list("auths"), "sctId", "sct001");
        auth.addProperty("state", 1);
        try {
            run.run();
        } finally {
            auth.addProperty("state", 2);
        }
    }

    /** 该用户最近的一条服务申请 */
    protected static JsonObject last(String tel) {
        JsonArray mine = Answer.where(server.db().list("applications"), "tel", tel);
        return mine.get(mine.size() - 1).getAsJsonObject();
    }

    /** 提交被服务器拒绝：显示其消息，页面不关，不存 */
    protected static void submitRefused(Activity activity, String message) {
        int before = server.db().list("applications").size();
        clickTopRight(activity);
        waitUntil(() -> message.equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertEquals(before, server.db().list("applications").size());
    }

    /** 最近弹出的对话框里有文字 text */
    protected static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    protected static void clickTopRight(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.base_ll_right)).getChildAt(0).performClick();
    }
}
