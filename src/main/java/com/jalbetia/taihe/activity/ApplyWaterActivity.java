/*
 * Collects a drinking-water delivery request and submits it to the server. The launching Intent
 * supplies the water id, name and price. On start, three requests load the delivery time slots and
 * fill in a default building, floor and unit. The user can pick another unit on a separate screen,
 * a delivery date on month and day wheels, and a time slot on a single wheel. The confirm button
 * in the top bar checks that date, time, building and count are filled before applyWater sends
 * them. Pressing back after anything has been entered asks for confirmation before leaving.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.AuthData;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GetAuthHomeBean;
import com.jalbetia.taihe.bean.UnitListBean;
import com.jalbetia.taihe.bean.WaterTimeListBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.FormatUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @describe： 申请饮用水
 */

public class ApplyWaterActivity extends BaseActivity {
    private LinearLayout ll_select_unit, ll_send_date, ll_send_time;
    private TextView tv_building, tv_floor, tv_unit, tv_water_type, tv_water_price, tv_send_date, tv_send_time, tv_park;
    private EditText et_water_number;
    /**
     * Two bottom pop-ups, each built once and reused: singleSelectPw holds the time-slot wheel
     * singleWheel, and selectDatePw holds the month and day wheels.
     */
    private AlphaPopupWindow singleSelectPw, selectDatePw;
    private WheelView singleWheel;

    /**
     * Request code passed to SelectUnitActivity; onActivityResult reads the returned unit only
     * when this code comes back with RESULT_OK.
     */
    private static int CHOOSE_UNIT_FOR_WATER_REQUEST_CODE = 1012;

    /**
     * Index into waterList chosen on the time wheel; it stays -1 until the user confirms a slot,
     * and applyWater reads the slot id at this index.
     */
    private int waterTimeSelectPosition = -1;//申请时间段的选择位置
    private String drinkingWaterId;//饮用水id
    /**
     * Filled by getAuthList in company, employee, owner, renter order, and only the first entry is
     * shown as the default unit. Entries are appended, so each call adds to what is already
     * stored.
     */
    private List<AuthData> authList = new ArrayList<>();//单元地址列表

    /**
     * Today's date, read once in initView; the month is 1-based so it matches the month wheel's
     * labels.
     */
    private int currentDate;//当前日
    private int currentYear;//当前年
    private int currentMonth;//当前月

    /**
     * Id of the current unit, set from the first authorized unit or from the unit chosen on the
     * selection screen.
     */
    private String unitId;//单元号
    /**
     * Time slots returned by getApplyTime; null until that request succeeds, which onClick checks
     * before opening the wheel.
     */
    private List<WaterTimeListBean.Data> waterList;//时间段列表

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_apply_water;
    }

    @Override
    protected void initView(View view) {
        Calendar c = Calendar.getInstance();

        currentYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        currentMonth = c.get(Calendar.MONTH) + 1;
        currentDate = c.get(Calendar.DATE);

        ll_select_unit = (LinearLayout) view.findViewById(R.id.ll_select_unit);
        tv_building = (TextView) view.findViewById(R.id.tv_building);
        tv_floor = (TextView) view.findViewById(R.id.tv_floor);
        tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        tv_water_type = (TextView) view.findViewById(R.id.tv_water_type);
        tv_water_price = (TextView) view.findViewById(R.id.tv_water_price);
        et_water_number = (EditText) view.findViewById(R.id.et_water_number);
        // The count starts at 1, and onBackPressed treats a count of 1 as not yet edited.
        et_water_number.setText("1");
        ll_send_date = (LinearLayout) view.findViewById(R.id.ll_send_date);
        tv_send_date = (TextView) view.findViewById(R.id.tv_send_date);
        ll_send_time = (LinearLayout) view.findViewById(R.id.ll_send_time);
        tv_send_time = (TextView) view.findViewById(R.id.tv_send_time);
        tv_park = (TextView) view.findViewById(R.id.tv_park);
        // Both pop-ups read currentYear, currentMonth and currentDate, so they are built after
        // those values are set.
        initDatePw();
        initPwView();
    }

    @Override
    protected void setListener() {
        ll_select_unit.setOnClickListener(this);
        ll_send_date.setOnClickListener(this);
        ll_send_time.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.initiate_drink_water_application);
        setTopRightTextC3(R.string.confirm_to_initiate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks send time, send date, building and count. Since tv_send_time is only set
                // when a slot is confirmed, passing this check also means waterTimeSelectPosition
                // is no longer -1.
                if (tv_send_time.getText().length()<=0 || tv_send_date.getText().length()<=0
                        || tv_building.getText().length() <= 0 || et_water_number.getText().length() <= 0){
                    PopUtil.toast(context,R.string.have_something_no_complete);
                }else {
                    applyWater();
                }
            }
        });
        // The id from the Intent is sent as wdwId when applying; the name and price are only
        // displayed.
        drinkingWaterId = getIntent().getStringExtra("drinking_water_id");
        tv_water_type.setText(getIntent().getStringExtra("drinking_water_name"));
        tv_water_price.setText(getIntent().getStringExtra("drinking_water_price"));
        // These three requests run independently. getAuthList and requestGetAllUserInfo both write
        // the building, floor, unit and park fields, so whichever answer arrives last sets what is
        // shown.
        getApplyTime();
        getAuthList();
        requestGetAllUserInfo();

    }

    /**
     * 获取单元地址
     */
    private void getAuthList() {
        OkHttpUtils
                .get("http://app-server.example:33397/api/Service/GetUserAuthList")
                .tag(this)
                .params("tel", getMyApplication().getTell())
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<UnitListBean>(context, UnitListBean.class,false) {
                    @Override
                    public void onResponse(boolean isFromCache, UnitListBean responseBean, Request request, @Nullable Response response) {
                        // A codeState of 0 means failure and the server's message is toasted; any
                        // other value is treated as success.
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            UnitListBean.Data data = responseBean.getData();
                            // A success with no data leaves the unit fields as they were.
                            if (data == null) return;
                            List<AuthData> employAuth = data.getEmployAuth();
                            List<AuthData> renterAuth = data.getRenterAuth();
                            List<AuthData> companyAuth = data.getCompanyAuth();
                            List<AuthData> ownerAuth = data.getOwnerAuth();

                            //按 company、employ、owner、renter 的顺序合并
                            if (companyAuth != null && companyAuth.size() > 0) {
                                authList.addAll(companyAuth);
                            }
                            if (employAuth != null && employAuth.size() > 0) {
                                authList.addAll(employAuth);
                            }
                            if (ownerAuth != null && ownerAuth.size() > 0) {
                                authList.addAll(ownerAuth);
                            }
                            if (renterAuth != null && renterAuth.size() > 0) {
                                authList.addAll(renterAuth);
                            }

                            // With no authorized unit these fields stay blank unless
                            // requestGetAllUserInfo fills them, and the submit check then refuses
                            // because the building is empty.
                            if (authList.size() > 0) {
                                unitId = authList.get(0).getSuaId();
                                tv_building.setText(authList.get(0).getHouse());
                                tv_floor.setText(authList.get(0).getFloor());
                                tv_unit.setText(authList.get(0).getUnit());
                                // The park label is the current park name placed into the
                                // which_park string.
                                tv_park.setText(getString(R.string.which_park, getSapName()));
                            }
                        }
                    }
                });
    }


    /**
     * 申请饮用水
     */
    private void applyWater() {
        // Turns the chosen wheel position back into the slot's server id, sent as wtiid.
        String waterTimeId = waterList.get(waterTimeSelectPosition).getWtiId();
        // Sends the building, floor, unit and date exactly as shown on screen, with the count
        // trimmed; the date is the year-month-day text built in initDatePw.
        OkHttpUtils
                .get("http://app-server.example:33397/api/Service/ApplyWater")
                .tag(this)
                .params("tel", getMyApplication().getTell())
                .params("wdwId", drinkingWaterId)
                .params("wtiid", waterTimeId)
                .params("house", tv_building.getText().toString())
                .params("deliverydate", tv_send_date.getText().toString())
                .params("floor", tv_floor.getText().toString())
                .params("unit", tv_unit.getText().toString())
                .params("count", et_water_number.getText().toString().trim())
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            // On success, a toast is shown and the screen closes.
                            PopUtil.toast(context, R.string.release_success_and_wait);
                            finish();
                        }
                    }
                });
    }

    /**
     * 获取可申请时间
     */
    private void getApplyTime() {
        // Loads the delivery time slots for the current park; runs on start and again from onClick
        // while the list is still empty.
        OkHttpUtils
                .get("http://app-server.example:33397/api/Service/ApplyWaterTime")
                .tag(this)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<WaterTimeListBean>(context, WaterTimeListBean.class,false) {
                    @Override
                    public void onResponse(boolean isFromCache, WaterTimeListBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            // Replaces the slot list; the wheel is rebuilt from it each time the
                            // time row is tapped.
                            waterList = responseBean.getData();
                        }
                    }
                });
    }

    /**
     * 初始化日期选择弹框
     */
    private void initDatePw() {
        View popupWindowView = inflate(R.layout.inflate_select_date);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        final WheelView monthWheelView = (WheelView) popupWindowView.findViewById(R.id.monthWheelView);
        final WheelView dayWheelView = (WheelView) popupWindowView.findViewById(R.id.dayWheelView);
        selectDatePw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectDatePw.setDark(true, 0.7f);

        // Wheel positions are 0-based, so today's month and day are preselected at month - 1 and
        // date - 1.
        monthWheelView.setData(getMonthData());
        monthWheelView.setDefault(currentMonth - 1);


        dayWheelView.setData(getDayData(currentMonth));
        dayWheelView.setDefault(currentDate - 1);

        monthWheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                // Once a month is chosen, the day list is rebuilt for that month's length and
                // reset to the first day. For example, choosing 02 gives 29 entries when that
                // February falls in a leap year.
                dayWheelView.setData(getDayData(Integer.valueOf(text)));
                dayWheelView.setDefault(0);
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDatePw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel positions are 0-based, so adding 1 gives the month and day numbers.
                int monthSelect = monthWheelView.getSelected() + 1;
                int daySelect = dayWheelView.getSelected() + 1;
                int yearSelect = currentYear;
                //早于今天的日期视为明年
                if (monthSelect < currentMonth) {
                    yearSelect += 1;
                } else if (monthSelect == currentMonth && daySelect < currentDate) {
                    yearSelect += 1;
                }
                // Joins year, month and day with dashes, padding month and day with the 00
                // pattern; applyWater sends this text as deliverydate.
                tv_send_date.setText(new StringBuilder().append(yearSelect).append("-")
                        .append(FormatUtil.formatDeci(monthSelect, "00")).append("-")
                        .append(FormatUtil.formatDeci(daySelect, "00")).toString());
                selectDatePw.dismiss();
            }
        });
    }

    /**
     * 初始化单选弹框
     */
    private void initPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        // Kept as a field because onClick refills it with slot labels each time the time row is
        // tapped.
        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleSelectPw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the wheel position so applyWater can look up the slot id, and shows the
                // start-end label.
                waterTimeSelectPosition = singleWheel.getSelected();
                tv_send_time.setText(singleWheel.getSelectedText());
                singleSelectPw.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the unit selection screen updates the fields; a cancelled
        // pick keeps the current unit.
        if (requestCode == CHOOSE_UNIT_FOR_WATER_REQUEST_CODE && resultCode == RESULT_OK) {
            String building = data.getStringExtra("building_number");
            String floor = data.getStringExtra("floor_number");
            String unit = data.getStringExtra("unit_number");
            String park = data.getStringExtra("park_name");
            unitId = data.getStringExtra("unit_id");
            tv_building.setText(building);
            tv_floor.setText(floor);
            tv_unit.setText(unit);
            tv_park.setText(getString(R.string.which_park, park));
        }
    }

    /**
     * Returns the month labels 1 to 12 with the 00 pattern, so wheel position i is month i + 1.
     */
    private ArrayList<String> getMonthData() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String month = FormatUtil.formatDeci(i, "00");
            list.add(month);
        }
        return list;

    }


    /**
     * Counts the days of a 1-based month in the year that month falls in: a month before the
     * current one belongs to next year, the same rule the date pop-up applies. February follows
     * the Gregorian leap rule, so 2000 and 2024 give 29 days and 2100 gives 28.
     */
    private ArrayList<String> getDayData(int selectMon) {
        int selectYear = currentYear;
        if (selectMon < currentMonth) {
            selectYear += 1;
        }
        int dayNumber;
        if (selectMon == 2) {
            if (((selectYear % 4 == 0) && (selectYear % 100 != 0)) || (selectYear % 400 == 0)) {
                dayNumber = 29;
            } else {
                dayNumber = 28;
            }
        } else if (selectMon == 1
                || selectMon == 3
                || selectMon == 5
                || selectMon == 7
                || selectMon == 8
                || selectMon == 10
                || selectMon == 12) {
            dayNumber = 31;
        } else {
            dayNumber = 30;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= dayNumber; i++) {
            String day = FormatUtil.formatDeci(i, "00");
            list.add(day);
        }
        return list;
    }

    /**
     * 放弃申请对话框内容
     */
    private void showCustomDialog() {
        // Asks before leaving. Confirming closes the screen; cancelling just closes the dialog and
        // keeps the screen open.
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content).setConfirmId(R.id.tv_comfirm).setCancelId(R.id.tv_cancel).build();
        customDialog.setContent(getString(R.string.confirm_to_give_up_this_application));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                finish();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {

            }
        });
        customDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_unit:
                // Opens the unit picker; its answer arrives in onActivityResult under
                // CHOOSE_UNIT_FOR_WATER_REQUEST_CODE.
                Intent intent = new Intent(context, SelectUnitActivity.class);
                startActivityForResult(intent, CHOOSE_UNIT_FOR_WATER_REQUEST_CODE);
                break;
            case R.id.ll_send_date:
                selectDatePw.showAtBottom(this);
                break;
            case R.id.ll_send_time:
                // If slots are loaded, the wheel is refilled with start-end labels and set to the
                // first one. If not, the tap only requests them again, so the user must tap once
                // more after they arrive.
                if (waterList != null && waterList.size() > 0) {
                    List<String> dataList = new ArrayList<>();
                    for (int i = 0; i < waterList.size(); i++) {
                        dataList.add(waterList.get(i).getStartTime() + "-" + waterList.get(i).getEndTIme());
                    }
                    singleWheel.setData(dataList);
                    singleWheel.setDefault(0);//默认显示第一条
                    singleSelectPw.showAtBottom(this);
                } else
                    getApplyTime();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when nothing has been entered: time, date and building are empty and
        // the count is empty or still the default 1. Otherwise the give-up dialog is shown.
        if (tv_send_time.getText().length()<=0 && tv_send_date.getText().length()<=0
                && tv_building.getText().length() <= 0 && (et_water_number.getText().length() <= 0
                || "1".equals(et_water_number.getText().toString().trim()))){
            super.onBackPressed();
        }else {
            showCustomDialog();
        }
    }

    /**
     * 获取用户信息的方法
     */
    private void requestGetAllUserInfo() {
        // Fetches the user's home unit using the stored user's phone number and sapId. Here a
        // codeState of 1 means success, and any other value toasts the message.
        OkHttpUtils.post("http://app-server.example:33397/api/UserAuth/GetAuthHome")
                .tag(this)
                .params("tell", getUser_2().getData().getTel())
                .params("sapId", getSapId())
                .execute(new SignJsonCallback<GetAuthHomeBean>(context, GetAuthHomeBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetAuthHomeBean getAuthHomeBean, Request request, @Nullable Response response) {

                        if (getAuthHomeBean.getCodeState() == 1) {
                            List<GetAuthHomeBean.DataBean> data = getAuthHomeBean.getData();
                            if (data != null && data.size() != 0) {
                                tv_building.setText(data.get(0).getHouse());
                                tv_floor.setText(data.get(0).getFloor());
                                tv_unit.setText(data.get(0).getUnit());
                                // Unlike getAuthList and onActivityResult, this path puts the raw
                                // park name in the park field instead of the which_park text.
                                tv_park.setText(data.get(0).getSapName());
                            }
                        } else {
                            PopUtil.toast(context, getAuthHomeBean.getMessage());
                        }
                    }
                });
    }

}
