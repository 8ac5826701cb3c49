/*
 * Plays up and down rotation animations on one view. Both animations are loaded once in the
 * constructor and reused on every call. They run at constant speed and keep their end state, so
 * the view stays turned after each call.
 */
package com.jalbetia.taihe.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.jalbetia.taihe.R;

public class RotateAnimUtil {
    private Animation upAnim;//往上
    private Animation downAnim;//往下
    private View view;//执行该动画的view

    /**
     * The view given here is the only one these animations drive.
     */
    public RotateAnimUtil(Context context,View view){
        this.view = view;
        initAnim(context);
    }
    private void initAnim(Context context){
        upAnim = AnimationUtils.loadAnimation(context, R.anim.anim_up);
        upAnim.setInterpolator(new LinearInterpolator());//动画加速器是匀速的
        // Without fillAfter the view would snap back to its starting angle when the animation
        // ends.
        upAnim.setFillAfter(true);
        downAnim = AnimationUtils.loadAnimation(context, R.anim.anim_down);
        downAnim.setInterpolator(new LinearInterpolator());
        downAnim.setFillAfter(true);
    }

    /**
     * 播放向上的动画
     setAnimation(Animation) 为View设置动画
     startAnimation(Animation) 让View开始播放动画
     */
    public void rotateUp(){
        //方式一
        view.setAnimation(upAnim);
        //方式二
        view.startAnimation(upAnim);
    }
    /**
     * 播放向下的动画
     */
    public void rotateDown(){
        //方式一
        view.setAnimation(downAnim);
        //方式二
        view.startAnimation(downAnim);
    }
}
