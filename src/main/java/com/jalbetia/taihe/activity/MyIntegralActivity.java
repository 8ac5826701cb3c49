/*
 * Shows the user's current points total and a history list, both requested with the phone number
 * held by the application. initValue first sends getIntrgra for the total and the rule text. It
 * then hands a PostRequestPage to AutoPostUltraPullToRefreshSign together with the pull-to-refresh
 * layout, the RecyclerView and the adapter. The rule text from the first response is what the
 * title bar's right-hand button passes to IntegralRuleActivity.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.IntegralAdapter;
import com.jalbetia.taihe.bean.IntegralBean;
import com.jalbetia.taihe.bean.MyIntegraBean;
import com.jalbetia.taihe.global.AutoPostUltraPullToRefreshSign;
import com.jalbetia.taihe.global.PostRequestPage;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import okhttp3.Request;
import okhttp3.Response;

public class MyIntegralActivity extends BaseActivity {
    private TextView tv_now_integra;
    /**
     * Filled from getIntrgra's response; until that arrives it is null, so the rule button passes
     * a null extra.
     */
    private String rule;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private IntegralAdapter adapter;
    private AutoPostUltraPullToRefreshSign autoPostUltraPullToRefresh;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initView(View view) {
        tv_now_integra = (TextView) view.findViewById(R.id.tv_now_integra);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new IntegralAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        adapter.inflaterEmptyView(R.layout.empty_view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle("我的积分");
        setTopRightTextC3(R.string.integration_rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("rule", rule);
                intent.setClass(context, IntegralRuleActivity.class);
                startActivity(intent);
            }
        });
        getIntrgra();
        // The history request is only built here, with this activity as tag and tell as its
        // parameter; AutoPostUltraPullToRefreshSign is what sends it.
        PostRequestPage postRequestPage = new PostRequestPage("http://api.example:33397/api/TwoStage/GetMyInRun");
        postRequestPage.tag(this).params("tell", getMyApplication().getTell());
        autoPostUltraPullToRefresh = new AutoPostUltraPullToRefreshSign(context, postRequestPage,
                IntegralBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        // initData starts the list load; the total from getIntrgra and the list load
        // independently, with no fixed order of arrival.
        autoPostUltraPullToRefresh.initData();
    }

    @Override
    public void onClick(View v) {

    }


    public void getIntrgra() {
        PostRequest request = OkHttpUtils.post("http://api.example:33397/api/TwoStage/GetMyIntegra").tag(this);
        request.params("tell", getMyApplication().getTell());
        request.execute(new SignJsonCallback<MyIntegraBean>(context, MyIntegraBean.class) {
            @Override
            public void onResponse(boolean isFromCache, MyIntegraBean myIntegraBean, Request request, @Nullable Response response) {
                if (myIntegraBean.getCodeState() == 1) {
                    // A non-zero total gets a leading plus sign, so 120 shows as "+120", while 0
                    // shows as "0" without a sign.
                    if (myIntegraBean.getData().getIntegra() != 0) {
                        tv_now_integra.setText("+" + myIntegraBean.getData().getIntegra());
                    } else {
                        tv_now_integra.setText(myIntegraBean.getData().getIntegra() + "");
                    }
                    // contText is stored for the rule button, not shown on this screen.
                    rule = myIntegraBean.getData().getContText();
                } else {
                    // Failure codes toast the server message and leave the total text and rule
                    // unchanged.
                    PopUtil.toast(context, myIntegraBean.getMessage());
                }
            }
        });
    }
}
