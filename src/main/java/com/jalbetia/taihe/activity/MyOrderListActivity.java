/*
 * Shows the signed-in user's appointments in a vertical list loaded by a single POST request. The
 * request sends page index 0 and the user's phone number. On success the adapter's list is
 * replaced with the returned entries; any other code state shows the server message as a toast.
 * Each row's tv_link_tell view starts a phone call to that row's stored number, and the tap
 * handler is attached when the row is attached to the window.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.MyOrderListAdapter;
import com.jalbetia.taihe.bean.MyOrderListBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MyOrderListActivity extends BaseActivity {

    private RecyclerView rv_order_list;

    /**
     * Created in initView and filled in requestGetAllOrder; the call handler also reads row data
     * from it.
     */
    private MyOrderListAdapter myOrderListAdapter;
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void initView(View view) {
        rv_order_list = (RecyclerView) view.findViewById(R.id.rv_order_list);
        rv_order_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_order_list.setLayoutManager(linearLayoutManager);
        myOrderListAdapter = new MyOrderListAdapter(context);
        // Despite its name, this listener is not fired by taps on the row; the attach-state
        // listener below calls it for every row attached to the window, and it only installs the
        // click handler on the call view.
        final ItemClickListener itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(final View v, int position) {
                v.findViewById(R.id.tv_link_tell).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is looked up when the view is clicked, not when the handler
                        // is set, because a recycled row view can later be bound to another item;
                        // NO_POSITION means the view is no longer bound to an item, so nothing
                        // happens.
                        int current = rv_order_list.getChildAdapterPosition(v);
                        if (current == RecyclerView.NO_POSITION) {
                            return;
                        }
                        String tell = ((MyOrderListBean.DataEntity)myOrderListAdapter.getItem(current)).getTell();
                        // ACTION_CALL places the call directly instead of opening the dialer with
                        // the number filled in.
                        Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+tell));
                        startActivity(intent);
                    }
                });
            }
        };
        myOrderListAdapter.setItemClickListener(itemClickListener);
        // Rows are recycled, so attaching runs again for each reuse and replaces the previous
        // click handler on the call view.
        rv_order_list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                itemClickListener.onItemClick(child, rv_order_list.getChildAdapterPosition(child));
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
            }
        });
        rv_order_list.setAdapter(myOrderListAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("我的预约");
        requestGetAllOrder();
    }

    @Override
    public void onClick(View v) {

    }

    private void requestGetAllOrder() {
        // Only page 0 is requested, and no later page is ever loaded.
        PostRequest postRequest = OkHttpUtils.post("http://app-server.example:33397/api/National/GetMymake")
                .tag(this)
                .params("pagerIndex", "0")
                .params("tell", getUser_2().getData().getTel());
        postRequest.execute(new SignJsonCallback<MyOrderListBean>(context,MyOrderListBean.class) {
                                @Override
                                public void onResponse(boolean isFromCache, MyOrderListBean myOrderListBean, Request request, @Nullable Response response) {
                                    // A code state of 1 counts as success.
                                    if(myOrderListBean.getCodeState() == 1){
                                        List<MyOrderListBean.DataEntity> data = myOrderListBean.getData();
                                        myOrderListAdapter.setList(data);
                                    }else{
                                        PopUtil.toast(context,myOrderListBean.getMessage());
                                    }
                                }
                            }
        );
    }
}
