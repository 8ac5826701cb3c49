/*
 * Shows one staff member's authentication record and lets the viewer change its state. initValue
 * reads the staff id and phone from the launching intent, fetches the record, and builds the
 * rejection popup. The response decides which pair of action rows is shown, based on the record's
 * state. Every action ends in setStaffState, which posts a type code, plus a reason when
 * rejecting. On success it broadcasts "set_staff_authen_ionf", marks auth-again as "1" and closes
 * the screen. sctId is shared by both requests, and the photo URL is kept as a tag on the image
 * view for the click handler.
 */
package com.jalbetia.taihe.activity;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.EndStaffBean;
import com.jalbetia.taihe.bean.GetStaffAuthBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.AlphaPopupWindow;
import com.drasalin.view.CustomDialog;

import okhttp3.Request;
import okhttp3.Response;

public class StaffDetaileActivity extends BaseActivity {

    private TextView tvAuthGoing;
    private TextView tvRealName;
    private TextView tv_tell;
    private TextView tv_faild;
    private ImageView ivComStaff;
    private LinearLayout llAuthenPassDelete;
    private LinearLayout llAuthenPassFail;
    private LinearLayout llAuthenWaitFail;
    private LinearLayout llAuthenWaitPass;
    private LinearLayout llAuthenFailDelete;
    private LinearLayout ll_fail;
    /**
     * Created once by showPPwin and reused by both reject rows; it stays null until initValue has
     * run.
     */
    private AlphaPopupWindow alphaPopupWindow;
    /**
     * Staff id from the "staff_sctid" extra, sent as sctId in both requests, so it must be set
     * before either request is made.
     */
    private String sctId;
    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_staff_detail;
    }


    @Override
    protected void initView(View view) {
        tvAuthGoing = (TextView)view.findViewById(R.id.tv_auth_going);
        tvRealName = (TextView)view.findViewById(R.id.tv_real_name);
        tv_tell = (TextView)view.findViewById(R.id.tv_tell);
        tv_faild = (TextView)view.findViewById(R.id.tv_faild);
        ivComStaff = (ImageView)view.findViewById(R.id.iv_com_staff);
        llAuthenPassDelete = (LinearLayout)view.findViewById(R.id.ll_authen_pass_delete);
        llAuthenPassFail = (LinearLayout)view.findViewById(R.id.ll_authen_pass_fail);
        llAuthenWaitFail= (LinearLayout)view.findViewById(R.id.ll_authen_wait_fial);
        llAuthenWaitPass =(LinearLayout) view.findViewById(R.id.ll_authen_wait_pass);
        llAuthenFailDelete = (LinearLayout)view.findViewById(R.id.ll_authen_fail_delete);
        ll_fail =(LinearLayout) view.findViewById(R.id.ll_fail);
    }



    @Override
    protected void setListener() {
        ivComStaff.setOnClickListener(this);
        llAuthenPassDelete.setOnClickListener(this);
        llAuthenPassFail.setOnClickListener(this);
        llAuthenWaitFail.setOnClickListener(this);
        llAuthenWaitPass.setOnClickListener(this);
        llAuthenFailDelete.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.staff_detail);
        // Read before getStaffUserInfo, which sends it; a missing extra leaves it null.
        sctId = getIntent().getStringExtra("staff_sctid");
        tv_tell .setText(getIntent().getStringExtra("staff_tell"));
        getStaffUserInfo();
        // Built in the same call that starts the request, so the popup exists before any row click
        // can reach showAtCenter.
        showPPwin();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_com_staff:
                // 员工认证照片
                String imagePath1 = (String)v.getTag(v.getId());
                jumpToPhotoViewActivity(imagePath1, R.mipmap.list_item_default);
                break;
            case R.id.ll_authen_pass_delete:
                // Deleting a passed staff member goes through a confirmation dialog first, whereas
                // the delete row for a failed record posts type "4" at once.
                showLoginCustomDialog();
                break;
            case R.id.ll_authen_pass_fail:
                // Both reject rows open the same reason popup; the request itself is sent from the
                // popup's confirm button.
                alphaPopupWindow.showAtCenter(this);
                break;
            case R.id.ll_authen_wait_fial:
                alphaPopupWindow.showAtCenter(this);
                break;
            case R.id.ll_authen_wait_pass:
                // 1 通过时其余参数为空
                setStaffState("1","");
                break;
            case R.id.ll_authen_fail_delete :
                // 4 是 删除
                setStaffState("4","");
                break;
        }

    }

    private void showLoginCustomDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(getString(R.string.staff_delete));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {

            @Override
            public void onConfirmClick(View v) {
                Log.d("zheng", "点击了确定按钮");
                    // Confirming sends type "3" with an empty reason; cancelling only writes a log
                    // line.
                    setStaffState("3","");
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {

            @Override
            public void onCancelClick(View v) {
                Log.d("zheng", "点击了取消按钮");

            }
        });
        customDialog.show();
    }



    private void showPPwin(){

        View popupWindowView = inflate(R.layout.dialog_staff_detail);
        TextView tv_comfirm = (TextView) popupWindowView.findViewById(R.id.tv_comfirm);
        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        final EditText etFialDetail = (EditText) popupWindowView.findViewById(R.id.et_fial_detail);
        alphaPopupWindow = new AlphaPopupWindow(context, popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        alphaPopupWindow.setDark(true, 0.7f);
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etDetail = etFialDetail.getText().toString();
                // Only a non-empty reason is sent, though text made only of spaces still passes
                // this check. On empty input the popup stays open so the user can type a reason.
                if(etDetail.length()!= 0){
                    //2未通过，且需要内容
                    setStaffState("2",etDetail);
                    alphaPopupWindow.dismiss();
                }else{
                    PopUtil.toast(context, "信息不能为空");
                }



            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alphaPopupWindow.dismiss();
            }
        });
    }

    /**
     *  接口 获取员工认证信息
     */
    private void getStaffUserInfo(){
        // The staff phone from the intent is only displayed; the tell parameter here is the
        // logged-in user's phone from getUser_2.
        OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/GetStaffUserInfo")
                .tag(this)
                .params("sctId",sctId)
                .params("tell",getUser_2().getData().getTel())
                .execute(new SignJsonCallback<GetStaffAuthBean>(context,GetStaffAuthBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, GetStaffAuthBean getStaffAuthBean, Request request, @Nullable Response response) {
                        // A codeState of 1 means success. Any other value shows the server message
                        // and changes no view.
                        if (getStaffAuthBean.getCodeState() == 1) {
                            GetStaffAuthBean.DataEntity data = getStaffAuthBean.getData();

                            // Each known state shows its own pair of action rows; any other state
                            // value shows none, and only the name and photo below are filled.
                            switch (data.getState()){
                                case 1:
                                    //1 是 进行中
                                    tvAuthGoing.setText("等待认证");
                                    llAuthenWaitFail.setVisibility(View.VISIBLE);
                                    llAuthenWaitPass.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    //2 是 认证通过
                                    tvAuthGoing.setText("认证通过");
                                    llAuthenPassDelete.setVisibility(View.VISIBLE);
                                    llAuthenPassFail.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    //3 是 认证失败
                                    tvAuthGoing.setText("认证失败");
                                    llAuthenFailDelete.setVisibility(View.VISIBLE);
                                    ll_fail.setVisibility(View.VISIBLE);
                                    tv_faild.setText(data.getFail());
                                    break;
                            }
                            tvRealName.setText(data.getName());
                            String authStaff = data.getImagerPath();
                            ImageLoader.getInstance().displayImage(authStaff, ivComStaff, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                            // Stored under the same key that onClick reads, so tapping the photo
                            // opens this URL in the viewer.
                            ivComStaff.setTag(ivComStaff.getId(), authStaff);

                        } else {
                            PopUtil.toast(context, getStaffAuthBean.getMessage());
                        }
                    }
                });
    }
    /**
     * 改变认证状态
     */
    private void setStaffState(final String type,String fail){
        // type is "1" to pass, "2" to reject with a reason, or "3" or "4" from the two delete
        // paths. fail carries the reason only for "2" and is empty otherwise.
        OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/EndStaff")
                .tag(this)
                .params("sctId",sctId)
                .params("type",type)
                .params("fail",fail)
                .params("tell",getUser_2().getData().getTel())
                .execute(new SignJsonCallback<EndStaffBean>(context,EndStaffBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, EndStaffBean endStaffBean, Request request, @Nullable Response response) {
                        if (endStaffBean.getCodeState() == 1) {
                            endStaffBean.getData();
                            // StaffManagementActivity refetches its list when it receives this
                            // code, so the list reflects the change once this screen finishes.
                            sendCommonBroadcast("set_staff_authen_ionf");
                            // Set only after a successful change; a failed change keeps the screen
                            // open and shows the server message.
                            getMyApplication().setAuthAgain("1");
                                finish();

                        } else {
                            PopUtil.toast(context, endStaffBean.getMessage());
                        }
                    }
                });

    }


}
