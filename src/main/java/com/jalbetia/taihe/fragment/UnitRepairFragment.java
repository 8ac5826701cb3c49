/*
 * Shows a unit-repair instruction text with its pictures, and opens the repair request screen only
 * for users the server reports as authenticated. On start it loads the explanation for the current
 * sapid. The text goes into a list header and the image paths into the adapter; if there is
 * nothing to show, the list is flagged as empty. Tapping tv_unit_repair posts the user's phone and
 * sapId to an authentication check. That check either opens UnitRepairActivity or shows a dialog
 * leading to AuthentivationActivity, and the button stays disabled while it is in flight.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.AuthentivationActivity;
import com.jalbetia.taihe.activity.UnitRepairActivity;
import com.jalbetia.taihe.adapter.RepairPicAdapter;
import com.jalbetia.taihe.bean.IsFirstAuthBean;
import com.jalbetia.taihe.bean.UnitFixListBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.decoration.LinearLayoutDecoration;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UnitRepairFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private TextView tv_unit_repair;
    private RepairPicAdapter adapter;
    /**
     * Lives in the adapter's header view, not in the fragment layout, so it is looked up from
     * headView.
     */
    private TextView tv_instruction;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.frament_unit_repair;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tv_unit_repair = (TextView) view.findViewById(R.id.tv_unit_repair);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows are separated by the rectangle_height_10dp drawable rather than the default
        // divider.
        recyclerView.addItemDecoration(new LinearLayoutDecoration(context, R.drawable.rectangle_height_10dp));
        adapter = new RepairPicAdapter(context);
        // The header must be inflated before tv_instruction is looked up, because the instruction
        // text view is found inside this header.
        View headView = adapter.inflateHeaderView(R.layout.inflate_repair_instruction);
        adapter.inflaterEmptyView(R.layout.empty_view);
        tv_instruction = (TextView) headView.findViewById(R.id.tv_instruction);
        adapter.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        tv_unit_repair.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        getUnitFix();
    }

    private void getUnitFix() {
        OkHttpUtils.get("http://app-host.example:33397/api/Service/GetUnitFixExplain").tag(this)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<UnitFixListBean>(context, UnitFixListBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, UnitFixListBean unitFixListBean, Request request, @Nullable Response response) {
                        // Only codeState 0 counts as failure here, and any other code is read as
                        // success; requestIsFirstAuth instead requires exactly 1.
                        if (unitFixListBean.getCodeState() == 0) {
                            PopUtil.toast(context, unitFixListBean.getMessage());
                        } else {
                            UnitFixListBean.Data data = unitFixListBean.getData();
                            if (data != null) {
                                // The list is flagged empty only when the text is empty and there
                                // are also no images, null or zero-length. Example: empty content
                                // with one image path still sets the header text and shows that
                                // one image.
                                if (TextUtils.isEmpty(data.getContent()) && (data.getImagePath() == null || data.getImagePath().size() == 0)) {
                                    adapter.setEmpty(true);
                                } else {
                                    tv_instruction.setText(data.getContent());
                                    adapter.setList(data.getImagePath());
                                    adapter.setEmpty(false);
                                }
                            } else {
                                // A null data object is treated the same as empty text with no
                                // images.
                                adapter.setEmpty(true);
                            }
                        }
                    }


                });
    }

    /**
     * 是否是首页认证，确定能否进入直接维修界面
     */
    private void requestIsFirstAuth() {
        // Disabled until onAfter turns it back on, so a second tap cannot start another check
        // while this one runs.
        tv_unit_repair.setEnabled(false);
        // Unlike the rental page's check, this is a POST and sends the phone as "tell" and the
        // sapid as "sapId".
        OkHttpUtils.post("http://app-host.example:33397/api/TwoStage/IsUserAuth").tag(this)
                .params("tell", getUser().getData().getTel())
                .params("sapId", getSapId())
                .execute(new SignJsonCallback<IsFirstAuthBean>(context, IsFirstAuthBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, IsFirstAuthBean isFirstAuthBean, Request request, @Nullable Response response) {
                        // Success requires codeState 1. Data "0" means not authenticated and shows
                        // the dialog, "1" opens UnitRepairActivity, and null or any other value
                        // leaves the screen unchanged.
                        if (isFirstAuthBean.getCodeState() == 1) {
                            String data = isFirstAuthBean.getData();
                            if (data == null) {
                                return;
                            }
                            switch (data) {
                                case "0":
                                    showCustomDialog();
                                    break;
                                case "1":
                                    startActivity(new Intent(context, UnitRepairActivity.class));
                                    break;
                            }
                        } else {
                            PopUtil.toast(context, isFirstAuthBean.getMessage());
                        }
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable IsFirstAuthBean isFirstAuthBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, isFirstAuthBean, call, response, e);
                        // Runs after the response handling, so the button is enabled again even
                        // when onResponse returned early on null data.
                        tv_unit_repair.setEnabled(true);
                    }
                });
    }

    /**
     * 没有权限时弹出去实名认证
     */
    private void showCustomDialog() {
        // Same confirm dialog layout as the rental page, but confirm opens AuthentivationActivity
        // directly. The cancel listener adds no action, and touches outside the dialog do not
        // dismiss it.
        CustomDialog customDialog = new CustomDialog.Builder(context,
                inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.you_have_no_authority));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.go_auth);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                startActivity(new Intent(context, AuthentivationActivity.class));
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {

            }
        });
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unit_repair:
                // No isLogin check happens before this call; the request reads the phone from
                // getUser() directly.
                requestIsFirstAuth();
                break;
        }
    }
}
