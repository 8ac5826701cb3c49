/*
 * Shows office type names in grid cells from adapter_gridview_popupwindow and marks chosen ones as
 * selected. ZBaseAdapterAdvance asks for the layout id and a MyViewHolder, calls findView on the
 * inflated cell, then calls initValue for each position.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.OfficeTypeData;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class GridViewOfficeTypeAdapter extends ZBaseAdapterAdvance<OfficeTypeData>{
    public GridViewOfficeTypeAdapter(Context context) {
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
        protected void initValue(int position, OfficeTypeData o) {
            tv_name.setText(o.getName());
            // The selected state comes from each item's own isSelect flag, not from the adapter,
            // so any number of cells can show as selected at once.
            tv_name.setSelected(o.isSelect());
        }
    }

}
