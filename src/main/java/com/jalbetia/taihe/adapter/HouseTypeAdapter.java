/*
 * Shows a house's door entries in rows from adpter_house_type, each with a name, the getDoorHouse
 * text, a brief and the first image, limited to a preview. setCount stores a number that the
 * overridden getCount reads. For each counted row the base adapter calls findView and then
 * initValue on MyViewHolder.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.HouseDetailBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.util.ImageUtil;

import java.util.List;

public class HouseTypeAdapter extends ZBaseAdapterAdvance<HouseDetailBean.DataEntity.HouseDoorEntity> {
    public HouseTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adpter_house_type;
    }
    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    /**
     * Starts at 0, so the full list is shown until setCount is called. setCount does not notify
     * the list itself.
     */
    private int count;

    public void setCount(int c) {
        count=c;
    }

    @Override
    public int getCount() {
        // Below 3 the base count is returned. From 3 up the result is the constant 3. For example,
        // with five entries, setCount(4) gives 3 rows and setCount(1) gives all five.
        if(count<3){
            return super.getCount();
        }else {
            return 3;
        }

    }

    private class MyViewHolder extends ZBaseAdapterAdvance<HouseDetailBean.DataEntity.HouseDoorEntity>.ViewHolder {
        private TextView tv_house_name, tv_house_floor, tv_house_detaile;
        private ImageView iv_house;

        @Override
        protected void findView(View convertView) {
            tv_house_name = (TextView) convertView.findViewById(R.id.tv_house_name);
            tv_house_floor = (TextView) convertView.findViewById(R.id.tv_house_floor);
            tv_house_detaile = (TextView) convertView.findViewById(R.id.tv_house_detaile);
            iv_house = (ImageView) convertView.findViewById(R.id.iv_house);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, HouseDetailBean.DataEntity.HouseDoorEntity houseDoorEntity) {
            tv_house_name.setText(houseDoorEntity.getDoorName());
            tv_house_floor.setText(houseDoorEntity.getDoorHouse());
            tv_house_detaile.setText(houseDoorEntity.getDoorBrief());
            List<String> img = houseDoorEntity.getImager();
            // Only the first image is loaded, and only when the list is non-null and non-empty.
            // Otherwise any pending load is cancelled and iv_house shows the default image.
            if (img!=null&&img.size()!=0){
                ImageLoader.getInstance().displayImage(img.get(0), iv_house, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            } else {
                // Cancelling first stops an earlier load started for this reused view from
                // finishing later and replacing the default image.
                ImageLoader.getInstance().cancelDisplayTask(iv_house);
                iv_house.setImageResource(R.mipmap.list_item_default);
            }
        }
    }
}
