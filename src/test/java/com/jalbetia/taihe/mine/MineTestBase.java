package com.jalbetia.taihe.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalin.common.ZSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.bean.UserBean;
import com.jalbetia.taihe.global.MyApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** 本包测试共用：新用户、“我的”标签、按文字点、对话框与弹出窗。屏幕加高，列表各行都排得下 */
@Config(qualifiers = "h2000dp")
abstract class MineTestBase extends AppTest {

    static final String USER = "13800000001";

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** 服务器上照 from 的样子加一个用户（密码 123456），连同 from 的服务申请与求租（各自新的编号） */
    static String newUser(String tel, String from) {
        JsonObject u = server.db().user(from).deepCopy();
        u.addProperty("tel", tel);
        u.addProperty("ispwd", 1);
        server.db().addUser(u);
        for (String list : new String[]{"applications", "myRents"}) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonElement e : server.db().list(list)) {
                if (!from.equals(e.getAsJsonObject().get("tel").getAsString())) continue;
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("tel", tel);
                String id = list.equals("myRents") ? "hhwId" : "myid";
                c.addProperty(id, tel + "-" + c.get(id).getAsString());
                copies.add(c);
            }
            copies.forEach(server.db().list(list)::add);
        }
        return tel;
    }

    /** 该用户的一条服务申请（种子里的编号） */
    static JsonObject application(String tel, String seedId) {
        for (JsonElement e : server.db().list("applications")) {
            if (e.getAsJsonObject().get("myid").getAsString().equals(tel + "-" + seedId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** 进首页、登录（ready 用户在登录页登录，新用户是上次保存下来的），切到“我的”标签，等到显示出用户 */
    static View mine(String tel) {
        if (!USER.equals(tel)) saved(tel);
        HomeActivity home = home();
        if (USER.equals(tel)) login(tel, "123456");
        drain();
        return mineTab(home, tel);
    }

    /** 上次登录保存下来的用户（ZSharedPreferences 的 "user"），服务器上会话还在 */
    static void saved(String tel) {
        server.db().openSession(tel);
        JsonObject d = new JsonObject();
        d.addProperty("tel", tel);
        d.addProperty("ispwd", 1);
        d.add("isAlert", server.db().user(tel).get("isAlert"));
        JsonObject bean = new JsonObject();
        bean.addProperty("codeState", 1);
        bean.add("data", d);
        UserBean user = new Gson().fromJson(bean, UserBean.class);
        ZSharedPreferences.getInstance(app()).putJsonBean("user", user);
        app().setUser(user);
    }

    /** 切到“我的”标签，等到显示出该用户的昵称 */
    static View mineTab(HomeActivity home, String tel) {
        ((ViewGroup) home.findViewById(R.id.myTabWidget)).getChildAt(2).performClick();
        View mine = home.getFragmentManager().findFragmentByTag("2").getView();
        String nick = server.db().user(tel).get("nikeName").getAsString();
        waitUntil(() -> nick.equals(((TextView) mine.findViewById(R.id.tv_name)).getText().toString()));
        return mine;
    }

    /** 点 root 里的 id，等到打开 cls */
    static <T extends Activity> T open(View root, int id, Class<T> cls) {
        if (!root.findViewById(id).performClick()) fail("nothing happens on a click of " + id);
        return next(cls);
    }

    /** 丢掉还没建起来的页面（如登录后、相机） */
    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** 顶栏右边的按钮 */
    static void topRight(Activity a) {
        ((ViewGroup) a.findViewById(R.id.base_ll_right)).getChildAt(0).performClick();
    }

    /** 点最近弹出的对话框里的 id（默认确定） */
    static void dialog(int id) {
        if (!ShadowDialog.getLatestDialog().findViewById(id).performClick()) fail("nothing on the dialog's " + id);
    }

    static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
    }

    /** 最近弹出的 PopupWindow 的内容视图 */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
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
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) fail("nothing to tap at " + text);
        v.performClick();
    }

    /** root 下看得见的文字连在一起 */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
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
        if (!v.isShown()) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
