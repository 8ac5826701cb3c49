/*
 * Robolectric tests for the "mine" tab and the screens reached from it: profile editing, real-name
 * certification, points and my events. Each test seeds or picks a user through the MineTestBase
 * helpers. It opens screens by clicking view ids and waits for the asynchronous loads. It then
 * checks views, toasts and the stub server's in-memory db. Several tests keep a JsonObject taken
 * from server.db() and change it or read it directly, so the app's next request sees the seeded
 * change and the assertion sees what the app wrote.
 */
package com.jalbetia.taihe.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.AuthenticationUserActivity;
import com.jalbetia.taihe.activity.AuthentivationActivity;
import com.jalbetia.taihe.activity.BaseActivity;
import com.jalbetia.taihe.activity.ChooseTheCompanyActivity;
import com.jalbetia.taihe.activity.EventDetailActivity;
import com.jalbetia.taihe.activity.IntegralRuleActivity;
import com.jalbetia.taihe.activity.LaunchEventActivity;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.activity.ModifyPersonDataActivity;
import com.jalbetia.taihe.activity.MyActivitiesActivity;
import com.jalbetia.taihe.activity.MyIntegralActivity;
import com.jalbetia.taihe.activity.PersonDataDetailActivity;
import com.jalbetia.taihe.activity.PersonMessageActivity;
import com.jalbetia.taihe.activity.SelectAuthenticationTypeActivity;
import com.jalbetia.taihe.activity.UpLoadPersonDataActivity;
import com.jalbetia.taihe.activity.UserAuthenticationaActivity;

import org.junit.Test;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** “我的”标签、个人资料、个人认证资料、积分、我的活动 */
public class MineTest extends MineTestBase {

    /**
     * Looks the id up under root and returns its visibility; an id missing from root gives a
     * NullPointerException rather than a failed assertion.
     */
    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void mineTabShowsUserAuthAndMessages() {
        View mine = mine(USER);
        // Checks the certification label and VIP badge for the seeded USER only after the
        // unread-message marker has turned visible.
        waitUntil(() -> visibility(mine, R.id.iv_message) == View.VISIBLE);
        assertEquals("认证用户", text(mine, R.id.tv_certification));
        assertEquals(View.VISIBLE, visibility(mine, R.id.iv_vip));
    }

    @Test
    public void mineTabForUnauthenticatedMessagesAndEndedSession() {
        // Clones the seeded user 13800000002, so the new user starts without certification, VIP or
        // messages.
        String tel = newUser("13900001302", "13800000002");
        View mine = mine(tel);
        waitUntil(() -> "去认证".equals(text(mine, R.id.tv_certification)));
        assertEquals(View.GONE, visibility(mine, R.id.iv_vip));
        assertEquals(View.GONE, visibility(mine, R.id.iv_message));
        // Lets pending loads finish before the db is changed, so the next refresh is the one that
        // sees the new message.
        settle();
        // 来了一条消息：刷新后有未读标记
        JsonObject m = server.db().list("messages").get(0).getAsJsonObject().deepCopy();
        m.addProperty("tel", tel);
        m.addProperty("sapId", app().getSapId());
        server.db().list("messages").add(m);
        BaseActivity home = (BaseActivity) mine.getContext();
        // The broadcast makes the tab reload; the marker appearing proves the reload picked up the
        // new message.
        home.sendCommonBroadcast("user_message_modification_successful");
        waitUntil(() -> visibility(mine, R.id.iv_message) == View.VISIBLE);
        settle();
        // 会话结束：刷新时登出，回到“登录/注册”，没有未读标记
        server.db().endSession(tel);
        // 服务器等 app 发出这次刷新的两个请求再答：会话结束的答复在后台线程就登出，不能夹在两个请求之间
        synchronized (server.db()) {
            home.sendCommonBroadcast("user_message_modification_successful");
            // Idling the main looper while holding the db monitor lets the app send both refresh
            // requests before the server can answer either one.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The logout caused by the ended session opens the login page, and the tab falls back to
        // the guest label.
        next(LoginActivity.class);
        waitUntil(() -> "登录/注册".equals(text(mine, R.id.tv_name)));
        assertEquals(View.GONE, visibility(mine, R.id.iv_message));
    }

    @Test
    public void profileChangesShowAfterRestart() {
        String tel = newUser("13900001301", USER);
        View mine = mine(tel);
        PersonMessageActivity pm = open(mine, R.id.ll_person_message, PersonMessageActivity.class);
        // Waits for both the phone number and the real-name row, so the later nickname and name
        // checks read loaded data.
        waitUntil(() -> tel.equals(text(pm, R.id.tv_phone_number)) && pm.findViewById(R.id.rl_real_name).isShown());
        assertEquals("泰合小王", text(pm, R.id.et_nickname));
        assertEquals("王小明", text(pm, R.id.tv_real_name));
        // 拍照换头像
        click(pm, R.id.iv_head);
        tap(popup(), "拍照");
        // Discards activities queued on the application, so the next started-for-result intent
        // read from pm is the camera.
        drain();
        Intent camera = shadowOf(pm).getNextStartedActivityForResult().intent;
        // Returns an 8×8 bitmap in the "data" extra, the way a camera thumbnail comes back, which
        // triggers the head-image upload.
        shadowOf(pm).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Passes once the server has stored an uploaded file URL as the user's headImage.
        waitUntil(() -> server.db().user(tel).get("headImage").getAsString().startsWith("http://img.example/files/"));
        // 昵称与性别
        type(pm, R.id.et_nickname, "");
        topRight(pm);
        assertEquals(pm.getString(R.string.please_enter_a_nick), lastToast());
        type(pm, R.id.et_nickname, "新的昵称");
        pick(pm, R.id.iv_arrow_down, "女");
        assertEquals("女", text(pm, R.id.tv_gender));
        topRight(pm);
        waitUntil(pm::isFinishing);
        assertEquals("修改成功", lastToast());
        // The gender picked as 女 is stored on the server record as sex 1.
        assertEquals(1, server.db().user(tel).get("sex").getAsInt());
        waitUntil(() -> "新的昵称".equals(text(mine, R.id.tv_name)));
        // 重启：从保存的用户读回，“我的”和个人资料显示新的
        app().clearUser();
        app().onCreate();
        View again = mineTab(home(), tel);
        PersonMessageActivity pm2 = open(again, R.id.ll_person_message, PersonMessageActivity.class);
        waitUntil(() -> "新的昵称".equals(text(pm2, R.id.et_nickname)));
        assertEquals("女", text(pm2, R.id.tv_gender));
    }

    @Test
    public void personalDataModified() {
        String tel = newUser("13900001303", USER);
        PersonMessageActivity pm = open(mine(tel), R.id.ll_person_message, PersonMessageActivity.class);
        waitUntil(() -> pm.findViewById(R.id.rl_real_name).isShown());
        // 平台复审没通过
        JsonObject u = server.db().user(tel);
        // Makes the server report a failed review with a reason; the pages opened below load this
        // state.
        u.addProperty("state", 3);
        u.addProperty("authFail", "证件照片不清晰");
        click(pm, R.id.rl_real_name);
        UserAuthenticationaActivity ua = next(UserAuthenticationaActivity.class);
        // Waits for the stored ID number to load before going into the certification detail.
        waitUntil(() -> "350102199001011234".equals(text(ua, R.id.tv_id)));
        PersonDataDetailActivity detail = open(root(ua), R.id.ll_person_certication, PersonDataDetailActivity.class);
        assertEquals("认证失败", text(detail, R.id.tv_state));
        assertEquals("证件照片不清晰", text(detail, R.id.tv_prompt));
        ModifyPersonDataActivity modify = open(root(detail), R.id.tv_modifation, ModifyPersonDataActivity.class);
        assertEquals("王小明", text(modify, R.id.et_name));
        type(modify, R.id.et_name, "王晓明");
        // A 17-character ID is refused locally with cer_id_wrong; the 18-character one ending in X
        // below is accepted.
        type(modify, R.id.et_id, "35010219900101123");
        topRight(modify);
        assertEquals(modify.getString(R.string.cer_id_wrong), lastToast());
        type(modify, R.id.et_id, "35010219900101123X");
        topRight(modify);
        // A successful resubmission closes both the edit page and the detail page underneath it.
        waitUntil(() -> modify.isFinishing() && detail.isFinishing());
        assertEquals(modify.getString(R.string.successful_submission_waiting_for_review_platform), lastToast());
        assertEquals("王晓明", u.get("name").getAsString());
        assertEquals("35010219900101123X", u.get("identity").getAsString());
        // The server record now has the new name and ID, and state goes back to 1.
        assertEquals(1, u.get("state").getAsInt());
    }

    /** 有审核通过的认证、还没有个人资料的用户：个人信息里有真实姓名一行，经它上传资料、选认证类型，提交的认证存在服务器上 */
    @Test
    public void personalDataUploadThenAuthenticationType() {
        String tel = newUser("13900001304", USER);
        JsonObject u = server.db().user(tel);
        // A user without personal certification data: state 0 and blank name and identity, while
        // the copied auths remain.
        u.addProperty("state", 0);
        u.addProperty("name", "");
        u.addProperty("identity", "");
        PersonMessageActivity pm = open(mine(tel), R.id.ll_person_message, PersonMessageActivity.class);
        settle();
        assertTrue(pm.findViewById(R.id.rl_real_name).isShown());
        click(pm, R.id.rl_real_name);
        UserAuthenticationaActivity ua = next(UserAuthenticationaActivity.class);
        // The certification icon switching to the certification_wait resource shows that the page
        // has applied the user's state.
        waitUntil(() -> shadowOf(((ImageView) ua.findViewById(R.id.iv_person_certication)).getDrawable()).getCreatedFromResId() == R.mipmap.certification_wait);
        drain();
        UpLoadPersonDataActivity upload = open(root(ua), R.id.ll_person_certication, UpLoadPersonDataActivity.class);
        // Saving with nothing filled gives you_have_necessary_item; the short ID "123" below gives
        // cer_id_wrong.
        topRight(upload);
        assertEquals(upload.getString(R.string.you_have_necessary_item), lastToast());
        type(upload, R.id.et_name, "李四");
        type(upload, R.id.et_id, "123");
        topRight(upload);
        assertEquals(upload.getString(R.string.cer_id_wrong), lastToast());
        type(upload, R.id.et_id, "350102199505051234");
        topRight(upload);
        SelectAuthenticationTypeActivity select = next(SelectAuthenticationTypeActivity.class);
        topRight(select);
        assertEquals(select.getString(R.string.please_select_a_certification_of_identity), lastToast());
        // Choosing 企业主认证 makes the next page receive authentication_type "1".
        tap(select.findViewById(R.id.fullListView), "企业主认证");
        topRight(select);
        AuthentivationActivity apply = next(AuthentivationActivity.class);
        assertEquals("1", apply.getIntent().getStringExtra("authentication_type"));
        type(apply, R.id.et_real_name, "李四");
        click(apply, R.id.ll_company);
        ChooseTheCompanyActivity choose = next(ChooseTheCompanyActivity.class);
        // Waits until the company list has at least two rows, then picks the second one.
        waitUntil(() -> ((ViewGroup) choose.findViewById(R.id.recyclerView)).getChildCount() > 1);
        ((ViewGroup) choose.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Returns from the company picker to the application page with the chosen company.
        back(apply, choose);
        topRight(apply);
        next(AuthenticationUserActivity.class);
        // Filters auths by tell; the entries newUser copied from USER come first in the list, so
        // index 1 is taken as the new submission.
        JsonObject a = Answer.where(server.db().list("auths"), "tell", tel).get(1).getAsJsonObject();
        assertEquals("com002", a.get("comID").getAsString());
        assertEquals(1, a.get("state").getAsInt());
    }

    @Test
    public void pointsAndRule() {
        MyIntegralActivity points = open(mine(USER), R.id.ll_integral, MyIntegralActivity.class);
        // Waits for the points total, then for the four history rows.
        waitUntil(() -> "+27".equals(text(points, R.id.tv_now_integra)));
        RecyclerView list = (RecyclerView) points.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        String rows = texts(list);
        // texts ends every text with a newline; the first row is the newest (a -5 deduction) and
        // the last is the +10 registration row.
        assertTrue(rows, rows.startsWith("积分回收\n2024-05-10 12:00:00\n-5") && rows.endsWith("注册\n2024-04-01 10:00:00\n+10\n"));
        topRight(points);
        IntegralRuleActivity rule = next(IntegralRuleActivity.class);
        // The rule page shows the server's integralRule contText as it is.
        assertEquals(server.db().object("integralRule").get("contText").getAsString(), text(rule, R.id.tv_detail));
    }

    @Test
    public void myEvents() {
        String tel = newUser("13900001305", USER);
        // Records this user as a participant of event sac001.
        JsonObject join = new JsonObject();
        join.addProperty("tel", tel);
        join.addProperty("sacId", "sac001");
        server.db().list("eventJoins").add(join);
        // Copies the second seeded event as one published by this user, under a new sacId and
        // title.
        JsonObject mine = server.db().list("events").get(1).getAsJsonObject().deepCopy();
        mine.addProperty("sacId", "sac1305");
        mine.addProperty("title", "我发起的读书会");
        mine.addProperty("publisherTell", tel);
        server.db().list("events").add(mine);
        MyActivitiesActivity events = open(mine(tel), R.id.ll_my_activities, MyActivitiesActivity.class);
        View content = root(events);
        // The participation list shows first; the release tab then shows the user's own event.
        waitText(content, "园区篮球友谊赛");
        click(events, R.id.tv_my_release);
        waitText(content, "我发起的读书会");
        click(events, R.id.tv_my_participate);
        // After two tab switches the fragment back stack holds two entries, and the visible
        // fragment is read from fl_fragment.
        waitUntil(() -> events.getFragmentManager().getBackStackEntryCount() == 2);
        View joined = events.getFragmentManager().findFragmentById(R.id.fl_fragment).getView();
        tap(joined, "园区篮球友谊赛");
        // The detail page gets the event's sacId in the "home_view_flow" extra.
        assertEquals("sac001", next(EventDetailActivity.class).getIntent().getStringExtra("home_view_flow"));
        // 实名认证过的才能发起活动
        click(events, R.id.iv_launch_event);
        // Launching only opens the launch page for a real-name certified user; this user has
        // USER's auths, copied by newUser.
        next(LaunchEventActivity.class);
    }
}
