/*
 * Launch screen built on BaseLaunchActivity, which receives the guide and home screen classes. Two
 * requests run in a chain: the start-page image, then the guide image URLs. Each step continues
 * from onAfter, which also receives failures, so startHandler(500) runs even when a request fails.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.bean.CommonListStringBean;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.global.MyApplication;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.util.DES3Util;
import com.drasalin.activity.BaseLaunchActivity;
import com.drasalin.common.ZLog;
import com.drasalin.util.PopUtil;

import java.net.URL;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LaunchActivity extends BaseLaunchActivity {

    private String s1;
    private byte[]bytes;
    private String build;
    private String toUpperCase;
    private URL url;
    private String password16;
    private String encrypt;

    @Override
    protected Class getGuideActivityClass() {
        return GuideActivity.class;
    }

    @Override
    protected Class getHomeActivityClass() {
        return HomeActivity.class;
    }

    @Override
    protected boolean isTest() {
        return false;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        requestLaunchImage();

        // Logs the DES3Util output for a fixed sample string; the local variable shadows the field
        // of the same name.
        String encrypt = DES3Util.encrypt("123456");
        ZLog.dLi("加密123456:值为："+encrypt);


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public MyApplication getMyApplication() {
        return ((MyApplication) getApplication());
    }

    private void requestLaunchImage() {
        OkHttpUtils
                .get("http://api.example:33397/api/Home/StartPage")
                .tag(this)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class, false) {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable CommonStringBean commonStringBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, commonStringBean, call, response, e);
                        requestGuideImages();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 1) {
                            // Loads the returned image URL into the base class's launch image
                            // view.
                            ImageLoader.getInstance().displayImage(responseBean.getData(), iv_launch);
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }
                    }
                });
    }

    private void requestGuideImages() {
        OkHttpUtils
                .get("http://api.example:33397/api/Home/GuidePage")
                .tag(this)
                .execute(new SignJsonCallback<CommonListStringBean>(context, CommonListStringBean.class, false) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonListStringBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 1) {
                            // Stores the URL list in the base class's imageUrlList field. A failed
                            // request leaves that field unchanged.
                            imageUrlList = ((ArrayList<String>) responseBean.getData());
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable CommonListStringBean commonListStringBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, commonListStringBean, call, response, e);
                        startHandler(500);
                    }
                });
    }
}
