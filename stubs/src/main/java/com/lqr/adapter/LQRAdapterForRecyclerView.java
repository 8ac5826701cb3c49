/*
 * Stand-in for com.lqr.adapter.LQRAdapterForRecyclerView (LQRAdapter library, which no registry
 * serves): a RecyclerView.Adapter over a list, one item layout, items filled by convert().
 * The app only declares a field of this type.
 */
package com.lqr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<LQRViewHolderForRecyclerView> {

    private final Context context;
    private final List<T> data;
    private final int layoutId;

    public LQRAdapterForRecyclerView(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public LQRViewHolderForRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LQRViewHolderForRecyclerView(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(LQRViewHolderForRecyclerView holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** 填充一项 */
    public abstract void convert(LQRViewHolderForRecyclerView helper, T item, int position);
}
