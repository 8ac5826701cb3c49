/*
 * Shows a page about company registration and change services: a header text above a list of
 * images, both filled by one server request. initView builds the vertical list with its adapter,
 * header view and empty view. initValue then sets the title and calls requestAgent. That request's
 * callback writes the returned explanation into the header's text view and hands the image paths
 * to the adapter. The header text view is kept in a field so the asynchronous callback can still
 * reach it after initView has returned.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.RepairPicAdapter;
import com.jalbetia.taihe.bean.CompanyAgentBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 工商登记与变更
 */
public class RegistrationOfChangeActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView tv_instruction;
    private RepairPicAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_registration_of_change;
    }

    @Override
    protected void initView(View rootView) {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_height_10dp));

        adapter = new RepairPicAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });

        // The header view comes from the adapter, so tv_instruction can only be looked up inside
        // the view that inflateHeaderView returns.
        View headerView = adapter.inflateHeaderView(R.layout.inflate_repair_instruction);
        tv_instruction = (TextView) headerView.findViewById(R.id.tv_instruction);

        // Registered before the adapter is attached, so the adapter already has an empty view
        // before requestAgent's data arrives.
        adapter.inflaterEmptyView(R.layout.empty_view);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.company_register_and_change);
        requestAgent();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Tags the request with this activity and sends the stored sapid. The callback treats code
     * state 0 as failure and shows the server's message; any other code is treated as success.
     */
    private void requestAgent() {
        GetRequest request = OkHttpUtils
                .get("http://api.estate-app.example:33397/api/Service/GetBusinessAgent")
                .tag(this)
                .params("sapid", getMyApplication().getSapId());
        request.execute(new SignJsonCallback<CompanyAgentBean>(context, CompanyAgentBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CompanyAgentBean responseBean, Request request,
                                   @Nullable Response response) {

                if (responseBean.getCodeState() == 0) {
                    PopUtil.toast(RegistrationOfChangeActivity.this.context, responseBean.getMessage());
                } else {
                    CompanyAgentBean.Data data = responseBean.getData();

                    // A success response without data leaves both the header text and the list
                    // unchanged.
                    if (data != null) {
                        tv_instruction.setText(data.getExplain());
                        adapter.setList(data.getImagePath());
                    }
                }

            }
        });

    }

}
