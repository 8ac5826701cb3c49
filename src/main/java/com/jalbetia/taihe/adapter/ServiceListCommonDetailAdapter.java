/*
 * Fills RecyclerView rows from ServiceListCommonDetaileBean.DataEntity items, each with a picture,
 * a sub-name and a price. onCreateItemViewHolder inflates adapter_company_detail, the holder
 * caches the three views in its constructor, and initValue binds one entry into them each time the
 * row is shown.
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
import com.jalbetia.taihe.bean.ServiceListCommonDetaileBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class ServiceListCommonDetailAdapter extends ZBaseRecyclerAdapter<ServiceListCommonDetaileBean.DataEntity> {
    public ServiceListCommonDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_company_detail, parent));
    }

    public class MyViewHolder extends ZBaseRecyclerAdapter<ServiceListCommonDetaileBean.DataEntity>.ItemViewHolder {


        private ImageView iv_scheme_pic;
        private TextView tv_scheme_name, tv_instruction;

        public MyViewHolder(View view) {
            super(view);
            this.iv_scheme_pic = (ImageView) view.findViewById(R.id.iv_scheme_pic);
            this.tv_scheme_name = (TextView) view.findViewById(R.id.tv_scheme_name);
            this.tv_instruction = (TextView) view.findViewById(R.id.tv_instruction);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, ServiceListCommonDetaileBean.DataEntity data) {
            // The first path from getImager is used; a null or empty list gives an empty path.
            // That path still goes to displayImage, so a load left over from this recycled view's
            // previous entry is replaced instead of finishing on the wrong row.
            String imagePath="";
            if (data.getImager()!=null&&data.getImager().size()>0){
                imagePath=data.getImager().get(0);
            }
            ImageLoader.getInstance().displayImage(imagePath,iv_scheme_pic,ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_scheme_name.setText(data.getSubName());
            // The price value is what fills the view named tv_instruction.
            tv_instruction.setText(data.getPrice());
        }
    }
}
