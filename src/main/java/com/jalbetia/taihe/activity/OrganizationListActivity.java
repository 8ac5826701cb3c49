/*
 * Lets the user pick a payment unit and opens PaymentInAdvanceActivity for it. If the intent
 * already holds a non-empty "recode_list" of TableBean rows, those rows are listed and marked
 * "old". Otherwise getPaidRecord posts the phone number and sapID to the server and lists the
 * returned PaidRecordBean rows, marked "new". Both paths end in jumpToPay with the tapped row, its
 * type string and its organization name.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.NewOrganizationListAdapter;
import com.jalbetia.taihe.adapter.OrganizationListAdapter;
import com.jalbetia.taihe.bean.GetUserByMobilePhoneBean;
import com.jalbetia.taihe.bean.PaidRecordBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.io.Serializable;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 预交款充值：选择缴费单元，进入 PaymentInAdvanceActivity。
 * 物业缴费页带来的 recode_list 不为空时列出它（type old），否则向后台查询（type new）
 */
public class OrganizationListActivity extends BaseActivity {
    private RecyclerView recyclerView;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_organization_list;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
    }

    @Override
    protected void setListener() {

    }

    /**
     * The cast is unchecked because the serializable extra carries no element type at compile
     * time. A list of other elements would fail only when a row is read as a TableBean.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void initValue() {
        setTopTitle("选择缴费单元");
        List<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean> table =
                (List<GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean>) getIntent().getSerializableExtra("recode_list");
        // A null list and an empty list both fall through to the server query.
        if (table != null && table.size() > 0) {
            final OrganizationListAdapter adapter = new OrganizationListAdapter(context);
            adapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    GetUserByMobilePhoneBean.UserCstGetUsersByMobilePhoneBean.TableBean item = adapter.getItem(position);
                    jumpToPay("old", item, item.getOrganIzationName());
                }
            });
            adapter.setList(table);
            recyclerView.setAdapter(adapter);
        } else {
            getPaidRecord();
        }
    }

    /**
     * 查询可预交的单元
     */
    private void getPaidRecord() {
        // The adapter is attached before the request is sent, so rows appear as soon as the
        // response calls setList.
        final NewOrganizationListAdapter adapter = new NewOrganizationListAdapter(context);
        adapter.inflaterEmptyView(R.layout.empty_view);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PaidRecordBean.DataBean item = adapter.getItem(position);
                jumpToPay("new", item, item.getOrganIzationName());
            }
        });
        recyclerView.setAdapter(adapter);
        OkHttpUtils.post("http://app-server.example:33397/api/Water/PaidRecord").tag(this)
                .params("tell", getMyApplication().getTell())
                .params("sapID", getSapId())
                .execute(new SignJsonCallback<PaidRecordBean>(context, PaidRecordBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, PaidRecordBean paidRecordBean, Request request, @Nullable Response response) {
                        // Only codeState 1 counts as success. Any other value shows the server
                        // message, and the list and its empty state stay untouched.
                        if (paidRecordBean.getCodeState() == 1) {
                            adapter.setList(paidRecordBean.getData());
                            adapter.setEmpty(true);
                        } else {
                            PopUtil.toast(context, paidRecordBean.getMessage());
                        }
                    }
                });
    }

    /**
     * type tells the payment screen which class item is: "old" for TableBean, "new" for
     * PaidRecordBean. The key "recode_list" is reused here for a single row, not a list.
     */
    private void jumpToPay(String type, Serializable item, String plantName) {
        Intent intent = new Intent(context, PaymentInAdvanceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("recode_list", item);
        intent.putExtra("plant_name", plantName);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }
}
