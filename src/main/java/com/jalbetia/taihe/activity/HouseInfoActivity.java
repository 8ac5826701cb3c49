/*
 * Shows the parameter sheet of one property, reading the DataEntity that HouseDetailActivity
 * serializes under "house_info" and copying its fields into eleven text views. Tapping the call
 * row dials the entity's phone number directly.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.HouseDetailBean;

public class HouseInfoActivity extends BaseActivity {

    private TextView tv_house_open_time;
    private TextView tv_tenement_type;
    private TextView tv_build_type;
    private TextView tv_all_households;
    private TextView tv_all_carport;
    private TextView tv_plot_ratio;
    private TextView tv_greening_rate;
    private TextView tv_gfitment_state;
    private TextView tv_developers;
    private TextView tv_tenement_com;
    private TextView tv_property_fee;
    /**
     * Holds the entity from the intent; onClick reads its phone number, so it must stay set after
     * initValue.
     */
    private HouseDetailBean.DataEntity houseDetailBean;
    private RelativeLayout rl_call;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_house_info;
    }

    @Override
    protected void initView(View view) {

        tv_house_open_time = ((TextView) view.findViewById(R.id.tv_house_open_time));
        tv_tenement_type = ((TextView) view.findViewById(R.id.tv_tenement_type));
        tv_build_type = ((TextView) view.findViewById(R.id.tv_build_type));
        tv_all_households = ((TextView) view.findViewById(R.id.tv_all_households));
        tv_all_carport = ((TextView) view.findViewById(R.id.tv_all_carport));
        tv_plot_ratio = ((TextView) view.findViewById(R.id.tv_plot_ratio));
        tv_greening_rate = ((TextView) view.findViewById(R.id.tv_greening_rate));
        tv_gfitment_state = ((TextView) view.findViewById(R.id.tv_gfitment_state));
        tv_developers = ((TextView) view.findViewById(R.id.tv_developers));
        tv_tenement_com = ((TextView) view.findViewById(R.id.tv_tenement_com));
        tv_property_fee = ((TextView) view.findViewById(R.id.tv_property_fee));
        rl_call = ((RelativeLayout) view.findViewById(R.id.rl_call));
    }

    @Override
    protected void setListener() {
        rl_call.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle("楼盘参数");
        houseDetailBean = new HouseDetailBean().getData();
        Intent intent = getIntent();

        // This line sets the value that the rest of the screen uses, read from the same
        // "house_info" key the detail screen writes.
        houseDetailBean = ((HouseDetailBean.DataEntity) intent.getSerializableExtra("house_info"));

        // Each getter's value goes straight into its text view, with no formatting or fallback
        // text.
        tv_house_open_time.setText(houseDetailBean.getOpening());
        tv_tenement_type.setText(houseDetailBean.getPtyName());
        tv_build_type.setText(houseDetailBean.getAteName());
        tv_all_households.setText(houseDetailBean.getHouseHolds());
        tv_all_carport.setText(houseDetailBean.getParking());
        tv_plot_ratio.setText(houseDetailBean.getVolume());
        tv_greening_rate.setText(houseDetailBean.getGreening());
        tv_gfitment_state.setText(houseDetailBean.getDecoration());
        tv_developers.setText(houseDetailBean.getDevelopers());
        tv_tenement_com.setText(houseDetailBean.getCompany());
        tv_property_fee.setText(houseDetailBean.getPropertyFee());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_call:
                // Builds a tel: URI from the entity's phone field. ACTION_CALL starts the call
                // without the dialer and needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + houseDetailBean.getTell()));
                startActivity(intent);

                break;
        }
    }
}
