/*
 * Collects and submits a new broadband or phone service application for the current park. On start
 * it fetches the user's authorised units and auth info to prefill the building, floor and unit
 * fields, and fetches the service types into a wheel. The user picks a service type and a handling
 * date from bottom wheel popups, or a different unit through SelectUnitActivity. The chosen type's
 * list index is kept in the service-type view's tag, and createBroadband reads it when building
 * the request. Confirm checks the required fields and sends CreateNetInfo, while back asks before
 * discarding a started form.
 */
package com.jalbetia.taihe.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.AuthData;
import com.jalbetia.taihe.bean.AuthenticationUserBean;
import com.jalbetia.taihe.bean.BroadBandTypeBean;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.UnitListBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.manager.SpannableStringManager;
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

public class NewBroadbandPhoneApplicationActivity extends BaseActivity {

    private LinearLayout ll_select_unit, ll_server_type, ll_manage_time;
    private TextView tv_aim_at, tv_park, tv_building_num, tv_floor_num, tv_unit_num, tv_server_type, tv_manage_time;
    private EditText et_phone, et_user_mark;
    private TextView tv_price;
    private AlphaPopupWindow singleSelectPw, selectDatePw;
    /**
     * Today's date, captured once in initView; currentMonth is 1-based (1 to 12) and drives both
     * the date wheel defaults and the next-year rollover rules.
     */
    private int currentYear, currentMonth, currentDate;
    /**
     * Service types from GetNetServicePage; row i of singleWheel shows the name of element i, so a
     * wheel index is used directly as an index into this list.
     */
    private List<BroadBandTypeBean.Data> broadbandTypeList;
    /**
     * Request code matched in onActivityResult to recognise the result coming back from
     * SelectUnitActivity.
     */
    private static int CHOOSE_UNIT_FOR_BROAD_REQUEST_CODE = 1013;
    private WheelView singleWheel;
    private String broadBandId;//申请宽带id
    private String unitId;
    /**
     * Authorised units merged from every category in getAuthList; it is appended to, not cleared,
     * so each extra call would add the same entries again.
     */
    private List<AuthData> authList = new ArrayList<AuthData>();


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_new_broadband_phone_application;
    }

    @Override
    protected void initView(View v) {
        // Calendar.MONTH is 0-based, hence the +1 to store a 1-based month.
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1;
        currentDate = c.get(Calendar.DATE);
        ll_select_unit = (LinearLayout) v.findViewById(R.id.ll_select_unit);
        tv_building_num = (TextView) v.findViewById(R.id.tv_building_num);
        tv_floor_num = (TextView) v.findViewById(R.id.tv_floor_num);
        tv_unit_num = (TextView) v.findViewById(R.id.tv_unit_num);
        et_phone = (EditText) v.findViewById(R.id.et_phone);
        et_phone.setText(getMyApplication().getTell());
        ll_server_type = (LinearLayout) v.findViewById(R.id.ll_server_type);
        tv_server_type = (TextView) v.findViewById(R.id.tv_server_type);
        tv_price = (TextView) v.findViewById(R.id.tv_price);
        ll_manage_time = (LinearLayout) v.findViewById(R.id.ll_manage_time);
        tv_manage_time = (TextView) v.findViewById(R.id.tv_manage_time);
        tv_aim_at = (TextView) v.findViewById(R.id.tv_aim_at);
        tv_park = (TextView) v.findViewById(R.id.tv_park);
        et_user_mark = (EditText) v.findViewById(R.id.et_user_mark);
        // Must run after the current date fields are set, because initDatePw uses currentMonth and
        // currentDate to pick the wheels' starting rows and the day count.
        initDatePw();
        initPwView();
    }

    @Override
    protected void setListener() {
        ll_select_unit.setOnClickListener(this);
        ll_server_type.setOnClickListener(this);
        ll_manage_time.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        // The unit prefill from this call and from requestGetAllUserInfo both write the building,
        // floor and unit views asynchronously, so whichever response is handled last decides what
        // is shown.
        getAuthList();

        setTopTitle(R.string.a_new_broadband_phone_details);
        setTopRightTextC3(R.string.confirm_to_initiate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the date, service type, building and phone fields are required; floor, unit
                // and note may be empty.
                if (tv_manage_time.getText().length() <= 0 || tv_server_type.getText().length() <= 0
                        || tv_building_num.getText().length() <= 0 || et_phone.getText().length() <= 0) {
                    PopUtil.toast(context, R.string.have_something_no_complete);
                } else {
                    createBroadband();
                }
            }
        });
        // Read before requestType so that the "nbbid" parameter carries the id passed in by the
        // caller.
        broadBandId = getIntent().getStringExtra("broad_band_id");
        // isShow is false here, so the type list is loaded silently and no popup or "no data"
        // toast appears at startup.
        requestType(false);
        String str = getString(R.string.is_aim_at, getSapName());
        SpannableStringManager manager = new SpannableStringManager(str);
        // Colours the tail of the formatted string, from the park name's start through two
        // characters after it, assuming the resource ends that way; with a 3-character name in a
        // 20-character string the span covers indexes 15 to 20.
        manager.setTextColor(str.length() - 2 - getSapName().length(), str.length(), getResources().getColor(R.color.c3));
        tv_aim_at.setText(manager.getSpannableStringBuilder());
        requestGetAllUserInfo();
    }
    /**
     * Prefills the unit from the user's owner or tenant records whose park name equals the current
     * park; a code state of 1 is success and anything else is shown as a toast.
     */
    private void requestGetAllUserInfo(){
        PostRequest mPost = OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/GetUserAuthInfo").tag(this).params("tell", getUser_2().getData().getTel());
        mPost.execute(new SignJsonCallback<AuthenticationUserBean>(context,AuthenticationUserBean.class) {
            @Override
            public void onResponse(boolean isFromCache, AuthenticationUserBean authenticationUserBean, Request request, @Nullable Response response) {
                if (authenticationUserBean.getCodeState() == 1) {
                    AuthenticationUserBean.DataEntity datas = authenticationUserBean.getData();
                    List<AuthenticationUserBean.DataEntity.OwnerUserTionEntity> ownerAllData = datas != null ? datas.getOwnerUserTion() : null;
                    List<AuthenticationUserBean.DataEntity.TenantUserTionEntity> tenantAllData = datas != null ? datas.getTenantUserTion() : null;
                    if (datas != null) {
                        String sapName=getSapName();
                        boolean havaOwner=false;
                        // The loop does not break, so if several owner records match the park, the
                        // last one's building, floor and unit are the ones left on screen.
                        if (ownerAllData != null && ownerAllData.size()!=0){
                            for (int i=0;i<ownerAllData.size();i++){
                                String ownerAllDataName=ownerAllData.get(i).getSapName();
                                if (ownerAllDataName.equals(sapName)){
                                    tv_park.setText(getString(R.string.which_park,ownerAllData.get(i).getSapName()));
                                    tv_building_num.setText(ownerAllData.get(i).getBan());
                                    tv_floor_num.setText(ownerAllData.get(i).getFloor());
                                    tv_unit_num.setText(ownerAllData.get(i).getUnit());
                                    havaOwner=true;
                                }
                            }

                        }
                        // Tenant records are used only when no owner record matched, giving owner
                        // data precedence; as above, the last matching tenant entry wins.
                        if (tenantAllData != null && tenantAllData.size()!=0&&havaOwner==false){
                            for (int i=0;i<tenantAllData.size();i++){
                                String ownerAllDataName=tenantAllData.get(i).getSapName();
                                if (ownerAllDataName.equals(sapName)){
                                    tv_park.setText(getString(R.string.which_park,tenantAllData.get(i).getSapName()));
                                    tv_building_num.setText(tenantAllData.get(i).getBan());
                                    tv_floor_num.setText(tenantAllData.get(i).getFloor());
                                    tv_unit_num.setText(tenantAllData.get(i).getUnit());
                                }
                            }
                        }
                    }

                }else{
                    PopUtil.toast(context,authenticationUserBean.getMessage());
                }
            }
        });


    }
    /**
     * Sends the application as a GET with the form values; reaching here implies the
     * required-field check passed, so tv_server_type has text and therefore a tag.
     */
    private void createBroadband(){
        String mark_user = et_user_mark.getText().toString();
        // An empty note is replaced by a single space before it is sent as "Note".
        if (mark_user.equals("")){
            mark_user = " ";
        }
        // The tag is the boxed wheel index stored when the type was confirmed in initPwView; it
        // selects the nseid of the same entry in broadbandTypeList.
        int position = (int)tv_server_type.getTag();
        OkHttpUtils.get("http://app-server.example:33397/api/Service/CreateNetInfo")
                .tag(this)
                .params("tel", et_phone.getText().toString().trim())
                .params("floor", tv_floor_num.getText().toString())
                .params("unit", tv_unit_num.getText().toString())
                .params("usertel", getMyApplication().getTell())
                .params("house", tv_building_num.getText().toString())
                .params("nseid", broadbandTypeList.get(position).getNseId())
                .params("handle", tv_manage_time.getText().toString())
                .params("Note", mark_user)
                .execute(new SignJsonCallback<CommonStringBean>(context,CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                        // For this endpoint a code state of 0 means failure and its message is
                        // shown; any other value counts as success, shows the release message and
                        // closes the screen.
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context,responseBean.getMessage());
                        } else {
                            PopUtil.toast(context,R.string.release_success_and_wait);
                            finish();
                        }
                    }
                });
    }

    /**
     * Loads the service types for the park and the passed broadband id into singleWheel; isShow
     * tells whether to open the popup, or toast when the list is empty, once the data arrives.
     */
    private void requestType(final boolean isShow) {
        OkHttpUtils.get("http://app-server.example:33397/api/Service/GetNetServicePage")
                .tag(this)
                .params("sapid", getSapId())
                .params("nbbid", broadBandId)
                .execute(new SignJsonCallback<BroadBandTypeBean>(context,BroadBandTypeBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BroadBandTypeBean responseBean, Request request, @Nullable Response response) {
                        // A code state of 0 is failure; the previous list, if any, is kept in that
                        // case.
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context,responseBean.getMessage());
                        } else {
                            broadbandTypeList = responseBean.getData();
                            if (broadbandTypeList != null && broadbandTypeList.size() > 0) {
                                List<String> serverTypeList = new ArrayList<>();
                                for (int i = 0; i < broadbandTypeList.size(); i++) {
                                    serverTypeList.add(broadbandTypeList.get(i).getName());
                                }
                                singleWheel.setData(serverTypeList);
                                // Resets the wheel to the first type after each reload.
                                singleWheel.setDefault(0);
                                if (isShow){
                                    singleSelectPw.showAtBottom(NewBroadbandPhoneApplicationActivity.this);
                                }
                            }else {
                                // An empty or missing list is reported only when the user asked
                                // for it; the silent load at startup shows nothing.
                                if (isShow){
                                    PopUtil.toast(context,R.string.no_data);
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Fetches the user's authorised units in this park and prefills the form from the first one.
     */
    private void getAuthList(){
        OkHttpUtils.get("http://app-server.example:33397/api/Service/GetUserAuthList").tag(this).params("tel",getMyApplication().getTell())
                .params("sapid",getSapId())
                .execute(new SignJsonCallback<UnitListBean>(context,UnitListBean.class,false) {
                    @Override
                    public void onResponse(boolean isFromCache, UnitListBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            UnitListBean.Data data = responseBean.getData();
                            if (data != null){
                                List<AuthData> employAuth=data.getEmployAuth();
                                List<AuthData> renterAuth=data.getRenterAuth();
                                List<AuthData> companyAuth=data.getCompanyAuth();
                                List<AuthData> ownerAuth=data.getOwnerAuth();

                                // Categories are appended in the order company, employee, owner,
                                // renter, so a company unit, when present, is the one that gets
                                // prefilled.
                                if (companyAuth != null && companyAuth.size()>0){
                                    authList.addAll(companyAuth);
                                }
                                if (employAuth != null && employAuth.size()>0){
                                    authList.addAll(employAuth);
                                }
                                if (ownerAuth != null && ownerAuth.size()>0){
                                    authList.addAll(ownerAuth);
                                }
                                if (renterAuth != null && renterAuth.size()>0){
                                    authList.addAll(renterAuth);
                                }
                                // unitId and the address views are set from the first merged
                                // entry; with no entries the fields stay as they were.
                                if (authList.size()>0) {
                                    unitId=authList.get(0).getSuaId();
                                    tv_building_num.setText(authList.get(0).getHouse());
                                    tv_floor_num.setText(authList.get(0).getFloor());
                                    tv_unit_num.setText(authList.get(0).getUnit());
                                    tv_park.setText(getString(R.string.which_park,getSapName()));
                                }

                            }

                        }
                    }
                });
    }

    /**
     * Builds the month and day wheels for picking the handling date; the year is not chosen by the
     * user but derived on completion.
     */
    private void initDatePw() {
        View popupWindowView = inflate(R.layout.inflate_select_date);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        final WheelView monthWheelView = (WheelView) popupWindowView.findViewById(R.id.monthWheelView);
        final WheelView dayWheelView = (WheelView) popupWindowView.findViewById(R.id.dayWheelView);
        selectDatePw = new AlphaPopupWindow(context, popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectDatePw.setDark(true, 0.7f);
        monthWheelView.setData(getMonthData());
        // Wheel rows are 0-based, so month 3 is row 2 and day 10 is row 9.
        monthWheelView.setDefault(currentMonth - 1);
        dayWheelView.setData(getDayData(currentMonth));
        dayWheelView.setDefault(currentDate - 1);
        monthWheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The wheel text is the month number, parsed back to rebuild the day list for that
                // month's length; the day resets to the first row, so a day beyond the new month's
                // length can never stay selected.
                dayWheelView.setData(getDayData(Integer.valueOf(text)));
                dayWheelView.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDatePw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int month_select = monthWheelView.getSelected() + 1;
                int day_select = dayWheelView.getSelected() + 1;
                int year_select = currentYear;
                // A date earlier than today is taken to mean next year: with today on month 3, day
                // 10, choosing 03-05 or 02-28 adds one to the year, while 03-10 or 04-01 keeps the
                // current year.
                if (month_select < currentMonth || (month_select == currentMonth && day_select < currentDate)) {
                    year_select = year_select + 1;
                }
                StringBuilder sb = new StringBuilder();
                // The result is year, month and day joined by hyphens, with month and day
                // formatted using the "00" pattern, and is sent as "handle".
                sb.append(year_select).append("-")
                        .append(FormatUtil.formatDeci(month_select, "00")).append("-")
                        .append(FormatUtil.formatDeci(day_select, "00"));
                tv_manage_time.setText(sb.toString());
                selectDatePw.dismiss();
            }
        });


    }

    /**
     * Builds the service-type popup around singleWheel, whose data is filled by requestType.
     */
    private void initPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        singleSelectPw.setDark(true, 0.7f);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleSelectPw.dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This popup is shown only after broadbandTypeList was found non-empty, so the
                // selected index refers to an existing entry.
                int position = singleWheel.getSelected();
                tv_server_type.setText(broadbandTypeList.get(position).getName());
                // Stores the index for createBroadband, which looks the entry up again to get its
                // nseid.
                tv_server_type.setTag(position);
                tv_price.setText(getString(R.string.RMB, broadbandTypeList.get(position).getPirce()));
                singleSelectPw.dismiss();

            }
        });
    }

    /**
     * Twelve month labels, 1 to 12, in the "00" format; row i holds month i+1, which the
     * completion handler relies on.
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
     * Returns the day labels for a month, deciding February's length from the year that month
     * would fall in.
     */
    private ArrayList<String> getDayData(int selectMon) {
        int selectYear = currentYear;
        // A month before the current one belongs to next year, matching the rollover in the
        // completion handler; e.g. from month 11, choosing 2 checks next year for a leap year.
        if (selectMon < currentMonth) {
            selectYear = selectYear + 1;
        }
        int dayNumber;
        if (selectMon == 2) {
            // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400; a year
            // divisible by 100 but not 400 gets 28 days.
            if ((selectYear % 4 == 0 && selectYear % 100 != 0) || selectYear % 400 == 0) {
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
            String day = FormatUtil.formatDeci(i, "00");
            list.add(day);
        }
        return list;
    }

    /**
     * Asks whether to abandon the application; confirming finishes the activity and cancelling
     * leaves the form untouched.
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
            public void onConfirmClick(View view) {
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
                //选择单元
                Intent intent = new Intent(context, SelectUnitActivity.class);
                // The chosen unit comes back through onActivityResult under this request code.
                startActivityForResult(intent, CHOOSE_UNIT_FOR_BROAD_REQUEST_CODE);
                break;
            case R.id.ll_server_type:
                // Reuses already loaded types; otherwise it fetches again with isShow true so the
                // popup opens, or a toast appears, when the data arrives.
                if (broadbandTypeList != null && broadbandTypeList.size() > 0) {
                    singleSelectPw.showAtBottom(this);
                } else {
                    requestType(true);
                }
                break;
            case R.id.ll_manage_time:
                selectDatePw.showAtBottom(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves directly only when all four required fields are empty; since initView prefills
        // the phone from the stored number, a non-empty stored number makes the dialog appear even
        // on an untouched form.
        if (tv_manage_time.getText().length() <= 0 && tv_server_type.getText().length() <= 0
                && tv_building_num.getText().length() <= 0 && et_phone.getText().length() <= 0) {
            super.onBackPressed();
        } else {
            showCustomDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the unit picker is handled; a cancelled pick leaves the
        // current unit and its text unchanged.
        if (requestCode == CHOOSE_UNIT_FOR_BROAD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String building = data.getStringExtra("building_number");
            String floor = data.getStringExtra("floor_number");
            String unit = data.getStringExtra("unit_number");
            // Overwrites the unitId taken from getAuthList with the one the user picked.
            unitId = data.getStringExtra("unit_id");
            String park = data.getStringExtra("park_name");
            tv_building_num.setText(building);
            tv_floor_num.setText(floor);
            tv_unit_num.setText(unit);
            tv_park.setText(getString(R.string.which_park, park));
        }

    }
}
