/*
 * Drives the event screens end to end against the stub server: joining an event, searching by
 * title, launching a new event and the checks a launch must pass. Each test logs in and reaches
 * the event list from the home screen through activityList. It then alternates UI actions with
 * direct reads and writes on server.db() lists. Where a stored record is changed, such as an audit
 * state or an enrollment end date, the change is made just before the click or reopened list that
 * must observe it. The home activity stays open for the whole test and is reused to reopen the
 * list.
 */
package com.jalbetia.taihe.content;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.ActivityListActivity;
import com.jalbetia.taihe.activity.AuthenticationUserActivity;
import com.jalbetia.taihe.activity.EventDetailActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.LaunchEventActivity;
import com.jalbetia.taihe.activity.MyActivitiesActivity;
import com.jalbetia.taihe.activity.PersonHomePageActivity;
import com.jalbetia.taihe.activity.SearchActivityActivity;

import org.junit.Test;

import stubserver.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EventTest extends AppTest {

    /**
     * Returns the stored event whose field equals value. Tests change the returned object and then
     * expect the app to see that change on its next request.
     */
    private static JsonObject event(String field, String value) {
        return Answer.first(server.db().list("events"), field, value);
    }

    /**
     * Each call opens a new list activity from home. Calling it again after a data change gives a
     * list that has loaded again, which is how the tests see updated states.
     */
    private static ActivityListActivity activityList(HomeActivity home) {
        click(home, R.id.tv_activity);
        return next(ActivityListActivity.class);
    }

    @Test
    public void joinEventOnceThenVisitPublisher() {
        login("13800000001", "123456");
        HomeActivity home = home();
        ActivityListActivity list = activityList(home);
        // The sign-up count is read before joining, so the later checks can expect exactly count +
        // 1 whatever the seed holds (for example 5 before and 6 after).
        int count = event("sacId", "sac004").get("alreadyCount").getAsInt();
        tap(root(list), "午间瑜伽体验课");
        EventDetailActivity detail = next(EventDetailActivity.class);
        // This label shows only for a user who has not joined. For the publisher, the same button
        // id shows the revoke label in launchedEventIsAuditedListedAndRevoked.
        assertEquals("我要报名", text(detail, R.id.tv_click));
        click(detail, R.id.tv_click);
        // Signing up goes through a confirm dialog, and nothing happens until tv_comfirm is
        // clicked.
        click(dialog(), R.id.tv_comfirm);
        waitUntil(() -> "报名成功".equals(lastToast()));
        // The join is looked up by this user's tel first and then by the event id, so a join by
        // another user cannot match.
        assertNotNull(Answer.first(Answer.where(server.db().list("eventJoins"), "tel", "13800000001"), "sacId", "sac004"));
        // 列表随报名刷新人数；再报名被拒
        waitText(root(list), "已报名：" + (count + 1) + "人");
        click(detail, R.id.tv_click);
        click(dialog(), R.id.tv_comfirm);
        waitUntil(() -> texts(dialog()).contains("您已报名该活动，请勿重复报名"));
        // The second attempt is refused, so the stored count stays at count + 1 rather than count
        // + 2.
        assertEquals(count + 1, event("sacId", "sac004").get("alreadyCount").getAsInt());
        // 报名截止后：状态按日期算，报名被拒，列表显示报名结束
        event("sacId", "sac004").addProperty("enrollEndDate", "2024-06-04");
        click(detail, R.id.tv_click);
        click(dialog(), R.id.tv_comfirm);
        waitUntil(() -> texts(dialog()).contains("该活动不在报名时间内"));
        // A newly opened list is needed to see the new status. The row is found by its title, and
        // its texts must include the ended status.
        View events = activityList(home).findViewById(R.id.recyclerView);
        assertTrue(texts(row(events, "午间瑜伽体验课")).contains("状态：报名结束"));

        // The detail screen still open from the join flow leads to the publisher's page, which
        // lists their events and shows their name and certification label.
        click(detail, R.id.ll_nick);
        PersonHomePageActivity person = next(PersonHomePageActivity.class);
        waitText(root(person), "午间瑜伽体验课");
        assertEquals("小红", text(person, R.id.tv_name));
        assertEquals("注册用户", text(person, R.id.tv_certification));
        // “我的活动”里有了它
        tab(home, 2);
        click(home, R.id.ll_my_activities);
        waitText(root(next(MyActivitiesActivity.class)), "午间瑜伽体验课");
    }

    @Test
    public void searchEventsByTitle() {
        login("13800000001", "123456");
        ActivityListActivity list = activityList(home());
        click(list, R.id.iv_search);
        SearchActivityActivity search = next(SearchActivityActivity.class);
        // The empty query toast is asserted without waiting, so it must appear at once on the
        // click.
        click(search, R.id.iv_search);
        assertEquals("搜索条件不能为空", lastToast());
        type(search, R.id.et_search, "沙龙");
        click(search, R.id.iv_search);
        waitText(root(search), "创业沙龙：数字化转型");
        // Exactly one seeded event matches the keyword.
        assertEquals(1, rows(search));
    }

    @Test
    public void launchedEventIsAuditedListedAndRevoked() throws Exception {
        login("13800000001", "123456");
        HomeActivity home = home();
        ActivityListActivity list = activityList(home);
        click(list, R.id.iv_write);
        LaunchEventActivity launch = next(LaunchEventActivity.class);
        type(launch, R.id.et_title, "园区羽毛球联谊赛");
        // Each date and time row opens a picker that is accepted with a null choice, which keeps
        // the picker's default. For that reason the stored sign-up end date is later compared with
        // the displayed text rather than with a fixed value.
        for (int id : new int[]{R.id.ll_activity_start_date, R.id.ll_activity_end_date, R.id.ll_activity_start_time,
                R.id.ll_activity_end_time, R.id.ll_sign_start_date, R.id.ll_sign_end_date}) {
            pick(launch, id, null);
        }
        type(launch, R.id.et_content, "园区羽毛球联谊赛，欢迎各企业员工组队报名参加比赛。");
        type(launch, R.id.et_activity_address, "泰合园区体育馆");
        // One picture is attached, which shows up as a one-element imagePath array in the stored
        // record.
        pickPicture(launch);
        topRight(launch);
        // A successful publish finishes the launch screen, so the toast is checked only after
        // that.
        waitUntil(launch::isFinishing);
        assertEquals("发布成功，等待平台审核", lastToast());
        JsonObject e = event("title", "园区羽毛球联谊赛");
        assertEquals("13800000001", e.get("tel").getAsString());
        // A new event is stored with auditState 0 and with the publisher's phone number as tel.
        assertEquals(0, e.get("auditState").getAsInt());
        assertEquals(1, e.getAsJsonArray("imagePath").size());
        assertEquals(((TextView) launch.findViewById(R.id.tv_sign_end_date)).getText().toString(), e.get("enrollEndDate").getAsString());

        // 平台审核通过后列出；发起人撤销后不再列出
        e.addProperty("auditState", 1);
        list = activityList(home);
        tap(root(list), "园区羽毛球联谊赛");
        EventDetailActivity detail = next(EventDetailActivity.class);
        // For the publisher the button reads revoke. Clicking it needs no confirm, and a dialog
        // then reports that the cancel request was submitted.
        assertEquals("撤销活动", text(detail, R.id.tv_click));
        click(detail, R.id.tv_click);
        waitUntil(() -> texts(dialog()).contains("取消申请已提交成功，请等待后台审核"));
        assertEquals(1, e.get("isRevoke").getAsInt());
        list = activityList(home);
        // The test first waits for another seeded event so the list is known to have loaded.
        // Without that wait, the null check on the revoked title could pass just because no rows
        // had arrived yet.
        waitText(root(list), "园区篮球友谊赛");
        assertNull(find(root(list), "园区羽毛球联谊赛"));
    }

    @Test
    public void launchNeedsAuthAndAFullValidForm() {
        login("13800000001", "123456");
        ActivityListActivity list = activityList(home());
        // 认证还在审核中（个人资料虽已通过）：去认证是认证列表
        JsonObject auth = Answer.first(server.db().list("auths"), "sctId", "sct001");
        // With the auth record in state 1, the write button is refused by a dialog whose confirm
        // opens the authentication list. State 2 then lets the launch screen open.
        auth.addProperty("state", 1);
        click(list, R.id.iv_write);
        waitUntil(() -> texts(dialog()).contains("您没有权限，请先进行认证"));
        click(dialog(), R.id.tv_comfirm);
        next(AuthenticationUserActivity.class);
        auth.addProperty("state", 2);
        click(list, R.id.iv_write);
        LaunchEventActivity launch = next(LaunchEventActivity.class);
        // An empty form fails first on the required fields.
        topRight(launch);
        assertEquals("还有必填项未填写", lastToast());
        // The dates, times and address are typed straight into their views instead of going
        // through pickers. This gives fixed values: one activity day from 09:00 to 10:00, with
        // sign-up ending the day before.
        int[] ids = {R.id.tv_activity_start_date, R.id.tv_activity_end_date, R.id.tv_activity_start_time,
                R.id.tv_activity_end_time, R.id.tv_sign_start_date, R.id.tv_sign_end_date, R.id.et_activity_address};
        String[] values = {"2030-01-02", "2030-01-02", "09:00", "10:00", "2030-01-01", "2030-01-01", "泰合园区"};
        for (int i = 0; i < ids.length; i++) type(launch, ids[i], values[i]);
        // Each submit reports only the first failing rule, in this order. The title needs five
        // characters, so this three-character one fails and the six-character one below passes.
        // The content needs at least 20 characters. The end date must not be before the start
        // date.
        type(launch, R.id.et_title, "羽毛球");
        type(launch, R.id.et_content, "欢迎报名");
        topRight(launch);
        assertEquals("标题至少五个字", lastToast());
        type(launch, R.id.et_title, "园区羽毛球赛");
        topRight(launch);
        assertEquals("活动内容不能少于20个字", lastToast());
        type(launch, R.id.et_content, "园区羽毛球赛，欢迎各企业员工组队报名参加比赛。");
        // Once title and content pass, an end date one day before the start date trips the
        // date-order check.
        type(launch, R.id.tv_activity_end_date, "2030-01-01");
        topRight(launch);
        assertEquals("活动结束日期不能早于开始日期", lastToast());
        // 认证失效后服务器拒绝发布
        type(launch, R.id.tv_activity_end_date, "2030-01-02");
        // The form is now valid, so setting the auth back to state 1 makes the publish itself
        // refused. The refusal arrives as a toast after the request, which is why the test waits
        // for it.
        auth.addProperty("state", 1);
        topRight(launch);
        waitUntil(() -> "您没有权限，请先进行认证".equals(lastToast()));
    }
}
