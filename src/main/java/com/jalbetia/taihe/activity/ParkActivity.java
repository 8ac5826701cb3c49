/*
 * Parking screen. On open it shows the last two searched plates and the park's parking lots. A
 * search, typed or tapped from history, looks up the car and, on success, loads that car's payment
 * records. Each search needs a parking token kept in MyApplication; when none is stored,
 * GetKeTokenUtil fetches one first and the search runs after its callback. The two-plate history
 * is also kept in MyApplication. It is written to shared preferences whenever it changes, and
 * showCarHistory rebuilds the history list from it.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.CarIdAdapter;
import com.jalbetia.taihe.adapter.ParkHistoryAdapter;
import com.jalbetia.taihe.adapter.ParkSpaceAdapter;
import com.jalbetia.taihe.bean.GetHomeParkBean;
import com.jalbetia.taihe.bean.GetParkRecordBean;
import com.jalbetia.taihe.bean.SearhCarBean;
import com.jalbetia.taihe.global.MyApplication;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.listener.OnTokenListener;
import com.jalbetia.taihe.util.GetKeTokenUtil;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.FullListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 停车服务：园区停车场，按车牌查车（记住最近两次查询），该车的停车缴费记录
 */
public class ParkActivity extends BaseActivity {
    private EditText et_plate_number;
    private TextView tv_search_car;
    private TextView tv_car_info;
    /**
     * This adapter holds the park's parking lots, filled by getHomePark.
     */
    private ParkSpaceAdapter parkSpaceAdapter;
    /**
     * This adapter holds up to two recently searched plates, newest first.
     */
    private CarIdAdapter carIdAdapter;
    /**
     * This adapter holds payment records for the last plate that was found, and is cleared when a
     * lookup fails.
     */
    private ParkHistoryAdapter parkHistoryAdapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_park;
    }

    @Override
    protected void initView(View view) {
        et_plate_number = (EditText) view.findViewById(R.id.et_plate_number);
        tv_search_car = (TextView) view.findViewById(R.id.tv_search_car);
        tv_car_info = (TextView) view.findViewById(R.id.tv_car_info);
        parkSpaceAdapter = new ParkSpaceAdapter(context);
        ((FullListView) view.findViewById(R.id.lv_park_space)).setAdapter(parkSpaceAdapter);
        carIdAdapter = new CarIdAdapter(context);
        // A tapped history plate is copied into the input and searched at once. If it was the
        // older entry, it moves to the front of the history.
        carIdAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                String plate = carIdAdapter.getItem(position);
                et_plate_number.setText(plate);
                searchCar(plate);
            }
        });
        ((FullListView) view.findViewById(R.id.lv_car_history)).setAdapter(carIdAdapter);
        RecyclerView rv_park_record = (RecyclerView) view.findViewById(R.id.rv_park_record);
        rv_park_record.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, this list does not take nested scroll events from an
        // enclosing scroll container.
        rv_park_record.setNestedScrollingEnabled(false);
        parkHistoryAdapter = new ParkHistoryAdapter(context);
        rv_park_record.setAdapter(parkHistoryAdapter);
    }

    @Override
    protected void setListener() {
        tv_search_car.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle("停车服务");
        // History is shown from the values already in MyApplication, before any search has run.
        showCarHistory();
        getHomePark();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_car:
                // Input is trimmed, so a whitespace-only entry counts as empty and gets a prompt
                // instead of a search.
                String plate = et_plate_number.getText().toString().trim();
                if (TextUtils.isEmpty(plate)) {
                    PopUtil.toast(context, "请输入车牌号");
                } else {
                    searchCar(plate);
                }
                break;
        }
    }

    /**
     * 园区停车场
     */
    private void getHomePark() {
        OkHttpUtils.post("http://api.example:33397/api/Water/GetHomePark").tag(this)
                .params("sapID", getSapId())
                .params("tell", getMyApplication().getTell())
                .execute(new SignJsonCallback<GetHomeParkBean>(context, GetHomeParkBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetHomeParkBean getHomeParkBean, Request request, @Nullable Response response) {
                        // The lots are shown only when codeState is 1 and data is present;
                        // otherwise the server message is shown.
                        if (getHomeParkBean.getCodeState() == 1 && getHomeParkBean.getData() != null) {
                            parkSpaceAdapter.setList(getHomeParkBean.getData().getParkingLog());
                        } else {
                            PopUtil.toast(context, getHomeParkBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 没有停车令牌时先取令牌
     */
    private void searchCar(final String plate) {
        // History is saved before the token check, so a plate is recorded even if the token fetch
        // or the lookup then fails.
        saveCarHistory(plate);
        // A null or empty token starts a token fetch; a stored token skips straight to the lookup.
        if (TextUtils.isEmpty(getMyApplication().getParkToken())) {
            GetKeTokenUtil.getKeToken(context, new OnTokenListener() {
                @Override
                public void onToken(int codeState) {
                    // 回调之后令牌才存入，故稍后再查
                    if (codeState == 1) {
                        // The lookup is queued on the view's message queue, so it runs after the
                        // current onToken call returns. A codeState other than 1 drops the search
                        // silently.
                        tv_search_car.post(new Runnable() {
                            @Override
                            public void run() {
                                requestSearchCar(plate);
                            }
                        });
                    }
                }
            });
        } else {
            requestSearchCar(plate);
        }
    }

    /**
     * Example: respCode "0" fills a six-line car summary, shows it, and then requests records for
     * the same plate. Any other code hides the summary, clears the records and shows respMsg.
     */
    private void requestSearchCar(final String plate) {
        OkHttpUtils.post("http://api.example:33397/api/Water/SearchCar").tag(this)
                .params("token", getMyApplication().getParkToken())
                .params("plateNumber", plate)
                .params("sapID", getSapId())
                .execute(new SignJsonCallback<SearhCarBean>(context, SearhCarBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, SearhCarBean bean, Request request, @Nullable Response response) {
                        // This endpoint reports success as respCode "0", unlike the others here,
                        // which check codeState 1.
                        if ("0".equals(bean.getRespCode())) {
                            tv_car_info.setText(new StringBuilder()
                                    .append("车牌号：").append(bean.getPlateNumber())
                                    .append("\n停车场：").append(bean.getLotName())
                                    .append("\n停车位置：").append(bean.getParkingLoction())
                                    .append("\n入场时间：").append(bean.getComeTime())
                                    .append("\n已停时长：").append(bean.getElapsedTime())
                                    .append("\n停车费：").append(bean.getParkingFee()).append("元"));
                            tv_car_info.setVisibility(View.VISIBLE);
                            // Records are requested only for a plate the lookup has just found.
                            getParkRecord(plate);
                        } else {
                            tv_car_info.setVisibility(View.GONE);
                            // Clearing stops the records of a previously found plate from showing
                            // next to a failed lookup.
                            parkHistoryAdapter.clear();
                            PopUtil.toast(context, bean.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 该车的停车缴费记录
     */
    private void getParkRecord(String plate) {
        OkHttpUtils.post("http://api.example:33397/api/Water/GetParkRecord").tag(this)
                .params("tell", getMyApplication().getTell())
                .params("sapID", getSapId())
                .params("plateNumber", plate)
                .execute(new SignJsonCallback<GetParkRecordBean>(context, GetParkRecordBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetParkRecordBean getParkRecordBean, Request request, @Nullable Response response) {
                        // On failure only the message is shown; the record list keeps whatever it
                        // held before.
                        if (getParkRecordBean.getCodeState() == 1) {
                            parkHistoryAdapter.setList(getParkRecordBean.getData());
                        } else {
                            PopUtil.toast(context, getParkRecordBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 最近两次查询的车牌，新的在前
     */
    private void saveCarHistory(String plate) {
        MyApplication app = getMyApplication();
        // Example: with history "A","B", searching "C" gives "C","A"; searching "B" gives "B","A";
        // searching "A" changes nothing, because it is already first.
        if (!plate.equals(app.getCarHistory1())) {
            app.setCarHistory2(app.getCarHistory1());
            app.setCarHistory1(plate);
            // Both preference entries are rewritten on each change, so the stored pair always
            // matches MyApplication.
            getZSharedPreferences().putString("查询历史1", app.getCarHistory1());
            getZSharedPreferences().putString("查询历史2", app.getCarHistory2());
            showCarHistory();
        }
    }

    /**
     * Null or empty entries are skipped, so the list holds zero, one or two plates, newest first.
     */
    private void showCarHistory() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getMyApplication().getCarHistory1())) {
            list.add(getMyApplication().getCarHistory1());
        }
        if (!TextUtils.isEmpty(getMyApplication().getCarHistory2())) {
            list.add(getMyApplication().getCarHistory2());
        }
        carIdAdapter.setList(list);
    }
}
