/*
 * Lists points records in item_integral rows, each with a time, a type label and a signed amount.
 * MyViewHolder reads the amount view's starting text color once in its constructor. initValue
 * resets the texts and that color, then picks a label and a sign from the record's type code.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.IntegralBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;

public class IntegralAdapter extends ZBaseRecyclerAdapter<IntegralBean.DataEntity> {

    public IntegralAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.item_integral, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private TextView tv_time, tv_type, tv_integral;
        /**
         * This color is read from the freshly inflated layout before any bind changes it, so later
         * binds can restore it after a row was drawn green.
         */
        private int defaultIntegralColor;

        public MyViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_integral = (TextView) view.findViewById(R.id.tv_integral);
            defaultIntegralColor = tv_integral.getCurrentTextColor();
        }

        @Override
        protected void setListener(int position) {

        }


        @Override
        protected void initValue(int position, IntegralBean.DataEntity data) {
            tv_time.setText(data.getCreateTime());
            // Types 1 to 3 are credits for registration, certification and login, shown with a
            // plus sign. Type 4 is points recycling, shown with a minus sign in green. Any other
            // code shows only the time.
            tv_type.setText("");
            // Rows are reused, so clearing both texts and restoring the color stops a type 4 row's
            // minus sign and green color from carrying over to a row with another or unknown type.
            tv_integral.setText("");
            tv_integral.setTextColor(defaultIntegralColor);
            // The type is compared as a string by calling equals on it, so each record needs a
            // non-null type. For example, type "1" with integral 5 shows "+5".
            if(data.getType().equals("1")){
                tv_integral.setText("+"+data.getIntegra());
                tv_type.setText("注册");
            }else if(data.getType().equals("2")){
                tv_integral.setText("+"+data.getIntegra());
                tv_type.setText("认证");
            }else if(data.getType().equals("3")){
                tv_integral.setText("+"+data.getIntegra());
                tv_type.setText("登录");
            }else if(data.getType().equals("4")){
                tv_type.setText("积分回收");
                tv_integral.setText("-"+data.getIntegra());
                tv_integral.setTextColor(context.getResources().getColor(R.color.green));
            }

        }
    }
}
