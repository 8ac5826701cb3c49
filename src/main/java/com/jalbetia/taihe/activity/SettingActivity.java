/*
 * Runs the settings screen: cache size and clearing, the service phone dialog, navigation to other
 * settings screens, and logout. initValue sets the title and shows or hides the logout button and
 * the view_modify_pwd view according to login status. It also starts an asynchronous fetch that
 * stores the service number in tell and shows the size of the individual cache directory. Clicks
 * are routed through onClick, which opens a confirmation dialog for clearing and logging out or
 * starts another Activity. A common broadcast with the code password_modify_success closes the
 * screen.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.ServiceTellBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.DataCleanUtil;
import com.drasalin.util.FileUtil;
import com.drasalin.util.PhoneUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @Package：com.jalbetia.taihe.activity
 * @Description：设置Activity
 */

public class SettingActivity extends BaseActivity {

    private LinearLayout ll_clear_clean;
    private TextView tv_cache_size;
    private LinearLayout ll_serivice_phone;
    private LinearLayout ll_modification_pwd;
    private LinearLayout ll_feekback;
    private LinearLayout ll_push_setting;
    private LinearLayout ll_about_us;
    private TextView tv_login_out;
    /**
     * Remains null until requestGetTell succeeds with a non-empty list, and until then tapping the
     * service phone row does nothing.
     */
    private String tell;
    /**
     * Assigned an empty set only during logout when the user's IsAlert is 1; otherwise it is still
     * null when handed to JPush.
     */
    private HashSet<String> tagSet;
    private View view_modify_pwd;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(View view) {
        ll_clear_clean = (LinearLayout) view.findViewById(R.id.ll_clear_clean);
        tv_cache_size = (TextView) view.findViewById(R.id.tv_cache_size);
        ll_serivice_phone = (LinearLayout) view.findViewById(R.id.ll_serivice_phone);
        ll_modification_pwd = (LinearLayout) view.findViewById(R.id.ll_modification_pwd);
        ll_feekback = (LinearLayout) view.findViewById(R.id.ll_feekback);
        ll_push_setting = (LinearLayout) view.findViewById(R.id.ll_push_setting);
        ll_about_us = (LinearLayout) view.findViewById(R.id.ll_about_us);
        tv_login_out = (TextView) view.findViewById(R.id.tv_login_out);
        view_modify_pwd = view.findViewById(R.id.view_modify_pwd);
    }

    @Override
    protected void setListener() {
        ll_clear_clean.setOnClickListener(this);
        ll_serivice_phone.setOnClickListener(this);
        ll_modification_pwd.setOnClickListener(this);
        ll_feekback.setOnClickListener(this);
        ll_push_setting.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        tv_login_out.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.set_up_the);

        // Login status is checked once here, so the visibility of the logout button and the
        // modify-password view is fixed for the life of this screen.
        checkLogin();
        requestGetTell();
        try {
            // The size is written only when it is above zero, otherwise the label keeps its layout
            // text. Any exception from measuring is printed and ignored.
            long fileSize = FileUtil.getFileSize(StorageUtils.getIndividualCacheDirectory(context));
            if (fileSize>0){
                tv_cache_size.setText(FileUtil.FormetFileSize(fileSize));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clear_clean:
                try {
                    // The size is measured again at click time, so the confirmation dialog appears
                    // only when there is something to delete; otherwise a "no cache" toast is
                    // shown.
                    long fileSize = FileUtil.getFileSize(StorageUtils.getIndividualCacheDirectory(context));
                    if (fileSize>0){
                        showCustomDialog();
                    }else {
                        PopUtil.toast(context,"没有缓存了");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_serivice_phone:
                // The row does nothing while tell is null or empty. A number that has arrived is
                // trimmed before it is shown.
                if (!TextUtils.isEmpty(tell))
                showServicePhoneDialog(tell.trim());
                break;
            case R.id.ll_modification_pwd:
                Intent intent = new Intent(context, ModificationPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_feekback:
                startActivity(new Intent(context, FeekBackActivity.class));
                break;
            case R.id.ll_push_setting:
                startActivity(new Intent(context, PushMessageSettingActivity.class));
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.tv_login_out:
                showLoginCustomDialog();
                break;
        }
    }

    // 清理缓存的AlertDialog
    private void showCustomDialog() {

        CustomDialog customDialog = new CustomDialog.Builder(
                context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        customDialog.setContent(getString(R.string.sure_you_want_to_clear_the_cache));

        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                Log.d("tester","点击了确定按钮");
                // The files in the directory are deleted first, then the directory is measured
                // again so the label shows what remains, which may be a formatted zero.
                DataCleanUtil.deleteFilesByDirectory(StorageUtils.getIndividualCacheDirectory(context));
                try {
                    long fileSize = FileUtil.getFileSize(StorageUtils.getIndividualCacheDirectory(context));
                    tv_cache_size.setText(FileUtil.FormetFileSize(fileSize));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                Log.d("tester","点击了取消按钮");
            }
        });
        customDialog.show();
    }

//请求服务电话
    private void requestGetTell() {
        // The service number is requested for the current getSapId. The result arrives
        // asynchronously through SignJsonCallback and is stored rather than shown.
        OkHttpUtils.get("http://taiheapp.example:33397/api/Service/GetTell")
                .tag(this)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<ServiceTellBean>(context,ServiceTellBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ServiceTellBean serviceTellBean, Request request, @Nullable Response response) {
                        if (serviceTellBean.getCodeState() == 1){
                         List<ServiceTellBean.Data> data =serviceTellBean.getData();
                            // Only the first entry's tell is kept. A null or empty list leaves
                            // tell unchanged.
                            if (data != null && data.size() > 0) {
                                tell = data.get(0).getTell();
                            }
                        }else {
                            PopUtil.toast(context,serviceTellBean.getMessage());
                        }
                    }
                });
    }

    //服务电话提示框
    private void showServicePhoneDialog(final String phone) {

        CustomDialog customDialog = new CustomDialog.Builder(
                context, inflate(R.layout.dialog_title_content_confirm))
                .setTitleId(R.id.tv_title)
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        customDialog.setContent(phone);

        customDialog.setTitle(R.string.service_phone);

        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
               Log.d("tester","点击了确定按钮");
                // Confirming hands the trimmed number to PhoneUtil.callPhone; cancelling only
                // logs.
                PhoneUtil.callPhone(context,phone);
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                Log.d("tester","点击了取消按钮");
            }
        });
        customDialog.show();
    }

    //退出提示框
    private void showLoginCustomDialog() {

        CustomDialog customDialog = new CustomDialog.Builder(
                context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        customDialog.setContent(getString(R.string.confirm_the_exit_from_the_current_account));

        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Under JPush's setAliasAndTags, a null alias leaves the alias unchanged. An empty
                // tag set clears the device's tags, while a null set leaves them unchanged, so
                // tags are cleared only for users whose getUser_2 data has IsAlert equal to 1.
                if (getUser_2().getData().getIsAlert() == 1){
                //登出时清空推送的标签
                tagSet = new HashSet<>();
                }

                // The callback ignores the result, so logout goes ahead whether or not the tag
                // update succeeds.
                JPushInterface.setAliasAndTags(context, null, tagSet,new TagAliasCallback(){
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
                Log.d("tester","点击了确定按钮");
                // The user, first-auth state and aid field name are cleared on the application
                // object. The matching preference entries are then cleared, so neither in-memory
                // nor persisted state still holds the session.
                getMyApplication().setUser(null);
                getMyApplication().setFirstAuthed(null);
                getMyApplication().setAidFieldName(null);

                getZSharedPreferences().putJsonBean("user", null);
                getZSharedPreferences().putJsonBean("案场助理姓名", null);
                getZSharedPreferences().putString("authed", null);
                getZSharedPreferences().putString("全园区认证过", null);
                // After the logout broadcast, the login screen is started and onBackPressed closes
                // this settings screen behind it.
                sendLogoutBroadcast();
                jumpToLogin();
                onBackPressed();
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                Log.d("tester","点击了取消按钮");
            }
        });
        customDialog.show();
    }

    //用来判断是否登陆
    private void checkLogin() {
        // isLoggedIn decides whether the logout button and view_modify_pwd are VISIBLE or GONE.
        if (isLoggedIn()){
            tv_login_out.setVisibility(View.VISIBLE);
            view_modify_pwd.setVisibility(View.VISIBLE);
        }else {
            tv_login_out.setVisibility(View.GONE);
            view_modify_pwd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        // The base handler runs first. Only the identifier password_modify_success then closes
        // this screen.
        super.onCommonBroadcastReceive(intent, identifyCode);
        if ("password_modify_success".equals(identifyCode)) {
            finish();
        }
    }
}
