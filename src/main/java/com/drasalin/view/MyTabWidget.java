/*
 * Treats each direct child as a tab. Every child that is added gets the shared click listener, and
 * a click selects that child's index. select() marks only the child at that index as selected and
 * then reports the index, with clicked true for taps and false for setCurrentTab.
 */
package com.drasalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部标签栏：每个直接子 View 是一个标签，序号即子 View 的顺序。
 */
public class MyTabWidget extends LinearLayout {
    private OnMyTabSelectionChanged selectionChangedListener;

    public interface OnMyTabSelectionChanged {
        /**
         * @param clicked 是否由点击标签引起
         */
        void onTabSelectionChanged(int tabIndex, boolean clicked);
    }

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            select(indexOfChild(v), true);
        }
    };

    public MyTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Every addView path ends here, so children from an inflated layout and from code all get
        // the listener without wiring each tab.
        child.setOnClickListener(tabClickListener);
    }

    public void setCurrentTab(int index) {
        select(index, false);
    }

    public void setSelectionChangedListener(OnMyTabSelectionChanged selectionChangedListener) {
        this.selectionChangedListener = selectionChangedListener;
    }

    private void select(int index, boolean clicked) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index out of range deselects every tab, and the listener is still told that
            // index.
            getChildAt(i).setSelected(i == index);
        }
        // The listener fires even when the index is already selected, so tapping the current tab
        // reports it again.
        if (selectionChangedListener != null) selectionChangedListener.onTabSelectionChanged(index, clicked);
    }
}
