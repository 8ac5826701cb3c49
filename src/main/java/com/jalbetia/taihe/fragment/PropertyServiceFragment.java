/*
 * Property services page with seven fixed text entries and a four-column grid of services that
 * requestGetService loads with "1". Every entry click goes through onClick, which only records the
 * target activity in loginClass and then calls doWithLogin("property_service"). afterLogin starts
 * that activity when it is handed the same code. Grid taps go to openLateAdded first and otherwise
 * to onServiceNewClick, which reuses onClick by passing the matching text view, so both paths
 * share the same login step. A "refresh_service" broadcast reloads the grid.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.DecorateActivity;
import com.jalbetia.taihe.activity.DrinkingWaterActivity;
import com.jalbetia.taihe.activity.ElectricityQueryActivity;
import com.jalbetia.taihe.activity.ParkActivity;
import com.jalbetia.taihe.activity.PropertyPayCostActivity;
import com.jalbetia.taihe.activity.RegistrationOfChangeActivity;
import com.jalbetia.taihe.activity.RepairClassificationActivity;
import com.jalbetia.taihe.adapter.ServiceConmmonAdapter;
import com.jalbetia.taihe.bean.ServiceCommonBean;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

/**
 * 物业服务：报修、物业缴费、电费、饮用水、装修、变更登记、停车，登录后进入；其下是园区的物业类服务
 */
public class PropertyServiceFragment extends BaseFragment {
    private TextView tv_repair;
    private TextView tv_property_cost;
    private TextView tv_electricity;
    private TextView tv_drink_water;
    private TextView tv_decorate;
    private TextView tv_register;
    private TextView tv_park;
    private RecyclerView recyclerView;
    private ServiceConmmonAdapter serviceConmmonAdapter;
    /** 登录后要打开的界面 */
    private Class loginClass;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_property_service;
    }

    @Override
    protected void initView(View view) {
        tv_repair = (TextView) view.findViewById(R.id.tv_repair);
        tv_property_cost = (TextView) view.findViewById(R.id.tv_property_cost);
        tv_electricity = (TextView) view.findViewById(R.id.tv_electricity);
        tv_drink_water = (TextView) view.findViewById(R.id.tv_drink_water);
        tv_decorate = (TextView) view.findViewById(R.id.tv_decorate);
        tv_register = (TextView) view.findViewById(R.id.tv_register);
        tv_park = (TextView) view.findViewById(R.id.tv_park);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void setListener() {
        tv_repair.setOnClickListener(this);
        tv_property_cost.setOnClickListener(this);
        tv_electricity.setOnClickListener(this);
        tv_drink_water.setOnClickListener(this);
        tv_decorate.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_park.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        serviceConmmonAdapter = new ServiceConmmonAdapter(context);
        serviceConmmonAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ServiceCommonBean.DataEntity dataEntity = serviceConmmonAdapter.getItem(position);
                if (!openLateAdded(dataEntity)) {
                    // Fallback when openLateAdded did not handle the entry: dispatch on the
                    // service's id.
                    onServiceNewClick(dataEntity.getCseId());
                }
            }
        });
        recyclerView.setAdapter(serviceConmmonAdapter);
        requestGetService("1", serviceConmmonAdapter);
    }

    /** 按编号打开物业类服务，与上面的入口相同 */
    private void onServiceNewClick(String id) {
        // Only three fixed ids map to existing entries. Passing the text view into onClick gives
        // the same login-gated navigation as tapping that entry directly. Any other id shows the
        // open_yet toast and never reaches doWithLogin.
        switch (id) {
            case "ae325f680e9d458a8f8dc8bf283a4205"://维修服务
                onClick(tv_repair);
                break;
            case "ae325f680e9d458a8f8dc8bf283a4206"://装修预定
                onClick(tv_decorate);
                break;
            case "ae325f680e9d458a8f8dc8bf283a4219"://物业缴费
                onClick(tv_property_cost);
                break;
            default:
                PopUtil.toast(context, R.string.open_yet);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing is started here; the chosen class waits in loginClass until afterLogin runs.
        switch (v.getId()) {
            case R.id.tv_repair://报修
                loginClass = RepairClassificationActivity.class;
                break;
            case R.id.tv_property_cost://物业费
                loginClass = PropertyPayCostActivity.class;
                break;
            case R.id.tv_electricity://电费
                loginClass = ElectricityQueryActivity.class;
                break;
            case R.id.tv_drink_water://饮用水
                loginClass = DrinkingWaterActivity.class;
                break;
            case R.id.tv_decorate://装修
                loginClass = DecorateActivity.class;
                break;
            case R.id.tv_register://变更登记
                loginClass = RegistrationOfChangeActivity.class;
                break;
            case R.id.tv_park://停车
                loginClass = ParkActivity.class;
                break;
        }
        // afterLogin compares against this exact code, so the two strings must stay equal, and
        // loginClass must be set before this call because afterLogin reads it.
        doWithLogin("property_service");
    }

    @Override
    protected void afterLogin(String loginDoCode) {
        // Login results raised with any other code are ignored here, so loginClass is only used
        // for this page's own requests.
        if ("property_service".equals(loginDoCode)) {
            startActivity(new Intent(context, loginClass));
        }
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        // Base handling runs first; this page only adds a reload of the "1" service grid when the
        // identify code is "refresh_service".
        super.onCommonBroadcastReceive(intent, identifyCode);
        if ("refresh_service".equals(identifyCode)) {
            requestGetService("1", serviceConmmonAdapter);
        }
    }
}
