/*
 * Adds one event message for the user directly to the stored messages. It then opens the message
 * list from the personal tab and checks two things. Each message must open the detail for its
 * type: the notice opens the notice detail, and type 2 opens the event named by typeId. Deleting a
 * message must remove it both from the list and from the store.
 */
package com.jalbetia.taihe.content;

import android.view.View;

import com.google.gson.JsonParser;
import com.jalbetia.taihe.AppTest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.EventDetailActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.MessageActivity;
import com.jalbetia.taihe.activity.NoticeDetailActivity;

import org.junit.Test;

import stubserver.Answer;

import static org.junit.Assert.assertNull;

public class MessageTest extends AppTest {

    @Test
    public void messagesOpenTheirDetailAndDeleteRemovesOne() {
        // 平台发给用户的一条活动消息
        server.db().list("messages").add(JsonParser.parseString("{\"sphId\": \"sph901\", \"tel\": \"13800000001\", \"sapId\": \"SAP001\", "
                + "\"type\": 2, \"typeId\": \"sac003\", \"title\": \"健步走时间调整\", \"content\": \"活动改到下午开始。\", \"createTime\": \"2024-05-20 09:00:00\"}"));
        login("13800000001", "123456");
        HomeActivity home = home();
        tab(home, 2);
        click(home, R.id.iv_massage);
        MessageActivity messages = next(MessageActivity.class);
        // The list view is kept and reused after the detail screens open, so rows are found in it
        // without reopening the messages screen.
        View list = messages.findViewById(R.id.recyclerView);

        // Rows are clicked on their content area, while tv_delete in the same row is a separate
        // control used below.
        click(row(list, "园区通知第1期"), R.id.ll_content);
        NoticeDetailActivity notice = next(NoticeDetailActivity.class);
        waitUntil(() -> "第1期园区通知：请各企业留意园区公告栏的最新安排。".equals(text(notice, R.id.tv_content)));
        click(row(list, "健步走时间调整"), R.id.ll_content);
        EventDetailActivity event = next(EventDetailActivity.class);
        waitUntil(() -> "春季健步走".equals(text(event, R.id.tv_title)));

        click(row(list, "健步走时间调整"), R.id.tv_delete);
        waitUntil(() -> "删除成功".equals(lastToast()));
        // The row leaves the list after the toast. The notice must remain, which shows that only
        // one message was removed.
        waitUntil(() -> find(list, "健步走时间调整") == null);
        waitText(list, "园区通知第1期");
        assertNull(Answer.first(server.db().list("messages"), "sphId", "sph901"));
    }
}
