/*
 * Shows one adapter item at a time and pages sideways by scrolling its own content. resetViews()
 * rebuilds up to three children for the current, next and previous positions, and onLayout places
 * them at x offsets 0, +width and -width. A drag scrolls within ±width. On release, snapTo
 * animates scrollX to -width, 0 or width, and when the animation ends current moves by that
 * direction modulo the count and the children are rebuilt at scrollX 0. flowRunnable makes the
 * same forward snap every timeSpan while auto flow is on, and a touch pauses it until release.
 */
package com.drasalin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 横向翻页控件（轮播图）：显示 adapter 当前位置的 View，左右滑动或自动翻页，首尾循环。
 * 子 View 顺序为 当前、下一页、上一页，所以 getChildAt(0) 就是当前页；子 View 自己的点击照常响应。
 */
public class ViewFlow extends AdapterView<Adapter> {
    /**
     * Indexed by child position: child 0 sits at x 0, child 1 one width to the right and child 2
     * one width to the left, in the order resetViews adds them.
     */
    private static final int[] OFFSETS = {0, 1, -1};

    private Adapter adapter;
    /**
     * Adapter position of the page at child 0. resetViews pulls it back to 0 when it falls outside
     * the item count.
     */
    private int current;
    private View currentView;
    private CircleFlowIndicator indicator;
    //图片张数，即指示器圆点数
    private int sideBuffer;
    //自动翻页间隔
    private long timeSpan = 3000;
    /**
     * Only read when startAutoFlowTimer posts, so turning it off still lets an already posted
     * flowRunnable run once more.
     */
    private boolean isAutoFlow;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /**
     * Non-null only while a snap runs. end() jumps it to its end, which also applies the page
     * change through the end listener.
     */
    private ValueAnimator animator;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Ending a running snap first applies its page move now, instead of letting it keep
            // scrolling the rebuilt children and shift current later.
            endAnimation();
            resetViews();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    //自动翻到下一页
    private final Runnable flowRunnable = new Runnable() {
        @Override
        public void run() {
            // With one item or none there is nothing to page to, but the timer still posts again.
            if (itemCount() > 1) {
                endAnimation();
                snapTo(1);
            }
            startAutoFlowTimer();
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moving the observer away from the old adapter stops that adapter's changes from
        // rebuilding this view.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        current = 0;
        endAnimation();
        resetViews();
    }

    @Override
    public View getSelectedView() {
        return currentView;
    }

    @Override
    public void setSelection(int position) {
        // No range check here; resetViews maps a position outside the count to 0.
        current = position;
        endAnimation();
        resetViews();
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    public void setSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
        updateIndicator();
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setIsAutoFlow(boolean isAutoFlow) {
        this.isAutoFlow = isAutoFlow;
    }

    /**
     * Removing first keeps at most one pending flowRunnable, so repeated calls restart the
     * interval instead of stacking up.
     */
    public void startAutoFlowTimer() {
        removeCallbacks(flowRunnable);
        if (isAutoFlow) postDelayed(flowRunnable, timeSpan);
    }

    //页面销毁时停止自动翻页
    public void destoryView() {
        removeCallbacks(flowRunnable);
        endAnimation();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void resetViews() {
        // The InLayout variants change children without a layout request for each call; one
        // requestLayout follows at the end.
        removeAllViewsInLayout();
        // The scroll goes back to 0 because the new child 0 is the page that the old offset was
        // moving toward.
        scrollTo(0, 0);
        currentView = null;
        int count = itemCount();
        if (count > 0) {
            if (current < 0 || current >= count) current = 0;
            currentView = addItem(current);
            if (count > 1) {
                // Adding count before the modulo wraps both ends. With 5 items and current 4, the
                // children are 4, 0 and 3. With exactly two items, both neighbours are the same
                // position, built as two separate views.
                addItem((current + 1) % count);
                addItem((current - 1 + count) % count);
            }
        }
        updateIndicator();
        requestLayout();
        invalidate();
    }

    private View addItem(int position) {
        // convertView is always null, so the adapter builds a new view on every rebuild.
        View child = adapter.getView(position, null, this);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            // A child without params fills the pager; onMeasure sizes it exactly either way.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, -1, lp, true);
        return child;
    }

    private void updateIndicator() {
        if (indicator == null) return;
        // sideBuffer, when set, is used instead of the item count. For example, sideBuffer 3 with
        // current 4 lights dot 1.
        int count = sideBuffer > 0 ? sideBuffer : itemCount();
        indicator.onSwitched(count > 0 ? current % count : 0, count);
    }

    //滑到上一页(-1)、下一页(1)或回到当前页(0)
    private void snapTo(final int direction) {
        // Animates from the present scrollX to the offset of the target child: -width shows the
        // previous page, width the next and 0 the current one.
        animator = ValueAnimator.ofInt(getScrollX(), direction * getWidth());
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the rebuild, so endAnimation calls made during it see no running
                // animation.
                animator = null;
                int count = itemCount();
                // Example: count 4, current 0, direction -1 gives (0 - 1 + 4) % 4 = 3.
                if (count > 0) current = (current + direction + count) % count;
                resetViews();
            }
        });
        animator.start();
    }

    private void endAnimation() {
        if (animator != null) animator.end();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every child gets the full width exactly; the height is exact from the parent or else
        // taken from the current page.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            //高度不定时取当前页的高度
            int childHeight = 0;
            if (currentView != null) {
                currentView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                childHeight = currentView.getMeasuredHeight();
            }
            // Example: AT_MOST 500 with a page measuring 300 gives 300. With no current page the
            // height is 0.
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(height, childHeight) : childHeight;
        }
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            int childLeft = OFFSETS[i] * width;
            getChildAt(i).layout(childLeft, 0, childLeft + width, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoFlowTimer();
                break;
        }
        // Returning true once dragging starts takes the rest of the gesture from the touched
        // child, so taps still reach the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (dragging) {
                    int width = getWidth();
                    // Moving the finger left raises scrollX. The clamp to ±width keeps the view
                    // between the neighbour pages.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(-width, Math.min(width, x)), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    //滑过四分之一宽度就翻页
                    int quarter = getWidth() / 4;
                    // Example: width 400 gives a quarter of 100. A scrollX of 150 pages to the
                    // next page, -150 to the previous one, and 60 snaps back.
                    snapTo(getScrollX() > quarter ? 1 : getScrollX() < -quarter ? -1 : 0);
                }
                startAutoFlowTimer();
                break;
        }
        // Returning true keeps the gesture coming even when no child handled the down event.
        return true;
    }

    private void touchDown(MotionEvent ev) {
        downX = lastX = ev.getX();
        downY = ev.getY();
        dragging = false;
        // A touch during a snap finishes it at once and pauses auto paging until the finger lifts.
        endAnimation();
        removeCallbacks(flowRunnable);
    }

    //横向移动超过 touchSlop 开始拖动
    private void checkDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // Needs more than one item and a move that is more sideways than vertical, so a parent can
        // still scroll vertically.
        if (!dragging && itemCount() > 1 && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
