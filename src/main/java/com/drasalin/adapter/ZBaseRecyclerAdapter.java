/*
 * RecyclerView adapter base whose positions are an optional header at 0, then either one
 * empty-view row or the data items. The header and empty views are inflated once and wrapped in
 * FixedViewHolder. Data rows come from the subclass's onCreateItemViewHolder and are bound with
 * positions shifted back by the header count. The empty row appears only when setEmpty(true) was
 * called, an empty view was inflated, and the list is empty.
 */
package com.drasalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalin.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：可带一个头部，列表为空时可显示空视图
 */
public abstract class ZBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types separate header, empty and data rows in onCreateViewHolder and onBindViewHolder.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_ITEM = 3;

    protected Context context;
    protected List<T> list = new ArrayList<>();
    /** 条目内子控件共用的点击监听 */
    protected View.OnClickListener onClickListener;
    protected ItemClickListener itemClickListener;

    private View headerView;
    private View emptyView;
    /** 空视图高度 = 屏幕高度 - subtractHeight；为 -1 时填满列表 */
    private int subtractHeight = -1;
    /**
     * Set only through setEmpty and independent of the list's contents. showEmpty combines it with
     * the list state.
     */
    private boolean isEmpty;

    public ZBaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    protected View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public View inflateHeaderView(int layoutId) {
        // Inflated without a parent. FixedViewHolder later replaces its layout params with
        // RecyclerView ones.
        headerView = LayoutInflater.from(context).inflate(layoutId, null);
        notifyDataSetChanged();
        return headerView;
    }

    public View inflaterEmptyView(int layoutId) {
        emptyView = LayoutInflater.from(context).inflate(layoutId, null);
        // Reset so a subtract height from an earlier inflaterEmptyViewSubtractHeight call does not
        // carry over.
        subtractHeight = -1;
        return emptyView;
    }

    /** 空视图高度为屏幕高度减去 height（px），用于列表上方还有其他内容时 */
    public View inflaterEmptyViewSubtractHeight(int layoutId, int height) {
        inflaterEmptyView(layoutId);
        // Must follow the inflaterEmptyView call, because that call resets subtractHeight to -1.
        subtractHeight = height;
        return emptyView;
    }

    /** 为 true 且列表为空时显示空视图 */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean showEmpty() {
        return isEmpty && emptyView != null && list.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Examples: a header with 5 items gives 6. A header, an empty list, setEmpty(true) and an
        // empty view give 2. No header and an empty list with setEmpty(false) give 0.
        return getHeaderCount() + (showEmpty() ? 1 : list.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        // When the empty row is shown, it is the only non-header row, so every remaining position
        // maps to it.
        return showEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new FixedViewHolder(headerView, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (viewType == TYPE_EMPTY) {
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Example: with heightPixels 1920 and subtractHeight 300, the empty row is 1620 px
            // tall. A value of 0 means the full screen height rather than MATCH_PARENT.
            if (subtractHeight >= 0) {
                height = context.getResources().getDisplayMetrics().heightPixels - subtractHeight;
            }
            return new FixedViewHolder(emptyView, height);
        }
        return onCreateItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and empty holders are not ItemViewHolder, so nothing is bound for them.
        if (holder instanceof ZBaseRecyclerAdapter.ItemViewHolder) {
            // Example: with a header, adapter position 3 is data index 2.
            int dataPosition = position - getHeaderCount();
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.setListener(dataPosition);
            itemViewHolder.initValue(dataPosition, list.get(dataPosition));
        }
    }

    /** 头部、空视图的 holder */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view, int height) {
            super(view);
            // 同一视图只能有一个父布局
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Full width, with the height chosen by the caller: WRAP_CONTENT for the header, and
            // MATCH_PARENT or the computed pixels for the empty view.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /**
     * 数据条目的 holder，点击整条回调 itemClickListener
     */
    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be -1 while layout is pending, and subtracting the
                    // header makes it smaller still. The position >= 0 check drops such clicks.
                    int position = getAdapterPosition() - getHeaderCount();
                    if (itemClickListener != null && position >= 0) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        protected abstract void setListener(int position);

        protected abstract void initValue(int position, T data);
    }
}
