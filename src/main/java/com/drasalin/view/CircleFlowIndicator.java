/*
 * Draws a centered row of dots sized from the page count, with the current page's dot in opaque
 * white and the others in translucent white.
 */
package com.drasalin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow 的圆点指示器：每张图一个点，当前页的点高亮。
 */
public class CircleFlowIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //圆点半径
    private final float radius;
    private int count;
    private int current;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    //ViewFlow 翻页时调用
    void onSwitched(int current, int count) {
        this.current = current;
        // Only a change of count alters the measured width, so layout is requested just then; the
        // highlight always needs a redraw.
        if (this.count != count) {
            this.count = count;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes four radii: a diameter plus a gap of one diameter.
        int width = (int) (count * 4 * radius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The dot row spans 4 × count − 2 radii, so start is the first center. For 3 dots of radius 6
     * in a 100px view the row is 60px wide, start is 26, and the centers fall at 26, 50 and 74.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //圆点间距为一个直径
        float start = (getWidth() - (count * 4 - 2) * radius) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(start + i * 4 * radius, cy, radius, paint);
        }
    }
}
