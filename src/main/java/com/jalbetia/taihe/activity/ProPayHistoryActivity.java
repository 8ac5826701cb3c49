/*
 * Lists the user's property-payment records, fetched by a POST using the tell and sapID from the
 * application object. Tapping a row opens ProHistoryDetailActivity with that row's WuyeID. mData
 * is both the list given to the adapter and the list the click handler indexes, so the two must
 * refer to the same data.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ProHistoryAdapter;
import com.jalbetia.taihe.bean.OutWuYeClickBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 缴费记录
 */
public class ProPayHistoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Placeholder layout shown when the server returns no records.
     */
    private LinearLayout ll_empty;


    private ListView listview;
    private ProHistoryAdapter proHistoryAdapter;


    /**
     * Replaced by the response list, which is also passed to the adapter, so a click position
     * indexes the row the user sees.
     */
    private List<OutWuYeClickBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_pro_pay_history;
    }

    @Override
    protected void initView(View view) {
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        listview = (ListView) view.findViewById(R.id.listview);
        proHistoryAdapter = new ProHistoryAdapter(context);
        listview.setAdapter(proHistoryAdapter);
        proHistoryAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, tapping the third row (position 2) sends mData.get(2)'s WuyeID to
                // the detail screen.
                OutWuYeClickBean.DataBean dataBean = mData.get(position);
                Intent intent = new Intent();
                intent.putExtra("WuyeID", dataBean.getWuyeID());
                intent.setClass(ProPayHistoryActivity.this,ProHistoryDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("缴费记录");
        getPaymentRecord();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 物业收费 缴费记录
     */
    private void getPaymentRecord() {
        // Sends the tell and sapID taken from the application object, with no page or limit
        // parameters.
        PostRequest postRequest = OkHttpUtils.post("http://app.example:33397/api/Water/OutWuyeClick")
                .tag(this)
                .params("tell", getMyApplication().getTell())
                .params("sapID", getMyApplication().getSapId())
                ;
        postRequest.execute(new SignJsonCallback<OutWuYeClickBean>(context, OutWuYeClickBean.class) {
            @Override
            public void onResponse(boolean b, OutWuYeClickBean outWuYeClickBean, Request request, @Nullable Response response) {
                // With codeState 1, a non-empty list hides the placeholder and fills the adapter.
                // An empty list shows the placeholder and leaves the adapter's earlier rows.
                if (outWuYeClickBean.getCodeState() == 1) {
                    mData = outWuYeClickBean.getData();
                    if (mData.size() != 0) {
                        ll_empty.setVisibility(View.GONE);
                        proHistoryAdapter.setList(mData);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other codeState only toasts the server message, leaving the list and
                    // placeholder unchanged.
                    PopUtil.toast(context, outWuYeClickBean.getMessage());
                }
            }
        });
    }
}
