/*
 * Repair menu. The public-area choice opens PublicRepairActivity. The unit choice shows a
 * UnitRepairFragment in a container on this screen and changes the title. A back-stack listener
 * hides the container and restores the menu title once the fragment back stack is empty. The click
 * handler and the listener therefore share the container's visibility and the title.
 */
package com.jalbetia.taihe.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.fragment.UnitRepairFragment;

/**
 * 维修分类：公共区域维修打开 PublicRepairActivity，单元维修在本页显示 UnitRepairFragment（返回键退出）
 */
public class RepairClassificationActivity extends BaseActivity {
    private TextView tv_public_repair;
    private TextView tv_unit_repair_select;
    private FrameLayout fl_unit_repair;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_repair_classification;
    }

    @Override
    protected void initView(View view) {
        tv_public_repair = (TextView) view.findViewById(R.id.tv_public_repair);
        tv_unit_repair_select = (TextView) view.findViewById(R.id.tv_unit_repair_select);
        fl_unit_repair = (FrameLayout) view.findViewById(R.id.fl_unit_repair);
    }

    @Override
    protected void setListener() {
        tv_public_repair.setOnClickListener(this);
        tv_unit_repair_select.setOnClickListener(this);
        // The listener runs on every back-stack change but acts only when the entry count reaches
        // zero.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Example: after one unit-repair fragment has been added, one back press brings
                // the count from 1 to 0, which hides the container and resets the title.
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    fl_unit_repair.setVisibility(View.GONE);
                    setTopTitle("维修服务");
                }
            }
        });
    }

    @Override
    protected void initValue() {
        setTopTitle("维修服务");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_public_repair:
                startActivity(new Intent(context, PublicRepairActivity.class));
                break;
            case R.id.tv_unit_repair_select:
                setTopTitle("单元维修");
                fl_unit_repair.setVisibility(View.VISIBLE);
                // Each tap adds a new UnitRepairFragment to the container through the base class's
                // fragmentStackManager.
                fragmentStackManager.addFragment(R.id.fl_unit_repair, new UnitRepairFragment());
                break;
        }
    }
}
