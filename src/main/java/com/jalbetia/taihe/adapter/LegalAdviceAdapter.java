/*
 * Binds lawyer entries into adapter_legal_advice rows, each with a picture, a name, a contact line
 * and a good-at line. MyViewHolder finds the four views in its constructor. initValue then fills
 * them for each position the base adapter binds.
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
import com.jalbetia.taihe.bean.LawyerListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

/**
 * 法律顾问
 */
public class LegalAdviceAdapter extends ZBaseRecyclerAdapter<LawyerListBean.Data> {
    public LegalAdviceAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_legal_advice, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_pic;
        private TextView tv_name, tv_prefer, tv_address;

        public MyViewHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_prefer = (TextView) view.findViewById(R.id.tv_prefer);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, LawyerListBean.Data data) {
            // Only the first image is shown. A null or empty list leaves the path empty, and
            // displayImage is still called with options built from list_item_default.
            String path = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                path = data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(path, iv_pic,
                    ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_name.setText(data.getName());
            // The view named tv_address receives the phone text formatted from getTell, not an
            // address.
            tv_address.setText(context.getString(R.string.phone_number, data.getTell()));
            // getGoodAtList is the single format argument of the good_at resource, so the line
            // shows that value's string form inside the resource's pattern.
            tv_prefer.setText(context.getString(R.string.good_at, data.getGoodAtList()));

        }
    }
}
