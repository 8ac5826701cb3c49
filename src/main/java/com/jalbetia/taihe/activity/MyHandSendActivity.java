/*
 * Lists the user's hand-send records, fetched by phone number and sapid, with pull-to-refresh and
 * a detail screen per item. initValue loads the list once when the screen opens, and later loads
 * come from pulling down. Both paths go through requestMyShootSend, whose onAfter ends the refresh
 * animation. Tapping a row hands the whole data item to HandHairDetailActivity.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.MyHandSendAdapter;
import com.jalbetia.taihe.bean.MyHandSendBean;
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

public class MyHandSendActivity extends BaseActivity {

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private MyHandSendAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_my_hand_hair;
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
        adapter = new MyHandSendAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, HandHairDetailActivity.class);
                MyHandSendBean.Data item = adapter.getItem(position);
                // The whole data item is passed as the extra, not an id.
                intent.putExtra("my_hand_send_bean", item);
                startActivity(intent);
            }
        });
        // The top bar height in pixels is passed with the empty layout, for the adapter to
        // subtract from the empty view's height.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view, context.getResources().getDimensionPixelOffset(R.dimen.top_height));
        recyclerView.setAdapter(adapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the RecyclerView cannot scroll further up, so a
                // pull in the middle of the list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull re-requests the whole list; this screen sends no page index.
                requestMyShootSend();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.my_hand_send);
        requestMyShootSend();
    }

    @Override
    public void onClick(View v) {

    }

    //获取我的手转发
    private void requestMyShootSend() {
        // GET request tagged with this activity; tel comes from the stored user and sapid from
        // getSapId.
        GetRequest request = OkHttpUtils.get("http://api.example:33397/api/My/GetMyShoot").tag(this);
        request.params("tel", getUser_2().getData().getTel())
                .params("sapid", getSapId());
        request.execute(new SignJsonCallback<MyHandSendBean>(context, MyHandSendBean.class) {
            @Override
            public void onAfter(boolean isFromCache, @Nullable MyHandSendBean myHandSendBean, Call call, @Nullable Response response, @Nullable Exception e) {
                // onAfter runs when the request finishes, after success or failure, so the refresh
                // header is dismissed in both cases.
                super.onAfter(isFromCache, myHandSendBean, call, response, e);
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onResponse(boolean isFromCache, MyHandSendBean myHandSendBean, Request request, @Nullable Response response) {
                // On codeState 1 the adapter's list is replaced by the returned data; other codes
                // show the server message and keep the old rows.
                if (myHandSendBean.getCodeState() == 1) {
                    List<MyHandSendBean.Data> data = myHandSendBean.getData();
                    adapter.setList(data);
                } else {
                    PopUtil.toast(context, myHandSendBean.getMessage());
                }
            }
        });
    }
}
