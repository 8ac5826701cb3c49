/*
 * Popup that can run a frame animation on one inner view and a count-down text on another, both
 * found by id inside the content view. The Builder stores the ids on a new window, and build()
 * looks the views up; an id of 0 leaves that view absent, and the calls that check for null then
 * skip it. Showing the popup starts both, and dismissing it stops both. startAnim installs a
 * listener on the count-down that writes the remaining seconds with an "S" suffix and forwards
 * each event to any listener passed to setCountDownListener.
 */
package com.jalbetia.taihe.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.drasalin.view.AlphaPopupWindow;

public class RadioPopupWindow extends AlphaPopupWindow {


    public RadioPopupWindow(Context context, View contentView) {
        super(context, contentView);
    }

    public RadioPopupWindow(Context context, View contentView, int width, int height) {
        super(context, contentView, width, height);
    }

    /**
     * Set only through the Builder before build(); a value of 0 means there is no animated view.
     */
    private int contentViewId;
    private int countDownId;

    private View contentView;
    private CountDownTextView countDownView;
    private CountDownTextView.CountDownListener callerListener;

    /**
     * Resolves both ids against the root view; it must run after the Builder has set the ids,
     * which build() ensures.
     */
    private void init(View rootView) {

        if(contentViewId != 0){
            this.contentView = rootView.findViewById(contentViewId);
        }
        if(countDownId != 0){
            this.countDownView = (CountDownTextView)rootView.findViewById(countDownId);
        }


    }

    /**
     * Changes the animated view's background; startAnim casts that background to
     * AnimationDrawable, so the resource should be a frame animation.
     */
    public void setAnimResoures(@DrawableRes int resouresId){
        if(contentView != null) {
            contentView.setBackgroundResource(resouresId);
        }
    }

    /**
     * Requires the window to be built with a count-down view id, because countDownView is used
     * here without a check.
     */
    public void setCountDown(long second){
        countDownView.setDifferenceTime(second);

    }


    public void startAnim(){
        if(contentView != null) {
            // The current background must be an AnimationDrawable, or the cast fails.
            AnimationDrawable animationDrawable = (AnimationDrawable) contentView.getBackground();
            animationDrawable.start();
        }
        if(countDownView != null) {
            countDownView.start();
            // Set after start() and passes each event on to any listener given to
            // setCountDownListener; shows remaining seconds with "S" and clears on stop.
            countDownView.setCountDownListener(new CountDownTextView.CountDownListener() {
                @Override
                public void onStart() {
                    if(callerListener != null) callerListener.onStart();
                }

                @Override
                public void onStop() {
                    // Clears the text when counting stops, so no stale seconds remain.
                    countDownView.setText("");
                    if(callerListener != null) callerListener.onStop();
                }

                @Override
                public void onPause(long remainTime, int[] time) {
                    countDownView.setText(countDownView.getSecond(remainTime) +  "S");
                    if(callerListener != null) callerListener.onPause(remainTime, time);
                }

                @Override
                public void onResume(long remainTime, int[] time) {
                    countDownView.setText(countDownView.getSecond(remainTime) +  "S");
                    if(callerListener != null) callerListener.onResume(remainTime, time);
                }

                @Override
                public void onFinish() {
                    if(callerListener != null) callerListener.onFinish();
                }

                @Override
                public void onCountDowning(long remainTime, int[] time) {

                    countDownView.setText(countDownView.getSecond(remainTime) +  "S");
                    if(callerListener != null) callerListener.onCountDowning(remainTime, time);

                }
            });
        }
    }

    /**
     * Called from dismiss; it stops the frame animation and the count-down when each is present.
     */
    public void stopAnim(){
        if(contentView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) contentView.getBackground();
            animationDrawable.stop();
        }

        if(countDownView != null) {
            countDownView.stop();
        }
    }

    /**
     * Pause and resume affect only the count-down, not the frame animation.
     */
    public void resume(){
        if(countDownView != null) {
            countDownView.resume();
        }
    }

    public void pause(){
        if(countDownView != null) {
            countDownView.pause();
        }
    }

    /**
     * Sets the listener on the view at once; the next startAnim replaces it with the wrapping
     * listener, which still forwards to this one. Requires a count-down view.
     */
    public void setCountDownListener(CountDownTextView.CountDownListener countDownListener) {
        this.callerListener = countDownListener;
        countDownView.setCountDownListener(countDownListener);
    }

    @Override
    public void showDownCenter(View view) {
        // Here the animation starts after the window is shown.
        super.showDownCenter(view);
        startAnim();
    }

    @Override
    public void showAtCenter(Activity activity) {
        // Here the animation starts before the window is shown.
        startAnim();
        super.showAtCenter(activity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stopAnim();
    }

    /**
     * Creates the window up front and keeps the content view, so build() can search it for the
     * ids.
     */
    public static class Builder{
        private RadioPopupWindow radioPopupWindow;
        private View view;
        public Builder(Context context, View view){
            this.radioPopupWindow = new RadioPopupWindow(context,view);
            this.view = view;
        }

        public Builder(Context context, View view, int width, int height){
            this.radioPopupWindow = new RadioPopupWindow(context,view, width, height);
            this.view = view;
        }

        public Builder setContentViewId(int contentViewId){
            this.radioPopupWindow.contentViewId = contentViewId;
            return this;
        }

        public Builder setCountDownViewId(int countDownId){
            this.radioPopupWindow.countDownId = countDownId;
            return this;
        }

        /**
         * Looks up the views from the ids set so far; ids set after build() have no effect.
         */
        public RadioPopupWindow build(){
            radioPopupWindow.init(view);
            return radioPopupWindow;
        }
    }


}
