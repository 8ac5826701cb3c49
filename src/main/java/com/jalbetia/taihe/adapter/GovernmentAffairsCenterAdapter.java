/*
 * Binds government-affairs items to RecyclerView rows, each showing a cover image, a title and a
 * publish date. onCreateItemViewHolder inflates adapter_government_affairs_center for each holder.
 * The holder looks up its three views once, at construction. initValue fills them from an
 * ExecutiveCenterBean.Data. setListener is empty, so a row attaches no click handler itself.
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
import com.jalbetia.taihe.bean.ExecutiveCenterBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.ImageUtil;

/**
 * 政务中心列表：首张图片、标题、发布日期
 */
public class GovernmentAffairsCenterAdapter extends ZBaseRecyclerAdapter<ExecutiveCenterBean.Data> {

    public GovernmentAffairsCenterAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_government_affairs_center, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_pic;
        private TextView tv_title, tv_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, ExecutiveCenterBean.Data data) {
            // Only the first entry of imagePath is used. A null or empty list leaves url as an
            // empty string rather than null.
            String url = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                url = data.getImagePath().get(0);
            }
            // displayImage is called on every bind, even when url is empty, so a reused holder
            // always gets a new image request for its current item.
            ImageLoader.getInstance().displayImage(url, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_title.setText(data.getTitle());
            // The yyyy-MM-dd pattern shows a four-digit year, a two-digit month and a two-digit
            // day, with no time of day.
            tv_date.setText(DateTimeUtil.formatDate(data.getCreateTime(), "yyyy-MM-dd"));
        }
    }
}
