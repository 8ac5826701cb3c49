/*
 * Shows notices in a RecyclerView using the adapter_notice row layout. Each holder looks up its
 * image and three text views once. initValue then shows the notice's first image or a default
 * picture, the title, the view count formatted by the browse string resource, and the creation
 * time formatted with the pattern yyyy-MM-dd.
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
import com.jalbetia.taihe.bean.NoticeBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.ImageUtil;

public class NoticeAdapter extends ZBaseRecyclerAdapter<NoticeBean.Data> {
    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_notice, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_pic;
        private TextView tv_title, tv_browse, tv_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_browse = (TextView) itemView.findViewById(R.id.tv_browse);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, NoticeBean.Data data) {
            // A null or empty image list sets the default picture directly without calling
            // ImageLoader; when images exist, only the first is shown.
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                ImageLoader.getInstance().displayImage(data.getImagePath().get(0), iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            } else {
                iv_pic.setImageResource(R.mipmap.list_item_default);
            }
            tv_title.setText(data.getTitle());
            // getPv() is substituted into the placeholder of the browse string resource.
            tv_browse.setText(context.getString(R.string.browse, data.getPv()));
            // DateTimeUtil formats getCreateTime() with the given year-month-day pattern.
            tv_date.setText(DateTimeUtil.formatDate(data.getCreateTime(), "yyyy-MM-dd"));
        }
    }
}
