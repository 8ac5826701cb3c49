/*
 * Application base whose onCreate initialises the ImageLoader singleton with default settings. It
 * also registers ActivityStack as a lifecycle callback, so each activity in the process is tracked
 * from creation to destruction. Subclasses provide the login and web view activity classes, the
 * login state and user clearing. AbstractBaseActivity reads getLoginClass, isLoggedIn and
 * getActivityStack.
 */
package com.drasalin.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用基类：记录打开的界面，初始化图片加载
 */
public abstract class BaseApplication extends Application {

    /** 调试模式，决定是否输出日志 */
    public static boolean debugMode;

    private final ActivityStack activityStack = new ActivityStack();

    @Override
    public void onCreate() {
        super.onCreate();
        // ImageLoader must be initialised before displayImage is used, as PhotoViewActivity does.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(activityStack);
    }

    /** 登录界面 */
    public abstract Class getLoginClass();

    /** 网页界面 */
    public abstract Class getWebViewClass();

    public abstract boolean isLoggedIn();

    /** 清除当前用户 */
    public abstract void clearUser();

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    /**
     * 打开中的界面，随生命周期增删
     */
    public static class ActivityStack implements ActivityLifecycleCallbacks {

        /**
         * Holds activities in creation order, and the lifecycle callbacks keep it current.
         */
        private final List<Activity> activities = new ArrayList<>();

        /** 关闭所有界面，退出应用 */
        public void exitApp() {
            // Loops over a copy so the live list can change during the loop. It is then cleared
            // right away, before the destroy callbacks for the finished activities arrive.
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
            activities.clear();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes the entry added in onActivityCreated, so a finished activity is no longer
            // referenced.
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
