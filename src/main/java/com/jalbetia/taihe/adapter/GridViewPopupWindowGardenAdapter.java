/*
 * Lists park entries by name in adapter_gridview_popupwindow grid cells and highlights one of them
 * by position. The adapter holds a single selected index. setSelectPosition stores it and redraws,
 * and initValue compares each cell's position with it to set or clear the selected state.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.AreaParkListBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class GridViewPopupWindowGardenAdapter extends ZBaseAdapterAdvance<AreaParkListBean.Data>{
    /**
     * Starts at 0, so the first entry shows as selected until setSelectPosition is called. A value
     * outside the list range leaves every cell unselected.
     */
    private int selectPosition;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Refreshing re-runs initValue on the cells, which clears the old highlight and sets the
        // new one. Both branches below are needed because cell views are reused.
        notifyDataSetChanged();
    }

    public GridViewPopupWindowGardenAdapter(Context context) {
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
        protected void initValue(int position, AreaParkListBean.Data s) {
            tv_name.setText(s.getName());
            if(selectPosition==position){
                tv_name.setSelected(true);
            }else{
                tv_name.setSelected(false);
            }
        }
    }
}
