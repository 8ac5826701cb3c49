/*
 * Binds broadband and phone list entries to rows that show one picture and a name. The picture is
 * loaded through the shared ImageLoader, with display options built around the list_item_default
 * image. Rows get no click handling here because setListener is empty.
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
import com.jalbetia.taihe.bean.BroadBandListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class NewBroadbandPhoneAdapter extends ZBaseRecyclerAdapter<BroadBandListBean.Data> {
    public NewBroadbandPhoneAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_new_broadand_phone, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_pic;
        private TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, BroadBandListBean.Data data) {
            String imagePath="";
            // Only the first image path is shown. A null or empty list keeps the initial empty
            // path instead of calling get(0).
            if (data.getImagePath()!=null&&data.getImagePath().size()>0){
                imagePath=data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(imagePath,iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_name.setText(data.getName());
        }
    }
}
