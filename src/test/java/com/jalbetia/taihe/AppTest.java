/*
 * Base class for UI-level tests. A static initializer starts one stub server shared by every test
 * in the JVM, and the helpers drive the Robolectric-hosted app through its real views. Most
 * helpers block in waitUntil, which alternately runs the main looper and sleeps, so background
 * network calls can reach the server and their answers are handled. Navigation helpers read the
 * shadow application's queue of started activities: started consumes the next entry, while home
 * only peeks before choosing. cleanUp runs after each test, waiting for outstanding calls before
 * resetting broadcast and server state.
 */
package com.jalbetia.taihe;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasalin.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.activity.GuideActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.LaunchActivity;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.global.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import stubserver.Answer;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试的基类：进程里开一个桩服务器，JVM 的代理指向它；app 由 Robolectric 承载，
 * 测试像用户一样在界面上输入、点击，转主线程直到服务器的答复到达。屏幕很高，列表的行都排得下。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public abstract class AppTest {

    /**
     * Static, so the server is started once per JVM and shared by all test classes; after each
     * test its database is reset instead of restarting the server.
     */
    protected static final StubServer server;

    static {
        try {
            // Started with port 0; the port in use is read back with getPort, as StartApp does.
            server = StubServer.start(0);
            server.pointJvmHere();
        } catch (Exception e) {
            // Wrapping is needed because a static initializer cannot throw checked exceptions; the
            // class then fails to load and every test in it errors.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * 每个测试是一个新的 Application，但 LocalBroadcastManager 是 JVM 里的单例：丢掉它，
     * 前面测试留下的界面就收不到后面测试的广播（登录、退出、普通广播）；服务器也回到启动时的状态。
     * 先等本测试发出的请求都答复完：服务器复位后才到的请求会被当成登录已失效
     */
    @After
    public void cleanUp() throws Exception {
        settle();
        // mInstance is LocalBroadcastManager's static singleton field; setting it to null makes
        // the next getInstance build a fresh instance.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        server.db().reset();
    }

    /** 转主线程（app 的时钟随之走），直到条件成立（最多 30 秒：机器忙时也等得到） */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time, so the looper time advanced by idleFor does not
        // shorten the wait.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Advances the main looper's clock by 20 ms and runs any messages that fall due in
            // that span, so delayed posts in the app also fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked only after a looper step, so even a condition that is
            // already true costs one 20 ms idle.
            if (condition.getAsBoolean()) return;
            try {
                // The real sleep gives network threads time to reach the stub server; the looper
                // step alone does not wait for them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** 等到 app 发出的请求都已答复、主线程也闲下来 */
    protected static void settle() {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both parts are needed. Zero calls with a busy looper means a response is still being
        // handled, and an idle looper with calls pending means answers are still on the way.
        waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** 当前测试的 Application */
    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** 直接建起页面 cls */
    protected static <T extends Activity> T start(Class<T> cls) {
        // setup runs the activity through create, start, resume and visible, so its views exist
        // and any requests made in those callbacks are already under way.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** 等 app 启动下一个页面，须是 cls，返回它的 Intent */
    protected static Intent started(Class<? extends Activity> cls) {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so started intents are matched
        // one at a time in start order. An unexpected activity fails the class-name assertion
        // instead of being skipped.
        waitUntil(() -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** 等 app 启动下一个页面 cls，把它建起来 */
    protected static <T extends Activity> T next(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /** 从启动页进入首页（首次运行经过引导页），等到首页选好园区 */
    protected static HomeActivity home() {
        start(LaunchActivity.class);
        final Intent[] intent = new Intent[1];
        // Peeking leaves the intent queued, so the next call that follows can consume it, whether
        // it is the guide page or the home page.
        waitUntil(() -> (intent[0] = shadowOf(app()).peekNextStartedActivity()) != null);
        if (intent[0].getComponent().getClassName().equals(GuideActivity.class.getName())) {
            click(next(GuideActivity.class), R.id.tv_start);
        }
        HomeActivity home = next(HomeActivity.class);
        // Returns only once getSapId is non-null.
        waitUntil(() -> home.getSapId() != null);
        return home;
    }

    /** 在登录页用手机号和密码登录，等到登录完成 */
    protected static void login(String tel, String password) {
        LoginActivity login = start(LoginActivity.class);
        signIn(login, tel, password);
        // The login page finishes itself on success, so isFinishing marks a completed login; a
        // failed login leaves the page open and the wait times out.
        waitUntil(login::isFinishing);
    }

    /** 游客被 caller 送到登录页：登录后把结果交回 caller */
    protected static void loginFor(Activity caller, String tel, String password) {
        Intent toLogin = started(LoginActivity.class);
        // Built from the intent the caller actually started, so the login page sees the same
        // extras the app sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        signIn(login, tel, password);
        waitUntil(login::isFinishing);
        // Robolectric does not pass results between activities on its own; this hands RESULT_OK to
        // the caller as if the login page had returned.
        shadowOf(caller).receiveResult(toLogin, Activity.RESULT_OK, null);
    }

    /** 在登录页输入手机号和密码，点登录 */
    protected static void signIn(LoginActivity login, String tel, String password) {
        type(login, R.id.et_phone, tel);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
    }

    /** 点首页底部的第 i 个标签（0 首页 1 服务 2 我的），返回该页的视图 */
    protected static View tab(HomeActivity home, int i) {
        ((ViewGroup) home.findViewById(R.id.myTabWidget)).getChildAt(i).performClick();
        // Tab fragments are found by a tag equal to the tab index, for example "2" for the third
        // tab.
        return home.getFragmentManager().findFragmentByTag(String.valueOf(i)).getView();
    }

    /** 等首页静下来（客服热线已到）后切到“服务”标签的第 page 页（0 物业 1 办公 2 商务 3 生活 4 租房），返回它的视图 */
    protected static View servicePage(HomeActivity home, int page) {
        settle();
        tab(home, 1);
        ((TabLayout) home.getServiceFragment().getView().findViewById(R.id.tabLayout)).getTabAt(page).select();
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so the
        // page fragment can be found once the pager has created it.
        String tag = "android:switcher:" + R.id.viewPager + ":" + page;
        View[] view = new View[1];
        waitUntil(() -> {
            Fragment f = home.getServiceFragment().getChildFragmentManager().findFragmentByTag(tag);
            // The fragment can exist before its view does, so both must be non-null.
            return f != null && (view[0] = f.getView()) != null;
        });
        return view[0];
    }

    /** 在首页换到名为 name 的园区 */
    protected static void switchPark(HomeActivity home, String name) {
        click(home, R.id.tv_park);
        waitUntil(() -> popup() != null);
        tap(popup(), name);
        // Completion is judged by the app-wide park name, not by the popup closing.
        waitUntil(() -> name.equals(app().getSapName()));
    }

    /** 页面的整个视图（含顶栏） */
    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** 在页面的输入框 id 里填上 text */
    protected static void type(Activity a, int id, String text) {
        type(root(a), id, text);
    }

    /** 在 root 里的输入框 id 里填上 text（对话框、弹出窗） */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** 点 v（没有反应时测试失败） */
    protected static void click(View v) {
        // performClick returns false when no click listener is set, so clicking a view that does
        // nothing fails the test instead of passing silently.
        if (!v.performClick()) fail("nothing happens on a click of " + v);
    }

    /** 点页面里的 id */
    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** 点 root 里的 id（对话框、弹出窗、列表的行） */
    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** 点顶栏右边的按钮（提交、确定、分享等） */
    protected static void topRight(Activity a) {
        // Clicks the first child of the right-hand top-bar container.
        click(((ViewGroup) a.findViewById(R.id.base_ll_right)).getChildAt(0));
    }

    /** 页面里 TextView id 的文字 */
    protected static String text(Activity a, int id) {
        return text(root(a), id);
    }

    /** root 里 TextView id 的文字 */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** root 下看得见的文字，每段后接换行（root 为 null 时为 ""） */
    protected static String texts(View root) {
        // Hidden or gone subtrees contribute nothing. For example, a visible layout holding
        // TextViews A and B yields A and B, each followed by a newline.
        if (root == null || root.getVisibility() != View.VISIBLE) return "";
        // A TextView is treated as a leaf, and subclasses such as Button and EditText count as
        // well.
        if (root instanceof TextView) return ((TextView) root).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        // The ViewGroup check sits in the loop condition, so a visible leaf that is not a TextView
        // yields an empty string.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) sb.append(texts(((ViewGroup) root).getChildAt(i)));
        return sb.toString();
    }

    /** root 下看得见的、文字含 text 的 TextView；没有时为 null */
    protected static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // Matching is by substring, depth-first, with a view tested before its children; the first
        // hit in child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** 等到 root 下出现含 text 的文字，返回那个 TextView */
    protected static TextView waitText(View root, String text) {
        TextView[] found = new TextView[1];
        waitUntil(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** 像用户一样点显示 text 的控件：它或最近的可点的上层；在列表里就点那一行 */
    protected static void tap(View root, String text) {
        // Walks upward from the matched text. The first view with an OnClickListener is clicked;
        // otherwise a direct child of an AdapterView is item-clicked at its position. Reaching the
        // top without either fails the test.
        for (View v = waitText(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // Passes 0 as the row id, so a handler that reads the id gets 0.
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            }
        }
        fail("nothing to tap at " + text);
    }

    /** 等到列表 list 里出现含 text 的一行，返回这一行 */
    protected static View row(View list, String text) {
        View v = waitText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        // Because waitText searched only under list, the climb stops at the list's direct child
        // that holds the text.
        return v;
    }

    /** 列表 R.id.recyclerView 现有的行数 */
    protected static int rows(Activity a) {
        // Counts adapter items, not attached child views, so rows that have not been laid out are
        // included.
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** 最近弹出、还显示着的对话框的内容视图；没有时为 null */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns the dialog's content frame, so ids inside the custom layout can be found. If the
        // latest dialog was dismissed, the result is null even when an earlier dialog is still
        // showing.
        return d != null && d.isShowing() ? d.findViewById(android.R.id.content) : null;
    }

    /** 最近弹出、还显示着的 PopupWindow 的内容视图；没有时为 null */
    protected static View popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    /** 等 app 静下来（选项已到）后点 id，在弹出的滚轮里选中 item（null 为默认项），点“完成” */
    protected static void pick(Activity a, int id, String item) {
        // Settling first means the wheel's options have arrived before the popup opens.
        settle();
        click(a, id);
        waitUntil(() -> popup() != null);
        WheelView wheel = popup().findViewById(R.id.wheelView);
        // With item null the loop body never runs and the default selection stays. Otherwise index
        // 0 is set first, and each later pass checks the current selection before moving on. For
        // an item at index 2 the loop sets 0, 1 and 2, then stops at i = 3; reaching i = 100 fails
        // the test.
        for (int i = 0; item != null && (i == 0 || !item.equals(wheel.getSelectedText())); i++) {
            assertTrue("no " + item + " to pick", i < 100);
            wheel.setDefault(i);
        }
        click(popup(), R.id.tv_complete);
    }

    /** 在添加图片的网格里点“添加”，从相册选回一张图 */
    protected static void pickPicture(Activity a) throws IOException {
        GridView grid = (GridView) a.findViewById(R.id.addPictureGridView);
        // Clicks the last cell by position, passing a null view.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        File png = File.createTempFile("picture", ".png");
        // Writes a tiny temp file whose file Uri is returned as the picked picture.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Takes the activity that the add cell started off the queue and answers it with RESULT_OK
        // and the file's Uri as data.
        shadowOf(a).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** 等子页面结束，把它的结果交给打开它的页面 */
    protected static void back(Activity caller, Activity child) {
        waitUntil(child::isFinishing);
        // The result is keyed by the child's own intent, which Robolectric matches against the
        // caller's pending request.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** 首页常用服务网格里各项的名字 */
    protected static List<String> shortcuts(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds each cell from the adapter with no convertView, so cells that are not on
            // screen are read too.
            names.add(text(grid.getAdapter().getView(i, null, grid), R.id.tv_service));
        }
        return names;
    }

    /** 服务器上该用户最近的一条服务申请 */
    protected static JsonObject lastApplication(String tel) {
        JsonArray mine = Answer.where(server.db().list("applications"), "tel", tel);
        // The last match counts as the most recent; a tel with no applications makes get(-1)
        // throw.
        return mine.get(mine.size() - 1).getAsJsonObject();
    }

    /** 最近一条 Toast 的文字 */
    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
