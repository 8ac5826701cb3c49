/*
 * Shows the floors of one building, whose name arrives in the "house" extra, as a list fetched
 * from the server once when the screen starts. Tapping a floor opens SelectRoomUnitActivity with
 * both the building and the floor. This screen stays open underneath and closes when the common
 * broadcast code "finish_select_room" arrives. SelectHouseActivity listens for the same code, so
 * one broadcast closes the whole selection chain.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.SelectFloorAdapter;
import com.jalbetia.taihe.bean.NewAuthComBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择楼层
 */

public class SelectFloorActivity extends BaseActivity {

    /**
     * Replaced in initValue by the "house" extra; that value is sent in the floor request and
     * forwarded to the room screen.
     */
    private String house = "";
    private RecyclerView floorRecyclerView;
    private SelectFloorAdapter floorAdapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_select_floor;
    }

    @Override
    protected void initView(View view) {
        floorRecyclerView = (RecyclerView) view.findViewById(R.id.floorRecyclerView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.select_the_floor);
        setTopLeftGone();
        setTopLeftTextC3(R.string.shut_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read before the request at the end of this method, which sends it as the house
        // parameter.
        house = getIntent().getStringExtra("house");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        floorRecyclerView.setLayoutManager(linearLayoutManager);

        floorRecyclerView.addItemDecoration(
                new LinearLayoutDecoration(context, R.drawable.rectangle_solid_c4_height_1dp));//添加分割线

        floorAdapter = new SelectFloorAdapter(context);
        floorAdapter.setOnClickListener(this);
        floorAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each adapter item is a floor name string, taken from the list the server
                // returned.
                String floor = (String) floorAdapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("house", house);
                intent.putExtra("floor", floor);
                intent.setClass(SelectFloorActivity.this, SelectRoomUnitActivity.class);
                // This screen is not finished here, so returning from the room screen shows the
                // floor list again.
                startActivity(intent);
            }
        });

        floorRecyclerView.setAdapter(floorAdapter);
        requestGetCompanyFloor();
    }

    @Override
    public void onClick(View v) {

    }

    //根据楼栋查询楼层
    private void requestGetCompanyFloor() {

        PostRequest request = OkHttpUtils.post("http://app.example:33397/api/UserAuth/GetComFloor")
                .params("sapId", getSapId())
                .params("house", house)
                .tag(this);

        request.execute(new SignJsonCallback<NewAuthComBean>(context, NewAuthComBean.class) {
            @Override
            public void onResponse(boolean isFromCache, NewAuthComBean newAuthComBean, Request request,
                                   @Nullable Response response) {
                // Only codeState 1 fills the list; any other value shows the server's message and
                // leaves the list as it was.
                if (newAuthComBean.getCodeState() == 1) {
                    List<String> floorList = newAuthComBean.getData();
                    floorAdapter.setList(floorList);
                } else {
                    PopUtil.toast(context, newAuthComBean.getMessage());
                }
            }
        });

    }


    @Override
    public void onCommonBroadcastReceive(Intent intent, String code) {
        super.onCommonBroadcastReceive(intent, code);

        // Any other broadcast code is left to the base class alone.
        if ("finish_select_room".equals(code)) {
            finish();

        }
    }

}
