/*
 * Binds activity list entries to rows of a RecyclerView built on ZBaseRecyclerAdapter.
 * onCreateItemViewHolder inflates the adapter_activity layout and wraps it in MyViewHolder, which
 * looks up its five views once in its constructor. initValue fills those views from a DataEntity
 * and picks one of two display modes from the activity type.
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
import com.jalbetia.taihe.bean.ActivityListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.ImageUtil;

public class ActivityAdapter extends ZBaseRecyclerAdapter<ActivityListBean.DataEntity> {


    public ActivityAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_activity, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_already_count;
        private TextView tv_as_state;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_already_count = (TextView) itemView.findViewById(R.id.tv_already_count);
            tv_as_state = (TextView) itemView.findViewById(R.id.tv_as_state);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, ActivityListBean.DataEntity data) {
            // Only the first entry of the image path list is shown. A null or empty list sets the
            // default list image directly instead of going through the loader.
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                ImageLoader.getInstance().displayImage(data.getImagePath().get(0), iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            } else {
                iv_pic.setImageResource(R.mipmap.list_item_default);
            }

            tv_title.setText(data.getTitle());
            tv_already_count.setText(context.getString(R.string.already_count, String.valueOf(data.getAlreadyCount())));
            // The state label is taken from the ac_state string array at index getAcState, so that
            // value must be a valid index into the array. For example, state 0 picks the array's
            // first entry.
            tv_as_state.setText(context.getString(R.string.as_state, context.getResources().getStringArray(R.array.ac_state)[data.getAcState()]));

            // Type 2 hides the state and count views and shows one creation time with hours and
            // minutes. Every other type shows both views and a date range from creation to end
            // date. Holders are reused, so the else branch must set both views back to VISIBLE, or
            // a row that last showed a type-2 item would keep them hidden.
            if (data.getActiType() == 2) {
                tv_as_state.setVisibility(View.GONE);
                tv_already_count.setVisibility(View.GONE);
                tv_date.setText(context.getString(R.string.activity_time_new,
                        DateTimeUtil.formatDate(data.getCreateTime(), "yyyy-MM-dd HH:mm")));
            } else {
                tv_as_state.setVisibility(View.VISIBLE);
                tv_already_count.setVisibility(View.VISIBLE);
                tv_date.setText(context.getString(R.string.activity_time,
                        DateTimeUtil.formatDate(data.getCreateTime(), "yyyy-MM-dd"),
                        DateTimeUtil.formatDate(data.getEndDate(), "yyyy-MM-dd")));
            }
        }
    }
}
