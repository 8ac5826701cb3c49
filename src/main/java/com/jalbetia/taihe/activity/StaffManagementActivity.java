/*
 * Lists staff members for one record and opens the detail screen for a tapped row. The list is
 * fetched in initValue using the "sctid" extra and the user's sapId. It is fetched again whenever
 * the detail screen broadcasts "set_staff_authen_ionf" after a successful state change, so changes
 * made there show up on return.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.StaffManagementAdapter;
import com.jalbetia.taihe.bean.StaffManagementBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class StaffManagementActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private StaffManagementAdapter adapter;

    /**
     * From the "sctid" extra and sent with every list request, including reloads triggered by the
     * broadcast.
     */
    private String sctId;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_staff_management;
    }


    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new StaffManagementAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StaffManagementBean.DataBean item = adapter.getItem(position);
                // A position for which the adapter returns no item is ignored.
                if (item != null) {
                    //获取员工sctid
                    String staffSctId = item.getSctId() ;
                    Intent intent = new Intent();
                    intent.setClass(context,StaffDetaileActivity.class);
                    // These keys must match the ones StaffDetaileActivity reads in initValue, or
                    // the detail screen gets null id and phone.
                    intent.putExtra("staff_sctid",staffSctId);
                    intent.putExtra("staff_tell",item.getTell());
                    startActivity(intent);
                }
            }
        });
        View emptyView = inflate(R.layout.empty_view);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.empty_pic);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_information);
        // Passes the empty layout id and the top bar height in pixels to the adapter for its empty
        // state.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view, context.getResources().getDimensionPixelOffset(R.dimen.top_height));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void initValue() {
        setTopTitle(R.string.staff_management);
        sctId = getIntent().getStringExtra("sctid");
        getStaffUserInfo();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // Matches the code the detail screen sends after a change, so the whole list is refetched
        // rather than edited in place.
        if ("set_staff_authen_ionf".equals(identifyCode)) {
            getStaffUserInfo();
        }

    }





    /**
     *  接口 获取员工列表
     */
    private void getStaffUserInfo(){
        OkHttpUtils.post("http://app-server.example:33397/api/UserAuth/GetSapAuthEmployee")
                .tag(this)
                .params("sctId",sctId)
                .params("sapId",getSapId())
                .execute(new SignJsonCallback<StaffManagementBean>(context,StaffManagementBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, StaffManagementBean staffManagementBean, Request request, @Nullable Response response) {
                        if (staffManagementBean.getCodeState() == 1) {
                            List<StaffManagementBean.DataBean> data = staffManagementBean.getData();
                            // Each successful fetch replaces the adapter's whole list with the
                            // server data.
                            adapter.setList(data);
                        } else {
                            PopUtil.toast(context, staffManagementBean.getMessage());
                        }
                    }
                });
    }

}
