/*
 * Draws a horizontal divider under every child of a vertical RecyclerView. getItemOffsets reserves
 * height pixels below each item, and onDraw paints the divider Drawable into that gap across the
 * list's width inside its left and right padding.
 */
package com.drasalin.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的分割线，画在每个条目下方
 */
public class LinearLayoutDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int height;

    /** 1px 灰线 */
    public LinearLayoutDecoration(Context context) {
        divider = new ColorDrawable(0xFFE5E5E5);
        height = 1;
    }

    /** 用 drawable 作分割线，高度取其固有高度 */
    public LinearLayoutDecoration(Context context, int drawableRes) {
        divider = context.getResources().getDrawable(drawableRes);
        // Drawables with no intrinsic height report -1, so the floor of 1 keeps the divider at
        // least one pixel tall.
        height = Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the bottom gap, the last one included.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starting below the bottom margin puts the divider inside the gap reserved by
            // getItemOffsets instead of over the item.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
