/*
 * Stand-in for com.lqr.adapter.LQRViewHolderForRecyclerView (LQRAdapter library, which no registry
 * serves): the item holder of LQRAdapterForRecyclerView.
 */
package com.lqr.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class LQRViewHolderForRecyclerView extends RecyclerView.ViewHolder {

    public LQRViewHolderForRecyclerView(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) itemView.findViewById(viewId);
    }

    public LQRViewHolderForRecyclerView setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
