/*
 * Lists selectable authentication types: each SelectAuthenticationBean shows its name, and a tick
 * appears only when isTicked() is true. The selection state lives in the beans, so moving the tick
 * means updating the beans and refreshing the list. No click listener is set here.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.SelectAuthenticationBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class SelectAuthenticanTypeAdapter extends ZBaseAdapterAdvance<SelectAuthenticationBean> {
    public SelectAuthenticanTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_select_authentican_type;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private TextView tv_name;
        private ImageView iv_tick;
        @Override
        protected void findView(View view) {
            tv_name=(TextView) view.findViewById(R.id.tv_name);
            iv_tick=(ImageView) view.findViewById(R.id.iv_tick);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int i, SelectAuthenticationBean selectAuthenticationBean) {
            tv_name.setText(selectAuthenticationBean.getName());
            // GONE, unlike INVISIBLE, removes the tick's space when the row is unticked; both
            // branches are needed because a recycled row keeps its last visibility.
            if(selectAuthenticationBean.isTicked()){
                iv_tick.setVisibility(View.VISIBLE);
            }else{
                iv_tick.setVisibility(View.GONE);
            }

        }
    }
}
