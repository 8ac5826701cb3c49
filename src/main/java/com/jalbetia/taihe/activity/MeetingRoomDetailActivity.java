/*
 * Shows the details of one meeting room passed in through the launching Intent and lets the user
 * start a reservation for it. initView binds the text views and builds the image carousel with its
 * adapter, so it has to run before initValue, which reads the serialized room from the extras,
 * fills every field and passes the image paths to loadViewFlow. Tapping the reservation button
 * runs an authorization request. Its reply either opens MakeReservationActivity with the room's
 * id, name, address and area, or shows a dialog that leads to authorization. The room read in
 * initValue is kept in meetingRoomData, and the request callback reuses it.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.MeetingRoomFlowAdapter;
import com.jalbetia.taihe.bean.IsFirstAuthBean;
import com.jalbetia.taihe.bean.MeetingRoomListBean;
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

public class MeetingRoomDetailActivity extends BaseActivity {
    private ViewFlow viewFlow;
    private MeetingRoomFlowAdapter viewFlowAdapter;
    private TextView tv_title, tv_half_price, tv_hole_price, tv_location, tv_offline_agency, tv_acreage,
            tv_contain_number, tv_open_time, tv_length, tv_width, tv_height, tv_cocktail, tv_party_type, tv_directors, tv_u_type, tv_desk_type,
            tv_theater_type, tv_make_reservation, tv_instruction;
    /**
     * Room read from the extras in initValue. It stays null when the activity was started without
     * extras, and the reservation callback reads its id, name, address and area.
     */
    private MeetingRoomListBean.Data meetingRoomData;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_meeting_room_detail;
    }

    @Override
    protected void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_half_price = (TextView) view.findViewById(R.id.tv_half_price);
        tv_hole_price = (TextView) view.findViewById(R.id.tv_hole_price);
        tv_location = (TextView) view.findViewById(R.id.tv_location);
        tv_offline_agency = (TextView) view.findViewById(R.id.tv_offline_agency);
        tv_acreage = (TextView) view.findViewById(R.id.tv_acreage);
        tv_contain_number = (TextView) view.findViewById(R.id.tv_contain_number);
        tv_open_time = (TextView) view.findViewById(R.id.tv_open_time);
        tv_length = (TextView) view.findViewById(R.id.tv_length);
        tv_width = (TextView) view.findViewById(R.id.tv_width);
        tv_height = (TextView) view.findViewById(R.id.tv_height);
        tv_cocktail = (TextView) view.findViewById(R.id.tv_cocktail);
        tv_party_type = (TextView) view.findViewById(R.id.tv_party_type);
        tv_directors = (TextView) view.findViewById(R.id.tv_directors);
        tv_u_type = (TextView) view.findViewById(R.id.tv_u_type);
        tv_desk_type = (TextView) view.findViewById(R.id.tv_desk_type);
        tv_theater_type = (TextView) view.findViewById(R.id.tv_theater_type);
        tv_instruction = (TextView) view.findViewById(R.id.tv_instruction);
        tv_make_reservation = (TextView) view.findViewById(R.id.tv_make_reservation);
        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator);
        // The carousel pages itself automatically with 5000 as its time span, and the circle
        // indicator follows the current page.
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setIsAutoFlow(true);
        viewFlow.setTimeSpan(5000);
        viewFlowAdapter = new MeetingRoomFlowAdapter(context);
        // Taps on carousel images are received but do nothing.
        viewFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        viewFlow.setAdapter(viewFlowAdapter);
    }

    @Override
    protected void setListener() {
        tv_make_reservation.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.meeting_room_detail);
        Bundle bundle = getIntent().getExtras();
        // Without extras no field is filled and meetingRoomData stays null.
        if (bundle!=null){
            meetingRoomData = (MeetingRoomListBean.Data) bundle.getSerializable(SerializableConstant.MEETING_ROOM_DETAIL_INFO);
            // The carousel is loaded only when the room has an image list; otherwise the adapter
            // gets no pages and startAutoFlowTimer is not called here.
            if (meetingRoomData.getImagePath() != null) {
                loadViewFlow(meetingRoomData.getImagePath());
            }
            tv_title.setText(meetingRoomData.getName());
            // R.string.day_price takes two arguments, the outer price first and the inner price
            // second; the whole-day line below uses the same format with the one-day prices.
            tv_half_price.setText(getString(R.string.day_price, meetingRoomData.getHalfDayOutPrice(), meetingRoomData.getHalfDayInnerPrice()));
            tv_hole_price.setText(getString(R.string.day_price, meetingRoomData.getOneDayOutPrice(), meetingRoomData.getOneDayInnerPrice()));
            tv_location.setText(meetingRoomData.getAddress());
            tv_offline_agency.setText(meetingRoomData.getOfficeAddress());
            tv_acreage.setText(meetingRoomData.getMeasureAcreage());
            tv_contain_number.setText(meetingRoomData.getCapacity());
            tv_open_time.setText(meetingRoomData.getOpenTime());
            tv_length.setText(meetingRoomData.getLength());
            tv_width.setText(meetingRoomData.getWidth());
            tv_height.setText(meetingRoomData.getHight());
            tv_cocktail.setText(meetingRoomData.getCocktail());
            tv_party_type.setText(meetingRoomData.getBanquet());
            tv_directors.setText(meetingRoomData.getDirector());
            tv_u_type.setText(meetingRoomData.getUshape());
            tv_desk_type.setText(meetingRoomData.getDesk());
            tv_theater_type.setText(meetingRoomData.getTheatre());
            tv_instruction.setText(meetingRoomData.getExplain());
            // The bundle is cleared only after every value has been copied into the views and into
            // meetingRoomData.
            bundle.clear();
        }
    }

    private void requestIsFirstAuth() {
        tv_make_reservation.setEnabled(false);
        OkHttpUtils.get("http://api.example:33397/api/Account/IsAuthBySapID")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<IsFirstAuthBean>(context, IsFirstAuthBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, IsFirstAuthBean isFirstAuthBean, Request request, @Nullable Response response) {
                        if (isFirstAuthBean.getCodeState() == 1) {
                            String data = isFirstAuthBean.getData();
                            if (data != null) {
                                switch (data) {
                                    case "0":
                                        showCustomDialog();
                                        break;
                                    case "1":
                                        Intent intent = new Intent(context, MakeReservationActivity.class);
                                        intent.putExtra("meeting_room_id",meetingRoomData.getMofId());
                                        intent.putExtra("meeting_room_name",meetingRoomData.getName());
                                        intent.putExtra("meeting_room_location",meetingRoomData.getAddress());
                                        intent.putExtra("meeting_room_acreage",meetingRoomData.getMeasureAcreage());
                                        startActivity(intent);
                                        break;
                                }
                            }
                        } else {
                            PopUtil.toast(context, isFirstAuthBean.getMessage());
                        }
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable IsFirstAuthBean isFirstAuthBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, isFirstAuthBean, call, response, e);
                        tv_make_reservation.setEnabled(true);
                    }
                });
    }

    /**
     * Asks the server whether this user, identified by phone number and SAP id, may reserve. The
     * button is disabled for the duration so repeated taps cannot start overlapping requests, and
     * onAfter enables it again.
     */
    private void requestIsFirstAuth2(){
        tv_make_reservation.setEnabled(false);
        OkHttpUtils.post("http://api.example:33397/api/TwoStage/IsUserAuth")
                .tag(this)
                .params("tell",getUser_2().getData().getTel())
                .params("sapId",getSapId())
                .execute(new SignJsonCallback<IsFirstAuthBean>(context, IsFirstAuthBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, IsFirstAuthBean isFirstAuthBean, Request request, @Nullable Response response) {
                        // A codeState of 1 means the server answered, and data carries the answer:
                        // "0" shows the no-authority dialog and "1" opens the reservation screen.
                        // A null or any other value leaves the screen unchanged, and any other
                        // codeState shows the server message as a toast.
                        if (isFirstAuthBean.getCodeState() == 1) {
                            String data = isFirstAuthBean.getData();
                            if (data != null) {
                                switch (data) {
                                    case "0":
                                        showCustomDialog();
                                        break;
                                    case "1":
                                        // These four extra keys are what MakeReservationActivity
                                        // receives, all filled from meetingRoomData.
                                        Intent intent = new Intent(context, MakeReservationActivity.class);
                                        intent.putExtra("meeting_room_id",meetingRoomData.getMofId());
                                        intent.putExtra("meeting_room_name",meetingRoomData.getName());
                                        intent.putExtra("meeting_room_location",meetingRoomData.getAddress());
                                        intent.putExtra("meeting_room_acreage",meetingRoomData.getMeasureAcreage());
                                        startActivity(intent);
                                        break;
                                }
                            }
                        } else {
                            PopUtil.toast(context, isFirstAuthBean.getMessage());
                        }
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable IsFirstAuthBean isFirstAuthBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, isFirstAuthBean, call, response, e);
                        // Re-enables the button disabled at the start of the request, whichever
                        // branch onResponse took.
                        tv_make_reservation.setEnabled(true);
                    }
                });
    }
    /**
     * Builds a confirm dialog from dialog_content_confirm telling the user they lack authority.
     * Confirming calls jumptoAuth; cancelling runs an empty listener.
     */
    private void showCustomDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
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
                jumptoAuth();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
            }
        });
        // Touches outside the dialog do not dismiss it, so the user has to pick one of the two
        // buttons.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * Hands the image paths to the adapter, sets the carousel side buffer to the number of images
     * (three paths give a buffer of 3) and starts the automatic paging timer.
     */
    private void loadViewFlow(List<String> data) {
        viewFlowAdapter.setList(data);
        viewFlow.setSideBuffer(data.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The reservation button goes through the POST check in requestIsFirstAuth2.
            case R.id.tv_make_reservation:
                requestIsFirstAuth2();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the carousel, whose paging timer loadViewFlow may have started, before the base
        // class is destroyed.
        viewFlow.destoryView();
        super.onDestroy();
    }
}
