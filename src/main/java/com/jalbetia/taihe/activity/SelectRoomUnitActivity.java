/*
 * Shows the room units of one building and floor, both passed in as the intent extras "house" and
 * "floor", and lets the user tick any number of them. initValue sets up the title bar and the
 * list, then requests the units. The response stores the list that the confirm button later reads.
 * Confirm broadcasts "finish_select_room" with the building, the floor and copies of the ticked
 * units, then finishes. The close button finishes without broadcasting.
 */
package com.jalbetia.taihe.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.SelectRoomUnitTwoAdapter;
import com.jalbetia.taihe.bean.GetUnitBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择房间单元
 *
 */
public class SelectRoomUnitActivity extends BaseActivity {

    private RecyclerView unitRecyclerView;
    private SelectRoomUnitTwoAdapter selectRoomUnitTwoAdapter;
    private String house;
    private String floor;
    /**
     * Holds the data of the last successful unit response. It is null before any response arrives.
     */
    private List<GetUnitBean.DataBean> unitList;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_select_room_unit;
    }

    @Override
    protected void initView(View mainLayout) {
        unitRecyclerView = (RecyclerView) mainLayout.findViewById(R.id.unitRecyclerView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.choose_the_room);
        setTopLeftGone();
        setTopLeftTextC3(R.string.shut_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTopRightTextC3(R.string.determine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the unit label and sucID of each ticked bean into new beans. If
                // nothing is ticked, or no response has arrived yet, an empty list is still
                // broadcast. For example, with three units where only the second is ticked,
                // checkList holds one bean.
                List<GetUnitBean.DataBean> checkList = new ArrayList<>();
                // the list is still null until the unit request has succeeded
                if (unitList != null) {
                    for (GetUnitBean.DataBean dataBean : unitList) {
                        GetUnitBean.DataBean dataBean1 = new GetUnitBean.DataBean();
                        if (dataBean.isChecked()) {
                            dataBean1.setUnit(dataBean.getUnit());
                            dataBean1.setSucID(dataBean.getSucID());
                            checkList.add(dataBean1);
                        }
                    }
                }

                Bundle mBundle = new Bundle();
                mBundle.putString("house", house);
                mBundle.putString("floor", floor);
                // ArrayList implements Serializable, so this cast holds for the list built above.
                mBundle.putSerializable("checkList", (Serializable) checkList);
                // The action "finish_select_room" and the keys "house", "floor" and "checkList"
                // must match what the receiver reads.
                sendCommonBroadcast("finish_select_room", mBundle);


                finish();
            }
        });
        // These extras must be read before requestGetCompanyUnit at the end of this method, which
        // sends them.
        house = getIntent().getStringExtra("house");
        floor = getIntent().getStringExtra("floor");
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        unitRecyclerView.setLayoutManager(linearLayoutManager2);
        unitRecyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_1dp));
        selectRoomUnitTwoAdapter = new SelectRoomUnitTwoAdapter(context);
        selectRoomUnitTwoAdapter.setOnClickListener(this);
        // The item callback does not toggle anything itself. It attaches a listener to the row's
        // ll_select view, so ticking only works on a row once this callback has run for it. Each
        // tap then flips isChecked and rebinds that row.
        selectRoomUnitTwoAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                v.findViewById(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GetUnitBean.DataBean dataBean = (GetUnitBean.DataBean) selectRoomUnitTwoAdapter.getItem(position);
                        if (dataBean.isChecked()) {
                            dataBean.setChecked(false);
                        } else {
                            dataBean.setChecked(true);
                        }
                        selectRoomUnitTwoAdapter.notifyItemChanged(position);
                    }
                });
            }
        });
        unitRecyclerView.setAdapter(selectRoomUnitTwoAdapter);
        requestGetCompanyUnit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 请求公司房间单元
     */
    private void requestGetCompanyUnit() {
        OkHttpUtils
                .post("http://app-server.example:33397/api/UserAuth/GetComUnit")
                .params("sapId", getSapId())
                .params("house", house)
                .params("floor", floor)
                .tag(this)
                .execute(new SignJsonCallback<GetUnitBean>(context, GetUnitBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetUnitBean getUnitBean, Request request, @Nullable Response response) {
                        // Only a success replaces unitList. On failure it keeps its previous
                        // value, which is null the first time.
                        if (getUnitBean.getCodeState() == 1) {
                            unitList = getUnitBean.getData();
                            selectRoomUnitTwoAdapter.setList(unitList);
                        } else {
                            PopUtil.toast(context, getUnitBean.getMessage());
                        }
                    }
                });
    }

}
