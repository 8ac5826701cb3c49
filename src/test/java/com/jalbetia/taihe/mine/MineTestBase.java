/*
 * Shared helpers for the mine tests, built on AppTest and its stub server. newUser clones a seeded
 * user, together with their applications, rents and auths, under a new phone number. mine gets a
 * signed-in home screen: USER through the login page, any other user through a saved login written
 * before home starts. It then switches to the "mine" tab. open and drain handle the activity queue
 * between clicks.
 */
package com.jalbetia.taihe.mine;

import android.app.Activity;
import android.view.View;

import com.drasalin.common.ZSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import stubserver.Answer;

import static org.robolectric.Shadows.shadowOf;

/** 本包测试共用：新用户、进“我的”标签、按 id 打开子页 */
abstract class MineTestBase extends AppTest {

    /**
     * The seeded user who signs in through the login page with password 123456; every other tel is
     * treated as a saved login.
     */
    static final String USER = "13800000001";

    /** 服务器上照 from 的样子加一个用户（密码 123456），连同 from 的服务申请、求租与认证（各自新的编号） */
    static String newUser(String tel, String from) {
        // Deep copy, so setting tel on the clone leaves the from user's record unchanged.
        JsonObject u = server.db().user(from).deepCopy();
        u.addProperty("tel", tel);
        u.addProperty("ispwd", 1);
        server.db().addUser(u);
        // Each triple is list name, owner field and id field; auths name their owner "tell", not
        // "tel".
        for (String[] list : new String[][]{{"applications", "tel", "myid"}, {"myRents", "tel", "hhwId"}, {"auths", "tell", "sctId"}}) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonElement e : server.db().list(list[0])) {
                if (!from.equals(e.getAsJsonObject().get(list[1]).getAsString())) continue;
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty(list[1], tel);
                // Prefixes the id with the new tel, so a seed id "a1" becomes "13900001301-a1" and
                // stays unique.
                c.addProperty(list[2], tel + "-" + c.get(list[2]).getAsString());
                copies.add(c);
            }
            // Copies are appended only after the scan, so the list is not changed while it is
            // being iterated.
            copies.forEach(server.db().list(list[0])::add);
        }
        return tel;
    }

    /** 该用户的一条服务申请（种子里的编号） */
    static JsonObject application(String tel, String seedId) {
        return Answer.first(server.db().list("applications"), "myid", tel + "-" + seedId);
    }

    /** 进首页、登录（ready 用户在登录页登录，新用户是上次保存下来的），切到“我的”标签，等到显示出用户 */
    static View mine(String tel) {
        // The saved user must exist before home() starts, so the app comes up already signed in.
        if (!USER.equals(tel)) saved(tel);
        HomeActivity home = home();
        if (USER.equals(tel)) login(tel, "123456");
        // Drops activities started by the sign-in, so the next next() call sees only what the test
        // opens.
        drain();
        return mineTab(home, tel);
    }

    /** 上次登录保存下来的用户（ZSharedPreferences 的 "user"），服务器上会话还在 */
    static void saved(String tel) {
        // Opens a server session first, so requests made with the restored user are answered as
        // signed in.
        server.db().openSession(tel);
        JsonObject d = new JsonObject();
        d.addProperty("tel", tel);
        d.addProperty("ispwd", 1);
        d.add("isAlert", server.db().user(tel).get("isAlert"));
        JsonObject bean = new JsonObject();
        bean.addProperty("codeState", 1);
        bean.add("data", d);
        // Goes through the same UserBean shape as a server login reply (codeState plus data) and
        // both stores it under "user" and sets it on the app.
        UserBean user = new Gson().fromJson(bean, UserBean.class);
        ZSharedPreferences.getInstance(app()).putJsonBean("user", user);
        app().setUser(user);
    }

    /** 切到“我的”标签，等到显示出该用户的昵称 */
    static View mineTab(HomeActivity home, String tel) {
        // Tab index 2 is the "mine" tab; the seeded nickname field is spelled "nikeName".
        View mine = tab(home, 2);
        String nick = server.db().user(tel).get("nikeName").getAsString();
        waitUntil(() -> nick.equals(text(mine, R.id.tv_name)));
        return mine;
    }

    /** 点 root 里的 id，等到打开 cls */
    static <T extends Activity> T open(View root, int id, Class<T> cls) {
        click(root, id);
        return next(cls);
    }

    /** 丢掉还没建起来的页面（如登录后、相机） */
    static void drain() {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }
}
