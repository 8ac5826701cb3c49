/*
 * Shows a unit repair application form, fills it from an earlier application whose id comes in the
 * intent, and lets the user resubmit it. The form has a repair type, a visit date and up to three
 * pictures. initValue starts three GET requests: the user's authorised units, the repair types and
 * the earlier record. Their callbacks write into the same text views and fields, and item decides
 * which source wins for the location. Two bottom popups write the chosen type and date back into
 * the form, and createUnitFix posts every field and file in one multipart request, closing the
 * screen when the server reports success.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.AddPictureAdapter;
import com.jalbetia.taihe.bean.AuthData;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GetUnitFixListBean;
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
 * @describe 单位报修申请界面
 */
public class UnitRepairAgainActivity extends BaseActivity {
    /**
     * Each of these views serves as both display and state: the submit check, the back-press check
     * and the request all read their current text or tag.
     */
    private TextView tv_unit, tv_building, tv_floor, tv_repair_type, tv_repair_fee, tv_repair_time, tv_aim_at,
            tv_park;
    private LinearLayout ll_select_unit;
    private EditText et_repair_describe;
    private WheelView singleWheel;
    private AlphaPopupWindow singleSelectPw, selectDatePw;
    private AddPictureGridView addPictureGridView;
    private AddPictureAdapter addPictureAdapter;
    /**
     * Holds only the names of fixTypeList, in the same order, so a wheel position also indexes
     * fixTypeList when the type popup is confirmed.
     */
    private ArrayList<String> fixSType;
    private List<AuthData> authList = new ArrayList<>();
    private List<UnitFixTypeBean.Data> fixTypeList;
    /**
     * unitId is set from the first authorised unit or from the unit picker. sapId is set from the
     * loaded record or the current park, and is the park sent on submit.
     */
    private String unitId, sapId;
    /**
     * Captured once when the view is built; currentMonth is 1-based, so January is 1.
     */
    private int currentYear, currentMonth, currentDate;
    private static int CHOOSE_UNIT_REQUEST_CODE = 1011;
    /**
     * The earlier application loaded by requestUnitFixList; it stays null until that response
     * arrives, which lets getAuthList fill the location fields only while it is null.
     */
    private GetUnitFixListBean.Data item;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_unit_repair;
    }

    @Override
    protected void initView(View view) {
        // The date popup treats any chosen date before this captured day as falling in the
        // following year.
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
        // The picture grid accepts at most three images, and submit requires at least one.
        addPictureAdapter.setMaxCount(3);
        addPictureGridView.init(this, addPictureAdapter);

        // Both popups, including singleWheel, must exist before a getFixType response arrives,
        // because that callback writes into singleWheel.
        initDatePw();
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
                // Submission needs at least one picture, a repair type, a date and a building; if
                // any is blank, a single toast is shown and nothing is sent.
                if (addPictureAdapter.getList().size() > 0
                        && tv_repair_type.getText().length() > 0
                        && tv_repair_time.getText().length() > 0
                        && tv_building.getText().length() > 0) {
                    createUnitFix();
                } else {
                    PopUtil.toast(context, R.string.have_something_no_complete);
                }
            }
        });
        // Passing false loads the type list quietly, so a later tap on the type field can open the
        // wheel at once from fixSType.
        getFixType(false);

        // The record loaded from this id prefills the form. getAuthList writes the same building,
        // floor and unit fields only while no record has been loaded, so the record's values win.
        String myId = getIntent().getStringExtra("service_application_id");
        requestUnitFixList(myId);
    }

    // 获取单位报修列表
    private void requestUnitFixList(String myid) {
        OkHttpUtils.get("http://api.example:33397/api/My/GetUniFixList")
                .tag(this)
                .params("myid", myid)
                .execute(new SignJsonCallback<GetUnitFixListBean>(context, GetUnitFixListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetUnitFixListBean getUnitFixListBean, Request request, @Nullable Response response) {
                        // Here only code 1 counts as success, while the other handlers in this
                        // class treat only code 0 as failure.
                        if (getUnitFixListBean.getCodeState() == 1) {
                            List<GetUnitFixListBean.Data> data = getUnitFixListBean.getData();
                            if (data != null && data.size() > 0) {
                                // Only the first record in the returned list is used.
                                item = data.get(0);
                                sapId = item.getSapId();
                                tv_building.setText(item.getHouse());
                                tv_floor.setText(item.getFloor());
                                tv_unit.setText(item.getUnit());
                                tv_repair_type.setText(item.getTypestr());
                                // The tag holds the earlier record's type id, so resubmitting
                                // without choosing again sends that id as ptyid.
                                tv_repair_type.setTag(item.getPtyId());
                                // The fee tag is left unset here, so createUnitFix falls back to
                                // this record's price unless a type is picked in the wheel.
                                tv_repair_fee.setText(String.valueOf(item.getPirce()));
                                et_repair_describe.setText(item.getRemark());
                                tv_park.setText(item.getSapname());

                                final String s = getString(R.string.is_aim_at, item.getSapname());
                                SpannableStringManager spannableStringManager = new SpannableStringManager(s);
                                // The colour span covers the last (name length + 2) characters of
                                // the formatted string; for example, a 4-character park name in a
                                // 10-character string is coloured from index 4 to 10.
                                spannableStringManager.setTextColor(s.length() - 2 - item.getSapname().length(), s.length(), getResources().getColor(R.color.c3));
                                tv_aim_at.setText(spannableStringManager.getSpannableStringBuilder());
                            }
                        } else
                            PopUtil.toast(context, getUnitFixListBean.getMessage());
                    }
                });
    }


    /**
     * 提交
     */
    private void createUnitFix() {
        // Reads every form value at submit time, so any edits made after the record loaded are
        // what get sent.
        String s = et_repair_describe.getText().toString().trim();
        String ptrId = (String) tv_repair_type.getTag();
        // The fee tag is set only when a type is confirmed in the wheel; otherwise the loaded
        // record's price is sent.
        String perice = (String) tv_repair_fee.getTag();
        if (TextUtils.isEmpty(perice))
            perice = String.valueOf(item.getPirce());
        // Turns each picture path held by the adapter into a File for the multipart "files" field.
        List<File> fileList = new ArrayList<>();
        if (addPictureAdapter.getList() != null && addPictureAdapter.getList().size() > 0) {
            for (int i = 0; i < addPictureAdapter.getList().size(); i++) {
                File file = new File(addPictureAdapter.getList().get(i));
                fileList.add(file);
            }
        }

        OkHttpUtils.post("http://api.example:33397/api/Service/CreateUniFix")
                .tag(this)
                .params("tel", getMyApplication().getTell())
                .params("sapid", sapId)
                .params("unit", tv_unit.getText().toString())
                .params("house", tv_building.getText().toString())
                .params("floor", tv_floor.getText().toString())
                .params("ptyid", ptrId)
                .params("fixtime", tv_repair_time.getText().toString())
                .params("remark", s)
                .params("price", perice)
                .addFileParams("files", fileList)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                        // Code 0 means failure and the server message is shown; any other code
                        // counts as success and closes the screen.
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            PopUtil.toast(context, R.string.release_success_and_wait);
                            finish();
                        }
                    }
                });
    }

    /**
     * 获取认证单位列表会员验证列表信息
     */
    private void getAuthList() {
        OkHttpUtils.get("http://api.example:33397/api/Service/GetUserAuthList")
                .tag(this)
                .params("tel", getMyApplication().getTell())
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<UnitListBean>(context, UnitListBean.class, false) {
                    @Override
                    public void onResponse(boolean isFromCache, UnitListBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            UnitListBean.Data data = responseBean.getData();
                            if (data != null) {
                                List<AuthData> employAuth = data.getEmployAuth();
                                List<AuthData> renterAuth = data.getRenterAuth();
                                List<AuthData> companyAuth = data.getCompanyAuth();
                                List<AuthData> ownerAuth = data.getOwnerAuth();
                                // The lists are merged in company, employee, owner, renter order,
                                // so the default unit is the first company authorisation if one
                                // exists.
                                if (companyAuth != null && companyAuth.size() > 0)
                                    authList.addAll(companyAuth);
                                if (employAuth != null && employAuth.size() > 0)
                                    authList.addAll(employAuth);
                                if (ownerAuth != null && ownerAuth.size() > 0)
                                    authList.addAll(ownerAuth);
                                if (renterAuth != null && renterAuth.size() > 0)
                                    authList.addAll(renterAuth);
                                //如果有数据，认证的第一单位
                                if (authList.size() > 0 && item == null) {
                                    unitId = authList.get(0).getSuaId();
                                    tv_building.setText(authList.get(0).getHouse());
                                    tv_floor.setText(authList.get(0).getFloor());
                                    tv_unit.setText(authList.get(0).getUnit());
                                    // The park label uses the current park's name, because the
                                    // auth list was requested for getSapId().
                                    tv_park.setText(getString(R.string.which_park, getSapName()));
                                }
                            }
                        }
                    }
                });
    }

    // 获取报修类型
    private void getFixType(final boolean isShow) {
        OkHttpUtils.get("http://api.example:33397/api/Service/GetUniFixTypeList")
                .tag(this)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<UnitFixTypeBean>(context, UnitFixTypeBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, UnitFixTypeBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            fixTypeList = responseBean.getData();
                            if (fixTypeList != null && fixTypeList.size() > 0) {
                                // Rebuilds the name list from scratch on each successful load, so
                                // names stay aligned with fixTypeList.
                                fixSType = new ArrayList<>();
                                for (int i = 0; i < fixTypeList.size(); i++) {
                                    fixSType.add(fixTypeList.get(i).getName());
                                }
                                singleWheel.setData(fixSType);
                                singleWheel.setDefault(0);
                                if (isShow)
                                    singleSelectPw.showAtBottom(UnitRepairAgainActivity.this);
                            } else {
                                if (isShow)
                                    PopUtil.toast(context, R.string.no_data);
                            }
                        }
                    }
                });
    }

    /**
     * 初始化选择时间弹窗
     */
    private void initDatePw() {
        View popupWindowView = inflate(R.layout.inflate_select_date);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        final WheelView monthWheelView = (WheelView) popupWindowView.findViewById(R.id.monthWheelView);
        final WheelView dayWheelView = (WheelView) popupWindowView.findViewById(R.id.dayWheelView);
        selectDatePw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectDatePw.setDark(true, 0.7f);
        monthWheelView.setData(getMonthData());
        // Wheel positions are 0-based, so month 3 selects index 2 and day 15 selects index 14.
        monthWheelView.setDefault(currentMonth - 1);
        dayWheelView.setData(getDayData(currentMonth));
        dayWheelView.setDefault(currentDate - 1);
        monthWheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The month text is zero-padded (for example "03"), and Integer.valueOf turns it
                // into 3 to size the day list. The day resets to the first entry so it cannot
                // point past the end of a shorter month.
                dayWheelView.setData(getDayData(Integer.valueOf(text)));
                dayWheelView.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {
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
                int monthSelect = monthWheelView.getSelected() + 1;
                int daySelect = dayWheelView.getSelected() + 1;
                int yearSelect = currentYear;
                // A date earlier than the captured day is moved to next year; for example, if
                // today is 03-15, then 02-10 or 03-01 gets next year, while 03-15 stays in this
                // year.
                if (monthSelect < currentMonth || monthSelect == currentMonth && daySelect < currentDate) {
                    yearSelect++;
                }
                StringBuilder sb = new StringBuilder();
                // Produces year-MM-DD with two-digit month and day, such as year-05-07.
                sb.append(yearSelect).append("-").append(FormatUtil.formatDeci(monthSelect, "00"))
                        .append("-").append(FormatUtil.formatDeci(daySelect, "00"));
                tv_repair_time.setText(sb.toString());
                selectDatePw.dismiss();
            }
        });
    }

    private void initPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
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
                int position = singleWheel.getSelected();
                tv_repair_type.setText(singleWheel.getSelectedText());
                // Replaces any earlier type id in the tag with the chosen type's id and sets the
                // fee tag to its price. That is why submit sends the chosen price instead of the
                // record's.
                tv_repair_type.setTag(fixTypeList.get(position).getUtyId());
                // The fee view shows the price through the RMB format string, while the tag keeps
                // the raw price for the request.
                tv_repair_fee.setText(getString(R.string.RMB, fixTypeList.get(position).getPrice()));
                tv_repair_fee.setTag(fixTypeList.get(position).getPrice());
                singleSelectPw.dismiss();
            }
        });
    }

    /**
     * Returns "01" to "12", so index i is month i + 1.
     */
    private ArrayList<String> getMonthData() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String s = FormatUtil.formatDeci(i, "00");
            list.add(s);
        }
        return list;
    }

    /**
     * Gives the number of days in the chosen month, as zero-padded strings. Months before the
     * current month count as next year, so February's leap check uses that year.
     */
    private ArrayList<String> getDayData(int selectMon) {
        int dayNumber;
        int selectYear = currentYear;
        if (selectMon < currentMonth) {
            selectYear = currentYear + 1;
        }
        if (selectMon == 2) {
            // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. A year
            // divisible by 100 but not by 400 gets 28 days.
            if (selectYear % 4 == 0 && selectYear % 100 != 0 || selectYear % 400 == 0) {
                dayNumber = 29;
            } else {
                dayNumber = 28;
            }
        } else if (selectMon == 1 || selectMon == 3 || selectMon == 5 || selectMon == 7 || selectMon == 8 || selectMon == 10 || selectMon == 12) {
            dayNumber = 31;
        } else {
            dayNumber = 30;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= dayNumber; i++) {
            String s = FormatUtil.formatDeci(i, "00");
            list.add(s);
        }
        return list;
    }

    /**
     * Asks before leaving a partly filled form; confirm finishes the activity, and the cancel
     * handler does nothing.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_unit:
                Intent intent = new Intent(context, SelectUnitActivity.class);
                startActivityForResult(intent, CHOOSE_UNIT_REQUEST_CODE);
                break;
            case R.id.tv_repair_type:
                // Reuses the cached names when present and resets the wheel to the first type.
                // Otherwise it reloads the types with isShow true, so the popup opens once they
                // arrive.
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
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves straight away only when there are no pictures and type, date and building
        // are all empty. If any is filled, a confirmation dialog is shown first.
        if (addPictureAdapter.getList().size() <= 0 && tv_repair_type.getText().length() <= 0
                && tv_repair_time.getText().length() <= 0 && tv_building.getText().length() <= 0) {
            super.onBackPressed();
        } else {
            showCustomDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 belongs to the picture grid, which handles adding the chosen image.
        if (requestCode == 102) {
            addPictureGridView.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == CHOOSE_UNIT_REQUEST_CODE && resultCode == RESULT_OK) {
            // The unit picker returns the location and park through these intent extras.
            String building = data.getStringExtra("building_number");
            String floor = data.getStringExtra("floor_number");
            String unit = data.getStringExtra("unit_number");
            String parkName = data.getStringExtra("park_name");
            unitId = data.getStringExtra("unit_id");
            // SelectUnitActivity lists the current park's units, so the repair goes to that park.
            sapId = getSapId();
            tv_building.setText(building);
            tv_floor.setText(floor);
            tv_unit.setText(unit);
            tv_park.setText(getString(R.string.which_park, parkName));
        }
    }
}
