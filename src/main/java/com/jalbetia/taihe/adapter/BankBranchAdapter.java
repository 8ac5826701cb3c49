/*
 * Lists bank branches in a RecyclerView with a picture, a name and one line of text per row. The
 * holder caches its three views from adapter_bank_branch once, and initValue fills them from a
 * BankBranchListBean.Data entry.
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
import com.jalbetia.taihe.bean.BankBranchListBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

public class BankBranchAdapter extends ZBaseRecyclerAdapter<BankBranchListBean.Data> {
    public BankBranchAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_bank_branch, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_pic;
        private TextView tv_name;
        private TextView tv_introduction;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_introduction = (TextView) itemView.findViewById(R.id.tv_introduction);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, BankBranchListBean.Data data) {

            // Only the first picture is used. With none, the empty URL still reaches the loader,
            // so a reused row's old image is replaced under the default-image options.
            String url = "";
            if (data.getImagePath() != null && data.getImagePath().size() > 0) {
                url = data.getImagePath().get(0);
            }
            ImageLoader.getInstance().displayImage(url, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            tv_name.setText(data.getName());
            // The introduction view shows the branch address; no separate description field is
            // read.
            tv_introduction.setText(data.getAddress());
        }
    }
}
