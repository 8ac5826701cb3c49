/*
 * Shows the details of one office-business service application and lets the user pay for it,
 * confirm it as completed or delete it. The application id comes from the launching Intent in
 * initValue and is sent as "myid" with every request. The state returned by the detail request
 * decides which status text, buttons and failure reason are shown. The text written into
 * tv_operate then decides what a click on it does. A successful confirm or delete, and every back
 * press, sends the same broadcast so the screen that opened this one can react.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GetMyWorkInfoBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 办公业务申请详情页面
 */
public class OfficeBusinessApplicationDetailsActivity extends BaseActivity {
    private TextView tv_promet;
    private TextView tv_type;
    private TextView tv_perice;
    private TextView tv_perice_state;
    private TextView tv_state;
    private TextView tv_date;
    private LinearLayout ll_bottom;
    private TextView tv_operate;
    private TextView tv_park;
    private TextView tv_pay;
    private LinearLayout ll_failure_reason;
    /**
     * Set once in initValue before any request is made; it stays null if the Intent carries no
     * "service_application_id" extra, and that null is still passed as the parameter.
     */
    private String myid;


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_office_business_application_details;
    }

    @Override
    protected void initView(View rootView) {
        tv_promet = (TextView) rootView.findViewById(R.id.tv_promet);

        tv_type = (TextView) rootView.findViewById(R.id.tv_type);

        tv_perice = (TextView) rootView.findViewById(R.id.tv_perice);

        tv_perice_state = (TextView) rootView.findViewById(R.id.tv_perice_state);

        tv_state = (TextView) rootView.findViewById(R.id.tv_state);

        tv_date = (TextView) rootView.findViewById(R.id.tv_date);

        ll_bottom = (LinearLayout) rootView.findViewById(R.id.ll_bottom);

        tv_operate = (TextView) rootView.findViewById(R.id.tv_operate);

        tv_park = (TextView) rootView.findViewById(R.id.tv_park);
        tv_pay = (TextView) rootView.findViewById(R.id.tv_pay);
        // tv_perice is looked up a second time here with the same id, so it refers to the same
        // view as before.
        tv_perice = (TextView) rootView.findViewById(R.id.tv_perice);
        ll_failure_reason = (LinearLayout) rootView.findViewById(R.id.ll_failure_reason);

    }

    @Override
    protected void setListener() {
        // Both views share the activity as their listener, so onClick tells them apart by view id;
        // tv_operate handles both delete and confirm.
        tv_operate.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }

    @Override
    protected void initValue() {

        setTopTitle(R.string.office_business_application_details);

        Intent intent = getIntent();
        myid = intent.getStringExtra("service_application_id");//服务申请的id
        // The first fetch happens here, once the id is known; the title is set first so it shows
        // while the request runs.
        getMyWorkInfo();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay://去支付
                payMyWorkInfo();
                break;
            case R.id.tv_operate://删除、确认完成
                // The action is chosen by comparing the button's current text with string
                // resources, so it depends on the text set in getMyWorkInfo or payMyWorkInfo. Any
                // other text, such as the layout's initial text before a response arrives, makes
                // the click do nothing.
                TextView tv = (TextView) v;
                String text = tv.getText().toString();
                if (text.equals(getString(R.string.delete))) {
                    //删除
                    showCustomDeleteDialog();
                } else if (text.equals(getString(R.string.confirm_completed))) {
                    //确认完成弹出dialog
                    showCustomComfirmDialog();

                }

                break;
        }
    }

    //获取服务申请详情
    private void getMyWorkInfo() {
        //请求获取我的办公业务服务详情
        OkHttpUtils.get("http://app-server.example:33397/api/My/GetMyWorkInfo")
                .tag(this)
                .params("myid", myid)//服务申请的id
                .execute(new SignJsonCallback<GetMyWorkInfoBean>(context, GetMyWorkInfoBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetMyWorkInfoBean bean, Request request, @Nullable Response response) {

                        // A codeState of 1 means success; any other value only shows the server's
                        // message and leaves every view as it was.
                        if (bean.getCodeState() == 1) {

                            //服务申请详情的list集合
                            List<GetMyWorkInfoBean.Data> data = bean.getData();

                            // Only the first item of the list is used; a null or empty list leaves
                            // the screen unchanged without any message.
                            if (data != null && data.size() > 0) {
                                GetMyWorkInfoBean.Data data1 = data.get(0);

                                GetMyWorkInfoBean.Data myData = data1;

                                //业务类型
                                tv_type.setText(myData.getName());

                                tv_park.setText(myData.getSapId());
                                //(申请日期)
                                String createTime = myData.getCreateTime();
                                tv_date.setText(createTime);

                                //(价格)
                                double pirce = myData.getPirce();
                                DecimalFormat df = new DecimalFormat("0.00");
                                // DecimalFormat("0.00") always gives two decimals and at least one
                                // integer digit, for example 12.5 becomes "¥12.50" and 0.333
                                // becomes "¥0.33".
                                tv_perice.setText("¥" + df.format(pirce));

                                /*(状态 0: 待付款   1：待受理 2：受理失败  3：已完成)*/
                                int state = myData.getState();

                                // A state outside 0–3 matches no case, so only the type, sap id,
                                // date and price are filled in. Cases 1 to 3 never touch tv_pay,
                                // so it keeps whatever visibility it already had.
                                switch (state) {
                                    case 0:

                                        // Awaiting payment: the bottom operation bar is hidden and
                                        // only the pay button is offered.
                                        tv_state.setText(R.string.for_the_payment);
                                        ll_bottom.setVisibility(View.GONE);
                                        tv_pay.setVisibility(View.VISIBLE);

                                        break;
                                    case 1:

                                        tv_state.setText(R.string.to_accept_the);
                                        ll_bottom.setVisibility(View.VISIBLE);

                                        tv_perice_state.setText(R.string.have_to_pay);
                                        tv_perice_state.setVisibility(View.VISIBLE);
                                        // Awaiting acceptance: the price is marked as paid and the
                                        // operate button is labelled for confirming completion,
                                        // which routes its click to the confirm dialog.
                                        tv_operate.setText(R.string.confirm_completed);
                                        //显示操作选项

                                        break;
                                    case 2:

                                        //(受理失败原因)
                                        ll_failure_reason.setVisibility(View.VISIBLE);
                                        // Acceptance failed: the reason row is made visible and
                                        // filled, and the operate button offers deletion.
                                        tv_promet.setText(myData.getFailCause());

                                        tv_state.setText(R.string.accept_failure);
                                        ll_bottom.setVisibility(View.VISIBLE);

                                        tv_perice_state.setText(R.string.have_to_pay);
                                        tv_perice_state.setVisibility(View.VISIBLE);
                                        tv_operate.setText(R.string.delete);
                                        //显示操作选项


                                        break;
                                    case 3:
                                        //完成了
                                        //显示操作选项
                                        tv_state.setText(R.string.has_been_completed);
                                        ll_bottom.setVisibility(View.VISIBLE);

                                        tv_perice_state.setText(R.string.have_to_pay);
                                        tv_perice_state.setVisibility(View.VISIBLE);
                                        // Completed: the same delete label is used as in the
                                        // failed case, so both states lead to
                                        // showCustomDeleteDialog.
                                        tv_operate.setText(R.string.delete);
                                        break;
                                }


                            }

                        } else {
                            PopUtil.toast(context, bean.getMessage());
                        }


                    }
                });

    }


    //去支付
    private void payMyWorkInfo() {

        OkHttpUtils.get("http://app-server.example:33397/api/My/PayMyWorkInfo")
                .tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean bean, Request request, @Nullable Response response) {


                        if (bean.getCodeState() == 1) {

                            // On success the views are switched at once to the look of the
                            // awaiting-acceptance state, and the pay button is hidden here because
                            // the detail refresh never hides it.
                            PopUtil.toast(context, bean.getMessage());
                            ll_bottom.setVisibility(View.VISIBLE);

                            tv_pay.setVisibility(View.GONE);
                            tv_perice_state.setVisibility(View.VISIBLE);

                            // Setting this text is what later makes a tap on tv_operate open the
                            // confirm dialog.
                            tv_operate.setText(R.string.confirm_completed);

                            //重新获取一次详情
                            getMyWorkInfo();
                        } else {
                            PopUtil.toast(context, bean.getMessage());
                        }

                    }
                });
    }


    //点击确认完成的提示dialog
    private void showCustomComfirmDialog() {


        // Built from the shared confirm layout, whose content, confirm and cancel views are named
        // by id; showCustomDeleteDialog uses the same layout and differs only in its message and
        // confirm action.
        CustomDialog comfirmDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        comfirmDialog.setContent(R.string.confirm_the_service_has_been_completed);
        comfirmDialog.setCancel(R.string.cancel);
        comfirmDialog.setConfirm(R.string.confirm);
        comfirmDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                ZLog.d("tester", "点击了确定按钮");
                // The completion request is sent only from this confirm button; cancelling only
                // writes a log line.
                requestComfirm();
            }
        });
        comfirmDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {
                ZLog.d("tester", "点击了取消按钮");
            }
        });
        comfirmDialog.show();

    }

    //请求确认完成
    private void requestComfirm() {
        //请求确认完成
        OkHttpUtils.get("http://app-server.example:33397/api/My/SureMyWorkInfo")
                .tag(this)
                .params("myid", myid)//申请id
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean bean, Request request, @Nullable Response response) {


                        if (bean.getCodeState() == 1) {
                            PopUtil.toast(context, bean.getMessage());
                            // Confirm and delete send the same broadcast action, so a receiver
                            // can't tell which one happened. The activity finishes only on
                            // success; on failure it stays open with the message shown.
                            sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                            finish();
                        } else {
                            PopUtil.toast(context, bean.getMessage());
                        }

                    }
                });
    }


    //请求删除
    private void requestDelete() {
        //请求删除
        OkHttpUtils.get("http://app-server.example:33397/api/My/DeleteMyWorkInfo")
                .tag(this)
                .params("myid", myid)//申请id
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean bean, Request request, @Nullable Response response) {


                        if (bean.getCodeState() == 1) {
                            PopUtil.toast(context, bean.getMessage());
                            sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                            // Finishing after a successful delete keeps the user from acting again
                            // on an application that no longer exists.
                            finish();
                        } else {
                            PopUtil.toast(context, bean.getMessage());
                        }

                    }
                });
    }

    //点击删除的提示dialog
    private void showCustomDeleteDialog() {


        CustomDialog comfirmDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        comfirmDialog.setContent(R.string.confirm_to_delete_the_order);
        comfirmDialog.setCancel(R.string.cancel);
        comfirmDialog.setConfirm(R.string.confirm);
        comfirmDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                ZLog.d("tester", "点击了确定按钮");
                // Deletion is requested only after this confirmation; cancelling only logs.
                requestDelete();
            }
        });
        comfirmDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {
                ZLog.d("tester", "点击了取消按钮");
            }
        });
        comfirmDialog.show();

    }


    @Override
    public void onBackPressed() {
        // The broadcast is sent on every back press, even if nothing changed, so the previous
        // screen gets the same signal as after a confirm or delete. It is sent before
        // super.onBackPressed() closes the activity.
        sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
        super.onBackPressed();
    }
}
