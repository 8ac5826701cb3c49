/*
 * Binds messages to RecyclerView rows whose root is a horizontal scroll view holding the content
 * and a delete view. The content is stretched to the full screen width, so the delete view sits
 * off the right edge until the row is dragged left. openedView is shared by all holders and
 * records the single row left open. A holder's snap logic sets it and closes any other open row,
 * while onScrolled closes that row and clears it. Taps on content and delete both go to the
 * inherited onClickListener.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.MessageBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.DateTimeUtil;

/**
 * 消息列表：内容占满一屏，左滑露出删除按钮。
 * ll_content、tv_delete 的点击交给 onClickListener，位置用 setTag(控件id, position) 取
 */
public class MessageAdapter extends ZBaseRecyclerAdapter<MessageBean.Data> {
    /** 当前露出删除按钮的条目 */
    private HorizontalScrollView openedView;

    public MessageAdapter(Context context) {
        super(context);
    }

    /** 列表滚动时收起删除按钮 */
    public void onScrolled() {
        // Nothing happens when no row is open, so calling this on every scroll event is cheap.
        if (openedView != null) {
            openedView.smoothScrollTo(0, 0);
            openedView = null;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_message, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private HorizontalScrollView scrollView;
        private LinearLayout ll_content;
        private TextView tv_title, tv_content, tv_date, tv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This cast needs the root of adapter_message to be a HorizontalScrollView; any other
            // root throws ClassCastException here.
            scrollView = (HorizontalScrollView) itemView;
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            // The content width is set to the screen width in pixels, so the content fills one
            // screen and the delete view becomes the only scrollable extra width.
            ll_content.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
            // 松手后按滑动距离停在展开或收起
            final Runnable snap = new Runnable() {
                @Override
                public void run() {
                    // Example: with a delete view 200 px wide, a release past scrollX 100 opens
                    // the row to 200. A release at 100 or less returns it to 0. With an odd width
                    // of 201, the threshold is also 100, because of integer division.
                    int width = tv_delete.getWidth();
                    if (scrollView.getScrollX() > width / 2) {
                        // Keeps at most one row open: a different row already recorded as open is
                        // closed before this row takes its place.
                        if (openedView != null && openedView != scrollView) {
                            openedView.smoothScrollTo(0, 0);
                        }
                        openedView = scrollView;
                        scrollView.smoothScrollTo(width, 0);
                    } else {
                        scrollView.smoothScrollTo(0, 0);
                    }
                }
            };
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // The snap is posted rather than run at once, so it reads scrollX after
                        // the scroll view has handled this up or cancel event. Returning false
                        // leaves dragging and flinging to the scroll view itself.
                        v.post(snap);
                    }
                    return false;
                }
            });
        }

        @Override
        protected void setListener(int position) {
            // Each tag is keyed by its own view id and set from the position passed in, so the
            // shared listener should read the tag when the click happens instead of caching it.
            ll_content.setTag(R.id.ll_content, position);
            tv_delete.setTag(R.id.tv_delete, position);
            ll_content.setOnClickListener(onClickListener);
            tv_delete.setOnClickListener(onClickListener);
        }

        @Override
        protected void initValue(int position, MessageBean.Data data) {
            // The scroll resets to closed without animation, so a reused holder that was left open
            // does not show the new message with its delete view exposed. openedView may still
            // refer to this scroll view afterwards.
            scrollView.scrollTo(0, 0);
            tv_title.setText(data.getTitle());
            tv_content.setText(data.getContent());
            // This pattern adds hours and minutes in 24-hour form to the date, unlike the
            // date-only lists.
            tv_date.setText(DateTimeUtil.formatDate(data.getCreateTime(), "yyyy-MM-dd HH:mm"));
        }
    }
}
