/*
 * Text view that counts down against SystemClock.elapsedRealtime. start sets endTime from
 * differenceTime, and the tick runnable posted on the view recomputes the remainder from endTime
 * each run, so late runs don't add up to drift. pause saves the remainder in remainTime, and
 * resume rebuilds endTime from it. Each state change and tick is reported to the optional
 * listener, with the remainder also split into days, hours, minutes and seconds.
 */
package com.jalbetia.taihe.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时文字：setDifferenceTime 设定总时长（毫秒），start() 后每秒回调剩余时间，
 * 显示什么由 CountDownListener 决定。time 为剩余的 {天, 时, 分, 秒}。
 */
public class CountDownTextView extends TextView {
    /**
     * Read only by start, so changing it mid-countdown takes effect on the next start.
     */
    private long differenceTime;
    //剩余时间，暂停时有效
    private long remainTime;
    //结束的时刻（SystemClock.elapsedRealtime）
    private long endTime;
    private boolean running;
    private boolean paused;
    private CountDownListener countDownListener;

    public interface CountDownListener {
        void onStart();

        void onStop();

        void onPause(long remainTime, int[] time);

        void onResume(long remainTime, int[] time);

        void onFinish();

        void onCountDowning(long remainTime, int[] time);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The remainder is recomputed from endTime on every run rather than decremented.
            long remain = endTime - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                running = false;
                if (countDownListener != null) {
                    // A final zero tick is reported before onFinish, and the runnable is not
                    // posted again.
                    countDownListener.onCountDowning(0, getTime(0));
                    countDownListener.onFinish();
                }
                return;
            }
            if (countDownListener != null) countDownListener.onCountDowning(remain, getTime(remain));
            //下一次在剩余秒数变化时回调
            long delay = remain % 1000;
            postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //倒计时总时长，单位毫秒
    public void setDifferenceTime(long differenceTime) {
        this.differenceTime = differenceTime;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    //从总时长重新开始，第一次回调在下一个消息循环里
    public void start() {
        // Any pending tick is removed first so a restart never leaves two runnables posted.
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + differenceTime;
        running = true;
        paused = false;
        if (countDownListener != null) countDownListener.onStart();
        post(tick);
    }

    public void stop() {
        removeCallbacks(tick);
        running = false;
        paused = false;
        if (countDownListener != null) countDownListener.onStop();
    }

    //倒计时中才起作用
    public void pause() {
        if (!running || paused) return;
        removeCallbacks(tick);
        // Clamped at zero in case the end time passed before the pending tick ran.
        remainTime = Math.max(0, endTime - SystemClock.elapsedRealtime());
        paused = true;
        if (countDownListener != null) countDownListener.onPause(remainTime, getTime(remainTime));
    }

    //暂停后才起作用
    public void resume() {
        // stop clears paused, so resume after stop does nothing.
        if (!paused) return;
        paused = false;
        // endTime is moved forward so the time spent paused is not counted.
        endTime = SystemClock.elapsedRealtime() + remainTime;
        if (countDownListener != null) countDownListener.onResume(remainTime, getTime(remainTime));
        post(tick);
    }

    //剩余的秒数，不足一秒按一秒
    public long getSecond(long remainTime) {
        // Rounds up, e.g. 1 ms and 1000 ms both give 1, and 1001 ms gives 2.
        return (remainTime + 999) / 1000;
    }

    private int[] getTime(long remainTime) {
        long second = getSecond(remainTime);
        // E.g. 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second.
        return new int[]{(int) (second / 86400), (int) (second % 86400 / 3600), (int) (second % 3600 / 60), (int) (second % 60)};
    }
}
