/*
 * Image list under a service description; it only hands the context to AdapterImgList.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;

/**
 * 服务说明下方的图片列表（头部为说明文字）
 */
public class RepairPicAdapter extends AdapterImgList {
    public RepairPicAdapter(Context context) {
        super(context);
    }
}
