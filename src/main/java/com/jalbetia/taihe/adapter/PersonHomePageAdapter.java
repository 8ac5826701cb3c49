/*
 * Binds the activities a user has published to RecyclerView rows, each with a cover image, a title
 * and a start-to-end date range. onCreateItemViewHolder inflates adapter_person_home_page. The
 * holder caches its three views at construction. initValue fills them from a
 * PersonHomePageBean.Data.UserAcinfo. setListener is empty, so the rows attach no click handlers
 * themselves.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.PersonHomePageBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.ImageUtil;

/**
 * 他人主页发布的活动：首张图片、标题、起止日期
 */
public class PersonHomePageAdapter extends ZBaseRecyclerAdapter<PersonHomePageBean.Data.UserAcinfo> {

    public PersonHomePageAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_person_home_page, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_activity_bg;
        private TextView tv_activity_name, tv_activity_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_activity_bg = (ImageView) itemView.findViewById(R.id.iv_activity_bg);
            tv_activity_name = (TextView) itemView.findViewById(R.id.tv_activity_name);
            tv_activity_date = (TextView) itemView.findViewById(R.id.tv_activity_date);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, PersonHomePageBean.Data.UserAcinfo data) {
            // The cover is the first image URL. A null or empty imagePath leaves url as an empty
            // string rather than null.
            String url = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                url = data.getImagePath().get(0);
            }
            // This uses view_flow_default, the same resource as the banner pages, rather than the
            // list_item_default used by the government-affairs list.
            ImageLoader.getInstance().displayImage(url, iv_activity_bg, ImageUtil.getDisplayImageOptions(R.mipmap.view_flow_default));
            tv_activity_name.setText(data.getTitle());
            // Both dates are formatted as yyyy-MM-dd and joined by a full-width dash with no
            // spaces, giving text shaped like start－end.
            tv_activity_date.setText(DateTimeUtil.formatDate(data.getStartDate(), "yyyy-MM-dd") + "－"
                    + DateTimeUtil.formatDate(data.getEndDate(), "yyyy-MM-dd"));
        }
    }
}
