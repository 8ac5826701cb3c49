/*
 * Shows a form for composing and publishing an event (title, activity dates and times, sign-up
 * dates, content, address and up to five pictures), then posts it as a multipart request. initView
 * captures today's year, month and day once and builds six bottom popups, each bound to one
 * TextView that it fills with its pick; onClick opens the popup for the tapped row. The confirm
 * button in the top bar calls requestPublishActivity, which validates the TextViews and EditTexts,
 * uploads the fields plus picture files, and finishes the screen on success. The popups are
 * created in initView, so onClick depends on initView having run first.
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
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.AddPictureAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.manager.SpannableStringManager;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.FormatUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AddPictureGridView;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 发起活动
 */
public class LaunchEventActivity extends BaseActivity {
    private EditText et_title;
    /**
     * Today's year, month (1 to 12) and day of month, captured once in initView; the date pickers
     * use them to choose a default and to infer the year of a month/day pick.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDate;
    private LinearLayout ll_activity_start_date;//活动开始日期
    private TextView tv_activity_start_date;
    private LinearLayout ll_activity_end_date;//活动结束日期
    private TextView tv_activity_end_date;
    private LinearLayout ll_activity_start_time;//活动开始时间
    private TextView tv_activity_start_time;
    private LinearLayout ll_activity_end_time;//活动结束时间
    private TextView tv_activity_end_time;
    private LinearLayout ll_sign_start_date;//报名开始日期
    private TextView tv_sign_start_date;
    private LinearLayout ll_sign_end_date;//报名结束日期
    private TextView tv_sign_end_date;
    private EditText et_content;

    /**
     * Picture grid and its adapter; the adapter's list holds the picked file paths that
     * requestPublishActivity uploads.
     */
    private AddPictureGridView addPictureGridView;
    private AddPictureAdapter addPictureAdapter;
    private EditText et_activity_address;//活动地点
    /**
     * Shows the is_aim_at string with the sap name highlighted, filled in initValue.
     */
    private TextView tv_aim_at;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_launch_event;
    }

    @Override
    protected void initView(View parentView) {
        et_title = (EditText) parentView.findViewById(R.id.et_title);

        Calendar mCalendar = Calendar.getInstance();  //拿到Calendar对象
        currentYear = mCalendar.get(Calendar.YEAR);   //获取年
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, matching the month wheel labels
        // "01" to "12".
        currentMonth = mCalendar.get(Calendar.MONTH) + 1;  //获取月份，0表示1月份
        currentDate = mCalendar.get(Calendar.DATE);//获取月份的日期

        ll_activity_start_date = (LinearLayout) parentView.findViewById(R.id.ll_activity_start_date);
        tv_activity_start_date = (TextView) parentView.findViewById(R.id.tv_activity_start_date);
        ll_activity_end_date = (LinearLayout) parentView.findViewById(R.id.ll_activity_end_date);
        tv_activity_end_date = (TextView) parentView.findViewById(R.id.tv_activity_end_date);
        ll_activity_start_time = (LinearLayout) parentView.findViewById(R.id.ll_activity_start_time);
        tv_activity_start_time = (TextView) parentView.findViewById(R.id.tv_activity_start_time);
        ll_activity_end_time = (LinearLayout) parentView.findViewById(R.id.ll_activity_end_time);
        tv_activity_end_time = (TextView) parentView.findViewById(R.id.tv_activity_end_time);
        ll_sign_start_date = (LinearLayout) parentView.findViewById(R.id.ll_sign_start_date);
        tv_sign_start_date = (TextView) parentView.findViewById(R.id.tv_sign_start_date);
        ll_sign_end_date = (LinearLayout) parentView.findViewById(R.id.ll_sign_end_date);
        tv_sign_end_date = (TextView) parentView.findViewById(R.id.tv_sign_end_date);
        et_activity_address = (EditText) parentView.findViewById(R.id.et_activity_address);


        et_content = (EditText) parentView.findViewById(R.id.et_content);

        addPictureGridView = (AddPictureGridView) parentView.findViewById(R.id.addPictureGridView);
        addPictureAdapter = new AddPictureAdapter(context);
        // Caps the grid at five pictures.
        addPictureAdapter.setMaxCount(5);
        addPictureGridView.init(this, addPictureAdapter);

        // Each date or time TextView gets its own popup, and the popup writes its result straight
        // into that TextView, which requestPublishActivity later reads back.
        selectDatePw1 = initDatePw(tv_activity_start_date);
        selectDatePw2 = initDatePw(tv_activity_end_date);
        selectDatePw3 = initTimePw(tv_activity_start_time);
        selectDatePw4 = initTimePw(tv_activity_end_time);
        selectDatePw5 = initDatePw(tv_sign_start_date);
        selectDatePw6 = initDatePw(tv_sign_end_date);

        tv_aim_at = (TextView) parentView.findViewById(R.id.tv_aim_at);
    }

    @Override
    protected void setListener() {
        ll_activity_start_date.setOnClickListener(this);
        ll_activity_end_date.setOnClickListener(this);
        ll_activity_start_time.setOnClickListener(this);
        ll_activity_end_time.setOnClickListener(this);
        ll_sign_start_date.setOnClickListener(this);
        ll_sign_end_date.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.launch_event);
        setTopRightTextC3(R.string.confirm_the_release, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPublishActivity();
            }
        });

        // Colors the last (sap name length + 2) characters of the formatted string; for a
        // 20-character string and a 4-character name, characters 14 to 20 get color c3.
        String string = getString(R.string.is_aim_at, getSapName());
        SpannableStringManager spannableStringManager = new SpannableStringManager(string);
        spannableStringManager.setTextColor(string.length() - 2 - getSapName().length(), string.length(), getResources().getColor(R.color.c3));
        tv_aim_at.setText(spannableStringManager.getSpannableStringBuilder());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the grid so pictures picked in another screen reach the adapter.
        addPictureGridView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a month/day wheel popup that writes the pick into textView as yyyy-MM-dd. Both wheels
     * start on today, and the year is never chosen by the user but inferred on completion.
     */
    private AlphaPopupWindow initDatePw(final TextView textView) {
        View inflate = inflate(R.layout.inflate_select_date);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) inflate.findViewById(R.id.tv_complete);
        final WheelView monthWheelView = (WheelView) inflate.findViewById(R.id.monthWheelView);
        final WheelView dayWheelView = (WheelView) inflate.findViewById(R.id.dayWheelView);

        final AlphaPopupWindow alphaPopupWindow = new AlphaPopupWindow(context, inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alphaPopupWindow.setDark(true, 0.7f);

        monthWheelView.setData(getMonthData());
        // setDefault takes a zero-based index, so month 6 is index 5.
        monthWheelView.setDefault(currentMonth - 1);

        // The day list is first sized for the current month, so the default index currentDate - 1
        // is always in range.
        dayWheelView.setData(getDayData(currentMonth));
        dayWheelView.setDefault(currentDate - 1);

        monthWheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }

            // When the month changes, the day list is rebuilt for that month's length and reset to
            // the first day, so a day index left over from a longer month cannot point past the
            // end.
            @Override
            public void endSelect(int id, String text) {
                // Month labels are zero-padded ("03"), and Integer.valueOf parses them to the
                // month number 3.
                dayWheelView.setData(getDayData(Integer.valueOf(text)));
                dayWheelView.setDefault(0);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alphaPopupWindow.dismiss();
            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wheel indexes are zero-based, so adding 1 turns them into month and day numbers.
                int monthSelect = monthWheelView.getSelected() + 1;
                int daySelect = dayWheelView.getSelected() + 1;

                int yearSelect;

                // A month/day earlier than today is taken to be next year. With today at month 6
                // day 15, picking 03-10 or 06-14 gives currentYear + 1, while 06-15 or 09-01 gives
                // currentYear.
                if (monthSelect < currentMonth || (monthSelect == currentMonth && daySelect < currentDate)) {
                    yearSelect = currentYear + 1;
                } else {
                    yearSelect = currentYear;
                }

                StringBuilder stringBuilder = new StringBuilder();
                // Zero-padded month and day give a yyyy-MM-dd string, the same pattern
                // requestPublishActivity parses back.
                stringBuilder.append(yearSelect).append("-").append(FormatUtil.formatDeci(monthSelect, "00")).append("-").append(FormatUtil.formatDeci(daySelect, "00"));
                if (textView != null) {
                    textView.setText(stringBuilder.toString());
                }
                alphaPopupWindow.dismiss();
            }
        });

        return alphaPopupWindow;
    }

    /**
     * Builds an hour/minute popup from the same layout as the date picker, using its month wheel
     * for hours and its day wheel for minutes. On completion it joins the two selected labels as
     * HH:mm, such as "09:35".
     */
    private AlphaPopupWindow initTimePw(final TextView textView) {
        View inflate = inflate(R.layout.inflate_select_date);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_complete = (TextView) inflate.findViewById(R.id.tv_complete);
        final WheelView hourWheelView = (WheelView) inflate.findViewById(R.id.monthWheelView);
        final WheelView minWheelView = (WheelView) inflate.findViewById(R.id.dayWheelView);

        final AlphaPopupWindow alphaPopupWindow = new AlphaPopupWindow(context, inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alphaPopupWindow.setDark(true, 0.7f);

        hourWheelView.setData(getHourData());
        // Both wheels start at their first entry, 00:00, rather than at the current time.
        hourWheelView.setDefault(0);

        minWheelView.setData(getMinData());
        minWheelView.setDefault(0);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alphaPopupWindow.dismiss();
            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String hourSelect = hourWheelView.getSelectedText();
                String minSelect = minWheelView.getSelectedText();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(hourSelect).append(":").append(minSelect);
                if (textView != null) {
                    textView.setText(stringBuilder.toString());
                }
                alphaPopupWindow.dismiss();
            }
        });

        return alphaPopupWindow;
    }


    /**
     * Returns the labels "01" to "12", so index i stands for month i + 1.
     */
    private ArrayList<String> getMonthData() {
        ArrayList<String> arrayList = new ArrayList<>();

        for (int i = 1; i <= 12; i++) {
            String month = FormatUtil.formatDeci(i, "00");
            arrayList.add(month);
        }

        return arrayList;
    }

    /**
     * Returns zero-padded day labels for selectMon, sized by month length. The year used for
     * February follows the same rule as the completion handler, but by month only: an earlier
     * month means next year.
     */
    private ArrayList<String> getDayData(int selectMon) {
        int selectYear;
        if (selectMon < currentMonth) {
            selectYear = currentYear + 1;
        } else {
            selectYear = currentYear;
        }

        int dayNumber;

        if (selectMon == 2) {
            // Gregorian leap year rule: divisible by 4 but not by 100, or divisible by 400. A year
            // divisible by 100 but not by 400 gets 28 days in February; one divisible by 400 gets
            // 29.
            if (((selectYear % 4) == 0 && (selectYear % 100) != 0) || (selectYear % 400) == 0) {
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

        ArrayList<String> arrayList = new ArrayList<>();

        for (int i = 1; i <= dayNumber; i++) {
            String day = FormatUtil.formatDeci(i, "00");
            arrayList.add(day);
        }

        return arrayList;
    }


    /**
     * Returns 24 labels "00" to "23".
     */
    private ArrayList<String> getHourData() {
        ArrayList<String> arrayList = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            String hour = FormatUtil.formatDeci(i, "00");
            arrayList.add(hour);
        }

        return arrayList;
    }

    /**
     * Returns 12 minute labels in 5-minute steps, "00", "05" up to "55", so only multiples of five
     * can be picked.
     */
    private ArrayList<String> getMinData() {
        ArrayList<String> arrayList = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            String hour = FormatUtil.formatDeci(i * 5, "00");
            arrayList.add(hour);
        }

        return arrayList;
    }

    /**
     * One popup per picker row, created once in initView and reused, so each keeps its last wheel
     * positions between openings.
     */
    private AlphaPopupWindow selectDatePw1;
    private AlphaPopupWindow selectDatePw2;
    private AlphaPopupWindow selectDatePw3;
    private AlphaPopupWindow selectDatePw4;
    private AlphaPopupWindow selectDatePw5;
    private AlphaPopupWindow selectDatePw6;


    /**
     * Maps each tapped picker row to its popup and shows it at the bottom of this screen; other
     * ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_activity_start_date:
                selectDatePw1.showAtBottom(this);
                break;
            case R.id.ll_activity_end_date:
                selectDatePw2.showAtBottom(this);
                break;
            case R.id.ll_activity_start_time:
                selectDatePw3.showAtBottom(this);
                break;
            case R.id.ll_activity_end_time:
                selectDatePw4.showAtBottom(this);
                break;
            case R.id.ll_sign_start_date:
                selectDatePw5.showAtBottom(this);
                break;
            case R.id.ll_sign_end_date:
                selectDatePw6.showAtBottom(this);
                break;
        }
    }

    /**
     * Validates the form and, if every check passes, posts it. The checks run in order, each
     * showing a toast and returning on failure: every field filled, title at least 5 characters,
     * content at least 20 characters, then the three start/end pairs.
     */
    private void requestPublishActivity() {
        // Trimmed text is tested, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(et_title.getText().toString().trim())
                || TextUtils.isEmpty(tv_activity_start_date.getText().toString().trim())
                || TextUtils.isEmpty(tv_activity_end_date.getText().toString().trim())
                || TextUtils.isEmpty(tv_activity_start_time.getText().toString().trim())
                || TextUtils.isEmpty(tv_activity_end_time.getText().toString().trim())
                || TextUtils.isEmpty(tv_sign_start_date.getText().toString().trim())
                || TextUtils.isEmpty(tv_sign_end_date.getText().toString().trim())
                || TextUtils.isEmpty(et_content.getText().toString().trim())
                || TextUtils.isEmpty(et_activity_address.getText().toString().trim())) {
            PopUtil.toast(context, R.string.there_are_mandatory_has_yet_to_fill_out);
            return;
        }

        if (et_title.getText().toString().trim().length() < 5) {
            PopUtil.toast(context, R.string.the_title_at_least_five_words);
            return;
        }

        if (et_content.getText().toString().trim().length() < 20) {
            PopUtil.toast(context, R.string.activity_activities_that_may_not_be_less_than_20_words);
            return;
        }


        // These strings only come from the pickers, which write exactly the yyyy-MM-dd and HH:mm
        // patterns parsed here.
        Date activityStartDate = DateTimeUtil.stringToDate(tv_activity_start_date.getText().toString().trim(), "yyyy-MM-dd");
        Date activityEndDate = DateTimeUtil.stringToDate(tv_activity_end_date.getText().toString().trim(), "yyyy-MM-dd");

        Date activityStartTime = DateTimeUtil.stringToDate(tv_activity_start_time.getText().toString().trim(), "HH:mm");
        Date activityEndTime = DateTimeUtil.stringToDate(tv_activity_end_time.getText().toString().trim(), "HH:mm");
        Date signStartDate = DateTimeUtil.stringToDate(tv_sign_start_date.getText().toString().trim(), "yyyy-MM-dd");
        Date signEndDate = DateTimeUtil.stringToDate(tv_sign_end_date.getText().toString().trim(), "yyyy-MM-dd");

        // Only a start after the end is rejected; equal start and end dates pass.
        if (activityStartDate.after(activityEndDate)) {//开始结束时间
            PopUtil.toast(context, R.string.end_date_cannot_be_earlier_than_start_date);
            return;
        }

        // Times are parsed without a date and compared as times of day alone: 18:00 to 09:00 is
        // rejected even when the end date is later than the start date.
        if (activityStartTime.after(activityEndTime)) {//开始结束时间
            PopUtil.toast(context, R.string.activity_over_time_cannot_be_earlier_than_start_time);
            return;
        }

        if (signStartDate.after(signEndDate)) {//开始结束时间
            PopUtil.toast(context, R.string.the_end_date_cannot_be_earlier_than_start_date);
            return;
        }

        // Adapter entries are treated as file path strings and wrapped as File objects; an empty
        // or null list yields no files.
        List<File> fileList = new ArrayList<>();
        if (addPictureAdapter.getList() != null && addPictureAdapter.getList().size() > 0) {
            for (int i = 0; i < addPictureAdapter.getList().size(); i++) {
                File file = new File((String) addPictureAdapter.getList().get(i));
                fileList.add(file);
            }
        }

        // All form values are sent trimmed, together with the user's tel and the sap id. tag(this)
        // links the request to this activity.
        PostRequest request = OkHttpUtils//
                .post("http://api.example:33397/api/Home/PublishActivity")//
                .tag(this)//
                .params("tel", getUser_2().getData().getTel())//
                .params("sapid", getSapId())//
                .params("title", et_title.getText().toString().trim())//
                .params("acstartdate", tv_activity_start_date.getText().toString().trim())//
                .params("acenddate", tv_activity_end_date.getText().toString().trim())//
                .params("acstarttime", tv_activity_start_time.getText().toString().trim())//
                .params("acendtime", tv_activity_end_time.getText().toString().trim())//
                .params("enstartdate", tv_sign_start_date.getText().toString().trim())//
                .params("enenddate", tv_sign_end_date.getText().toString().trim())//
                .params("content", et_content.getText().toString().trim())//
                .params("address", et_activity_address.getText().toString().trim());
        // The fileList part is added only when at least one picture was picked.
        if (fileList.size() > 0) {
            request.addFileParams("fileList", fileList);
        }
        request.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean bean, Request request, @Nullable Response response) {
                // codeState 1 means success: show the audit notice, pass "launch_event_success" to
                // sendCommonBroadcast, and close the screen. Any other state shows the server's
                // message and keeps the form open so it can be sent again.
                if (bean.getCodeState() == 1) {
                    PopUtil.toast(context, R.string.success_waiting_for_the_platform_audit);
                    sendCommonBroadcast("launch_event_success");
                    finish();
                } else {
                    PopUtil.toast(context, bean.getMessage());
                }
            }
        });
    }

}
