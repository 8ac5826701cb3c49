/*
 * Plays one audio source for a TextView subclass, using a single lazily built MediaPlayer and two
 * flags. playSound builds and synchronously prepares the player on first use, then starts it;
 * pause, resume, stop and restart all act on that same player. release, init and the error paths
 * drop the player, so the next playSound loads again from path. The start flag records that
 * playback has begun since the last release, and pause records a pauseSound not yet undone; the
 * listener hears of preparation, completion and errors.
 */
package com.jalbetia.taihe.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 点击播放语音的文字控件：init 传入网址或文件路径，第一次 playSound 时才加载（同步加载，
 * 之后可立即 getDuration），出错时释放播放器，下次播放重新加载。
 */
public class MediaPlayerTextView extends TextView {
    /**
     * Null until playSound prepares successfully, and null again after release, init or a playback
     * error.
     */
    private MediaPlayer mediaPlayer;
    private String path;
    private onMediaPlayerListener listener;
    //是否已开始播放过
    private boolean start;
    //是否被 pauseSound 暂停
    private boolean pause;

    public interface onMediaPlayerListener {
        void OnPreparedListener(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onError(MediaPlayer mp, int what, int extra);
    }

    public MediaPlayerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param path 音频的网址或文件路径
     */
    public void init(String path, onMediaPlayerListener listener) {
        release();
        this.path = path;
        this.listener = listener;
    }

    //开始播放，restartSound 前须先 playSound 过（isStart()）
    public void playSound() {
        // Only the first call after a release builds the player. Later calls just call start, so
        // playback continues from the current position, which is 0 after stopSound or a
        // completion.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    pause = false;
                    if (listener != null) listener.onCompletion(mp);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    //出错后释放，下次播放重新加载
                    release();
                    if (listener != null) listener.onError(mp, what, extra);
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
            try {
                mediaPlayer.setDataSource(path);
                // prepare blocks until the source is loaded, which is why getDuration is valid as
                // soon as playSound returns.
                mediaPlayer.prepare();
            } catch (Exception e) {
                //加载失败：释放，在下一个消息循环里回调 onError（调用方此时已显示播放弹窗）
                final MediaPlayer mp = mediaPlayer;
                // The posted callback runs after the field below has been cleared and the player
                // released, so the listener receives the captured, already released player.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                });
                mediaPlayer = null;
                mp.release();
                // Returning here leaves start false, so isStart stays false after a failed load.
                return;
            }
            // Runs synchronously inside playSound, before start is called.
            if (listener != null) listener.OnPreparedListener(mediaPlayer);
        }
        mediaPlayer.start();
        start = true;
        pause = false;
    }

    //从头重新播放
    public void restartSound() {
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        pause = false;
    }

    //结束播放，回到开头
    public void stopSound() {
        if (mediaPlayer != null) {
            // The player is kept rather than released, so the next playSound starts again from
            // position 0 without reloading.
            if (mediaPlayer.isPlaying()) mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
        pause = false;
    }

    //正在播放时暂停
    public void pauseSound() {
        // isPlaying also covers a null player, so this does nothing before the first load.
        if (isPlaying()) {
            mediaPlayer.pause();
            pause = true;
        }
    }

    //继续被 pauseSound 暂停的播放
    public void resumeSound() {
        if (pause && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // Cleared even when nothing was resumed, so a second resume does nothing.
        pause = false;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Both flags are reset here, and init calls release, so pointing the view at a new path
        // also clears them.
        start = false;
        pause = false;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isStart() {
        return start;
    }

    //时长，单位毫秒，未加载时为 0
    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }
}
