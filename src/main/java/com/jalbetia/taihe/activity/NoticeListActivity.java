/*
 * Lists notices in a vertical RecyclerView with pull-to-refresh paging, and opens
 * NoticeDetailActivity for the tapped row. A paged GET request carrying the sap id is handed to a
 * loader together with the refresh layout, list and adapter. The loader parses NoticeBean pages
 * and fills the adapter, and initValue starts the first load.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.request.GetRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.NoticeAdapter;
import com.jalbetia.taihe.bean.NoticeBean;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

public class NoticeListActivity extends BaseActivity {
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private NoticeAdapter adapter;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView(View rootView) {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrClassicFrameLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));

        adapter = new NoticeAdapter(context);
        // The activity is the adapter's click listener, but its onClick is empty, so only the item
        // listener below acts.
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                // The item is cast to Serializable to fit putExtra; the detail screen reads it
                // back under the same "notice" key as NoticeBean.Data.
                intent.putExtra("notice", (Serializable) adapter.getItem(position));
                startActivity(intent);
            }
        });
        // The top bar height is passed as the amount to subtract when sizing the centered empty
        // view.
        adapter.inflaterEmptyViewSubtractHeight(R.layout.empty_view_center, getResources().getDimensionPixelOffset(R.dimen.top_height));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.notice);
        GetRequestPage getRequestPage = new GetRequestPage("http://api.example:33397/api/Home/GetNotice");
        GetRequest request = getRequestPage.tag(this);
        // sapid is added before the loader is created and initData runs.
        request.params("sapid", getSapId());
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, NoticeBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();
    }

    @Override
    public void onClick(View v) {

    }
}
