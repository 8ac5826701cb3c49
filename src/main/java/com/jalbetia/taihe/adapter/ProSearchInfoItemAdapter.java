/*
 * A child adapter for String items that inflates adapter_pro_search_info_item and leaves every
 * holder hook empty, so each row shows the layout as inflated, with nothing written into it.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;

import com.jalbetia.taihe.R;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class ProSearchInfoItemAdapter extends ZBaseAdapterAdvance<String> {
    public ProSearchInfoItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_pro_search_info_item;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        @Override
        protected void findView(View view) {

        }

        @Override
        protected void setListener(int position) {

        }

        /**
         * The string item is never read, so the data given to this adapter does not change what a
         * row displays.
         */
        @Override
        protected void initValue(int position, String s) {

        }
    }
}
