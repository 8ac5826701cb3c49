/*
 * Lists pending application rooms using the same item_change_room_adapter layout as the room
 * editing list. findView caches the delete button, room label, house details and select area.
 * setListener tags the clickable views with the row position, and initValue fills the house
 * details and a position-based room label.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.AppyHomeBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

public class CheckPendingAdapter extends ZBaseAdapterAdvance<AppyHomeBean.DataBean.ApplySubBean> {
    public CheckPendingAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.item_change_room_adapter;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private TextView tv_delete;
        private TextView tv_room_num;
        private TextView tv_house_info;
        private LinearLayout ll_goto_select;

        @Override
        protected void findView(View itemView) {
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);//删除按钮
            tv_room_num = (TextView) itemView.findViewById(R.id.tv_room_num);//房间号
            tv_house_info = (TextView) itemView.findViewById(R.id.tv_house_info);
            ll_goto_select = (LinearLayout) itemView.findViewById(R.id.ll_goto_select);
        }

        @Override
        protected void setListener(int position) {
            // Both views are tagged under their own ids with the current position, so the tapped
            // row can be read back with getTag(view.getId()) even after the row is reused.
            tv_delete.setTag(tv_delete.getId(), position);
            ll_goto_select.setTag(ll_goto_select.getId(), position);
        }

        @Override
        protected void initValue(int position, AppyHomeBean.DataBean.ApplySubBean dataBean) {
            // Unlike the room editing list, this never sets the delete button's visibility, so it
            // stays as the layout defines it. House, floor and unit join as, for example, "3栋5层A".
            tv_house_info.setText(dataBean.getHouse() + "栋" + dataBean.getFloor() + "层" + dataBean.getUnit());
            //将阿拉伯数字转换为汉字
            String room = toChineseString(position + 1);
            tv_room_num.setText("房间" + room);
        }

        /**
         * 将数字逐位转成汉字
         */
        public String toChineseString(int val) {
            String numStr = "零一二三四五六七八九";
            String valStr = Integer.toString(val);
            int len = valStr.length();

            StringBuilder ss = new StringBuilder(len);

            // Subtracting '0' gives the digit's value, which is the index into numStr. For
            // example, '4' maps to index 4.
            for (int position = 0; position < valStr.length(); position++) {
                //字符减去'0'得到该位的数值，再取对应的汉字
                int j = valStr.charAt(position) - '0';
                ss.append(numStr.charAt(j));
            }
            return ss.toString();
        }
    }
}
