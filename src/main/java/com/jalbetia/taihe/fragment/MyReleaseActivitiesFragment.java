/*
 * Loads the events the current user has launched, looked up by the user's phone number, and shows
 * them in a pull-to-refresh list whose rows open EventDetailActivity. initView wires the list, the
 * adapter and the refresh handler. Three triggers call requestMyReleaseActivity: the first load in
 * initValue, a pull-down, and a launch_event_success broadcast. Its callback replaces the adapter
 * contents when codeState is 1, otherwise toasts the server message, and closes the refresh header
 * when the request ends.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.EventDetailActivity;
import com.jalbetia.taihe.adapter.MyReleaseActivitiesAdapter;
import com.jalbetia.taihe.bean.MyReleaseActivityBean;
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

/**
 * 我发起的活动
 */
public class MyReleaseActivitiesFragment extends BaseFragment {
    /**
     * Refresh container whose header is closed in the request's onAfter callback, whichever
     * trigger started the load.
     */
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    /**
     * Set in initView and shared by the click listener, which reads rows back by position, and the
     * request callback, which replaces the contents.
     */
    private MyReleaseActivitiesAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_my_release_activities;
    }

    @Override
    protected void initView(View view) {
        // These ids must be present in fragment_my_release_activities; a missing one leaves the
        // field null and later calls throw.
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_10dp));
        adapter = new MyReleaseActivitiesAdapter(context);
        // onClick on this fragment is empty, so a tap has an effect only through the item click
        // listener set next.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int positon) {
                // A null result from getItem makes the tap do nothing instead of opening a screen
                // without an id.
                MyReleaseActivityBean.Data item = (MyReleaseActivityBean.Data) adapter.getItem(positon);
                if (item != null) {
                    String id = item.getSacId();
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    // The id goes under the extra key home_view_flow; whatever reads the extra
                    // must use the same key string.
                    intent.putExtra("home_view_flow", id);
                    startActivity(intent);
                }
            }
        });

        View emptyView = inflate(R.layout.empty_view);
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.mipmap.empty_pic);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_information);
        // top_height is converted to pixels with getDimensionPixelOffset, which drops the
        // fraction. For example, 45.7 px becomes 45.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view, context.getResources().getDimensionPixelOffset(R.dimen.top_height));
        recyclerView.setAdapter(adapter);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // The check runs against recyclerView, not the content view, so a refresh can
                // start only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestMyReleaseActivity();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        // Initial load. It calls the same method as a pull and a broadcast, so all three paths
        // share one response handling.
        requestMyReleaseActivity();
    }

    @Override
    public void onClick(View v) {

    }

    private void requestMyReleaseActivity() {
        // Sends the logged-in user's phone number as tel. The getUser_2().getData() chain must be
        // non-null when this runs, and the request is tagged with this fragment so it can be
        // cancelled by tag.
        OkHttpUtils.get("http://api.example:33397/api//My/GetMyActivity")
                .tag(this)//
                .params("tel", getMyApplication().getUser_2().getData().getTel())//
                .execute(new SignJsonCallback<MyReleaseActivityBean>(context, MyReleaseActivityBean.class) {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable MyReleaseActivityBean myReleaseActivityBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, myReleaseActivityBean, call, response, e);
                        // The callback library calls onAfter after both success and error, so the
                        // pull-to-refresh header never stays open after a failed request.
                        ptrClassicFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, MyReleaseActivityBean myReleaseActivityBean, Request request, @Nullable Response response) {
                        // Only codeState 1 replaces the rows. Other values toast the server
                        // message and keep the previous list on screen.
                        if (myReleaseActivityBean.getCodeState() == 1) {
                            List<MyReleaseActivityBean.Data> list = myReleaseActivityBean.getData();
                            adapter.setList(list);
                        } else {
                            PopUtil.toast(context, myReleaseActivityBean.getMessage());
                        }
                    }
                });
    }


    /**
     * Reloads the list when a launch_event_success broadcast arrives, so a newly launched event
     * appears without a manual pull. Other codes are ignored.
     */
    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        // A switch on a String needs identifyCode to be non-null.
        switch (identifyCode) {
            case "launch_event_success":
                requestMyReleaseActivity();
                break;
        }
    }
}
