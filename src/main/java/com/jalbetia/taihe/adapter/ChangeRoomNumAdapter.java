/*
 * Lists rooms being edited, in an adapter built on ZBaseAdapterAdvance; each row has a delete
 * button, a room label, house details and a select area. The base gets the
 * item_change_room_adapter layout and a MyViewHolder. findView caches the four views, setListener
 * tags the clickable views with the row position, and initValue fills the text and sets the delete
 * button's visibility.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetHouseInfoBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;

/**
 * 修改房间号的Adapter
 */

public class ChangeRoomNumAdapter extends ZBaseAdapterAdvance<GetHouseInfoBean.DataBean> {
    public ChangeRoomNumAdapter(Context context) {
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
            // Each clickable view is tagged under its own id with the row position, so the
            // position can be read back with getTag(view.getId()). The tag is rewritten on every
            // call, so a reused row reports its current position.
            tv_delete.setTag(tv_delete.getId(), position);
            ll_goto_select.setTag(ll_goto_select.getId(), position);
        }

        @Override
        protected void initValue(int position, GetHouseInfoBean.DataBean dataBean) {
            // 新加进来的显示删除按钮，原有数据则隐藏删除按钮
            if (dataBean.isNewAdd()) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            // House, floor and unit are joined with the building and floor characters. For
            // example, house 3, floor 5 and unit A give "3栋5层A".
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

            // Each digit's value from 0 to 9 indexes straight into numStr. For example, '7' - '0'
            // = 7 picks the eighth character.
            for (int position = 0; position < valStr.length(); position++) {
                //字符减去'0'得到该位的数值，再取对应的汉字
                int j = valStr.charAt(position) - '0';
                ss.append(numStr.charAt(j));
            }
            return ss.toString();
        }
    }
}
