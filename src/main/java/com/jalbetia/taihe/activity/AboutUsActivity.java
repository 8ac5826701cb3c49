/*
 * Shows the app's version, its release notes and a link to the service agreement, and offers an
 * update when the server reports a newer version. initValue fills the version labels from the
 * installed version name, hides the top-right update button, and then fetches the about data. The
 * response handler stores that data, shows its notes, and shows the button only when the installed
 * version code is below the server's. Tapping the button opens a confirm dialog. Its confirm
 * action starts an update from the download path in the stored data.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.GetAboutBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.AppUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import okhttp3.Request;
import okhttp3.Response;

public class AboutUsActivity extends BaseActivity {
    private ImageView iv_logo;
    private TextView tv_version;
    private TextView tv_verison_title;
    private TextView tv_verison_instruction;
    private LinearLayout ll_introduction;

    @Override protected int inflateMainLayoutId() {return R.layout.activity_about_us;}

    @Override protected void initView(View view) {
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        tv_version = (TextView) view.findViewById(R.id.tv_version);
        tv_verison_title = (TextView) view.findViewById(R.id.tv_verison_title);
        tv_verison_instruction = (TextView) view.findViewById(R.id.tv_verison_instruction);
        ll_introduction = (LinearLayout) view.findViewById(R.id.ll_introduction);
    }

    @Override protected void setListener() {
        ll_introduction.setOnClickListener(this);
    }

    @Override protected void initValue() {
        setTopTitle(R.string.about_us);
        setTopRightTextC3(R.string.update, new View.OnClickListener() {
            @Override public void onClick(View v) {
                showCustomDialog();
            }
        });
        tv_version.setText(getString(R.string.the_current_version,AppUtil.getVersionName(context)));
        tv_verison_title.setText(getString(R.string.release_notemys,AppUtil.getVersionName(context)));

        // Hidden by default, so the update action appears only after a response reports a newer
        // version.
        getTopRightView().setVisibility(View.GONE);

        // Runs after the button is hidden, so the response decides whether it becomes visible.
        requestAboutUs();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_introduction:
                // Passes the agreement identifier as an extra to the agreement screen.
                startActivity(new Intent(context, UserAgreementActivity.class).putExtra("service_agreement_id", "service_agreement"));
                break;
        }
    }


    /**
     * Holds the last about data from the server. It stays null until a successful response with
     * data arrives, and the update dialog's confirm action reads it later.
     */
    private GetAboutBean.Data data;

    private void requestAboutUs() {
        OkHttpUtils.get("http://app.example:33397/api/My/GetAbout")
                .tag(this)
                .execute(new SignJsonCallback<GetAboutBean>(context, GetAboutBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetAboutBean getAboutBean, Request request, @Nullable Response response) {
                        // A codeState of 1 marks success. Any other value shows the server's
                        // message as a toast and leaves data unchanged.
                        if (getAboutBean.getCodeState() == 1) {
                            data = getAboutBean.getData();
                            if (data != null) {
                                int version = data.getVersion();
                                tv_verison_instruction.setText(data.getContent());
                                // Compares integer version codes, not names. For example,
                                // installed 5 against server 6 shows the update button, while 6
                                // against 6 hides it.
                                if (AppUtil.getVersionCode(context) < version) {
                                    getTopRightView().setVisibility(View.VISIBLE);
                                } else {
                                    getTopRightView().setVisibility(View.GONE);
                                }
                            }
                        } else {
                            PopUtil.toast(context, getAboutBean.getMessage());
                        }
                    }
                });
    }

    private void showCustomDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.found_the_new_version_update_now));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // If the user taps before the data has loaded, or the download path is empty,
                // confirm does nothing.
                if (data != null) {
                    String downloadPath = data.getDownloadPath();
                    if (!TextUtils.isEmpty(downloadPath)) {
                        AppUtil.updateApk(context, downloadPath);//太和家更新
                    }
                }
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                //你点的取消按钮
                Log.d("AboutUs", "点击了取消按钮");
            }
        });
        customDialog.show();
    }
}
