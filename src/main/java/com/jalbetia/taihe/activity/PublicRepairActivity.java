/*
 * Builds a form for filing a public repair request and posts it, with area, building, floor,
 * repair type, date, description and up to three pictures, to a remote service. initView sets up
 * two bottom popups: a single-choice wheel that the area, building and type fields share, and a
 * month/day wheel for the date. onClick stores the clicked field's id as the tag of the single
 * popup's complete button, so its handler knows which field gets the chosen name and id tag.
 * initValue preloads the repair types and installs the submit action, which checks the form and
 * calls createPubFix. onBackPressed asks before leaving a form that has input.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.AddPictureAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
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

/**
 * Holds the form state in its views: shown text carries the chosen names, and view tags carry the
 * server ids used by later requests.
 */
public class PublicRepairActivity extends BaseActivity {
    private TextView tv_select_area;
    private TextView tv_select_building;
    private TextView tv_repair_type;
    private TextView tv_repair_time;
    private EditText et_floor;
    private EditText et_repair_describe;
    private TextView tv_aim_at;
    /**
     * Complete button of the single-choice popup, not of the page layout; its tag records which
     * field opened the popup.
     */
    private TextView tv_complete;
    private AddPictureGridView addPictureGridView;
    private AddPictureAdapter addPictureAdapter;
    private WheelView singleWheel;
    private AlphaPopupWindow singleSelectPw;
    private AlphaPopupWindow selectDatePw;
    /**
     * Server lists behind the wheel; the wheel's selected index is used directly as an index into
     * them.
     */
    private List<PubFixTypeBean.Data> fixTypeList;
    private List<PubFixAreaBean.Data> fixAreaList;
    /**
     * Cached repair type names, kept so that a later tap can show the type wheel without another
     * request.
     */
    private ArrayList<String> fixSType;
    /**
     * Today's date, taken once in initView; the month is 1-based, so it runs 1 to 12.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDate;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_public_repair;
    }

    @Override
    protected void initView(View view) {
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match the wheel labels 01 to 12.
        currentMonth = c.get(Calendar.MONTH) + 1;
        currentDate = c.get(Calendar.DATE);

        tv_select_area = view.findViewById(R.id.tv_select_area);
        tv_select_building = view.findViewById(R.id.tv_select_building);
        et_floor = view.findViewById(R.id.et_floor);
        tv_repair_type = view.findViewById(R.id.tv_repair_type);
        tv_repair_time = view.findViewById(R.id.tv_repair_time);
        et_repair_describe = view.findViewById(R.id.et_repair_describe);
        tv_aim_at = view.findViewById(R.id.tv_aim_at);
        addPictureGridView = view.findViewById(R.id.addPictureGridView);

        addPictureAdapter = new AddPictureAdapter(context);
        // Caps the picture picker at three images.
        addPictureAdapter.setMaxCount(3);
        addPictureGridView.init(this, addPictureAdapter);
        // Both popups must be built after the date fields above are set, because initDatePw uses
        // them to preselect today.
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
        // Preloads repair types without showing the popup, so a later tap on the type field can
        // open the cached list straight away.
        getFixType(false);
        setTopTitle(R.string.initiate_public_repair);
        setTopRightTextC3(R.string.confirm_to_initiate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field except the description must be filled and at least one picture added
                // before the request is sent.
                if (addPictureAdapter.getList().size() > 0 && tv_select_area.getText().length() > 0
                        && tv_select_building.getText().length() > 0 && tv_repair_type.getText().length() > 0
                        && tv_repair_time.getText().length() > 0 && et_floor.getText().length() > 0) {
                    createPubFix();
                } else {
                    PopUtil.toast(context, R.string.have_something_no_complete);
                }
            }
        });
        // Highlights the tail of the text: the colored span starts at the sap name's length plus 2
        // before the end. For example, a 20-character string with a 5-character name colors
        // characters 13 to 19.
        String s = getString(R.string.is_aim_at, getSapName());
        SpannableStringManager spannableStringManager = new SpannableStringManager(s);
        spannableStringManager.setTextColor(s.length() - 2 - getSapName().length(), s.length(), getResources().getColor(R.color.c3));
        tv_aim_at.setText(spannableStringManager.getSpannableStringBuilder());
    }


    /**
     * One request serves both levels. An empty parkId returns the areas, and the chosen area's id
     * returns its buildings; either list replaces fixAreaList.
     */
    private void getAreaList(final String parkId) {
        OkHttpUtils.get("http://api.example:33397/api/Service/GetAreaList").tag(this).params("sapid", getSapId()).params("parid", parkId).execute(new SignJsonCallback<PubFixAreaBean>(context, PubFixAreaBean.class) {
            @Override
            public void onResponse(boolean isFromCache, PubFixAreaBean responseBean, Request request, @Nullable Response response) {
                // A code state of 0 is treated as failure and shows the server message; any other
                // value is read as success.
                if (responseBean.getCodeState() == 0) {
                    PopUtil.toast(context, responseBean.getMessage());
                } else {
                    fixAreaList = responseBean.getData();
                    if (fixAreaList != null && fixAreaList.size() > 0) {
                        ArrayList<String> areaSList = new ArrayList<>();
                        for (int i = 0; i < fixAreaList.size(); i++) {
                            areaSList.add(fixAreaList.get(i).getName());
                        }
                        // Loading the shared wheel here overwrites any list shown before, and the
                        // first entry is preselected.
                        singleWheel.setData(areaSList);
                        singleWheel.setDefault(0);
                        singleSelectPw.showAtBottom(PublicRepairActivity.this);
                    } else {
                        PopUtil.toast(context, R.string.no_data);
                    }
                }
            }
        });
    }

    private void getFixType(final boolean isShow) {
        OkHttpUtils.get("http://api.example:33397/api/Service/GetFixTypeList").tag(this).params("sapid", getSapId()).execute(new SignJsonCallback<PubFixTypeBean>(context, PubFixTypeBean.class) {
            @Override
            public void onResponse(boolean isFromCache, PubFixTypeBean responseBean, Request request, @Nullable Response response) {
                if (responseBean.getCodeState() == 0) {
                    PopUtil.toast(context, responseBean.getMessage());
                } else {
                    // Rebuilds the cached names on each success, so fixTypeList and fixSType stay
                    // in the same order for index lookups.
                    fixTypeList = responseBean.getData();
                    if (fixTypeList != null && fixTypeList.size() > 0) {
                        fixSType = new ArrayList<>();
                        for (int i = 0; i < fixTypeList.size(); i++) {
                            fixSType.add(fixTypeList.get(i).getName());
                        }
                        // The wheel is shared with the area pickers, so only a shown list fills it.
                        if (isShow) {
                            singleWheel.setData(fixSType);
                            singleWheel.setDefault(0);
                            singleSelectPw.showAtBottom(PublicRepairActivity.this);
                        }
                    } else {
                        // A failed preload stays silent; only a request made by a tap reports an
                        // empty list.
                        if (isShow) {
                            PopUtil.toast(context, R.string.no_data);
                        }
                    }
                }
            }
        });
    }

    private void createPubFix() {
        // Each path in the picture adapter becomes a file part of the multipart upload.
        List<File> fileList = new ArrayList<>();
        if (addPictureAdapter.getList() != null && addPictureAdapter.getList().size() > 0) {
            for (int i = 0; i < addPictureAdapter.getList().size(); i++) {
                File file = new File(addPictureAdapter.getList().get(i));
                fileList.add(file);
            }
        }
        // Area and building go up as their shown text, and the repair type goes up as the id
        // stored in its tag by the single popup's complete handler.
        OkHttpUtils.post("http://api.example:33397/api/Service/CreatePubFix").tag(this)
                .params("tel", getMyApplication().getTell())
                .params("sapid", getSapId())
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
                            // On success the activity closes, so the form is not sent twice.
                            PopUtil.toast(context, R.string.release_success_and_wait);
                            finish();
                        }
                    }
                });
    }

    private void initDatePw() {
        // Builds the date popup once; its wheels keep their state between openings.
        View popupWindowView = inflate(R.layout.inflate_select_date);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        final WheelView monthWheelView = (WheelView) popupWindowView.findViewById(R.id.monthWheelView);
        final WheelView dayWheelView = (WheelView) popupWindowView.findViewById(R.id.dayWheelView);
        selectDatePw = new AlphaPopupWindow(context, popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectDatePw.setDark(true, 0.7f);
        monthWheelView.setData(getMonthData());
        // Wheel positions are 0-based while months start at 1, so month 6 selects index 5; the
        // same holds for days.
        monthWheelView.setDefault(currentMonth - 1);
        dayWheelView.setData(getDayData(currentMonth));
        dayWheelView.setDefault(currentDate - 1);
        monthWheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Month labels are two-digit strings, so "02" parses to 2. The day list is then
                // rebuilt for that month and reset to its first day, so a day past the new month's
                // end can't stay selected.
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
                // Turns the 0-based wheel positions back into a 1-based month and day.
                int monthSelect = monthWheelView.getSelected() + 1;
                int daySelect = dayWheelView.getSelected() + 1;
                int yearSelect = currentYear;
                // A date earlier than today refers to next year
                if (monthSelect < currentMonth || monthSelect == currentMonth && daySelect < currentDate) {
                    yearSelect++;
                }
                // Gives a year-month-day string with two-digit month and day. For example, month 3
                // and day 7 become "03" and "07".
                StringBuilder sb = new StringBuilder();
                sb.append(yearSelect).append("-")
                        .append(FormatUtil.formatDeci(monthSelect, "00")).append("-")
                        .append(FormatUtil.formatDeci(daySelect, "00"));
                tv_repair_time.setText(sb.toString());
                selectDatePw.dismiss();
            }
        });
    }

    private void initPwView() {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        // Assigns the field so that onClick can tag this button before the popup is shown.
        tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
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
                // The tag is the id of the field whose tap opened this popup, set in onClick
                // before each showing.
                int id = (int) v.getTag();
                switch (id) {
                    case R.id.tv_select_area:
                        tv_select_area.setText(singleWheel.getSelectedText());
                        // The wheel was filled from fixAreaList in the same order, so the selected
                        // position picks the matching entry and its id.
                        String areaId = fixAreaList.get(singleWheel.getSelected()).getParid();
                        tv_select_area.setTag(areaId);
                        // The buildings belong to the area, so a new area clears the old one.
                        tv_select_building.setText("");
                        break;
                    case R.id.tv_select_building:
                        tv_select_building.setText(singleWheel.getSelectedText());
                        // The building list is loaded into fixAreaList by the same request, so the
                        // index lookup works the same way as for areas.
                        String buildingId = fixAreaList.get(singleWheel.getSelected()).getParid();
                        tv_select_building.setTag(buildingId);
                        break;
                    case R.id.tv_repair_type:
                        tv_repair_type.setText(singleWheel.getSelectedText());
                        // The type id is what createPubFix later sends as ptyid.
                        String typeId = fixTypeList.get(singleWheel.getSelected()).getPtyId();
                        tv_repair_type.setTag(typeId);
                        break;
                    default:
                        break;
                }
                singleSelectPw.dismiss();
            }
        });
    }

    // 生成01到12的月份列表
    private ArrayList<String> getMonthData() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            String month = FormatUtil.formatDeci(i, "00");
            list.add(month);
        }
        return list;
    }

    /**
     * Returns the day labels for a month in the year the date handler will use: a month before the
     * current one falls in next year, so February's length follows that year.
     */
    private ArrayList<String> getDayData(int selectMon) {
        int selectYear = currentYear;
        if (selectMon < currentMonth) {
            selectYear = currentYear + 1;
        }
        int dayNumber = 30;
        if (selectMon == 2) {
            // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. A year
            // divisible by 100 but not by 400 gets 28 days.
            if (selectYear % 4 == 0 && selectYear % 100 != 0 || selectYear % 400 == 0) {
                dayNumber = 29;
            } else {
                dayNumber = 28;
            }
        } else if (selectMon == 1 || selectMon == 3 || selectMon == 5 || selectMon == 7
                || selectMon == 8 || selectMon == 10 || selectMon == 12) {
            dayNumber = 31;
        } else {
            dayNumber = 30;
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 1; i <= dayNumber; i++) {
            String d = FormatUtil.formatDeci(i, "00");
            list.add(d);
        }
        return list;
    }

    /**
     * Asks before leaving; confirming finishes the activity and drops the unsent form.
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
        // Each picker branch tags the shared complete button first, so its handler later writes to
        // the right field.
        switch (v.getId()) {
            case R.id.tv_select_area:
                tv_complete.setTag(R.id.tv_select_area);
                // An empty parent id asks for the list of areas.
                getAreaList("");
                break;
            case R.id.tv_select_building:
                tv_complete.setTag(R.id.tv_select_building);
                // Buildings need an area id in the area field's tag; a missing or empty tag shows
                // a prompt instead of sending a request.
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
                // Uses the preloaded names when present; otherwise fetches them with the popup
                // shown once they arrive.
                if (fixSType != null && fixSType.size() > 0) {
                    singleWheel.setData(fixSType);
                    singleWheel.setDefault(0);
                    singleSelectPw.showAtBottom(this);
                } else {
                    getFixType(true);
                }
                break;
            case R.id.tv_repair_time:
                // The date popup keeps its last selection, so reopening it shows the previous
                // choice.
                selectDatePw.showAtBottom(this);
                break;
            default:

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Any picture or filled field except the description triggers the confirm dialog; an
        // untouched form exits at once.
        if (addPictureAdapter.getList().size() > 0 || tv_select_area.getText().length() > 0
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
        // Passes every result to the picture grid, which was given this activity in initView.
        addPictureGridView.onActivityResult(requestCode, resultCode, data);
    }
}
