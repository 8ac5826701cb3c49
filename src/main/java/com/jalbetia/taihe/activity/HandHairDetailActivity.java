/*
 * Shows the details of one submitted record passed in through the intent: park name, susId,
 * optional text, up to three images, an optional voice recording and the customer service reply.
 * initValue reads the record and fills the views bound in initView, so the views must be bound
 * first. Clicking the voice view toggles playback, and radioPopupWindow shows a countdown while it
 * plays. Completion, error or a stop click closes the popup, and closing it pauses audio that is
 * still playing. Clicking an image opens the photo viewer at that image's position, and the
 * lifecycle methods pause, resume and release the player together with the popup.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.MyHandSendBean;
import com.jalbetia.taihe.view.MediaPlayerTextView;
import com.jalbetia.taihe.view.RadioPopupWindow;
import com.drasalin.common.ZLog;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

public class HandHairDetailActivity extends BaseActivity {


    /**
     * Record read from the "my_hand_send_bean" extra; when it is null, initValue fills nothing and
     * the views keep their layout defaults.
     */
    private MyHandSendBean.Data data;
    private TextView tv_photo;
    private LinearLayout ll_photo;
    private ImageView iv_pic1;
    private ImageView iv_pic2;
    private ImageView iv_pic3;
    private TextView tv_content;
    private MediaPlayerTextView mediaPlayerTextView;
    private String voicePath;
    /**
     * Kept after display so that the image click handlers can pass the same list to the photo
     * viewer.
     */
    private List<String> imagePaths;
    private TextView tv_phone;
    private TextView textView2;
    /**
     * Built in initValue before the null check on data, so it exists even when there is no voice
     * path; the lifecycle methods and the player callbacks depend on that.
     */
    private RadioPopupWindow radioPopupWindow;
    private TextView tv_park;
    private TextView tv_serivice_reply;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_hand_hair_detail;
    }

    @Override
    protected void initView(View view) {

        tv_photo = ((TextView) view.findViewById(R.id.tv_photo));
        ll_photo = ((LinearLayout) view.findViewById(R.id.ll_photo));
        iv_pic1 = ((ImageView) view.findViewById(R.id.iv_pic1));
        iv_pic2 = ((ImageView) view.findViewById(R.id.iv_pic2));
        iv_pic3 = ((ImageView) view.findViewById(R.id.iv_pic3));
        tv_content = ((TextView) view.findViewById(R.id.tv_content));
        mediaPlayerTextView = ((MediaPlayerTextView) view.findViewById(R.id.mediaPlayTextView));
        tv_phone = ((TextView) view.findViewById(R.id.tv_phone));
        textView2 = ((TextView) view.findViewById(R.id.textView2));
        tv_park = ((TextView) view.findViewById(R.id.tv_park));
        tv_serivice_reply = ((TextView) view.findViewById(R.id.tv_serivice_reply));

    }

    @Override
    protected void setListener() {

        // This activity's onClick handles all four views and tells them apart by view id.
        mediaPlayerTextView.setOnClickListener(this);
        iv_pic1.setOnClickListener(this);
        iv_pic2.setOnClickListener(this);
        iv_pic3.setOnClickListener(this);
    }

    @Override
    protected void initValue() {

        Intent intent = getIntent();
        data = (MyHandSendBean.Data) intent.getSerializableExtra("my_hand_send_bean");

        setTopTitle(R.string.send_details_page);

        // The popup must exist before the player listener below can dismiss it.
        initReportListViewPopupWindow();
        if (data != null) {
            String content = data.getContent();
            String susId = data.getSusId();
            tv_park.setText(data.getPakName());
            imagePaths = data.getImagePath();
            // A null or empty list is handled inside setImageDatas by hiding the whole image row.
            setImageDatas(imagePaths);
            // The susId value is what fills the phone text view.
            tv_phone.setText(susId);
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
                tv_content.setVisibility(View.VISIBLE);
            } else {
                tv_content.setVisibility(View.GONE);
            }
            voicePath = data.getVoicePath();//得到音频路径
            if (!TextUtils.isEmpty(voicePath)) {
                mediaPlayerTextView.setVisibility(View.VISIBLE);
                // Completion and error both close the popup; the popup's dismiss listener then
                // pauses only if audio is still playing.
                mediaPlayerTextView.init(voicePath, new MediaPlayerTextView.onMediaPlayerListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        radioPopupWindow.dismiss();
                    }

                    @Override
                    public void onError(MediaPlayer mp, int what, int extra) {
                        PopUtil.toast(context, R.string.play_failure);
                        radioPopupWindow.dismiss();
                    }

                    @Override
                    public void OnPreparedListener(MediaPlayer mp) {

                    }
                });
            } else {
                mediaPlayerTextView.setVisibility(View.GONE);
            }

            // An empty or null reply falls back to a fixed "no response" string instead of leaving
            // the view blank.
            String replyContent = data.getReplyContent();
            if (!TextUtils.isEmpty(replyContent)) {
                tv_serivice_reply.setText(replyContent);
            } else {
                tv_serivice_reply.setText(R.string.customer_service_didnt_respond);
            }
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Acts as a toggle: a tap while playing dismisses the popup first, which pauses
            // playback through the dismiss listener, and then stops the sound.
            case R.id.mediaPlayTextView:

                if (mediaPlayerTextView.isPlaying()) {
                    radioPopupWindow.dismiss();
                    mediaPlayerTextView.stopSound();
                } else {
                    // Playback that has already been started once is restarted; otherwise it is
                    // played for the first time.
                    if (mediaPlayerTextView.isStart()) {
                        mediaPlayerTextView.restartSound();
                    } else {
                        mediaPlayerTextView.playSound();
                    }
                    // The duration is read after playback starts and becomes the popup's countdown
                    // value.
                    int duration = mediaPlayerTextView.getDuration();
                    ZLog.dLi("duration" + duration);
                    radioPopupWindow.setCountDown(duration);
                    radioPopupWindow.showAtCenter(this);

                }


                break;
            case R.id.iv_pic1:
                // Each image view passes its own position, 0 to 2, so the viewer opens on the
                // picture that was tapped; slots hidden by setImageDatas are INVISIBLE and get no
                // touches.
                jumpToPhotoViewActivity((ArrayList<String>) imagePaths, R.mipmap.list_item_default, 0);
                break;
            case R.id.iv_pic2:
                jumpToPhotoViewActivity((ArrayList<String>) imagePaths, R.mipmap.list_item_default, 1);
                break;
            case R.id.iv_pic3:
                jumpToPhotoViewActivity((ArrayList<String>) imagePaths, R.mipmap.list_item_default, 2);
                break;
        }
    }


    /**
     * Fills the three image slots in list order for lists of one to three paths; a null or empty
     * path leaves that slot with its current content, and a list longer than three matches no
     * case, so the row is shown but no image is loaded.
     */
    private void setImageDatas(List<String> imagePaths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            ll_photo.setVisibility(View.VISIBLE);
            switch (imagePaths.size()) {

                case 1:
                    if (!TextUtils.isEmpty(imagePaths.get(0))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(0), iv_pic1, ImageUtil.getDisplayImageOptions(
                                R.mipmap.list_item_default));
                    }
                    // INVISIBLE rather than GONE keeps the unused slots' space, so the first image
                    // keeps its place in the row.
                    iv_pic2.setVisibility(View.INVISIBLE);
                    iv_pic3.setVisibility(View.INVISIBLE);


                    break;
                case 2:

                    if (!TextUtils.isEmpty(imagePaths.get(0))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(0), iv_pic1, ImageUtil.getDisplayImageOptions(
                                R.mipmap.list_item_default));
                    }
                    if (!TextUtils.isEmpty(imagePaths.get(1))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(1), iv_pic2, ImageUtil.getDisplayImageOptions(
                                R.mipmap.list_item_default));
                    }
                    iv_pic3.setVisibility(View.INVISIBLE);

                    break;
                case 3:

                    if (!TextUtils.isEmpty(imagePaths.get(0))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(0), iv_pic1, ImageUtil.getDisplayImageOptions(
                                R.mipmap.list_item_default));
                    }
                    if (!TextUtils.isEmpty(imagePaths.get(1))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(1), iv_pic2, ImageUtil.getDisplayImageOptions(
                                R.mipmap.list_item_default));
                    }
                    if (!TextUtils.isEmpty(imagePaths.get(2))) {
                        ImageLoader.getInstance().displayImage(imagePaths.get(2), iv_pic3, ImageUtil.getDisplayImageOptions(
                                R.mipmap.list_item_default));
                    }


                    break;
            }

        } else {
            ll_photo.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化播放录音的popupwindow
     */
    private void initReportListViewPopupWindow() {

        // The popup uses iv_radio as the view that plays the animation and countdownTextView to
        // show the remaining time.
        View view = inflate(R.layout.inflate_pw_radio);
        radioPopupWindow = new RadioPopupWindow.Builder(context, view)
                .setContentViewId(R.id.iv_radio).setCountDownViewId(R.id.countdownTextView).build();

        // 设置动画
        radioPopupWindow.setAnimResoures(R.drawable.play_anim_list);
        // 设置半透明
        radioPopupWindow.setDark(false, 0.7f);
        // 关闭时暂停播放
        radioPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // The isPlaying check means a dismiss after completion or an error does not call
            // pauseSound on a stopped player.
            @Override
            public void onDismiss() {
                if (mediaPlayerTextView.isPlaying()) {
                    mediaPlayerTextView.pauseSound();
                }
            }
        });
        radioPopupWindow.setDark(false, 0.7f);
        // Because touches outside do not close the popup, playback ends only by a tap on the voice
        // view, completion or an error.
        radioPopupWindow.setTouchOutSideNotDismiss();



    }

    @Override
    protected void onPause() {
        super.onPause();
        // The audio and the popup are paused together here and resumed together in onResume.
        mediaPlayerTextView.pauseSound();
        radioPopupWindow.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaPlayerTextView.resumeSound();
        radioPopupWindow.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the activity is destroyed, and the popup is dismissed so
        // that its window does not outlive the activity.
        mediaPlayerTextView.release();
        radioPopupWindow.dismiss();
    }
}
