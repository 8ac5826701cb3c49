/*
 * Grid adapter for picked image file paths. It adds one extra "add" cell while fewer than maxCount
 * images are held. getCount and getItem together define that cell, whose item is null. initValue
 * draws the add icon for null and loads the local file for a path.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.drasalin.adapter.ZBaseAdapterAdvance;
import com.drasalin.util.ImageUtil;

/**
 * AddPictureGridView 的适配器：list 为图片文件路径；未满 maxCount 张时最后多一格“添加”，
 * 点它由 AddPictureGridView 打开相册
 */
public class AddPictureAdapter extends ZBaseAdapterAdvance<String> {
    /**
     * maxCount stays 0 until setMaxCount is called, and with 0 no "add" cell ever appears.
     */
    private int maxCount;

    public AddPictureAdapter(Context context) {
        super(context);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // Example: with maxCount 3, two paths give 3 cells, the last being "add"; three paths give
        // 3 cells and no "add".
        return list.size() < maxCount ? list.size() + 1 : list.size();
    }

    //“添加”格没有数据
    @Override
    public String getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.adapter_add_picture;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new MyViewHolder();
    }

    private class MyViewHolder extends ViewHolder {
        private ImageView iv_pic;

        @Override
        protected void findView(View convertView) {
            iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
        }

        @Override
        protected void setListener(int position) {

        }

        @Override
        protected void initValue(int position, String path) {
            if (path == null) {
                // 取消复用视图上未完成的加载，免得盖掉添加图标
                ImageLoader.getInstance().cancelDisplayTask(iv_pic);
                iv_pic.setImageResource(R.mipmap.add);
            } else {
                ImageLoader.getInstance().displayImage("file://" + path, iv_pic, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
            }
        }
    }
}
