/*
 * Resubmits a public repair request. It loads an earlier request by the id passed in the launch
 * intent, fills the form from the first returned record and lets the user change the area,
 * building, repair type, date and up to three photos. It then posts everything as one multipart
 * request. Two bottom popups do the picking. One shared single-column wheel serves area, building
 * and type, and a tag on its confirm button tells which field receives the choice. A month/day
 * wheel builds the date. The area and type lists fetched from the server are kept in fields, so
 * the confirm handler can map the selected wheel index back to an id. Leaving with any field
 * filled asks for confirmation first.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.AddPictureAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GetPubfixListBean;
import com.jalbetia.taihe.bean.PubFixAreaBean;
import com.jalbetia.taihe.bean.PubFixTypeBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.manager.SpannableStringManager;
import com.drasalin.util.FormatUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.util.StringUtil;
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

public class PublicRepairAgainActivity extends BaseActivity {

    private TextView tv_select_area, tv_select_building, tv_repair_type, tv_repair_time;
    private TextView tv_aim_at, tv_complete;
    private EditText et_floor,et_repair_describe;
    private AlphaPopupWindow selectDatePw, singleSelectPw;
    /**
     * Holds the last area or building list fetched by getAreaList. Both pickers write to it, so
     * the confirm handler reads ids from whichever list was loaded most recently, which is the one
     * shown in the wheel.
     */
    private List<PubFixAreaBean.Data> fixAreaList;
    /**
     * Repair types in the same order as fixSType, so a wheel index maps directly to a type id.
     */
    private List<PubFixTypeBean.Data> fixTypeList;
    /**
     * Single wheel inside singleSelectPw, refilled with area, building or type names each time
     * that popup opens.
     */
    private WheelView singleWheel;
    /**
     * Today's year, 1-based month and day of month, captured once in initView and used as the
     * reference for the date picker's year rollover.
     */
    private int currentYear, currentMonth, currentDate;
    private AddPictureAdapter addPictureAdapter;
    private AddPictureGridView addPictureGridView;
    /**
     * Cached type names from getFixType; when non-empty, opening the type picker reuses them
     * instead of fetching again.
     */
    private ArrayList<String> fixSType;
    /**
     * Id returned with the loaded request and sent back unchanged as sapid when creating the new
     * one; null until requestGetPuFixList gets a record.
     */
    private String sapId;


    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_public_repair;
    }

    @Override
    protected void initView(View view) {
        // The date fields are read before initDatePw runs, because that method uses them to
        // preselect today in the wheels.
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12, matching the labels built in
        // getMonthData.
        currentMonth = c.get(Calendar.MONTH) + 1;
        currentDate = c.get(Calendar.DATE);

        tv_select_area = (TextView) view.findViewById(R.id.tv_select_area);
        tv_select_building = (TextView) view.findViewById(R.id.tv_select_building);
        et_floor = (EditText) view.findViewById(R.id.et_floor);
        tv_repair_type = (TextView) view.findViewById(R.id.tv_repair_type);
        tv_repair_time = (TextView) view.findViewById(R.id.tv_repair_time);
        et_repair_describe = (EditText) view.findViewById(R.id.et_repair_describe);
        tv_aim_at = (TextView) view.findViewById(R.id.tv_aim_at);

        addPictureGridView = (AddPictureGridView) view.findViewById(R.id.addPictureGridView);
        addPictureAdapter = new AddPictureAdapter(context);
        // Caps the photo grid at three images.
        addPictureAdapter.setMaxCount(3);
        addPictureGridView.init(this, addPictureAdapter);

        initDatePw();
        initPwView();
    }

    @Override
    protected void setListener() {
        tv_select_area.setOnClickListener(this);
        tv_select_building.setOnClickListener(this);
        tv_repair_type.setOnClickListener(this);
        tv_repair_time.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        // Preloads repair types without showing anything, so the first tap on the type field can
        // open at once; passing false keeps the popup closed.
        getFixType(false);

        setTopTitle(R.string.initiate_public_repair);
        setTopRightTextC3(R.string.confirm_to_initiate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs at least one photo and non-empty area, building, type, date and
                // floor; the description may be empty.
                if (addPictureAdapter.getList().size() > 0 && tv_select_area.getText().length() > 0
                        && tv_select_building.getText().length() > 0 && tv_repair_type.getText().length() > 0
                        && tv_repair_time.getText().length() > 0 && et_floor.getText().length() > 0) {
                    createPubFix();
                } else {
                    PopUtil.toast(context, R.string.have_something_no_complete);
                }

            }
        });
        // The id of the earlier request arrives as an intent extra and is sent as myid.
        String myId = getIntent().getStringExtra("service_application_id");
        requestGetPuFixList(myId);
    }

    public void requestGetPuFixList(String id) {
        OkHttpUtils.get("http://taihe.example:33397/api/My/GetPubFixList")
                .tag(this)
                .params("myid", id)
                .execute(new SignJsonCallback<GetPubfixListBean>(context, GetPubfixListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetPubfixListBean getPubfixListBean, Request request, @Nullable Response response) {
                        // Only code 1 counts as success here, while the other callbacks in this
                        // class treat any code except 0 as success.
                        if (getPubfixListBean.getCodeState() == 1) {
                            List<GetPubfixListBean.Data> data = getPubfixListBean.getData();
                            if (data != null && data.size() > 0) {
                                // Only the first record fills the form; any further records are
                                // ignored.
                                GetPubfixListBean.Data item = data.get(0);
                                if (item != null) {
                                    sapId = item.getSapId();
                                    et_floor.setText(item.getFloor());
                                    tv_select_area.setText(item.getUnit());
                                    tv_select_building.setText(item.getHouse());
                                    tv_repair_type.setText(item.getTypestr());
                                    // The type id travels in the view tag, which createPubFix
                                    // reads back as ptyid. The area tag is not set here, so
                                    // choosing a building after a load still requires picking an
                                    // area first.
                                    tv_repair_type.setTag(item.getPtyId());
                                    et_repair_describe.setText(item.getRemark());
                                    String s1 = getString(R.string.is_aim_at,item.getSapname());
                                    SpannableStringManager spannableStringManager = new SpannableStringManager(s1);
                                    // Colors the last (name length + 2) characters of s1. For
                                    // example, a 20-character string with a 5-character name
                                    // colors indices 13 to 20.
                                    spannableStringManager.setTextColor(s1.length() - 2 - item.getSapname().length(),
                                            s1.length(), getResources().getColor(R.color.c3));
                                    tv_aim_at.setText(spannableStringManager.getSpannableStringBuilder());
                                }
                            }
                        } else {
                            PopUtil.toast(context, getPubfixListBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads either areas (empty parkId) or the buildings under an area (parkId taken from the area
     * tag), stores them in fixAreaList and opens the wheel at the first entry.
     */
    private void getAreaList(String parkId) {
        OkHttpUtils.get("http://taihe.example:33397/api/Service/GetAreaList")
                .tag(this)
                .params("sapid", getSapId())
                .params("parid", parkId)
                .execute(new SignJsonCallback<PubFixAreaBean>(context, PubFixAreaBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, PubFixAreaBean responseBean, Request request, @Nullable Response response) {
                        // Code 0 shows the server message; any other code is handled as success.
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            fixAreaList = responseBean.getData();
                            if (fixAreaList != null && fixAreaList.size() > 0) {
                                ArrayList<String> areaSList = new ArrayList<>();
                                for (int i = 0; i < fixAreaList.size(); i++) {
                                    areaSList.add(fixAreaList.get(i).getName());
                                }
                                // Names are added in list order, so wheel index i matches
                                // fixAreaList.get(i) in the confirm handler.
                                singleWheel.setData(areaSList);
                                singleWheel.setDefault(0);
                                singleSelectPw.showAtBottom(PublicRepairAgainActivity.this);
                            } else {
                                PopUtil.toast(context, R.string.no_data);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches repair types into fixTypeList and fixSType; isShow decides whether the picker opens
     * and whether an empty result is reported.
     */
    private void getFixType(final boolean isShow) {
        OkHttpUtils.get("http://taihe.example:33397/api/Service/GetFixTypeList")
                .tag(this)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<PubFixTypeBean>(context, PubFixTypeBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, PubFixTypeBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 0) {
                            PopUtil.toast(context, responseBean.getMessage());
                        } else {
                            fixTypeList = responseBean.getData();
                            if (fixTypeList != null && fixTypeList.size() > 0) {
                                fixSType = new ArrayList<>();
                                for (int i = 0; i < fixTypeList.size(); i++) {
                                    fixSType.add(fixTypeList.get(i).getName());
                                }
                                // The popup opens only when the user asked for it. The silent
                                // preload in initValue must neither open it nor report an empty
                                // list, nor fill the wheel that the area pickers share.
                                if (isShow) {
                                    singleWheel.setData(fixSType);
                                    singleWheel.setDefault(0);
                                    singleSelectPw.showAtBottom(PublicRepairAgainActivity.this);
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
     * Each path held by the photo adapter becomes a File sent under files, alongside text fields
     * read straight from the form. On success the screen closes; on code 0 the server message is
     * shown.
     */
    private void createPubFix() {
        List<File> fileList = new ArrayList<>();
        if (addPictureAdapter.getList() != null && addPictureAdapter.getList().size() > 0) {
            for (int i = 0; i < addPictureAdapter.getList().size(); i++) {
                File file = new File(addPictureAdapter.getList().get(i));
                fileList.add(file);
            }
        }
        // Building and area are sent as their display text, while the type is sent as the id held
        // in the type field's tag.
        OkHttpUtils.post("http://taihe.example:33397/api/Service/CreatePubFix")
                .tag(this)
                .params("tel",getMyApplication().getTell())
                .params("sapid", sapId)
                .params("house", tv_select_building.getText().toString())
                .params("unit", tv_select_area.getText().toString())
                .params("floor", et_floor.getText().toString().trim())
                .params("ptyid", (String) tv_repair_type.getTag())
                .params("fixtime", tv_repair_time.getText().toString())
                .params("remark", et_repair_describe.getText().toString().trim())
                .addFileParams("files", fileList)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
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
     * Builds the month/day popup; the year is never chosen by the user but is derived on confirm.
     */
    private void initDatePw() {
        // 初始化 日期底部选择器
        View popupWindowView = inflate(R.layout.inflate_select_date);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        final WheelView monthWheelView = (WheelView) popupWindowView.findViewById(R.id.monthWheelView);
        final WheelView dayWheelView = (WheelView) popupWindowView.findViewById(R.id.dayWheelView);

        selectDatePw = new AlphaPopupWindow(context, popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        selectDatePw.setDark(true, 0.7f);

        // 更新月日
        monthWheelView.setData(getMonthData());
        // Wheel positions are zero-based, so month 1 and day 1 sit at index 0.
        monthWheelView.setDefault(currentMonth - 1);
        dayWheelView.setData(getDayData(currentMonth));
        dayWheelView.setDefault(currentDate - 1);

        monthWheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Integer.valueOf parses the two-digit label, so "02" becomes 2. The day list is
                // rebuilt for that month's length and reset to day 01, so no day past the new
                // month's end stays selected.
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
                // A month/day earlier than today is taken to mean next year. With today at month
                // 10 day 15, picking month 3 gives currentYear + 1, while month 10 day 20 keeps
                // the current year.
                if (monthSelect < currentMonth ||
                        (monthSelect == currentMonth && daySelect < currentDate)) {
                    yearSelect += 1;
                }

                StringBuilder sb = new StringBuilder();

                // Output is year-MM-DD with zero-padded month and day, the text later sent as
                // fixtime.
                sb.append(yearSelect).append("-").append(FormatUtil.formatDeci(monthSelect, "00"))
                        .append("-").append(FormatUtil.formatDeci(daySelect, "00"));
                tv_repair_time.setText(sb.toString());

                selectDatePw.dismiss();
            }
        });
    }

    /**
     * Builds the shared single-choice popup. Its confirm button is stored in a field so onClick
     * can tag it with the id of the field being edited.
     */
    private void initPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);

        singleSelectPw = new AlphaPopupWindow(context, popupWindowView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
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
                // Every path that opens this popup passes through onClick, which sets this tag
                // first, so the cast finds a field id here.
                int id = (int) v.getTag();
                String areaId;
                switch (id) {
                    case R.id.tv_select_area:
                        tv_select_area.setText(singleWheel.getSelectedText());
                        // The area's parid is kept in the tag, and onClick passes it to
                        // getAreaList to load that area's buildings.
                        areaId = fixAreaList.get(singleWheel.getSelected()).getParid();
                        tv_select_area.setTag(areaId);
                        // The buildings belong to the area, so a new area clears the old one.
                        tv_select_building.setText("");
                        break;
                    case R.id.tv_select_building:
                        tv_select_building.setText(singleWheel.getSelectedText());
                        // fixAreaList now holds the buildings loaded for the selected area, so the
                        // index maps to a building entry.
                        areaId = fixAreaList.get(singleWheel.getSelected()).getParid();
                        tv_select_building.setTag(areaId);
                        break;
                    case R.id.tv_repair_type:
                        tv_repair_type.setText(singleWheel.getSelectedText());
                        areaId = fixTypeList.get(singleWheel.getSelected()).getPtyId();
                        tv_repair_type.setTag(areaId);
                        break;
                    default:
                        break;
                }
                singleSelectPw.dismiss();
            }
        });
    }

    /**
     * Returns "01" through "12", so a label parses straight back to its month number.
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
     * Returns "01" up to the month's length. A month before the current one is treated as next
     * year, which changes the result only for February's leap-day check.
     */
    private ArrayList<String> getDayData(int selectMon) {
        int selectYear = currentYear;
        if (selectMon < currentMonth) {
            selectYear = currentYear + 1;
        }
        int dayNumber;
        if (selectMon == 2) {
            // Gregorian leap rule: a year divisible by 4 but not by 100, or divisible by 400,
            // gives February 29 days.
            if ((selectYear % 4 == 0 && selectYear % 100 != 0) || (selectYear % 400 == 0)) {
                dayNumber = 29;
            } else {
                dayNumber = 28;
            }
        } else if (selectMon == 1 || selectMon == 3 || selectMon == 5 || selectMon == 7 ||
                selectMon == 8 || selectMon == 10 || selectMon == 12) {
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
     * Asks before discarding the form. Confirm finishes the activity; the cancel listener is
     * empty, so the screen stays.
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
            case R.id.tv_select_area:
                // Areas load with an empty parkId; buildings load below with the stored area id.
                tv_complete.setTag(R.id.tv_select_area);
                getAreaList("");
                break;
            case R.id.tv_select_building:
                tv_complete.setTag(R.id.tv_select_building);
                // Buildings need an area id in the area field's tag, which is set only by picking
                // an area in the wheel.
                if (tv_select_area.getTag() != null) {
                    String s = (String) tv_select_area.getTag();
                    if (!StringUtil.isEmptyOrNull(s)) {
                        getAreaList(s);
                    } else {
                        PopUtil.toast(context, R.string.please_chose_area_first);
                    }
                } else {
                    PopUtil.toast(context, R.string.please_chose_area_first);
                }
                break;
            case R.id.tv_repair_type:
                tv_complete.setTag(R.id.tv_repair_type);
                // Reuses the preloaded names when present; otherwise it fetches them and lets
                // getFixType open the popup.
                if (fixSType != null && fixSType.size() > 0) {
                    singleWheel.setData(fixSType);
                    singleWheel.setDefault(0);
                    singleSelectPw.showAtBottom(PublicRepairAgainActivity.this);
                } else {
                    getFixType(true);
                }
                break;
            case R.id.tv_repair_time:
                // The date popup keeps its own wheels and confirm button, so it needs no tag on
                // tv_complete.
                selectDatePw.showAtBottom(this);
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Any photo or any filled field except the description triggers the confirmation. Because
        // a loaded request fills these fields, a successful load leads here as well.
        if (addPictureAdapter.getList().size() >0 || tv_select_area.getText().length() > 0
                || tv_select_building.getText().length() > 0 || tv_repair_type.getText().length() > 0
                || tv_repair_time.getText().length() > 0 || et_floor.getText().length() > 0) {
            showCustomDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the photo grid, which was given this activity in init, so it
        // can handle results of requests made through it.
        addPictureGridView.onActivityResult(requestCode, resultCode, data);
    }
}
