/*
 * Shows a list of activities, one row per activity with a state label, title, date range, sign-up
 * count and cover image. On bind the holder maps the numeric activity state to a string resource,
 * formats both dates to day precision and fills the count into a format string. It then resets the
 * cover before loading a new one. It uses the same layout as the released-activities list but
 * leaves the audit badge and the state layout untouched.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.MyPatricipateActivityBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.ImageUtil;

import java.util.List;

public class MyPatrticipateActivitiesAdapter extends ZBaseRecyclerAdapter<MyPatricipateActivityBean.Data> {
    public MyPatrticipateActivitiesAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_my_participate_activity, parent));
    }


    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_activity_bg;
        private ImageView iv_audit;
        private TextView tv_activity_name;
        private TextView tv_activity_date;
        private TextView tv_registration_number;
        private TextView tv_sign_up_state;
        private LinearLayout ll_activity_state;

        public MyViewHolder(View view) {
            super(view);
            iv_activity_bg = (ImageView) view.findViewById(R.id.iv_activity_bg);
            iv_audit = (ImageView) view.findViewById(R.id.iv_audit);
            tv_activity_name = (TextView) view.findViewById(R.id.tv_activity_name);
            tv_activity_date = (TextView) view.findViewById(R.id.tv_activity_date);
            tv_registration_number = (TextView) view.findViewById(R.id.tv_registration_number);
            tv_sign_up_state = (TextView) view.findViewById(R.id.tv_sign_up_state);
            ll_activity_state = (LinearLayout) view.findViewById(R.id.ll_activity_state);

        }

        @Override
        protected void setListener(int position) {
        }


        @Override
        protected void initValue(int position, MyPatricipateActivityBean.Data bean) {
            String title = bean.getTitle();
            bean.getContent();
            String startDate = bean.getStartDate();
            String endDate = bean.getEndDate();
            int acState = bean.getAcState();
            //活动的状态 0、未开始报名，1、报名中，2、报名结束，3、进行中，4、已结束
            switch (acState) {
                case 0:
                    tv_sign_up_state.setText(context.getString(R.string.registration_is_not_started));
                    break;
                case 1:
                    tv_sign_up_state.setText(context.getString(R.string.the_registration_of));
                    break;
                case 2:
                    tv_sign_up_state.setText(context.getString(R.string.end_of_registration));
                    break;
                case 3:
                    tv_sign_up_state.setText(context.getString(R.string.ongoing));
                    break;
                case 4:
                    tv_sign_up_state.setText(context.getString(R.string.has_ended));
                    break;
            }

            int alreadyCount = bean.getAlreadyCount();
            tv_activity_name.setText(title);
            // Both dates pass through DateTimeUtil with the pattern yyyy-MM-dd and are joined by a
            // full-width dash into a single range text.
            String startformatDate = DateTimeUtil.formatDate(startDate, "yyyy-MM-dd");
            String endformatDate = DateTimeUtil.formatDate(endDate, "yyyy-MM-dd");
            tv_activity_date.setText(startformatDate + "－" + endformatDate);
            // The count is passed as a format argument to the activity_people string, so the
            // resource decides where the number appears.
            tv_registration_number.setText(context.getString(R.string.activity_people, alreadyCount));

            List<String> imagePath = bean.getImagePath();
            // Cancelling any pending load for this ImageView and drawing the default mipmap first
            // keeps a reused row from showing the previous activity's cover. It also stops a late
            // download from landing on this row.
            ImageLoader.getInstance().cancelDisplayTask(iv_activity_bg);
            iv_activity_bg.setImageResource(R.mipmap.view_flow_default);
            // A missing list, an empty list or an empty first URL leaves the default image in
            // place.
            if (imagePath != null && imagePath.size() > 0) {
                String url = imagePath.get(0);
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.getInstance().displayImage(url, iv_activity_bg,
                            ImageUtil.getDisplayImageOptions(R.mipmap.view_flow_default));
                }
            }
        }
    }
}
