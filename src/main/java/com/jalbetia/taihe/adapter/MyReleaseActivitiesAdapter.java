/*
 * Shows a list of activities using the same row layout as the participated list, plus an audit
 * badge. Binding maps the numeric activity state to a label, then picks the badge from the revoke
 * flag and the audit state. It also formats the date range and sign-up count, and resets the cover
 * image before reloading it. The holder makes the badge visible once at construction, so each row
 * of this list shows one.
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
import com.jalbetia.taihe.bean.MyReleaseActivityBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.DateTimeUtil;
import com.drasalin.util.ImageUtil;

import java.util.List;

public class MyReleaseActivitiesAdapter extends ZBaseRecyclerAdapter<MyReleaseActivityBean.Data> {
    public MyReleaseActivitiesAdapter(Context context) {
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
            // Visibility is set once here and not touched on bind, so the badge stays shown for
            // every row this holder serves; only its image changes.
            iv_audit.setVisibility(View.VISIBLE);
        }

        @Override
        protected void setListener(int position) {
        }


        @Override
        protected void initValue(int position, MyReleaseActivityBean.Data bean) {
            String title = bean.getTitle();
            bean.getContent();
            String startDate = bean.getStartDate();
            String endDate = bean.getEndDate();
            int acState = bean.getAcState();
            int isRevoke = bean.getIsRevoke();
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

            int auditState = bean.getAuditState();
            // A revoke flag of 0 or 2 lets the audit state pick the badge. A flag of 1 shows the
            // revocation image whatever the audit state is, so isRevoke 1 with auditState 1 shows
            // revocation, not pass.
            if (isRevoke == 0 || isRevoke == 2) {
                switch (auditState) {
                    //活动的审核状态 0、等待审核，1、审核通过，2审核没通过
                    case 0:
                        iv_audit.setImageResource(R.mipmap.audit_waiting);
                        break;
                    case 1:
                        iv_audit.setImageResource(R.mipmap.audit_pass);
                        break;
                    case 2:
                        iv_audit.setImageResource(R.mipmap.audit_failure);
                        break;
                }
            } else if (isRevoke == 1) {
                iv_audit.setImageResource(R.mipmap.is_revocation);
            }

            int alreadyCount = bean.getAlreadyCount();
            tv_activity_name.setText(title);
            // Both dates are formatted with yyyy-MM-dd through DateTimeUtil and joined with a
            // full-width dash, and the sign-up count is a format argument of activity_people.
            String startformatDate = DateTimeUtil.formatDate(startDate, "yyyy-MM-dd");
            String endformatDate = DateTimeUtil.formatDate(endDate, "yyyy-MM-dd");
            tv_activity_date.setText(startformatDate + "－" + endformatDate);
            tv_registration_number.setText(context.getString(R.string.activity_people, alreadyCount));

            // The pending load is cancelled and the default drawn before any new request. This way
            // a reused row does not keep the previous item's cover or receive its late download.
            ImageLoader.getInstance().cancelDisplayTask(iv_activity_bg);
            iv_activity_bg.setImageResource(R.mipmap.view_flow_default);
            List<String> imagePath = bean.getImagePath();
            // Only a non-empty first URL starts a load; otherwise the default mipmap set just
            // above remains.
            if (imagePath != null && imagePath.size() > 0) {
                String url = imagePath.get(0);
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.getInstance().displayImage(url, iv_activity_bg, ImageUtil.getDisplayImageOptions(R.mipmap.view_flow_default));
                }
            }
        }
    }
}
