/*
 * Collects a unit repair request and posts it, with up to three photos, as a multipart form. On
 * start it loads the user's authorised units, which prefill the building, floor and unit fields
 * from the first entry, and it preloads the repair types that fill a wheel popup. The type popup
 * stores the chosen index as the tag on tv_repair_type, and createUnitFix later reads price and
 * type id from fixTypeList at that index. A month/day wheel builds the repair date and adds the
 * year: a date earlier than today in the current year rolls over to the next year.
 */
package com.jalbetia.taihe.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.AddPictureAdapter;
import com.jalbetia.taihe.bean.AuthData;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.UnitFixTypeBean;
import com.jalbetia.taihe.bean.UnitListBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.manager.SpannableStringManager;
import com.drasalin.util.FormatUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AddPictureGridView;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 单元报修
 */
public class UnitRepairActivity extends BaseActivity {

    private TextView tv_building; //楼栋编号
    private TextView tv_floor; //楼层编号
    private TextView tv_unit; //单元编号
    private TextView tv_park; //小区名称
    private TextView tv_repair_type; //报修类型
    private TextView tv_repair_fee; //维修费用
    private TextView tv_aim_at; //针对
    private TextView tv_repair_time; //维修时间
    private EditText et_repair_describe; //描述
    private AddPictureGridView addPictureGridView; //添加照片列表
    private AddPictureAdapter addPictureAdapter;
    private LinearLayout ll_select_unit;//选择单元所在单元楼
    private WheelView singleWheel;

    /**
     * Request code for SelectUnitActivity; onActivityResult matches on it to copy the picked unit
     * into the fields.
     */
    private static int CHOOSE_UNIT_REQUEST_CODE = 1011;
    private String unitId;
    private AlphaPopupWindow selectDatePw,singleSelectPw;//选择日期dialog ,选择修理类型dialog
    /**
     * Captured once in initView, with currentMonth 1-based (1..12); the date popup and getDayData
     * both measure against them.
     */
    private int currentYear, currentMonth, currentDate;
    /**
     * Repair types from the server; fixSType holds their names in the same order, so a wheel index
     * selects the matching entry in both lists.
     */
    private List<UnitFixTypeBean.Data> fixTypeList;
    private ArrayList<String> fixSType;
    /**
     * Filled only by getAuthList, which appends company, employee, owner and renter entries in
     * that order.
     */
    private List<AuthData> authList = new ArrayList<>();

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_unit_repair;
    }

    @Override
    protected void initView(View view) {
        // These fields must be set before initDatePw below, because it reads currentMonth and
        // currentDate for its wheel defaults.
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1;
        currentDate = c.get(Calendar.DAY_OF_MONTH);
        ll_select_unit = (LinearLayout) view.findViewById(R.id.ll_select_unit);
        tv_building = (TextView) view.findViewById(R.id.tv_building);
        tv_floor = (TextView) view.findViewById(R.id.tv_floor);
        tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        tv_repair_type = (TextView) view.findViewById(R.id.tv_repair_type);
        tv_repair_fee = (TextView) view.findViewById(R.id.tv_repair_fee);
        tv_repair_time = (TextView) view.findViewById(R.id.tv_repair_time);
        et_repair_describe = (EditText) view.findViewById(R.id.et_repair_describe);
        addPictureGridView = (AddPictureGridView) view.findViewById(R.id.addPictureGridView);
        tv_aim_at = (TextView) view.findViewById(R.id.tv_aim_at);
        tv_park = (TextView) view.findViewById(R.id.tv_park);
        addPictureAdapter = new AddPictureAdapter(context);
        // Caps the photo grid at three pictures.
        addPictureAdapter.setMaxCount(3);
        addPictureGridView.init(this, addPictureAdapter);
        initDatePw();
        // Creates singleWheel and singleSelectPw, which the getFixType callback writes to once the
        // types arrive.
        initPwView();
    }

    @Override
    protected void setListener() {
        ll_select_unit.setOnClickListener(this);
        tv_repair_type.setOnClickListener(this);
        tv_repair_time.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        getAuthList();
        setTopTitle(R.string.initiate_unit_repair);
        setTopRightTextC3(R.string.confirm_to_initiate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photos, type, date and building are all required. A non-empty repair type text
                // also means the type popup has set the tag, which createUnitFix casts to int.
                if (addPictureAdapter.getList().size() > 0 && tv_repair_type.getText().length() > 0
                        && tv_repair_time.getText().length() > 0 && tv_building.getText().length() > 0){
                    createUnitFix();
                }else{
                    PopUtil.toast(context, R.string.have_something_no_complete);
                }
            }
        });
        String s = getString(R.string.is_aim_at, getSapName());
        SpannableStringManager spannableStringManager = new SpannableStringManager(s);
        // Colours the final getSapName().length() + 2 characters of the formatted string; with a
        // 4-character name, the last 6 characters take colour c3.
        spannableStringManager.setTextColor(s.length() - 2 - getSapName().length(), s.length(), getResources().getColor(R.color.c3));
        tv_aim_at.setText(spannableStringManager.getSpannableStringBuilder());
        // false preloads the types quietly: the popup is not opened and no toast is shown when the
        // list is empty.
        getFixType(false);
    }

    //创建单元报修
    private void createUnitFix() {
        String membercode = getMyApplication().getTell();
        String sapCode = getSapId();
        String unitcode = tv_unit.getText().toString();
        String housecode = tv_building.getText().toString();
        String floorcode = tv_floor.getText().toString();
        String conet = et_repair_describe.getText().toString().trim();
        // Index set by the type popup's complete button; it selects the price and type id from
        // fixTypeList.
        int pos =(int) tv_repair_type.getTag();
        String price = fixTypeList.get(pos).getPrice();
        String uiTyId = fixTypeList.get(pos).getUtyId();
        String timeNot = tv_repair_time.getText().toString();
        List<File> images = new ArrayList<>();
        // Each adapter entry is treated as a file path and wrapped in a File for the multipart
        // "files" part.
        if (addPictureAdapter.getList() != null && addPictureAdapter.getList().size() > 0) {
            for (int i = 0; i < addPictureAdapter.getList().size(); i++) {
                File file = new File(addPictureAdapter.getList().get(i));
                images.add(file);
            }
        }
        OkHttpUtils.post("http://repair-api.example:33397/api/Service/CreateUniFix").tag(this)
                .params("tel", membercode)
                .params("sapid", sapCode)
                .params("unit", unitcode)
                .params("house", housecode)
                .params("floor", floorcode)
                .params("ptyid", uiTyId)
                .params("fixtime", timeNot)
                .params("remark", conet)
                .params("price", price)
                .addFileParams("files", images)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean bean, Request request, @Nullable Response response) {
                        // A codeState of 0 means the request failed, and the server message is
                        // shown. Any other value counts as success and closes the screen.
                        if (bean.getCodeState() == 0) {
                            PopUtil.toast(context, bean.getMessage());
                        } else {
                            PopUtil.toast(context, R.string.release_success_and_wait);
                            finish();
                        }
                    }
                });
    }

    /**
     * Loads the units the user is authorised for, for this sap id, and prefills the unit fields
     * from the first one.
     */
    private void getAuthList() {
        OkHttpUtils.get("http://repair-api.example:33397/api/Service/GetUserAuthList").tag(this)
                .params("tel", getMyApplication().getTell())
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<UnitListBean>(context, UnitListBean.class,false) {
                    @Override
                    public void onResponse(boolean isFromCache, UnitListBean bean, Request request, @Nullable Response response) {
                        if (bean.getCodeState() == 0) {
                            PopUtil.toast(context, bean.getMessage());
                        } else {
                            UnitListBean.Data data = bean.getData();
                            if (data != null) {
                                List<AuthData> employAuth = data.getEmployAuth();
                                List<AuthData> renterAuth = data.getRenterAuth();
                                List<AuthData> companyAuth = data.getCompanyAuth();
                                List<AuthData> ownerAuth = data.getOwnerAuth();
                                // The order of these appends decides which unit is the default:
                                // company, then employee, owner, renter. Null or empty groups are
                                // skipped.
                                if (companyAuth!=null && companyAuth.size() > 0){
                                    authList.addAll(companyAuth);
                                }

                                if (employAuth!=null && employAuth.size() > 0){
                                    authList.addAll(employAuth);
                                }
                                if (ownerAuth!=null && ownerAuth.size() > 0){
                                    authList.addAll(ownerAuth);
                                }
                                if (renterAuth!=null && renterAuth.size() > 0){
                                    authList.addAll(renterAuth);
                                }
                                // With no authorised unit the fields stay empty, and the user must
                                // pick one through ll_select_unit before submit passes the
                                // building check.
                                if (authList.size() > 0){
                                    unitId = authList.get(0).getSuaId();
                                    tv_building.setText(authList.get(0).getHouse());
                                    tv_floor.setText(authList.get(0).getFloor());
                                    tv_unit.setText(authList.get(0).getUnit());
                                    tv_park.setText(getString(R.string.which_park, getSapName()));
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Fetches the repair types. isShow is true only when the user tapped the type field before any
     * types had loaded; the popup then opens once the data arrives, or a no-data toast is shown.
     */
    private void getFixType(final boolean isShow) {
        OkHttpUtils.get("http://repair-api.example:33397/api/Service/GetUniFixTypeList").tag(this)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<UnitFixTypeBean>(context, UnitFixTypeBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, UnitFixTypeBean bean, Request request, @Nullable Response response) {
                        if (bean.getCodeState() == 0) {
                            PopUtil.toast(context, bean.getMessage());

                        } else {
                            // Replaces fixTypeList on each successful load; fixSType is rebuilt
                            // from it so the two lists stay index-aligned.
                            fixTypeList = bean.getData();
                            if (fixTypeList != null && fixTypeList.size() > 0) {
                                fixSType = new ArrayList<>();
                                for (int i = 0; i < fixTypeList.size(); i++) {
                                    fixSType.add(fixTypeList.get(i).getName());
                                }
                                singleWheel.setData(fixSType);
                                // Resets the wheel to the first type each time new data is set.
                                singleWheel.setDefault(0);
                                if (isShow) {
                                    singleSelectPw.showAtBottom(UnitRepairActivity.this);
                                }
                            } else {
                                if (isShow) {
                                    PopUtil.toast(context, R.string.no_data);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 月日滚轮Pop
     */
    private void initDatePw() {
        View popupWindowView = inflate(R.layout.inflate_select_date);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        final WheelView monthWheelView = (WheelView) popupWindowView.findViewById(R.id.monthWheelView);
        final  WheelView dayWheelView = (WheelView) popupWindowView.findViewById(R.id.dayWheelView);
        selectDatePw = new AlphaPopupWindow(context, popupWindowView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        selectDatePw.setDark(true, 0.7f);


        // Month items are "01".."12". Index currentMonth - 1 selects this month, and currentDate -
        // 1 selects today in a day list sized for this month.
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
                // The selected text is a zero-padded month such as "02", parsed to 2. The day list
                // is rebuilt for that month's length and reset to day 01, so a stale index past
                // the new end is not kept.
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
                // Wheel indexes are 0-based, so 1 is added to get the month and day numbers.
                int monthSelect = monthWheelView.getSelected() + 1;
                int daySelect = dayWheelView.getSelected() + 1;
                int yearSelect = currentYear;
                // A date earlier than today rolls to next year. With today in month 11, day 15:
                // 03-10 gets next year, 11-10 gets next year, and 11-15 or 12-01 stays this year.
                if (monthSelect < currentMonth) {
                    yearSelect = currentYear + 1;
                }else if (monthSelect == currentMonth){
                    if (daySelect < currentDate) {
                        yearSelect = currentYear + 1;
                    }
                }
                StringBuilder sb = new StringBuilder();
                // Builds yyyy-MM-dd, for example month 3, day 7 becomes year-03-07; this text is
                // sent as fixtime.
                sb.append(yearSelect).append("-").append(FormatUtil.formatDeci(monthSelect,"00")).append("-").append(FormatUtil.formatDeci(daySelect,"00"));
                tv_repair_time.setText(sb.toString());
                selectDatePw.dismiss();
            }
        });
    }

    /**
     * 选择维修类型
     */
    private void initPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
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
                // The index is kept as a tag so createUnitFix can look up the price and id. The
                // fee text shows the price for the same index.
                int pos = singleWheel.getSelected();
                tv_repair_type.setText(singleWheel.getSelectedText());
                tv_repair_type.setTag(pos);
                tv_repair_fee.setText(getString(R.string.RMB,fixTypeList.get(pos).getPrice()));
                singleSelectPw.dismiss();
            }
        });

    }

    /**
     * Returns the twelve months as two-digit strings, matching the index + 1 arithmetic used by
     * the date popup.
     */
    private ArrayList<String> getMonthData() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String month = FormatUtil.formatDeci(i,"00");
            list.add(month);
        }
        return list;
    }

    /**
     * Returns "01".."N", where N is the number of days in selectMon for the year the date would be
     * submitted in.
     */
    private ArrayList<String> getDayData(int selectMon) {
        int dayNumber;
        int selectYear = currentYear;
        // Applies the same rollover rule as the complete button (an earlier month means next
        // year), so that February's length is worked out for the right year. A same-month date
        // before today is not rolled here, but that only matters for February, where it changes
        // nothing.
        if (selectMon < currentMonth) {
            selectYear = currentYear + 1;
        }
        if (selectMon == 2) {
            // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400. A year
            // divisible by 100 but not by 400 gives 28 days.
            if (selectYear % 4 == 0 && selectYear % 100 != 0 || selectYear % 400 == 0) {
                dayNumber = 29;
            } else {
                dayNumber = 28;
            }
        } else {
            // Every month not listed here, apart from February, has 30 days.
            if (selectMon == 1 || selectMon == 3 || selectMon == 5 || selectMon == 7 || selectMon == 8 || selectMon == 10 || selectMon == 12) {
                dayNumber = 31;
            } else {
                dayNumber = 30;
            }
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= dayNumber; i++) {
            String day = FormatUtil.formatDeci(i,"00");
            list.add(day);
        }
        return list;
    }

    /**
     * Asks before leaving with entered data. Confirm finishes the activity, and cancel only closes
     * the dialog.
     */
    private void showCustomDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_unit:
                Intent intent = new Intent(context, SelectUnitActivity.class);
                startActivityForResult(intent,CHOOSE_UNIT_REQUEST_CODE);
                break;
            case R.id.tv_repair_type:
                // Reuses types that are already loaded; otherwise it fetches them and asks the
                // callback to open the popup.
                if (fixSType != null && fixSType.size() > 0) {
                    singleWheel.setData(fixSType);
                    singleWheel.setDefault(0);
                    singleSelectPw.showAtBottom(this);
                } else {
                    getFixType(true);
                }

                break;
            case R.id.tv_repair_time:
                selectDatePw.showAtBottom(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation if any field has content. tv_building can be prefilled by
        // getAuthList, so this dialog can appear even when the user typed nothing.
        if (addPictureAdapter.getList().size() > 0 || tv_repair_type.getText().length() > 0
                || tv_repair_time.getText().length() > 0 || tv_building.getText().length() > 0){
            showCustomDialog();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results are forwarded without checking resultCode, leaving the outcome to
        // addPictureGridView.
        if (requestCode == 102) {//照片
            addPictureGridView.onActivityResult(requestCode, resultCode, data);
        }

        // Only an OK result is read, so a cancelled unit picker leaves the current unit fields as
        // they are.
        if (requestCode == CHOOSE_UNIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String building = data.getStringExtra("building_number");
            String floor = data.getStringExtra("floor_number");
            String unit = data.getStringExtra("unit_number");
            String parkName = data.getStringExtra("park_name");
            // The unit chosen here replaces the one prefilled from authList.
            unitId = data.getStringExtra("unit_id");
            tv_building.setText(building);
            tv_floor.setText(floor);
            tv_unit.setText(unit);
            tv_park.setText(getString(R.string.which_park, parkName));
        }
    }
}
