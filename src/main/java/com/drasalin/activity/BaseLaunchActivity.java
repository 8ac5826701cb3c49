/*
 * Launch-screen base that shows a launch image and opens the next screen after a delay the
 * subclass passes to startHandler. A main-looper Handler runs startNext, which opens either the
 * guide screen (with the image list) or the home screen, then finishes. The guide is shown once
 * per install, tracked by a preferences flag, unless isTest returns true. onDestroy removes the
 * pending runnable, so closing the launch screen early opens nothing.
 */
package com.drasalin.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jalbetia.taihe.R;

import java.util.ArrayList;

/**
 * 启动页基类：显示启动图，startHandler 延时后首次打开引导页（带 imageUrlList），否则打开首页
 */
public abstract class BaseLaunchActivity extends AbstractBaseActivity {

    /** 引导图地址列表（ArrayList<String>）的 extra */
    public static final String EXTRA_IMAGE_URL_LIST = "image_url_list";

    /**
     * Any non-null value stored under this key means the guide has already been shown.
     */
    private static final String KEY_GUIDE_SHOWN = "guide_shown";

    protected ImageView iv_launch;

    /** 引导图地址 */
    protected ArrayList<String> imageUrlList;

    /**
     * Bound to the main looper, so startNext always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            startNext();
        }
    };

    protected abstract Class getGuideActivityClass();

    protected abstract Class getHomeActivityClass();

    /** 为 true 时每次都显示引导页 */
    protected abstract boolean isTest();

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_base_launch;
    }

    @Override
    protected void initBaseView(View parentView) {
        iv_launch = (ImageView) parentView.findViewById(R.id.iv_launch);
    }

    protected void startHandler(long delayMillis) {
        handler.postDelayed(startRunnable, delayMillis);
    }

    /**
     * Example: with imageUrlList null on first launch, the home screen opens and the flag stays
     * unset, so a later launch with images still shows the guide.
     */
    private void startNext() {
        // 没有引导图时直接进首页，下次启动再显示引导页
        boolean showGuide = imageUrlList != null && !imageUrlList.isEmpty()
                && (isTest() || getZSharedPreferences().getString(KEY_GUIDE_SHOWN, null) == null);
        Intent intent;
        if (showGuide) {
            // The flag is written before the guide starts, so a second launch goes home even if
            // the guide is left early.
            getZSharedPreferences().putString(KEY_GUIDE_SHOWN, "1");
            intent = new Intent(context, getGuideActivityClass());
            intent.putStringArrayListExtra(EXTRA_IMAGE_URL_LIST, imageUrlList);
        } else {
            intent = new Intent(context, getHomeActivityClass());
        }
        startActivity(intent);
        // Finished so the back key on the next screen does not return to the launch screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Without this, a launch screen closed before the delay would still start the next screen.
        handler.removeCallbacks(startRunnable);
        super.onDestroy();
    }
}
