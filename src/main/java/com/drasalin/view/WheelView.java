/*
 * Draws the string list as rows itemHeight apart and scrolls them through scrollPos; the row
 * nearest the centre is selected. A drag moves scrollPos directly. A fast release hands the
 * position to a Scroller fling that computeScroll follows, and settle() animates to the exact row
 * and reports endSelect once aligned. Each change of the nearest row along the way reports
 * selecting. setData resets to row 0 without callbacks, while setDefault jumps to a row and
 * reports endSelect.
 */
package com.drasalin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮单选控件：选中项显示在中间，可拖动和快速滑动，停稳后回调 endSelect。
 */
public class WheelView extends View {
    //可见行数
    private static final int SHOW_COUNT = 5;

    private final List<String> data = new ArrayList<>();
    /**
     * Index of the row nearest the centre; it only points at a row while data is not empty.
     */
    private int selected;
    //滚动距离，停稳时等于 选中行 * 行高
    private int scrollPos;
    private final int itemHeight;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    private float lastY;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        //停稳时回调
        void endSelect(int id, String text);

        //滚动中选中项变化时回调
        void selecting(int id, String text);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Each row is 40 dp. At density 3 that is 120 px, and the default height of five rows is
        // 600 px.
        itemHeight = (int) (40 * density);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) data.addAll(list);
        // Stops any fling, so computeScroll does not carry the new list on from the old position.
        scroller.forceFinished(true);
        selected = 0;
        scrollPos = 0;
        invalidate();
    }

    //选中第 index 项并回调 endSelect
    public void setDefault(int index) {
        if (index < 0 || index >= data.size()) return;
        scroller.forceFinished(true);
        selected = index;
        scrollPos = index * itemHeight;
        invalidate();
        if (onSelectListener != null) onSelectListener.endSelect(selected, data.get(selected));
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, limited by the parent's spec through resolveSize.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * SHOW_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        //选中区域的上下分割线
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(density);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        for (int i = 0; i < data.size(); i++) {
            // Row i sits i rows below the centre, minus the scroll. With itemHeight 40 and
            // scrollPos 80, row 2 lands on the centre.
            float y = centerY + i * itemHeight - scrollPos;
            float distance = Math.abs(y - centerY);
            // Rows more than half the height plus one row from the centre are not drawn.
            if (distance > centerY + itemHeight) continue;
            //离中间越远字越小
            float scale = Math.max(0, 1 - distance / (itemHeight * SHOW_COUNT / 2f));
            paint.setTextSize((13 + 5 * scale) * density);
            paint.setColor(i == selected ? 0xFF333333 : 0xFF999999);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignoring touches on an empty list keeps moveTo from reading row 0 when there is none.
        if (data.isEmpty()) return true;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps scrolling parents from taking the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises scrollPos and shows later rows.
                moveTo((int) (scrollPos + lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A unit of 1000 gives pixels per second, the same unit as the minimum fling
                // velocity.
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                // Recycled on every up or cancel; the next event gets a new tracker.
                tracker.recycle();
                tracker = null;
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    // The velocity is negated because a downward finger lowers scrollPos; the
                    // fling stays within 0 to maxPos.
                    scroller.fling(0, scrollPos, 0, -velocity, 0, 0, 0, maxPos());
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            // When a fling ends this settles to the row. When settle's own startScroll ends,
            // scrollPos already equals the target, so settle reports endSelect.
            if (scroller.isFinished()) settle();
        }
    }

    private int maxPos() {
        return (data.size() - 1) * itemHeight;
    }

    private void moveTo(int pos) {
        scrollPos = Math.max(0, Math.min(pos, maxPos()));
        // Example: itemHeight 40 and scrollPos 59 gives 1.475, which rounds to row 1; 60 gives
        // 1.5, which rounds to row 2.
        int index = Math.round((float) scrollPos / itemHeight);
        if (index != selected) {
            selected = index;
            if (onSelectListener != null) onSelectListener.selecting(index, data.get(index));
        }
        invalidate();
    }

    //对齐到选中行，已对齐则回调 endSelect
    private void settle() {
        int target = selected * itemHeight;
        if (scrollPos != target) {
            // A 200 ms scroll to the row; computeScroll then calls settle again, and that call
            // reports endSelect.
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, 200);
            invalidate();
        } else if (onSelectListener != null) {
            onSelectListener.endSelect(selected, data.get(selected));
        }
    }
}
