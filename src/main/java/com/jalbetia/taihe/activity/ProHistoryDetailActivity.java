/*
 * Shows the payment detail rows for one property record whose id arrives as the "WuyeID" extra
 * from ProPayHistoryActivity. initView sets up a vertical list with an adapter and an empty view.
 * initValue reads the extra and posts it, and a successful non-empty response is handed to the
 * adapter.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ProHistoryDetailsAdapter;
import com.jalbetia.taihe.bean.InUserRecBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 缴费历史记录详情页
 */
public class ProHistoryDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private ProHistoryDetailsAdapter adapter;

   /**
    * Replaced wholesale by the response list.
    */
   List<InUserRecBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_pro_history_detail;
    }

    @Override
    protected void initView(View view) {
        // The list is configured through this local reference, which is the one that gets the
        // adapter.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new ProHistoryDetailsAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                /**item的点击事件*/
            }
        });
        recyclerView.setAdapter(adapter);
        //设置EmptyView显示
        View emptyView = adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view, getResources().getDimensionPixelOffset(R.dimen.top_height));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.no_arrears);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("物业缴费");
        //获取上一页传递的物业ID
        String WuyeID = getIntent().getStringExtra("WuyeID");
        getPaymentRecordDetail(WuyeID);


    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 物业收费 缴费详情
     *
     * @param WuyeID
     */
    private void getPaymentRecordDetail(String WuyeID) {
        PostRequest postRequest = OkHttpUtils.post("http://app.example:33397/api/Water/InUserRec")
                .tag(this)
                .params("wuyeID", WuyeID)
                ;
        postRequest.execute(new SignJsonCallback<InUserRecBean>(context, InUserRecBean.class) {
            @Override
            public void onResponse(boolean b, InUserRecBean inUserRecBean, Request request, @Nullable Response response) {
                // codeState 1 means success. An empty list skips setList, so the adapter keeps
                // what it had and the empty view stays in place.
                if (inUserRecBean.getCodeState() == 1) {
                    mData = inUserRecBean.getData();
                    if (mData.size() != 0) {
                        adapter.setList(mData);
                    }
                } else {
                    PopUtil.toast(context, inUserRecBean.getMessage());
                }
            }
        });
    }
}
