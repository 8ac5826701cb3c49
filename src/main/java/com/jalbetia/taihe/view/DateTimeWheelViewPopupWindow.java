/*
 * Bottom popup that picks a date and time on up to five wheels (year, month, day, hour, minute),
 * with the selection kept in the Calendar current. Builder sets the view ids, and build calls init
 * to find the container and wire the confirm and cancel buttons. initDateTime must then run to
 * create the wheels named by the model and fill them through refresh. Each wheel stop goes to
 * select, which updates current, clamps it to min and max, and calls refresh to rebuild every
 * wheel's range and selection. getFormatDateTimeString formats current using only the shown
 * fields.
 */
package com.jalbetia.taihe.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.WheelView;
import com.jalbetia.taihe.enums.DateTimeLimitEnum;
import com.jalbetia.taihe.enums.DateTimeModelEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 选择日期时间的底部弹窗：initDateTime 按模式在 mainView（横向 LinearLayout）里放入年、月、日、时、分的滚轮，
 * 默认选中当前时间；点完成时关闭并回调 OnConfirmClickListener，点取消只关闭。
 */
public class DateTimeWheelViewPopupWindow extends AlphaPopupWindow {
    //年 月 日 时 分
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    /**
     * Index-aligned with FIELDS and matched against the underscore-separated parts of the model's
     * enum name.
     */
    private static final List<String> NAMES = Arrays.asList("YEAR", "MONTH", "DAY", "HOUR", "MIN");
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    private static final String[] PATTERNS = {"yyyy", "MM", "dd", "HH", "mm"};
    //可选的年份为当前年份前后各 YEAR_SPAN 年
    private static final int YEAR_SPAN = 100;

    /**
     * Ids inside the content view, read by init; they must be set through Builder before build.
     */
    private int mainViewId;
    private int confirmTextViewId;
    private int cancelTextViewId;

    private LinearLayout mainView;
    private OnConfirmClickListener confirmClickListener;

    //选中的时间
    private final Calendar current = Calendar.getInstance();
    //可选的最早、最晚时间，null 为不限制
    private Calendar min;
    private Calendar max;
    /**
     * Year taken when initDateTime runs; the year wheel spans YEAR_SPAN either side of it and does
     * not move as the selection changes.
     */
    private int year;
    private boolean showUnit;
    //未显示的字段为 null
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    //各滚轮第 0 项对应的值
    private final int[] lows = new int[FIELDS.length];
    //刷新滚轮时 setDefault 触发的回调不处理
    private boolean refreshing;

    /**
     * Private; instances come only from Builder, which also calls init.
     */
    private DateTimeWheelViewPopupWindow(Context context, View contentView) {
        super(context, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void init(View contentView) {
        mainView = (LinearLayout) contentView.findViewById(mainViewId);
        contentView.findViewById(confirmTextViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs; confirmClickListener is called
                // with no null check, so it must be set before confirm can be tapped.
                dismiss();
                confirmClickListener.onConfirmClick(v);
            }
        });
        contentView.findViewById(cancelTextViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * @param limit    NO_BEFORE(_DEFAULT) 不能早于当前时间，NO_AFTER(_DEFAULT) 不能晚于当前时间，ALL 不限制
     * @param model    显示哪些滚轮
     * @param showUnit 滚轮的文字是否带单位（年、月、日、时、分）
     */
    public void initDateTime(DateTimeLimitEnum limit, DateTimeModelEnum model, boolean showUnit) {
        this.showUnit = showUnit;
        Calendar now = Calendar.getInstance();
        // Seconds and milliseconds are zeroed so the starting selection is exactly what the minute
        // wheel can show and equals the min/max bound.
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        current.setTimeInMillis(now.getTimeInMillis());
        year = now.get(Calendar.YEAR);
        // min and max share this now instance, which is not changed later, so a bound stays at the
        // opening time; any other limit leaves both null, meaning no bound.
        min = limit == DateTimeLimitEnum.NO_BEFORE || limit == DateTimeLimitEnum.NO_BEFORE_DEFAULT ? now : null;
        max = limit == DateTimeLimitEnum.NO_AFTER || limit == DateTimeLimitEnum.NO_AFTER_DEFAULT ? now : null;
        // A name such as YEAR_MONTH_DAY would show the first three wheels; only which NAMES appear
        // among the parts matters, not their order.
        List<String> parts = Arrays.asList(model.name().split("_"));
        mainView.removeAllViews();
        for (int i = 0; i < FIELDS.length; i++) {
            // Cleared first so wheels from an earlier call don't count as shown.
            wheels[i] = null;
            if (!parts.contains(NAMES.get(i))) continue;
            final int index = i;
            wheels[i] = new WheelView(mainView.getContext(), null);
            wheels[i].setOnSelectListener(new WheelView.OnSelectListener() {
                @Override
                public void endSelect(int id, String text) {
                    // id is a position in the wheel's list, so adding lows[index] turns it back
                    // into a field value; refreshing skips the callbacks that setDefault fires
                    // during refresh.
                    if (!refreshing) select(index, lows[index] + id);
                }

                @Override
                public void selecting(int id, String text) {
                }
            });
            mainView.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    //选中的日期时间，格式如 yyyy-MM-dd HH:mm，只含显示的字段
    public String getFormatDateTimeString() {
        StringBuilder date = new StringBuilder();
        StringBuilder time = new StringBuilder();
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            // The first three fields form the date joined by "-", the rest the time joined by ":";
            // the space goes in only when both exist, e.g. hour and minute alone give HH:mm.
            StringBuilder sb = i < 3 ? date : time;
            if (sb.length() > 0) sb.append(i < 3 ? "-" : ":");
            sb.append(PATTERNS[i]);
        }
        String pattern = date.length() > 0 && time.length() > 0 ? date + " " + time : date.toString() + time;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(current.getTime());
    }

    //第 i 个字段选了 value，日超过当月天数时取当月最后一天，再限制在可选范围内
    private void select(int i, int value) {
        // The day is set to 1 before year or month changes, so a day 31 can't spill into the
        // following month when a shorter month is chosen; the saved day is then cut to that
        // month's last day.
        int day = i == 2 ? value : current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        if (i != 2) current.set(FIELDS[i], value);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Clamping copies the whole bound, so fields other than the one just chosen may change
        // too.
        if (min != null && current.before(min)) current.setTimeInMillis(min.getTimeInMillis());
        if (max != null && current.after(max)) current.setTimeInMillis(max.getTimeInMillis());
        refresh();
    }

    //按选中的时间和限制重设各滚轮的数据和选中项
    private void refresh() {
        refreshing = true;
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            // The year range is fixed around year; other fields take their bounds from current,
            // e.g. the day wheel ends at the selected month's length.
            int low = i == 0 ? year - YEAR_SPAN : current.getActualMinimum(FIELDS[i]);
            int high = i == 0 ? year + YEAR_SPAN : current.getActualMaximum(FIELDS[i]);
            // A bound narrows this field only while every larger field equals the bound's, e.g.
            // with min on day 10 of some month, the day wheel starts at 10 only while that month
            // and year are selected and at 1 otherwise.
            if (min != null && sameAbove(min, i)) low = Math.max(low, min.get(FIELDS[i]));
            if (max != null && sameAbove(max, i)) high = Math.min(high, max.get(FIELDS[i]));
            lows[i] = low;
            List<String> data = new ArrayList<>();
            for (int value = low; value <= high; value++) {
                //月份从 0 开始
                int show = i == 1 ? value + 1 : value;
                // The year is unpadded; other fields are padded to two digits, e.g. month value 0
                // shows as "01", or "01月" with units.
                data.add(String.format(Locale.CHINA, i == 0 ? "%d" : "%02d", show) + (showUnit ? UNITS[i] : ""));
            }
            wheels[i].setData(data);
            // The position is the field value minus low, the reverse of the decoding in endSelect.
            wheels[i].setDefault(current.get(FIELDS[i]) - low);
        }
        refreshing = false;
    }

    //选中时间在第 i 个字段之前的字段是否都与 limit 相同
    private boolean sameAbove(Calendar limit, int i) {
        // Compares every field that precedes i in FIELDS, year first.
        for (int j = 0; j < i; j++) {
            if (current.get(FIELDS[j]) != limit.get(FIELDS[j])) return false;
        }
        return true;
    }

    /**
     * 各 id 须在 build() 之前设置。
     */
    public static class Builder {
        private DateTimeWheelViewPopupWindow popupWindow;
        private View contentView;

        /**
         * contentView is kept so build can hand it to init after the ids are set.
         */
        public Builder(Context context, View contentView) {
            popupWindow = new DateTimeWheelViewPopupWindow(context, contentView);
            this.contentView = contentView;
        }

        public Builder setMainViewId(int mainViewId) {
            popupWindow.mainViewId = mainViewId;
            return this;
        }

        public Builder setConfirmTextViewId(int confirmTextViewId) {
            popupWindow.confirmTextViewId = confirmTextViewId;
            return this;
        }

        public Builder setCancelTextViewId(int cancelTextViewId) {
            popupWindow.cancelTextViewId = cancelTextViewId;
            return this;
        }

        public DateTimeWheelViewPopupWindow build() {
            // init looks the ids up once, so id setters called after build have no effect on the
            // wired views.
            popupWindow.init(contentView);
            return popupWindow;
        }
    }
}
