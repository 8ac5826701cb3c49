/*
 * Collects a meeting-room booking form and submits it to the server. The room id, name, location
 * and area arrive as intent extras. The date comes from a month/day wheel popup, and the duration,
 * table type and three yes/no options share one single-choice wheel popup. Each picker writes the
 * chosen text to a TextView and the chosen wheel index to that view's tag, and createMeetingRoom
 * later reads those tags as request parameters. The title-bar confirm button submits only when the
 * required fields are filled, and Back asks for confirmation once anything differs from the
 * starting state.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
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
import java.util.Arrays;
import java.util.Calendar;

import okhttp3.Request;
import okhttp3.Response;

public class MakeReservationActivity extends BaseActivity
{
    private LinearLayout ll_reservation_time;
    private LinearLayout ll_meeting_time;
    private LinearLayout ll_table_type;
    private LinearLayout ll_need_desk;
    private LinearLayout ll_need_sign;
    private LinearLayout ll_need_rest;
    private TextView tv_room_name;
    private TextView tv_room_location;
    private TextView tv_acreage;
    private TextView tv_meeting_time;
    private TextView tv_reservation_time;
    private TextView tv_table_type;
    private TextView tv_need_desk;
    private TextView tv_need_sign;
    private TextView tv_need_rest;
    private TextView tv_aim_at;
    private EditText et_attendance;
    private EditText et_note;
    /**
     * selectDatePw picks the meeting date. singleSelectPw is reused for every single-choice row,
     * and onClick swaps its content before each show.
     */
    private AlphaPopupWindow selectDatePw, singleSelectPw;
    /**
     * Today's year, month and day, read once in initView. currentMonth is 1-based (Calendar.MONTH
     * plus one). These values set the default wheel positions and decide when a past date rolls
     * over to next year.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDate;
    /**
     * Complete button of the single-choice popup, assigned in initPwView. Its tag carries the id
     * of the row that opened the popup. initDatePw has a local variable of the same name for the
     * date popup's own button.
     */
    private TextView tv_complete;
    /**
     * Shared wheel of the single-choice popup; every row click replaces its data and default
     * index.
     */
    private WheelView singleWheel;
    //******会议室id值*********
    private String meetingRoomId;

    @Override
    protected int inflateMainLayoutId()
    {
        return R.layout.activity_make_reservation;
    }

    @Override
    protected void initView(View view)
    {
        // Today's date must be read before the two popups are built, because initDatePw uses
        // currentMonth and currentDate for the wheel defaults.
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1;
        currentDate = c.get(Calendar.DAY_OF_MONTH);
        tv_room_name = (TextView) view.findViewById(R.id.tv_room_name);
        tv_room_location = (TextView) view.findViewById(R.id.tv_room_location);
        tv_acreage = (TextView) view.findViewById(R.id.tv_acreage);
        ll_meeting_time = (LinearLayout) view.findViewById(R.id.ll_meeting_time);
        tv_meeting_time = (TextView) view.findViewById(R.id.tv_meeting_time);
        ll_reservation_time = (LinearLayout) view.findViewById(R.id.ll_reservation_time);
        tv_reservation_time = (TextView) view.findViewById(R.id.tv_reservation_time);
        et_attendance = (EditText) view.findViewById(R.id.et_attendance);
        ll_table_type = (LinearLayout) view.findViewById(R.id.ll_table_type);
        tv_table_type = (TextView) view.findViewById(R.id.tv_table_type);
        ll_need_desk = (LinearLayout) view.findViewById(R.id.ll_need_desk);
        tv_need_desk = (TextView) view.findViewById(R.id.tv_need_desk);
        ll_need_sign = (LinearLayout) view.findViewById(R.id.ll_need_sign);
        tv_need_sign = (TextView) view.findViewById(R.id.tv_need_sign);
        ll_need_rest = (LinearLayout) view.findViewById(R.id.ll_need_rest);
        tv_need_rest = (TextView) view.findViewById(R.id.tv_need_rest);
        et_note = (EditText) view.findViewById(R.id.et_note);
        tv_aim_at = (TextView) view.findViewById(R.id.tv_aim_at);
        initDatePw();
        initPwView();
    }

    @Override
    protected void setListener()
    {
        ll_meeting_time.setOnClickListener(this);
        ll_reservation_time.setOnClickListener(this);
        ll_table_type.setOnClickListener(this);
        ll_need_desk.setOnClickListener(this);
        ll_need_sign.setOnClickListener(this);
        ll_need_rest.setOnClickListener(this);
    }

    @Override
    protected void initValue()
    {
        setTopTitle(R.string.a_meeting_room_reservation);
        setTopRightTextC3(R.string.confirm_to_initiate, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Table type and note are not part of this check. The three yes/no rows always
                // pass because initValue gives them text up front, so in practice the date,
                // duration and attendance must be filled.
                if (tv_meeting_time.getText().length() > 0 && tv_reservation_time.getText().length() > 0 &&
                        tv_need_desk.getText().length() > 0 && tv_need_sign.getText().length() > 0 &&
                        tv_need_rest.getText().length() > 0 && et_attendance.getText().length() > 0)
                {
                    //***********进行网络请求**************
                    createMeetingRoom();
                } else
                {
                    PopUtil.toast(context, R.string.have_something_no_complete);
                }
            }
        });
        // Each yes/no row starts as "no" with tag 0, so the request can read an int tag even if
        // the user never opens that picker.
        tv_need_desk.setText(R.string.no);
        tv_need_desk.setTag(0);
        tv_need_sign.setText(R.string.no);
        tv_need_sign.setTag(0);
        tv_need_rest.setText(R.string.no);
        tv_need_rest.setTag(0);
        //******桌型未选时发 0，选了发 tables_type 里的序号加 1（详情按 1 到 6 显示）******
        tv_table_type.setTag(-1);
        Intent intent = getIntent();
        // The room id is kept for the request's mofid parameter; the other three extras are only
        // displayed.
        meetingRoomId = intent.getStringExtra("meeting_room_id");
        tv_room_name.setText(intent.getStringExtra("meeting_room_name"));
        tv_room_location.setText(intent.getStringExtra("meeting_room_location"));
        tv_acreage.setText(intent.getStringExtra("meeting_room_acreage"));
        String s = getString(R.string.is_aim_at, getSapName());
        SpannableStringManager spannableStringManager = new SpannableStringManager(s);
        // Colors the end of the string, starting getSapName().length() + 2 characters before it.
        // Example: for a 12-character string and a 4-character name, characters 6 to 12 get color
        // c3, which is the name plus the template's last two characters.
        spannableStringManager.setTextColor(s.length() - 2 - getSapName().length(), s.length(), getResources().getColor(R.color.c3));
        tv_aim_at.setText(spannableStringManager.getSpannableStringBuilder());
    }

    /**
     * 请求创建会议室
     */
    private void createMeetingRoom()
    {
        // The note is optional and is sent trimmed, possibly empty.
        String s = et_note.getText().toString().trim();
        // Sends every field as a query parameter of a GET. Each tag is the wheel index stored by
        // the single-choice popup. hassign, hastea and hasplatform send it as is, and tabletype
        // sends index plus one, so an untouched table type sends 0. meetinglong sends the index
        // into meeting_last_time; the confirm check guarantees that row has text, and its text is
        // only set together with its tag. meetingtime is the yyyy-MM-dd text from the date popup.
        OkHttpUtils.get("http://app-server.example:33397/api/Service/CreateMeetingRoom").tag(this)
                .params("tel", getMyApplication().getTell())
                .params("mofid", meetingRoomId)
                .params("hassign", String.valueOf((int) tv_need_sign.getTag()))
                .params("hastea", String.valueOf((int) tv_need_rest.getTag()))
                .params("hasplatform", String.valueOf((int) tv_need_desk.getTag()))
                .params("tabletype", String.valueOf((int) tv_table_type.getTag() + 1))
                .params("remarks", s)
                .params("meetingtime", tv_meeting_time.getText().toString())
                .params("meetingnum", et_attendance.getText().toString().trim())
                .params("meetinglong", String.valueOf((int) tv_reservation_time.getTag()))
        .execute(new SignJsonCallback<CommonStringBean>(context,CommonStringBean.class)
        {
            @Override
            public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response)
            {
                // A code state of 0 shows the server's message and keeps the form open. Any other
                // value counts as success: it shows the waiting notice and closes the screen.
                if (responseBean.getCodeState()==0)
                {
                    PopUtil.toast(context,responseBean.getMessage());
                }
                else
                {
                    PopUtil.toast(context,R.string.release_success_and_wait);
                    finish();
                }
            }
        });
    }

    /**
     * Builds the date popup from a month wheel and a day wheel whose length follows the selected
     * month. The user never picks the year; the complete handler infers it.
     */
    private void initDatePw()
    {
        View popupWindowView = inflate(R.layout.inflate_select_date);

        TextView tv_cancel, tv_complete;
        tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);

        final WheelView monthWheelView;
        final WheelView dayWheelView;
        monthWheelView = (WheelView) popupWindowView.findViewById(R.id.monthWheelView);
        dayWheelView = (WheelView) popupWindowView.findViewById(R.id.dayWheelView);
        // 创建一个PopuWidow对象
        selectDatePw = new AlphaPopupWindow(context, popupWindowView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        selectDatePw.setDark(true, 0.7f);
        monthWheelView.setData(getMonthData());
        // Wheel positions are 0-based, so month and day are shifted down by one to preselect
        // today.
        monthWheelView.setDefault(currentMonth - 1);
        dayWheelView.setData(getDayData(currentMonth));
        dayWheelView.setDefault(currentDate - 1);

        monthWheelView.setOnSelectListener(new WheelView.OnSelectListener()
        {
            @Override
            public void endSelect(int id, String text)
            {
                // The wheel text is a month label such as "03", parsed back to 3 to rebuild the
                // day list for that month. The day jumps to the first entry so it cannot exceed
                // the new month's length.
                dayWheelView.setData(getDayData(Integer.valueOf(text)));
                dayWheelView.setDefault(0);
            }

            @Override
            public void selecting(int id, String text)
            {

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectDatePw.dismiss();
            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Converts the 0-based wheel positions back to month and day numbers.
                int monthSelect = monthWheelView.getSelected() + 1;
                int daySelect = dayWheelView.getSelected() + 1;
                int yearSelect = currentYear;
                // A date earlier than today is taken to mean next year. Example: with today at
                // month 6, day 15, choosing 06-10 or 03-01 gives currentYear + 1, while 06-15 or
                // 07-01 keep currentYear.
                if (monthSelect < currentMonth || monthSelect == currentMonth && daySelect < currentDate)
                    yearSelect = currentYear + 1;

                StringBuilder sb = new StringBuilder();
                // Month and day are formatted with the same "00" pattern as the wheel labels,
                // joined by dashes after the year.
                sb.append(yearSelect).append("-").append(FormatUtil.formatDeci(monthSelect, "00"))
                        .append("-").append(FormatUtil.formatDeci(daySelect, "00"));
                tv_meeting_time.setText(sb.toString());
                selectDatePw.dismiss();
            }
        });
    }

    /**
     * Builds the single-choice popup shared by the duration, table-type and three yes/no rows.
     */
    private void initPwView()
    {
        View popupWindowView = inflate(R.layout.inflate_single_selection);
        TextView tv_cancel;
        tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        tv_complete = (TextView) popupWindowView.findViewById(R.id.tv_complete);
        singleWheel = (WheelView) popupWindowView.findViewById(R.id.wheelView);
        // 创建一个PopuWidow对象
        singleSelectPw = new AlphaPopupWindow(context, popupWindowView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        singleSelectPw.setDark(true, 0.7f);
        tv_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                singleSelectPw.dismiss();
            }
        });

        tv_complete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The tag is the id of the row clicked in onClick, set just before the popup
                // opened. A row id not listed here still dismisses the popup without writing
                // anything.
                int id = (int) v.getTag();
                switch (id)
                {
                    case R.id.ll_reservation_time:
                        tv_reservation_time.setText(singleWheel.getSelectedText());
                        // Stores the 0-based index, which createMeetingRoom sends as meetinglong.
                        tv_reservation_time.setTag(singleWheel.getSelected());
                        break;
                    case R.id.ll_table_type:
                        tv_table_type.setText(singleWheel.getSelectedText());
                        // Replaces the initial -1; createMeetingRoom adds one before sending.
                        tv_table_type.setTag(singleWheel.getSelected());
                        break;
                    case R.id.ll_need_desk:
                        tv_need_desk.setText(singleWheel.getSelectedText());
                        tv_need_desk.setTag(singleWheel.getSelected());
                        break;
                    case R.id.ll_need_sign:
                        tv_need_sign.setText(singleWheel.getSelectedText());
                        tv_need_sign.setTag(singleWheel.getSelected());
                        break;
                    case R.id.ll_need_rest:
                        tv_need_rest.setText(singleWheel.getSelectedText());
                        tv_need_rest.setTag(singleWheel.getSelected());
                        break;
                }
                singleSelectPw.dismiss();
            }
        });
    }


    /**
     * Builds month labels for 1 to 12 with the "00" pattern. A label's list position plus one is
     * its month number, and the date popup's complete handler relies on that.
     */
    private ArrayList<String> getMonthData()
    {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++)
        {
            String month = FormatUtil.formatDeci(i, "00");
            list.add(month);
        }
        return list;
    }

    /**
     * 根据月份 决定日期的天数，值小于指定月份的 则是下一年的
     *
     * @param selectMon 当前显示的月份
     */
    private ArrayList<String> getDayData(int selectMon)
    {
        // Uses the same rollover rule as the complete handler, but by month alone: a month before
        // the current one belongs to next year. This matters only for February's leap-year check.
        // Example: if the current month is 11 and month 2 is shown, February of currentYear + 1 is
        // measured.
        int selectYear = currentYear;
        if (selectMon < currentMonth)
            selectYear = currentYear + 1;
        int dayNumber;
        switch (selectMon)
        {
            case 2:
                //是否是闰年
                if ((selectYear % 4 == 0 && selectYear % 100 != 0) || (selectYear % 400 == 0))
                    dayNumber = 29;
                else dayNumber = 28;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayNumber = 31;
                break;
            // Months 4, 6, 9 and 11 land here, as would any other value.
            default:
                dayNumber = 30;
                break;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= dayNumber; i++)
        {
            String day = FormatUtil.formatDeci(i, "00");
            list.add(day);
        }
        return list;
    }

    /**
     * Asks before leaving. Confirm closes the activity without submitting, and cancel does nothing
     * in this code.
     */
    private void showCustomDialog()
    {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content).setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel).build();
        customDialog.setContent(getString(R.string.confirm_to_give_up_this_application));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener()
        {
            @Override
            public void onConfirmClick(View v)
            {
                finish();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener()
        {
            @Override
            public void onCancelClick(View v)
            {

            }
        });
        customDialog.show();
    }

    @Override
    public void onClick(View v)
    {
        // Each single-choice row reloads the shared wheel from its own string array and resets it
        // to the first entry. It then tags the complete button with the row's id before showing,
        // so the complete handler knows which row to fill. The wheel does not reopen at the row's
        // current choice.
        int id = v.getId();
        switch (id)
        {
            case R.id.ll_meeting_time:
                selectDatePw.showAtBottom(this);
                break;
            case R.id.ll_reservation_time:
                singleWheel.setData(Arrays.asList(getResources().getStringArray(R.array.meeting_last_time)));
                singleWheel.setDefault(0);
                tv_complete.setTag(R.id.ll_reservation_time);
                singleSelectPw.showAtBottom(this);
                break;
            case R.id.ll_table_type:
                singleWheel.setData(Arrays.asList(getResources().getStringArray(R.array.tables_type)));
                singleWheel.setDefault(0);
                tv_complete.setTag(R.id.ll_table_type);
                singleSelectPw.showAtBottom(this);
                break;
            case R.id.ll_need_desk:
                // The three yes/no rows load the same yes_or_not array, so their stored indexes
                // mean the same thing.
                singleWheel.setData(Arrays.asList(getResources().getStringArray(R.array.yes_or_not)));
                singleWheel.setDefault(0);
                tv_complete.setTag(R.id.ll_need_desk);
                singleSelectPw.showAtBottom(this);
                break;
            case R.id.ll_need_sign:
                singleWheel.setData(Arrays.asList(getResources().getStringArray(R.array.yes_or_not)));
                singleWheel.setDefault(0);
                tv_complete.setTag(R.id.ll_need_sign);
                singleSelectPw.showAtBottom(this);
                break;
            case R.id.ll_need_rest:
                singleWheel.setData(Arrays.asList(getResources().getStringArray(R.array.yes_or_not)));
                singleWheel.setDefault(0);
                tv_complete.setTag(R.id.ll_need_rest);
                singleSelectPw.showAtBottom(this);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // The confirm dialog appears when anything differs from the starting state: a date or
        // duration chosen, a yes/no row no longer showing "no", or attendance typed. Otherwise
        // Back behaves normally.
        if (tv_meeting_time.getText().length() > 0 || tv_reservation_time.getText().length() > 0 ||
                !tv_need_desk.getText().toString().equals(getString(R.string.no)) ||
                !tv_need_sign.getText().toString().equals(getString(R.string.no)) ||
                !tv_need_rest.getText().toString().equals(getString(R.string.no)) || et_attendance.getText().length() > 0)
        {
            showCustomDialog();
        } else
        {
            super.onBackPressed();
        }
    }
}
