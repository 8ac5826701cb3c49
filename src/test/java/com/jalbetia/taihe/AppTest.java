package com.jalbetia.taihe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.activity.GuideActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.LaunchActivity;
import com.jalbetia.taihe.activity.LoginActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试的基类：进程里开一个桩服务器，JVM 的代理指向它；app 由 Robolectric 承载，
 * 测试像用户一样在界面上输入、点击，转主线程直到服务器的答复到达。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StubServer server;

    static {
        try {
            server = StubServer.start(0);
            server.pointJvmHere();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * 每个测试是一个新的 Application，但 LocalBroadcastManager 是 JVM 里的单例：丢掉它，
     * 前面测试留下的界面就收不到后面测试的广播（登录、退出、普通广播）；服务器也回到启动时的状态
     */
    @After
    public void cleanUp() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        server.db().reset();
    }

    /** 转主线程（app 的时钟随之走），直到条件成立（最多 10 秒） */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** 等到 app 启动下一个页面，并把它建起来 */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        final Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!expected.getName().equals(intent[0].getComponent().getClassName())) {
            fail("started " + intent[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    /** 从启动页进入首页（首次运行经过引导页），等到首页选好园区 */
    protected static HomeActivity home() {
        start(LaunchActivity.class);
        final Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
        if (intent[0].getComponent().getClassName().equals(GuideActivity.class.getName())) {
            click(next(GuideActivity.class), R.id.tv_start);
        }
        HomeActivity home = next(HomeActivity.class);
        waitUntil(() -> home.getSapId() != null);
        return home;
    }

    /** 在登录页用手机号和密码登录，等到登录完成 */
    protected static void login(String tel, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, tel);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        waitUntil(login::isFinishing);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.performClick()) fail("nothing happens on a click of " + view);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
