/*
 * Shows one electricity meter taken from the intent's queryList extra, with the house label, room,
 * meter number, reading and balance, and loads its recharge records into a RecyclerView.
 * getHouseWaterInfo posts the phone number, sapID and sucID. On a codeState of 1 it fills the
 * adapter, and on any other value it toasts the server's message. The pay button passes this
 * intent's extras on to ElectricityPayActivity. An electricity_pay_succeed broadcast runs the same
 * record request again.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.EleDetailAdapter;
import com.jalbetia.taihe.bean.QueryElectyicityBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.bean.HouseWaterInfoBean;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.util.PopUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 电表详情：电表查询里点中的电表，列出充值记录，可去充值
 */
public class ElectricityDetailActivity extends BaseActivity {
    private TextView tv_ses_house;
    private TextView tv_room_id;
    private TextView tv_table;
    private TextView tv_electricity;
    private TextView tv_balance;
    private TextView tv_pay;
    private EleDetailAdapter adapter;
    private QueryElectyicityBean queryElectyicityBean;
    private String sucID;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_electricity_detail;
    }

    @Override
    protected void initView(View view) {
        tv_ses_house = (TextView) view.findViewById(R.id.tv_ses_house);
        tv_room_id = (TextView) view.findViewById(R.id.tv_room_id);
        tv_table = (TextView) view.findViewById(R.id.tv_table);
        tv_electricity = (TextView) view.findViewById(R.id.tv_electricity);
        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context));
        adapter = new EleDetailAdapter(context);
        adapter.inflaterEmptyView(R.layout.empty_view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        tv_pay.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle("电表详情");
        // queryList must be present, because its fields are read directly below without a check.
        queryElectyicityBean = (QueryElectyicityBean) getIntent().getSerializableExtra("queryList");
        sucID = getIntent().getStringExtra("sucID");
        tv_ses_house.setText(getIntent().getStringExtra("sesHouseList"));
        tv_room_id.setText("房间号:" + queryElectyicityBean.getRoomID());
        tv_table.setText("表号:" + queryElectyicityBean.getDeviceID());
        tv_electricity.setText("电度值:" + queryElectyicityBean.getDosage());
        tv_balance.setText("余额:" + queryElectyicityBean.getBalance());
        // Runs after sucID is read, because the request sends it.
        getHouseWaterInfo();
    }

    /**
     * 充值记录
     */
    private void getHouseWaterInfo() {
        OkHttpUtils.post("http://app.example:33397/api/Water/HouseWaterInfo").tag(this)
                .params("tell", getMyApplication().getTell())
                .params("sapID", getSapId())
                .params("sucID", sucID)
                .execute(new SignJsonCallback<HouseWaterInfoBean>(context, HouseWaterInfoBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, HouseWaterInfoBean houseWaterInfoBean, Request request, @Nullable Response response) {
                        if (houseWaterInfoBean.getCodeState() == 1) {
                            // A null data object leaves the list as it was, but setEmpty(true)
                            // still runs.
                            if (houseWaterInfoBean.getData() != null) {
                                adapter.setList(houseWaterInfoBean.getData().getRecordInfo());
                            }
                            adapter.setEmpty(true);
                        } else {
                            // Any codeState other than 1 shows the server's message and leaves the
                            // list unchanged.
                            PopUtil.toast(context, houseWaterInfoBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // 充值页读同样的 extras
                Intent intent = new Intent(context, ElectricityPayActivity.class);
                // Copies every extra of the intent that opened this screen, including any beyond
                // the three read here.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // Only this code reloads the records, so a finished payment shows up in the list without
        // reopening the screen.
        if ("electricity_pay_succeed".equals(identifyCode)) {
            getHouseWaterInfo();
        }
    }
}
