/*
 * Shows one of the user's drinking-water orders, found by the service_application_id extra, and
 * lets the user mark it completed or delete it. initValue starts the detail request. Its callback
 * fills the fields, stores the first result in item and sets the operate button's label from the
 * order state. A tap on that button reads the label back to choose a confirmation dialog, and
 * confirming sends the matching GET with the order's wwoId. On codeState 1 the screen sends the
 * my_service_application_delete_and_comfirm_successful broadcast and finishes; back presses send
 * the same broadcast.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.MyWaterInfoBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class DrinkingWaterApplicationDetailsActivity extends BaseActivity {

    private TextView tv_promet;
    private LinearLayout ll_failure_reason;
    private TextView textView9;
    private TextView tv_building_num;
    private TextView tv_floor_num;
    private TextView tv_unit_num;
    private TextView tv_type;
    private TextView tv_perice;
    private TextView tv_num;
    private TextView tv_deliver_date;
    private TextView tv_state;
    private TextView tv_date;
    private LinearLayout ll_operate;
    private TextView tv_operate;
    /**
     * Order id from the service_application_id extra, sent as myid to load the order; confirm and
     * delete instead send item's wwoId as myid.
     */
    private String serviceId;
    /**
     * First order returned by the detail request; it stays null until that request succeeds with
     * data.
     */
    private MyWaterInfoBean.Data item;
    private TextView tv_park;

    @Override protected int inflateMainLayoutId() {
        return R.layout.activity_drinking_water_application_detail;
    }

    @Override protected void initView(View view) {
        tv_promet = (TextView) view.findViewById(R.id.tv_promet);
        textView9 = (TextView) view.findViewById(R.id.textView9);
        ll_failure_reason = (LinearLayout) view.findViewById(R.id.ll_failure_reason);
        tv_building_num = (TextView) view.findViewById(R.id.tv_building_num);
        tv_floor_num = (TextView) view.findViewById(R.id.tv_floor_num);
        tv_unit_num = (TextView) view.findViewById(R.id.tv_unit_num);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_perice = (TextView) view.findViewById(R.id.tv_perice);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_deliver_date = (TextView) view.findViewById(R.id.tv_deliver_date);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        ll_operate = (LinearLayout) view.findViewById(R.id.ll_operate);
        tv_operate = (TextView) view.findViewById(R.id.tv_operate);
        tv_park= (TextView) view.findViewById(R.id.tv_park);
    }

    @Override protected void setListener() {
        // Only tv_operate reacts to clicks, and what it does depends on the label set after the
        // order loads.
        tv_operate.setOnClickListener(this);
    }

    @Override protected void initValue() {
        setTopTitle(R.string.drinking_water_application_details);
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("service_application_id");
        // With no id nothing is requested, so item stays null and the operate button does nothing.
        if (!TextUtils.isEmpty(serviceId)) {
            requestMyWaterInfoDetail();
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operate:

                // The details may not have loaded yet
                String wwoid = item == null ? null : item.getWwoId();
                // The button's current label decides the action. The confirm_completed text opens
                // the completion dialog and the delete text opens the delete dialog. Any other
                // label, such as the layout default, does nothing.
                String content = ((TextView) v).getText().toString();
                if (!TextUtils.isEmpty(wwoid)) {
                    if (getString(R.string.confirm_completed).equals(content)) {
                        showCustomDialog(wwoid);
                    } else if (getString(R.string.delete).equals(content)) {
                        showDeleteCustomDialog(wwoid);

                    }
                }
                break;
        }
    }

    /**
     * Deletes the order by its wwoId; on codeState 1 it broadcasts and closes the screen,
     * otherwise it shows the server's message.
     */
    private void requestDeleteServiceApplication(final String wwoid) {

        OkHttpUtils.get("http://app-server.example:33397/api/My/DeleteMyWaterInfo").tag(this).params("myid", wwoid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                            finish();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }

                    }
                });
    }

    /**
     * Loads the order named by serviceId and fills the screen from the first entry of the returned
     * list; a null or empty list leaves every field unchanged.
     */
    private void requestMyWaterInfoDetail() {
        OkHttpUtils.get("http://app-server.example:33397/api/My/GetMyWaterInfo").tag(this).params("myid", serviceId)
                .execute(new SignJsonCallback<MyWaterInfoBean>(context, MyWaterInfoBean.class) {
                    @Override public void onResponse(boolean isFromCache, MyWaterInfoBean myWaterInfoBean, Request request, @Nullable Response response) {
                        if (myWaterInfoBean.getCodeState() == 1) {
                            List<MyWaterInfoBean.Data> data = myWaterInfoBean.getData();
                            if (data != null && data.size() > 0) {
                                // Only the first entry is used, and keeping it in item is what
                                // lets the operate button act.
                                item = data.get(0);
                                tv_building_num.setText(item.getHouse());
                                tv_floor_num.setText(item.getFloor());
                                tv_unit_num.setText(item.getUnit());
                                tv_promet.setText(item.getFailCause());
                                tv_deliver_date.setText(item.getDeliverydate());
                                // The count is an int, so it is turned into text first; passed to
                                // setText directly it would be taken as a string resource id.
                                tv_num.setText(String.valueOf(item.getCount()));
                                // The price is shown with a yuan sign in front, e.g. a price of 18
                                // shows as ¥18.
                                tv_perice.setText("¥" + item.getPirce());
                                tv_type.setText(item.getName());

                                int state = item.getState();
                                String authTime = item.getCreateTime();
                                tv_date.setText(authTime);
                                tv_park.setText(item.getAreaParkName());

                                // State picks the status text and the button. 0 hides the whole
                                // operate row, 1 offers confirm_completed, and 2 and 4 offer
                                // delete. 4 also reveals the failure-reason row, filled above from
                                // getFailCause. Any other value keeps the layout defaults, so
                                // state 3 sets no status text.
                                switch (state) {
                                    case 0:
                                        tv_state.setText(R.string.to_accept);
                                        ll_operate.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        tv_state.setText(R.string.to_accept_the);
                                        tv_operate.setText(R.string.confirm_completed);
                                        break;
                                    case 2:
                                        tv_state.setText(R.string.has_been_completed);
                                        tv_operate.setText(R.string.delete);
                                        break;
                                    case 4:
                                        tv_state.setText(R.string.accept_failure);
                                        tv_operate.setText(R.string.delete);
                                        ll_failure_reason.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        } else {
                            // A codeState other than 1 only shows the server message; the screen
                            // keeps its defaults and item stays null.
                            PopUtil.toast(context, myWaterInfoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Marks the order completed; success handling matches the delete request, sending the same
     * broadcast before finishing.
     */
    private void requestComfirmServiceApplication(final String wwoid) {

        OkHttpUtils.get("http://app-server.example:33397/api/My/SureMyWaterInfo").tag(this).params("myid", wwoid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                            finish();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }

                    }
                });
    }


    /**
     * Asks before confirming completion; the request runs only from the confirm button, and cancel
     * just logs.
     */
    private void showCustomDialog(final String wwoid) {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm)).setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm).setCancelId(R.id.tv_cancel).build();
        customDialog.setContent(getString(R.string.confirm_the_service_has_been_completed));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override public void onConfirmClick(View v) {
                Log.d("appdebug", "点击了确定按钮");
                requestComfirmServiceApplication(wwoid);

            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override public void onCancelClick(View v) {
                Log.d("appdebug", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    /**
     * Same dialog layout as showCustomDialog but asking to delete the order; confirming calls the
     * delete request.
     */
    private void showDeleteCustomDialog(final String wwoid) {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm)).setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm).setCancelId(R.id.tv_cancel).build();
        customDialog.setContent(getString(R.string.confirm_to_delete_the_order));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override public void onConfirmClick(View v) {
                Log.d("appdebug", "点击了确定按钮");
                requestDeleteServiceApplication(wwoid);

            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override public void onCancelClick(View v) {
                Log.d("appdebug", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    /**
     * The broadcast goes out on every back press, so receivers get it whether or not the order was
     * changed.
     */
    @Override public void onBackPressed() {
        sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
        super.onBackPressed();
    }
}
