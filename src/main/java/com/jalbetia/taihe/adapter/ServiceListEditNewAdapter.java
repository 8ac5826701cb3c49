/*
 * Same editable list as the ServiceListBean adapter, over ServiceListNewBean.Data entries and the
 * same adapter_service_list_edit layout. The isEdit flag, set through setEdit, is read in
 * initValue on each bind. setListener tags every delete button with its row position and hooks up
 * the base adapter's onClickListener, so one listener handles every row. The first row shows the
 * start marker and never offers deletion.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.ServiceListNewBean;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.util.ImageUtil;

public class ServiceListEditNewAdapter extends ZBaseAdapterAdvance<ServiceListNewBean.Data> {

    /**
     * Changing this does not rebind anything; visible rows keep their old delete state until the
     * list binds them again.
     */
    private boolean isEdit;


    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public ServiceListEditNewAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_service_list_edit;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private ImageView imageView;
        private TextView textView;
        private ImageView iv_delete;
        private ImageView iv_start_service;

        @Override
        public void findView(View view) {
            imageView = (ImageView) view.findViewById(R.id.imageView);
            textView = (TextView) view.findViewById(R.id.textView);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            iv_start_service = (ImageView) view.findViewById(R.id.iv_start_service);

        }

        @Override
        public void setListener(int position) {
            // Storing the position under the R.id.iv_delete key lets the one shared listener find
            // the pressed row through getTag(R.id.iv_delete).
            iv_delete.setTag(R.id.iv_delete, position);
            iv_delete.setOnClickListener(onClickListener);
        }

        @Override
        public void initValue(int position, ServiceListNewBean.Data data) {
            // In edit mode rows 1 and above get the delete button and row 0 hides it. Outside edit
            // mode it is hidden everywhere, and setting it on each bind keeps recycled views from
            // showing a stale button.
            if (isEdit) {
                if (position == 0) {
                    iv_delete.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
            } else {
                iv_delete.setVisibility(View.GONE);
            }
            // A null or empty path falls back to the default picture. The pending load on this
            // view is cancelled first so a late result from its previous item cannot replace the
            // fallback.
            if (!TextUtils.isEmpty(data.getImagePath())) {
                ImageLoader.getInstance().displayImage(data.getImagePath(), imageView, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default, 45f, context));
            } else {
                ImageLoader.getInstance().cancelDisplayTask(imageView);
                imageView.setImageResource(R.mipmap.list_item_default);
            }
            textView.setText(data.getName());
            if (position == 0) {
                iv_start_service.setVisibility(View.VISIBLE);
            } else {
                iv_start_service.setVisibility(View.GONE);
            }
        }


    }
}
