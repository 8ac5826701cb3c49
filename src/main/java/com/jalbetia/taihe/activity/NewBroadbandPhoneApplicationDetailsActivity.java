/*
 * Shows one broadband service application fetched by its id, and lets the user confirm the service
 * as completed or delete the record. initValue reads the id from the intent and requestNew loads
 * the details. The loaded state sets the operate button's label, and onClick reads that label back
 * to choose between the confirm and delete dialogs. Each dialog's confirm sends a request with the
 * same id, and a successful result sends a shared broadcast and closes the screen. A back press
 * sends that broadcast too.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GetMyNetBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class NewBroadbandPhoneApplicationDetailsActivity extends BaseActivity {

    private LinearLayout ll_reason_failure;
    private TextView tv_promet;
    private TextView textView9;
    private TextView tv_building_num;
    private TextView tv_floor_num;
    private TextView tv_unit_num;
    private TextView tv_serivice_phone;
    private TextView tv_serivice_type;
    private TextView tv_perice;
    private TextView tv_manage_date;
    private TextView tv_state;
    private TextView tv_date;
    private LinearLayout ll_bottom;
    private TextView tv_operate;
    /**
     * Application id from the intent, passed as the myid parameter of the load, confirm and delete
     * requests, so all three act on the same record.
     */
    private String myId;
    private TextView tv_park;
    /**
     * First entry of the last loaded result; it stays null until a load succeeds with data.
     */
    private GetMyNetBean.Data item;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_new_broadband_phone_application_details;
    }

    @Override
    protected void initView(View mainView) {
        ll_reason_failure = (LinearLayout) mainView.findViewById(R.id.ll_reason_failure);
        tv_promet = (TextView) mainView.findViewById(R.id.tv_promet);
        textView9 = (TextView) mainView.findViewById(R.id.textView9);
        tv_building_num = (TextView) mainView.findViewById(R.id.tv_building_num);
        tv_floor_num = (TextView) mainView.findViewById(R.id.tv_floor_num);
        tv_unit_num = (TextView) mainView.findViewById(R.id.tv_unit_num);
        tv_serivice_phone = (TextView) mainView.findViewById(R.id.tv_serivice_phone);
        tv_serivice_type = (TextView) mainView.findViewById(R.id.tv_serivice_type);
        tv_perice = (TextView) mainView.findViewById(R.id.tv_perice);
        tv_manage_date = (TextView) mainView.findViewById(R.id.tv_manage_date);
        tv_state = (TextView) mainView.findViewById(R.id.tv_state);
        tv_date = (TextView) mainView.findViewById(R.id.tv_date);
        ll_bottom = (LinearLayout) mainView.findViewById(R.id.ll_bottom);
        tv_operate = (TextView) mainView.findViewById(R.id.tv_operate);
        tv_park = (TextView) mainView.findViewById(R.id.tv_park);
    }

    @Override
    protected void setListener() {
        tv_operate.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.new_broadband_phone_application_details);
        // The caller must set this extra; without it myId is null for every request the screen
        // sends.
        myId = getIntent().getStringExtra("service_application_id");
        requestNew(myId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_operate:
                // 业务办理/删除记录
                String text = ((TextView) view).getText().toString();
                // The label set in requestNew picks the action: state 0 shows confirm_completed
                // and opens the confirm dialog, while states 1 and 2 show delete and open the
                // delete dialog. Any other label matches neither branch, so the tap does nothing.
                if (text.equals(getString(R.string.confirm_completed))) {
                    showCustomComfirmDialog();
                } else if (text.equals(getString(R.string.delete))) {
                    showCustomDeleteDialog();
                }
                break;
        }
    }

    /***
     * 请求宽带办理详情
     */
    private void requestNew(String myId) {

        OkHttpUtils.get("http://app-server.example:33397/api/My/GetMyNetInfo").tag(this).params("myid", myId).execute(new SignJsonCallback<GetMyNetBean>(context, GetMyNetBean.class) {
            @Override
            public void onResponse(boolean isFromCache, GetMyNetBean getMyNetBean, Request request, @Nullable Response response) {

                // Only a codeState of 1 fills the views; anything else shows the server message
                // and leaves the screen as laid out, with the operate button still carrying its
                // layout text.
                if (getMyNetBean.getCodeState() == 1) {
                    List<GetMyNetBean.Data> data = getMyNetBean.getData();
                    // A null or empty list leaves every field blank and no action label set; when
                    // there are several entries only the first is shown.
                    if (data != null && data.size() > 0) {

                        item = data.get(0);

                        tv_building_num.setText(item.getHouse());
                        tv_floor_num.setText(item.getFloor());
                        tv_unit_num.setText(item.getUnit());
                        tv_serivice_type.setText(item.getSerName());
                        tv_park.setText(item.getSapId());
                        // Handle time is formatted with a year-month-day pattern, while create
                        // time below is shown as the raw value the server sent.
                        tv_manage_date.setText(DateTimeUtil.formatDate(item.getHandleTime(),"yyyy年MM月dd日"));
                        tv_serivice_phone.setText(item.getTell());
                        // The price is shown with a yuan sign in front, so a price of 120 reads
                        // ¥120.
                        tv_perice.setText("¥" + item.getPrice());
                        tv_date.setText(item.getCreateTime());
                        //0=已提交
                        //1=已完成
                        //2=驳回
                        int state = item.getState();
                        // A state other than 0, 1 or 2 matches no case, leaving the status and
                        // button text unchanged.
                        switch (state) {
                            case 0:
                                tv_operate.setText(R.string.confirm_completed);
                                tv_state.setText(R.string.has_been_submitted);
                                break;
                            case 1:
                                tv_operate.setText(R.string.delete);
                                tv_state.setText(R.string.has_been_completed);
                                break;
                            case 2:
                                tv_state.setText(R.string.accept_failure);
                                // The failure-reason row is revealed only for a rejected
                                // application, and it shows the server's fail cause.
                                ll_reason_failure.setVisibility(View.VISIBLE);
                                tv_promet.setText(item.getFailCause());
                                tv_operate.setText(R.string.delete);
                                break;
                        }
                    }
                } else {
                    PopUtil.toast(context, getMyNetBean.getMessage());
                }
            }
        });
    }

    //显示自定义确认对话框,确认已完成
    private void showCustomComfirmDialog() {
        // Both dialogs reuse one content layout, and the builder is told which child views hold
        // the message, confirm and cancel controls.
        CustomDialog dialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content).setConfirmId(R.id.tv_comfirm).setCancelId(R.id.tv_cancel).build();
        dialog.setContent(R.string.confirm_the_service_has_been_completed);
        dialog.setCancel(R.string.cancel);
        dialog.setConfirm(R.string.confirm);
        //        同意确认已完成
        dialog.setOnConfirmClickListener(new OnConfirmClickListener() {

            @Override
            public void onConfirmClick(View v) {
                ZLog.d("zheng", "点击了确定按钮");
                // The dialog only sends the request; closing the screen waits for the server
                // result in requestComfirm.
                requestComfirm();
            }
        });
        dialog.setOnCancelClickListener(new OnCancelClickListener() {

            @Override
            public void onCancelClick(View v) {
                // Cancel only logs, so no request is sent and the record is unchanged.
                ZLog.d("zheng", "点击了取消按钮");
            }
        });
        dialog.show();
    }

    private void requestComfirm() {
        OkHttpUtils.get("http://app-server.example:33397/api/My/SureMyNetInfo").tag(this).params("myid", myId).execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                // On success the message is shown, the shared broadcast is sent and the screen
                // finishes. On failure only the message is shown and the screen stays open, so the
                // user can try again.
                if (commonStringBean.getCodeState() == 1) {
                    PopUtil.toast(context, commonStringBean.getMessage());
                    sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                    finish();
                } else {
                    PopUtil.toast(context, commonStringBean.getMessage());
                }
            }
        });
    }

    //显示自定义删除对话框
    private void showCustomDeleteDialog() {
        CustomDialog dialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content).setConfirmId(R.id.tv_comfirm).setCancelId(R.id.tv_cancel).build();
        dialog.setContent(R.string.confirm_to_delete_the_order);
        dialog.setCancel(R.string.cancel);
        dialog.setConfirm(R.string.confirm);
        //        同意删除
        dialog.setOnConfirmClickListener(new OnConfirmClickListener() {

            @Override
            public void onConfirmClick(View v) {
                ZLog.d("zheng", "点击了确定按钮");
                requestDelete();
            }
        });
        dialog.setOnCancelClickListener(new OnCancelClickListener() {

            @Override
            public void onCancelClick(View v) {
                ZLog.d("zheng", "点击了取消按钮");
            }
        });
        dialog.show();
    }

    private void requestDelete() {
        // Same flow as requestComfirm against the delete endpoint: success broadcasts and
        // finishes, and failure shows the message and keeps the screen open.
        OkHttpUtils.get("http://app-server.example:33397/api/My/DeleteMyNetInfo").tag(this).params("myid", myId).execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {

                if (commonStringBean.getCodeState() == 1) {
                    PopUtil.toast(context, commonStringBean.getMessage());
                    sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                    finish();
                } else {
                    PopUtil.toast(context, commonStringBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the same action as a successful confirm or delete, so its listeners hear of a back
        // press as well. It goes out before super, which finishes the activity.
        sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
        super.onBackPressed();
    }
}
