/*
 * Fills adapter_gridview_popupwindow grid cells with plain strings, one per item, using the same
 * cell layout as the office type and park adapters. The base adapter inflates the layout and hands
 * it to MyViewHolder.findView to locate tv_name. It then calls initValue with each string.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class GridViewPopupWindowAdapter extends ZBaseAdapterAdvance<String>{
    public GridViewPopupWindowAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_gridview_popupwindow;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private TextView tv_name;

        @Override
        protected void findView(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, String s) {
            tv_name.setText(s);
        }
    }
}
