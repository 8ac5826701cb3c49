/*
 * Shows one conference room booking, fetched by the application id passed in the intent, and lets
 * the user confirm it as completed or delete it. initValue reads the id into myid and starts the
 * detail request. Its callback fills the fields and uses the booking state to decide whether the
 * bottom bar shows and which label tv_operate carries. onClick reads that label back to choose the
 * confirm or delete dialog, and each dialog's confirm button sends its own request with the same
 * myid. Both of those requests on success, and the back key, send the same broadcast action before
 * the screen closes.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GetMyMeetingInfoBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述:会议室预定的详情
 */
public class ConferenceRoomBookingDetailsActivity extends BaseActivity {

    /**
     * Panel holding tv_notice and tv_promet. It is shown for a successful booking that needs no
     * handling, where tv_promet carries a congratulation message, and for a failed one, where it
     * carries the failure cause.
     */
    private LinearLayout ll_failure_reason;//失败原因
    private TextView tv_promet;//提示内容
    private TextView tv_recharge;//价格
    private TextView tv_meeting_room_name;//会议室名称
    private TextView tv_meeting_room_location;//会议室位置
    private TextView tv_offline_agency;//线下机构
    private TextView tv_area_range;//面积范围
    private TextView tv_meeting_time;//会议时间
    private TextView tv_scheduled_time;//预订时长
    private TextView tv_attendance;//参会人数
    private TextView tv_table_type;//桌型
    private TextView tv_whether_need_platform;//是否需要讲台
    private TextView tv_whether_need_sign_in;//是否需要签到
    private TextView tv_whether_need_rest;//是否需要茶歇
    private TextView tv_note;//备注
    private TextView tv_current_state;//当前状态
    private TextView tv_date;
    private TextView tv_park;
    /**
     * Bottom bar holding tv_operate. It is hidden while the booking waits, and also after a
     * success that needs no handling. It is shown in the states that offer an action.
     */
    private LinearLayout ll_bottom;
    /**
     * Its current text is the only record of which action a tap performs; onClick compares this
     * text to choose between confirm and delete.
     */
    private TextView tv_operate;
    private TextView tv_notice;
    /**
     * 申请id
     */
    private String myid;
    int validDay = 3;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_conference_room_booking_details;
    }

    @Override
    protected void initView(View view) {
        ll_failure_reason = (LinearLayout) view.findViewById(R.id.ll_failure_reason);
        tv_promet = (TextView) view.findViewById(R.id.tv_promet);
        tv_recharge = (TextView) view.findViewById(R.id.tv_recharge);
        tv_meeting_room_name = (TextView) view.findViewById(R.id.tv_meeting_room_name);
        tv_meeting_room_location = (TextView) view.findViewById(R.id.tv_meeting_room_location);
        tv_offline_agency = (TextView) view.findViewById(R.id.tv_offline_agency);
        tv_area_range = (TextView) view.findViewById(R.id.tv_area_range);
        tv_meeting_time = (TextView) view.findViewById(R.id.tv_meeting_time);
        tv_scheduled_time = (TextView) view.findViewById(R.id.tv_scheduled_time);
        tv_attendance = (TextView) view.findViewById(R.id.tv_attendance);
        tv_table_type = (TextView) view.findViewById(R.id.tv_table_type);
        tv_whether_need_platform = (TextView) view.findViewById(R.id.tv_whether_need_platform);
        tv_whether_need_sign_in = (TextView) view.findViewById(R.id.tv_whether_need_sign_in);
        tv_whether_need_rest = (TextView) view.findViewById(R.id.tv_whether_need_rest);
        tv_note = (TextView) view.findViewById(R.id.tv_note);
        tv_current_state = (TextView) view.findViewById(R.id.tv_current_state);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_park = (TextView) view.findViewById(R.id.tv_park);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tv_operate = (TextView) view.findViewById(R.id.tv_operate);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
    }

    @Override
    protected void setListener() {
        // Only tv_operate is wired, so onClick handles only that view's id.
        tv_operate.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.conference_room_booking_details);
        // Must be read before requestConferenceRoomBooking, because that request and the later
        // confirm and delete requests all send myid as their myid parameter.
        myid = getIntent().getStringExtra("service_application_id");
        requestConferenceRoomBooking();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operate:
                // The label set by the detail response decides the action. confirm_completed opens
                // the confirm dialog, delete opens the delete dialog, and any other text, such as
                // whatever the layout shows before the response arrives, does nothing. Comparing
                // against getString matches the label in the same language it was set in.
                String content = ((TextView) v).getText().toString();
                if (content.equals(getString(R.string.confirm_completed))) {
                    showCustomComfirmDialog();
                } else {
                    if (content.equals(getString(R.string.delete))) {
                        showCustomDeleteDialog();
                    }
                }
                break;
        }
    }

    /**
     * 我的会议室预定的详情
     */
    private void requestConferenceRoomBooking() {
        // Tags the request with this activity, so OkHttpUtils can cancel it by tag.
        OkHttpUtils.get("http://api.example:33397/api/My/GetMyMeetingInfo").tag(this).
                params("myid", myid)
                .execute(new SignJsonCallback<GetMyMeetingInfoBean>(context, GetMyMeetingInfoBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetMyMeetingInfoBean getMyMeetingInfoBean, Request request, @Nullable Response response) {
                        // Code state 1 means success. Any other value only shows the server
                        // message, and the fields keep their layout text.
                        if (getMyMeetingInfoBean.getCodeState() == 1) {
                            List<GetMyMeetingInfoBean.Data> data = getMyMeetingInfoBean.getData();
                            if (data != null && data.size() > 0) {
                                // Only the first entry is shown. A null or empty list leaves the
                                // screen as laid out, with no message.
                                GetMyMeetingInfoBean.Data data1 = data.get(0);
                                tv_meeting_room_name.setText(data1.getName());//会议室名称
                                tv_meeting_room_location.setText(data1.getAddress());//会议室位置
                                tv_offline_agency.setText(data1.getOfficeAddress());//线下机构
                                tv_note.setText(data1.getRemarks());//备注内容
                                tv_park.setText(data1.getSapId());
                                tv_date.setText(data1.getCreateTime());
                                tv_area_range.setText(String.valueOf(data1.getOutAcreage()));//面积范围
                                // Price holds two amounts joined by a dash, the external price
                                // first. For example, "300-200" splits into ["300","200"] and is
                                // shown as ¥300(外宾)-¥200(对内). With no dash or an empty half, this
                                // step is skipped and tv_recharge keeps its earlier text.
                                String splits[] = data1.getPrice().split("-");
                                if (splits.length > 1 && !TextUtils.isEmpty(splits[0]) && !TextUtils.isEmpty(splits[1])) {
                                    tv_recharge.setText("¥" + splits[0] + "(外宾)-¥" + splits[1] + "(对内)");
                                }
                                // Read here but used only inside state 1 below, where it chooses
                                // between the congratulation panel and the confirm button.
                                int isHandle = data1.getIsHandle();//1.处理 0 回执不处理
                                tv_meeting_time.setText(DateTimeUtil.formatDate(data1.getMeetingTime(), "yyyy-MM-dd"));//会议时间
                                int meetingLong = data1.getMeetingLong();
                                // 0 shows half day and 1 shows whole day; any other value leaves
                                // the field unchanged.
                                switch (meetingLong) {
                                    case 0:
                                        tv_scheduled_time.setText(R.string.half_day);
                                        break;
                                    case 1:
                                        tv_scheduled_time.setText(R.string.hole_day);
                                        break;
                                }
                                tv_attendance.setText(String.valueOf(data1.getMeetingNumber()));//参会人数
                                int type = data1.getType();
                                // Values 1 to 6 each select one of six table layouts; any other
                                // value leaves the text as it was.
                                switch (type) {
                                    case 1:
                                        tv_table_type.setText(R.string.cocktail_reception_);
                                        break;
                                    case 2:
                                        tv_table_type.setText(R.string.party_type_);
                                        break;
                                    case 3:
                                        tv_table_type.setText(R.string.board_of_directors_);
                                        break;
                                    case 4:
                                        tv_table_type.setText(R.string.u_type_);
                                        break;
                                    case 5:
                                        tv_table_type.setText(R.string.desk_type_);
                                        break;
                                    case 6:
                                        tv_table_type.setText(R.string.theater_type_);
                                        break;
                                }
                                //是否需要讲台
                                int hasPlatform = data1.getHasPlatform();
                                // Only 0 and 1 are mapped here and in the sign-in and tea checks
                                // below; any other value leaves the text alone.
                                if (hasPlatform == 0) {//1.有讲台 0 回执没有
                                    tv_whether_need_platform.setText(R.string.no);
                                } else if (hasPlatform == 1) {
                                    tv_whether_need_platform.setText(R.string.yes);
                                }
                                //是否需要签到
                                int hasSign = data1.getHasSign();
                                if (hasSign == 0) {//1.有签到 0 回执没有
                                    tv_whether_need_sign_in.setText(R.string.no);
                                } else if (hasSign == 1) {
                                    tv_whether_need_sign_in.setText(R.string.yes);
                                }
                                //是否需要茶歇
                                int hasTea = data1.getHasTea();
                                if (hasTea == 0) {//1.有茶歇 0 回执没有
                                    tv_whether_need_rest.setText(R.string.no);
                                } else if (hasTea == 1) {
                                    tv_whether_need_rest.setText(R.string.yes);
                                }
                                //当前状态
                                int state = data1.getState();
                                // State drives both the status text and the action bar. 0
                                // (waiting) hides the bar. 1 (success) splits on isHandle. 2
                                // (failure) shows the bar with delete and puts the cause in the
                                // reason panel. 3 (completed) shows the bar with delete. An
                                // unknown state leaves the visibility as the layout set it.
                                switch (state) {
                                    case 0:
                                        tv_current_state.setText(R.string.to_accept);//等待受理
                                        ll_bottom.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        tv_current_state.setText(R.string.reservation_success);//预定成功
                                        // When no handling is needed, there is nothing to confirm.
                                        // The bar is hidden, and the reason panel instead shows a
                                        // notice plus a congratulation message built from the
                                        // handler time, formatted as year, month and day.
                                        if (isHandle == 0) {//不处理
                                            ll_failure_reason.setVisibility(View.VISIBLE);
                                            ll_bottom.setVisibility(View.GONE);
                                            tv_notice.setText(R.string.promet_);
                                            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                                            String date = DateTimeUtil.formatDate(data1.getHandlerTime(), "yyyy年MM月dd日");
                                            tv_promet.setText(getString(R.string.congratulations_on_your_appointment_successfully, date));
                                        } else if (isHandle == 1) {//处理
                                            ll_failure_reason.setVisibility(View.GONE);
                                            ll_bottom.setVisibility(View.VISIBLE);
                                            tv_operate.setText(R.string.confirm_completed);
                                        }
                                        break;
                                    case 2:
                                        tv_current_state.setText(R.string.accept_failure);//受理失败
                                        ll_bottom.setVisibility(View.VISIBLE);
                                        tv_operate.setText(R.string.delete);
                                        ll_failure_reason.setVisibility(View.VISIBLE);
                                        // Reuses tv_promet, the same text view that holds the
                                        // congratulation message in state 1.
                                        tv_promet.setText(data1.getFailCause());//失败原因
                                        tv_current_state.setText(R.string.accept_failure);
                                        break;
                                    case 3:
                                        tv_current_state.setText(R.string.has_been_completed);//已完成
                                        ll_bottom.setVisibility(View.VISIBLE);
                                        tv_operate.setText(R.string.delete);
                                        tv_current_state.setText(R.string.has_been_completed);
                                        break;
                                }
                            }
                        } else {
                            // Failure shows only the server message and leaves the screen as laid
                            // out.
                            PopUtil.toast(context, getMyMeetingInfoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the dialog from dialog_content_confirm and binds its content, confirm and cancel view
     * ids. Only the confirm button has an effect, which is to call requestComfirm; cancel just
     * logs.
     */
    private void showCustomComfirmDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(R.string.confirm_the_service_has_been_completed);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("zheng", "点击了确定按钮");
                requestComfirm();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("zheng", "点击了取消按钮");
            }
        });
        customDialog.show();
    }


    /**
     * 会议室确定完成
     */
    private void requestComfirm() {
        // Tells the server the booking for myid is complete. On code state 1 it toasts, broadcasts
        // the shared action and closes the screen. On any other code it only toasts, so the screen
        // stays open and the user can try again.
        OkHttpUtils.get("http://api.example:33397/api/My/SureMyMeetinInfo")
                .tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            // Sent before finish. The same action string is sent after a delete
                            // and on back, so a receiver gets one identical signal for all three.
                            sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
                            finish();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Same dialog layout and wiring as the confirm dialog, but with the delete question, and
     * requestDelete runs on confirm.
     */
    private void showCustomDeleteDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(R.string.confirm_to_delete_the_order);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("zheng", "点击了确定按钮");
                requestDelete();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("zheng", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    /**
     * 删除会议室预定
     */
    private void requestDelete() {
        // Asks the server to delete the booking for myid. Success and failure are handled the same
        // way as in requestComfirm.
        OkHttpUtils.get("http://api.example:33397/api/My/DeleteMyMeetinInfo").tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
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
        // Sent on every back press, whether or not anything changed; the default back handling
        // then runs.
        sendCommonBroadcast("my_service_application_delete_and_comfirm_successful");
        super.onBackPressed();
    }
}
