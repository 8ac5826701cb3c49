/*
 * Lists posts, each row showing an optional thumbnail, a text line, a voice marker and the
 * creation time. On bind the holder first sets the image's visibility from the image list. It then
 * decides what the two text views show by whether the post has text, a voice recording, both or
 * neither. Images load through the shared Universal Image Loader instance with options from
 * ImageUtil.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.MyHandSendBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.ImageUtil;

import java.util.List;

public class MyHandSendAdapter extends ZBaseRecyclerAdapter<MyHandSendBean.Data> {
    public MyHandSendAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyViewHolder(inflate(R.layout.adapter_my_hand_hair, parent));
    }


    public class MyViewHolder extends ItemViewHolder {
        private ImageView iv_pic;
        private TextView tv_describe;
        private TextView tv_content;
        private TextView tv_date;

        public MyViewHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_describe = (TextView) view.findViewById(R.id.tv_describe);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }

        @Override
        protected void setListener(int position) {
        }


        @Override
        protected void initValue(int position, MyHandSendBean.Data bean) {
            List<String> imagePath = bean.getImagePath();
            // A null or empty image list hides the thumbnail with GONE so the row collapses;
            // otherwise only the first path is loaded.
            if (imagePath != null && imagePath.size() > 0) {
                iv_pic.setVisibility(View.VISIBLE);
                String s = imagePath.get(0);
                ImageLoader.getInstance().displayImage(s, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.view_flow_default));
            } else {
                iv_pic.setVisibility(View.GONE);
            }
            String content = bean.getContent();
            // When text is present, tv_describe carries the text and tv_content is a second line
            // that appears only if there is also a voice path. With no text, a voice path moves
            // the voice label into tv_describe instead.
            if (!TextUtils.isEmpty(content)) {
                tv_describe.setText(content);
                String voicePath = bean.getVoicePath();
                if (!TextUtils.isEmpty(voicePath)) {
                    tv_content.setText(R.string.voice_record_describe);
                    tv_content.setVisibility(View.VISIBLE);
                } else {
                    tv_content.setVisibility(View.INVISIBLE);
                }
            } else {
                String voicePath = bean.getVoicePath();
                if (!TextUtils.isEmpty(voicePath)) {
                    tv_describe.setText(R.string.voice_record_describe);
                    tv_content.setVisibility(View.INVISIBLE);
                } else {
                    // With neither text nor voice, the description is cleared so a reused holder
                    // does not keep the previous post's text.
                    tv_describe.setText("");
                    tv_content.setVisibility(View.INVISIBLE);
                }
            }
            tv_date.setText(bean.getCreateTime());
        }
    }
}
