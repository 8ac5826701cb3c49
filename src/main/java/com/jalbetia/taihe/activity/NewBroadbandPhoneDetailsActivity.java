/*
 * Shows a broadband package handed in through the intent bundle, with its images in an
 * auto-scrolling carousel, its name and its description. Tapping apply asks the server whether the
 * current user is authorised. A reply of 1 opens the application screen with the package id, and a
 * reply of 0 offers a dialog leading to authentication. The apply button stays disabled while that
 * check is in flight.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.BroadFlowAdapter;
import com.jalbetia.taihe.bean.BroadBandListBean;
import com.jalbetia.taihe.bean.IsFirstAuthBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ViewFlow;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewBroadbandPhoneDetailsActivity extends BaseActivity {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_apply;
    /**
     * Package read from the bundle in initValue; its id is later passed to the application screen,
     * so a tap on apply relies on it having been set.
     */
    private BroadBandListBean.Data broadBandData;
    private ViewFlow viewFlow;
    private BroadFlowAdapter broadFlowAdapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_new_broadband_phone_details;
    }

    @Override
    protected void initView(View mainView) {
        tv_title = (TextView) mainView.findViewById(R.id.tv_title);
        tv_content = (TextView) mainView.findViewById(R.id.tv_content);
        tv_apply = (TextView) mainView.findViewById(R.id.tv_apply);
        viewFlow = (ViewFlow) mainView.findViewById(R.id.viewFlow);
        CircleFlowIndicator indic = (CircleFlowIndicator) mainView.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(indic);
        // Slides advance on their own, one every 5000 ms, that is five seconds.
        viewFlow.setIsAutoFlow(true);//自动轮播
        viewFlow.setTimeSpan(5000L);//轮播时间
        broadFlowAdapter = new BroadFlowAdapter(context);
        // The listener is empty, so taps on carousel images are ignored.
        broadFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        viewFlow.setAdapter(broadFlowAdapter);

    }

    @Override
    protected void setListener() {
        tv_apply.setOnClickListener(this);
    }

    @Override
    protected void initValue() {

        setTopTitle(R.string.new_broadband_phone_detail);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is filled in and the package stays null.
        if (bundle != null) {
            broadBandData = (BroadBandListBean.Data) bundle.getSerializable(SerializableConstant.BROAD_BAND_DETAIL_INFO);

            // The carousel is loaded only when the package has an image list.
            if (broadBandData.getImagePath() != null) {
                loadViewFlow(broadBandData.getImagePath());
            }
            tv_title.setText(broadBandData.getName());

            tv_content.setText(broadBandData.getExplain());
            // Extras are cleared once the package has been read from them.
            bundle.clear();
        }
    }

    //    申请宽带
    private void requestIsFirstAuth() {

        // 申请宽带
        tv_apply.setEnabled(false);
        // The apply button was disabled just above and is re-enabled in onAfter once the request
        // has ended, which keeps repeated taps from sending overlapping checks.
        PostRequest request = OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/IsUserAuth").tag(this);
        // The stored user's phone number and the sapId tell the server who is asking.
        request.params("tell", getUser_2().getData().getTel());
        request.params("sapId", getSapId());
        request.execute(new SignJsonCallback<IsFirstAuthBean>(context, IsFirstAuthBean.class) {
            @Override
            public void onAfter(boolean isFromCache, @Nullable IsFirstAuthBean entity, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onAfter(isFromCache, entity, call, response, e);
                tv_apply.setEnabled(true);
            }

            @Override
            public void onResponse(boolean isFromCache, IsFirstAuthBean isFirstAuthBean, Request request, @Nullable Response response) {

                if (isFirstAuthBean.getCodeState() == 1) {
                    String data = isFirstAuthBean.getData();
                    if (data != null) {
                        // Only "0" and "1" are handled; a null or any other value leaves the
                        // screen as it is.
                        switch (data) {
                            case "0":
                                // 未认证
                                showCustomDialog();
                                break;
                            case "1":
                                //申请办理
                                Intent intent = new Intent(context, NewBroadbandPhoneApplicationActivity.class);
                                intent.putExtra("broad_band_id", broadBandData.getNbbId());
                                startActivity(intent);
                                break;
                        }
                    }
                } else {
                    PopUtil.toast(context, isFirstAuthBean.getMessage());
                }

            }
        });

    }

    /**
     * 显示自定义对话框
     */
    private void showCustomDialog() {
        CustomDialog dialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content).setConfirmId(R.id.tv_comfirm).setCancelId(R.id.tv_cancel).build();
        dialog.setContent(getString(R.string.you_have_no_authority));
        dialog.setCancel(R.string.cancel);
        dialog.setConfirm(R.string.go_auth);
        dialog.setOnConfirmClickListener(new OnConfirmClickListener() {

            @Override
            public void onConfirmClick(View v) {
                // Going to authentication opens that screen without closing this one, so the user
                // can come back and tap apply again.
                startActivity(new Intent(context, AuthentivationActivity.class));
            }
        });
        dialog.setOnCancelClickListener(new OnCancelClickListener() {

            @Override
            public void onCancelClick(View v) {

            }
        });
        // Touches outside do not dismiss the dialog, so the user must pick cancel or go to
        // authentication.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 装载轮播图
     */
    private void loadViewFlow(List<String> list) {
        broadFlowAdapter.setList(list);
        // The side buffer equals the image count; three images give a buffer of 3.
        viewFlow.setSideBuffer(list.size());//轮播的数量
        // The timer starts only after the adapter has its list.
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_apply:
                requestIsFirstAuth();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The carousel is released before the activity's own destroy runs.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
