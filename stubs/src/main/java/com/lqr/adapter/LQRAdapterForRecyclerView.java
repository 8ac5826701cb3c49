/*
 * Stand-in for com.lqr.adapter.LQRAdapterForRecyclerView (LQRAdapter library, which no registry
 * serves): a RecyclerView.Adapter base. The app only declares a field of this type.
 */
package com.lqr.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
