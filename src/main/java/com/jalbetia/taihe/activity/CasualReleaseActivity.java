/*
 * Screen for composing and sending a casual report made of up to three pictures, a text
 * description, a contact phone and an optional voice clip, posted to the server in one multipart
 * request. A long press on the record row starts an MP3Recorder writing to record.mp3 on external
 * storage. Lifting the finger, or the handler's one-second countdown reaching its limit, ends the
 * recording through stopRecord. That swaps the record row for a play row, where the clip is played
 * through mediaPlayerTextView with radioPopupWindow showing a countdown. The fields isLongClick,
 * mp3File and currentRecordSecond are shared by the long-press, touch, timer and delete paths, so
 * each path resets them together.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.czt.mp3recorder.MP3Recorder;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.AddPictureAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.view.MediaPlayerTextView;
import com.jalbetia.taihe.view.RadioPopupWindow;
import com.drasalin.common.ZLog;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.manager.SpannableStringManager;
import com.drasalin.template.AfterTextWatcher;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AddPictureGridView;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CustomDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 随手一拍
 */
public class CasualReleaseActivity extends BaseActivity {

    /**
     * Grid of picked pictures; its adapter keeps the chosen image paths that requestShoot turns
     * into files.
     */
    private AddPictureGridView addPictureGridView;
    private AddPictureAdapter addPictureAdapter;
    private EditText et_content;
    private EditText et_phone;
    private TextView tv_aim_at;
    private LinearLayout ll_record;
    private LinearLayout ll_play;
    private ImageView iv_pencil;//内容为空时显示的提示图标
    private MediaPlayerTextView mediaPlayerTextView;
    private TextView tv_delete;
    private ImageView iv_record;//长按说话的图标
    private TextView tv_record;//长按说话的文字
    private AlphaPopupWindow recordPopupWindow;//录音时的弹窗提示
    /**
     * Created together with mp3File on the first long press and reused until the recording is
     * deleted.
     */
    private MP3Recorder mRecorder;
    /**
     * Set on long press and read by the touch listener, so that only a release following a long
     * press stops the recorder.
     */
    private boolean isLongClick;//是否处于长按录音状态
    /**
     * Null means there is no recording; requestShoot and the delete dialog both test it rather
     * than the recorder.
     */
    private File mp3File;//录音文件
    private RadioPopupWindow radioPopupWindow;//播放语音的弹窗
    private static final int MAX_RECORD_SECOND=60;//最多录音的时间 单位:秒
    /**
     * Counts down once per handler tick from MAX_RECORD_SECOND; stopRecord resets it.
     */
    private int currentRecordSecond;//剩余可录音的时间
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_casual_release;
    }

    @Override
    protected void initView(View view){
        addPictureGridView= (AddPictureGridView) view.findViewById(R.id.addPictureGridView);
        addPictureAdapter=new AddPictureAdapter(context);
        // At most three pictures can be attached.
        addPictureAdapter.setMaxCount(3);
        // The grid gets the activity so it can start picture pickers; their results come back
        // through onActivityResult below.
        addPictureGridView.init(this,addPictureAdapter);
        et_content= (EditText) view.findViewById(R.id.et_content);
        et_phone= (EditText) view.findViewById(R.id.et_phone);
        tv_aim_at= (TextView) view.findViewById(R.id.tv_aim_at);
        ll_record= (LinearLayout) view.findViewById(R.id.ll_record);
        ll_play= (LinearLayout) view.findViewById(R.id.ll_play);
        mediaPlayerTextView= (MediaPlayerTextView) view.findViewById(R.id.mediaPlayTextView);
        tv_delete= (TextView) view.findViewById(R.id.tv_delete);
        iv_record= (ImageView) view.findViewById(R.id.iv_record);
        tv_record= (TextView) view.findViewById(R.id.tv_record);
        iv_pencil= (ImageView) view.findViewById(R.id.iv_pencil);
    }
    @Override
    protected void setListener(){
        ll_record.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Set before anything that can throw, so that lifting the finger stops the
                // recorder; the catch block clears it again.
                isLongClick=true;
                try {
                    // Switches the button to its recording look; stopRecord and the catch block
                    // restore the idle look with the same four calls.
                    ll_record.setBackgroundResource(R.drawable.rectangle_solid_c3_corner_3dp);
                    iv_record.setImageResource(R.mipmap.recording);
                    tv_record.setText(R.string.loosen_the_stop);
                    tv_record.setTextColor(getResources().getColor(R.color.c2));
                    // recordPopupWindow is built in initValue, so it must exist before the first
                    // long press.
                    recordPopupWindow.showAtCenter(CasualReleaseActivity.this);
                    ImageView iv_radio= (ImageView) recordPopupWindow.getContentView().findViewById(R.id.iv_radio);
                    AnimationDrawable animationDrawable= (AnimationDrawable) iv_radio.getDrawable();
                    animationDrawable.start();
                    // Only when there is no recording are the file, recorder, player binding and
                    // countdown set up; the countdown is started only in this branch.
                    if(mp3File==null) {
                        // Fixed name in the external storage root, so each new recording
                        // overwrites the previous file.
                        mp3File = new File(Environment.getExternalStorageDirectory(), "record.mp3");
                        mRecorder = new MP3Recorder(mp3File);
                        String mp3Path = mp3File.getAbsolutePath();
                        // The player is bound to the path before any audio exists; completion and
                        // error both close the playback popup, whose dismiss listener pauses
                        // playback.
                        mediaPlayerTextView.init(mp3Path, new MediaPlayerTextView.onMediaPlayerListener() {
                            @Override
                            public void OnPreparedListener(MediaPlayer mp) {
                            }

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                radioPopupWindow.dismiss();
                            }

                            @Override
                            public void onError(MediaPlayer mp, int what, int extra) {
                                PopUtil.toast(context, R.string.play_failure);
                                radioPopupWindow.dismiss();
                            }
                        });
                        // The first tick arrives one second later; see the handler for how the 60
                        // seconds are counted.
                        currentRecordSecond=MAX_RECORD_SECOND;
                        handler.sendEmptyMessageDelayed(0,1000);//计时器
                    }
                    // Starting the recorder can throw IOException, which rolls back everything
                    // done above.
                    mRecorder.start();
                } catch (IOException e) {
                    // Undoes the long press completely: flag, pending tick, popup, player binding
                    // and idle look. mp3File is set to null so the next long press builds a fresh
                    // file and recorder.
                    e.printStackTrace();
                    isLongClick=false;
                    handler.removeMessages(0);
                    recordPopupWindow.dismiss();
                    mediaPlayerTextView.release();
                    mp3File=null;
                    ll_record.setBackgroundResource(R.drawable.rectangle_stroke_c3_corner_3dp);
                    iv_record.setImageResource(R.mipmap.record);
                    tv_record.setText(R.string.hold_down_the_talk);
                    tv_record.setTextColor(getResources().getColor(R.color.c3));
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        ll_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger lifted, or a cancelled gesture, after a long press stops recording. A short tap never
                // started one, so it is ignored.
                if(isLongClick) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            stopRecord();
                            break;
                    }
                }
                // Returning false leaves the events to the view itself, which still needs them to
                // detect the long press.
                return false;
            }
        });
        mediaPlayerTextView.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        et_content.addTextChangedListener(new AfterTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // The pencil hint shows only while the description is empty.
                if(s.length()==0){
                    iv_pencil.setVisibility(View.VISIBLE);
                }else{
                    iv_pencil.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 停止录音的处理函数
     */
    private void stopRecord() {
        // Called on finger release and on timer expiry. It restores the idle look, shows the play
        // row in place of the record row, stops the popup animation and the recorder, then clears
        // the flag and countdown.
        ll_record.setBackgroundResource(R.drawable.rectangle_stroke_c3_corner_3dp);
        iv_record.setImageResource(R.mipmap.record);
        tv_record.setText(R.string.hold_down_the_talk);
        tv_record.setTextColor(getResources().getColor(R.color.c3));
        ll_record.setVisibility(View.GONE);
        ll_play.setVisibility(View.VISIBLE);
        ImageView iv_radio = (ImageView) recordPopupWindow.getContentView().findViewById(R.id.iv_radio);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_radio.getDrawable();
        animationDrawable.stop();
        recordPopupWindow.dismiss();
        mRecorder.stop();
        isLongClick = false;
        currentRecordSecond=MAX_RECORD_SECOND;
        // Cancels the pending tick so the timer cannot call stopRecord a second time after a
        // manual stop.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
    }

    @Override
    protected void initValue(){
        setTopTitle(R.string.casual_release);
        // The title bar's right button submits the report.
        setTopRightTextC3(R.string.confirm_to_release, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShoot();
            }
        });
        // Prefills the contact phone only for a logged-in user whose data is present.
        if(isLoggedIn()&&getUser_2()!=null&&getUser_2().getData()!=null) {
            et_phone.setText(getUser_2().getData().getTel());
        }
        String aim_at_str=getString(R.string.is_aim_at,getSapName());
        SpannableStringManager spannableStringManager=new SpannableStringManager(aim_at_str);
        // Colours the last (name length + 2) characters of the formatted text. For example, a
        // 10-character string with a 3-character name colours characters 5 to 10.
        spannableStringManager.setTextColor(aim_at_str.length()-2-getSapName().length(),aim_at_str.length(),getResources().getColor(R.color.c3));
        tv_aim_at.setText(spannableStringManager.getSpannableStringBuilder());
        // Both popups are built here and are used later by the record, play and lifecycle
        // callbacks.
        initRecordListViewPopupWindow();
        initReportListViewPopupWindow();
    }

    @Override
    public void onClick(View v) {
        // The activity is the click listener for the play view and the delete button, which are
        // registered in setListener.
        switch (v.getId()){
            case R.id.tv_delete://删除录音
                showDeleteDialog();
                break;
            case R.id.mediaPlayTextView://点击播放
                // A click while playing stops playback and closes the popup. Otherwise playback
                // resumes if it was started before, or starts fresh, and the popup countdown is
                // set from the clip duration.
                if(mediaPlayerTextView.isPlaying()){
                    radioPopupWindow.dismiss();
                    mediaPlayerTextView.stopSound();//结束播放
                }else{
                    if(mediaPlayerTextView.isStart()){
                        mediaPlayerTextView.restartSound();//重新播放
                    }else{
                        mediaPlayerTextView.playSound();//开始播放
                    }
                    int duration=mediaPlayerTextView.getDuration();
                    ZLog.dLi("duration"+duration);
                    radioPopupWindow.setCountDown(duration);
                    radioPopupWindow.showAtCenter(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results to the grid so the chosen pictures reach the adapter.
        addPictureGridView.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when pictures or untrimmed text exist; a recording alone does
        // not trigger the dialog.
        if((addPictureAdapter.getList()!=null&&addPictureAdapter.getList().size()>0)||!TextUtils.isEmpty(et_content.getText().toString())){
            showCustomDialog();
        }else {
            super.onBackPressed();
        }
    }



    /**
     * 确认放弃编辑的提示框
     */
    private void showCustomDialog() {
        // The builder is told which views in the inflated layout hold the message and the two
        // buttons.
        CustomDialog customDialog=new CustomDialog.Builder(context,inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.determined_to_give_up_the_editor));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.dZheng("点击了确定按钮");
                // Confirming closes the screen and discards the draft.
                finish();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.dZheng("点击了取消按钮");
            }
        });
        customDialog.show();
    }
    /**
     * 确认删除录音的提示框
     */
    private void showDeleteDialog() {
        CustomDialog customDialog=new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.sure_to_delete_this_recording));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Confirming removes the file, clears mp3File and unbinds the player, then shows
                // the record row again so the next long press starts a new recording.
                if(mp3File!=null&&mp3File.exists()){
                    mp3File.delete();
                }
                mp3File=null;
                mediaPlayerTextView.release();
                ll_record.setVisibility(View.VISIBLE);
                ll_play.setVisibility(View.GONE);
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
            }
        });
        customDialog.show();
    }
    /**
     * 随手一拍，确认发布
     */
    private void requestShoot() {
        // Rejects the submission when the trimmed text is empty and there is no recording;
        // pictures alone are not enough.
        if(TextUtils.isEmpty(et_content.getText().toString().trim())&&mp3File==null){//内容和录音都为空
            PopUtil.toast(context, R.string.describe_cant_be_empty);
        }else{
            // Sent as "0" unless the user is logged in.
            String islogged="0",tel="0";
            List<File> fileList=new ArrayList<File>();
            if(addPictureAdapter.getList()!=null&&addPictureAdapter.getList().size()>0){
                for(int i=0;i<addPictureAdapter.getList().size();i++) {
                    // Each adapter entry is a picture path.
                    File file = new File(addPictureAdapter.getList().get(i));
                    fileList.add(file);
                }
            }
            // The recording is attached only if its file still exists on disk.
            if(mp3File!=null&&mp3File.exists()){
                fileList.add(mp3File);
            }
            // For a logged-in user, type becomes "1" and tel comes from the stored user data;
            // usertel is always the contact phone typed in the form.
            if(isLoggedIn()){
                islogged="1";
                tel=getUser_2().getData().getTel();
            }
            // Tagged with the activity so requests can be looked up by that tag.
            PostRequest postRequest=OkHttpUtils.post("http://app-host.example:33397/api/Home/Shoot")
                    .tag(this)
                    .params("tel", tel)
                    .params("content",et_content.getText().toString().trim())
                    .params("sapid",getSapId())
                    .params("type",islogged)
                    .params("usertel",et_phone.getText().toString().trim());
                   // The file part is added only when at least one picture or recording exists.
                   if(fileList.size()>0){
                       postRequest.addFileParams("fileList",fileList);
                   }
                   postRequest.execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                       @Override
                       public void onResponse(boolean isFromCache, CommonStringBean responseBean, Request request, @Nullable Response response) {
                           // A code state of 1 means success: the server message is shown and the
                           // screen closes. Any other value only shows the message, so the draft
                           // stays editable.
                           if(responseBean.getCodeState()==1){
                               PopUtil.toast(context,responseBean.getMessage());
                               finish();
                           }else{
                               PopUtil.toast(context, responseBean.getMessage());
                           }
                       }
                   });
        }
    }

    /**
     * 录音时的弹窗提示
     */
    private void initRecordListViewPopupWindow() {
        View view= inflate(R.layout.inflate_pw_record);
        // Popup shown at the centre while the record row is held; its iv_radio animation is
        // started on long press and stopped in stopRecord.
        recordPopupWindow =new AlphaPopupWindow(context,view);
        recordPopupWindow.setDark(false,0.7f);
    }
    /**
     * 播放的弹窗提示
     */
    private void initReportListViewPopupWindow() {
        View view= inflate(R.layout.inflate_pw_radio);
        radioPopupWindow =new RadioPopupWindow.Builder(context,view)
                .setContentViewId(R.id.iv_radio)
                .setCountDownViewId(R.id.countdownTextView).build();
        radioPopupWindow.setAnimResoures(R.drawable.play_anim_list);//设置播放时的动画
        radioPopupWindow.setDark(false,0.7f);
        // Any dismissal pauses playback, including the dismiss calls from the completion and error
        // callbacks.
        radioPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mediaPlayerTextView.isPlaying()) {
                    mediaPlayerTextView.pauseSound();
                }
            }
        });
        radioPopupWindow.setDark(false,0.7f);
        // Taps outside the popup do not close it, so playback stops only by clicking the play
        // view, by reaching the end, or by an error.
        radioPopupWindow.setTouchOutSideNotDismiss();//点击外面时不会消失
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback and the popup countdown are paused together so they stay in step; onResume
        // restarts both.
        mediaPlayerTextView.pauseSound();
        radioPopupWindow.pause();//暂停倒计时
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
        // Releases the player, closes the popup and drops any pending tick so the timer cannot
        // touch views after destruction.
        mediaPlayerTextView.release();
        radioPopupWindow.dismiss();
        if(handler.hasMessages(0)){
            handler.removeMessages(0);
        }
    }


    /**
     * Message 0 is the one-second recording tick that is started on long press.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The counter starts at 60. Ticks that see 60 down to 2 each decrement it and
                    // schedule the next tick; the tick that sees 1 stops the recording, which is
                    // about 60 seconds after the first long press.
                    if(currentRecordSecond > 1){
                        currentRecordSecond--;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        PopUtil.toast(context,R.string.has_reached_the_maximum_recording_time_for_60_seconds);
                        stopRecord();
                    }
                    break;
            }
            // Hands the message on to the default Handler processing after the tick is handled.
            super.handleMessage(msg);
        }
    };
}
