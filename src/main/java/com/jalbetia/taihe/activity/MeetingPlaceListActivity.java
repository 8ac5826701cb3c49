/*
 * Lists meeting places for the user's sapid in a pull-to-refresh list loaded page by page from
 * GetMeetingPlace. Tapping a place opens MeetingPlaceDetailActivity with that place bean passed
 * under MEETING_PLACE_DETAIL_INFO, the key the detail screen reads. initView builds the list and
 * adapter, and initValue builds the request and starts the first load.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.MeetingPlaceAdapter;
import com.jalbetia.taihe.bean.MeetingPlaceListBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.AutoGetUltraPullToRefreshSign;
import com.jalbetia.taihe.global.GetRequestPage;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;

/**
 * 会议室地点预约列表
 */
public class MeetingPlaceListActivity extends BaseActivity {

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private RecyclerView recyclerView;
    private AutoGetUltraPullToRefreshSign autoUltraPullToRefresh;
    private MeetingPlaceAdapter adapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_meeting_room_reservation;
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

        // The adapter receives the place beans parsed by the refresh helper; its click listener
        // points at this activity's empty onClick.
        adapter = new MeetingPlaceAdapter(context);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The bean at the tapped position is cast to Serializable so it can travel in the
                // Bundle to the detail screen.
                bundle.putSerializable(SerializableConstant.MEETING_PLACE_DETAIL_INFO, (Serializable) adapter.getItem(position));
                Intent intent = new Intent(context, MeetingPlaceDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Shown when the place query returns no items.
        adapter.inflaterEmptyView(R.layout.empty_view);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.meeting_room_reservation_place);

        // The request is tagged with this activity and filtered by sapid, and results are parsed
        // as MeetingPlaceListBean; initData triggers the first fetch.
        GetRequestPage getRequestPage = new GetRequestPage("http://api.service.example:33397/api/Service/GetMeetingPlace");
        getRequestPage.tag(this).params("sapid", getSapId());
        autoUltraPullToRefresh = new AutoGetUltraPullToRefreshSign(context, getRequestPage, MeetingPlaceListBean.class, ptrClassicFrameLayout, recyclerView, adapter);
        autoUltraPullToRefresh.initData();
    }

    @Override
    public void onClick(View v) {

    }


}
