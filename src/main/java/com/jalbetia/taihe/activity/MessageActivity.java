/*
 * Lists the user's messages in a pull-to-refresh RecyclerView and lets the user delete one or open
 * the notice or event it refers to. initView wires the list, the adapter and the refresh handler.
 * initValue and each pull both call requestMessage, which replaces the adapter's list with the
 * server's data. Delete and open taps arrive through the activity's onClick, with the row position
 * read from a tag on the tapped view. A successful delete reloads the whole list.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.MessageAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.MessageBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MessageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private MessageAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(View view) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new MessageAdapter(context);
        // Every scroll is forwarded to the adapter through onScrolled.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                adapter.onScrolled();
            }
        });
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        // The empty layout is given R.dimen.top_height as the height to subtract.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view,getResources().getDimensionPixelOffset(R.dimen.top_height));
        recyclerView.setAdapter(adapter);
        // The list starts in the empty state before any request has run.
        adapter.setEmpty(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the RecyclerView itself can be pulled down,
                // that is, when it is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestMessage();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(getString(R.string.the_message));
        requestMessage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // The row position is read from the tag stored under the tapped view's own id, so
                // the same lookup serves both the delete and the content views.
                int positon = (int) view.getTag(view.getId());
                // The row's sphId is what the delete request sends as ssmid.
                String ssmId = adapter.getItem(positon).getSphId();
                requestDeleteMessage(ssmId);
                break;
            case R.id.ll_content:
                int positon1 = (int) view.getTag(view.getId());
                MessageBean.Data item = adapter.getItem(positon1);
                // Type 1 opens the notice detail and type 2 the event detail, both with typeId
                // under the key home_view_flow; any other type opens nothing.
                int type = item.getType();
                Intent intent = new Intent();
                switch (type) {
                    case 1:// 公告消息
                        intent.setClass(context, NoticeDetailActivity.class);
                        intent.putExtra("home_view_flow", item.getTypeId());
                        startActivity(intent);
                        break;
                    case 2: // 活动信息
                        intent.setClass(context, EventDetailActivity.class);
                        intent.putExtra("home_view_flow", item.getTypeId());
                        startActivity(intent);
                        break;
                }
                break;
        }
    }


    /**
     * Fetches the message list for the current phone number and SAP id. On codeState 1 the
     * adapter's list is replaced by the returned data; otherwise the server message is shown.
     */
    private void requestMessage() {
        OkHttpUtils.get("http://api.example:33397/api/My/GetMessageList")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<MessageBean>(context, MessageBean.class) {

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable MessageBean messageBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, messageBean, call, response, e);
                        // Ends the pull-to-refresh animation after every request, including the
                        // first load started from initValue.
                        ptrClassicFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, MessageBean homeViewFlowBean, Request request, @Nullable Response response) {
                        if (homeViewFlowBean.getCodeState() == 1) {
                            List<MessageBean.Data> data = homeViewFlowBean.getData();
                            adapter.setList(data);
                        } else {
                            PopUtil.toast(context, homeViewFlowBean.getMessage());
                        }
                    }

                });
    }

    /**
     * Deletes one message by id. On codeState 1 it shows the server message and reloads the list
     * so the deleted row disappears; otherwise only the message is shown.
     */
    private void requestDeleteMessage(String ssmId) {
        OkHttpUtils.get("http://api.example:33397/api/My/DeleteMessage")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("ssmid", ssmId)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            requestMessage();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }

                });
    }
}
