/*
 * Shows one company staff member's authentication record and lets the user delete it or redo it.
 * initValue takes the record id from the "sctid" extra, and getStaffUserInfo fetches the record.
 * The fetch picks the status text and the action rows to show, and it caches the phone number and
 * server-side id that later actions need. Each delete row opens the same confirmation dialog,
 * whose confirm button calls setStaffInfoChang; success returns result code 1 and closes the
 * screen. The re-authenticate row opens AuthentivationActivity, and a "fail_authen_again"
 * broadcast reloads the record.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.ListViewPopupWindowAdapter;
import com.jalbetia.taihe.bean.ComStaffDetailBean;
import com.jalbetia.taihe.bean.NewCommonBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ListViewPopupWindow;

import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

public class ComPanyStaffManagementActivity extends BaseActivity {

    private String authStaff;
    private ImageView ivComStaff;
    private LinearLayout llComStaffDelete;
    private LinearLayout llComStaffFailDelete, ll_fail;
    private LinearLayout llComStaffFailGotoAuthen;
    private LinearLayout llComStaffAlter;
    private LinearLayout llComStaffWaitDelete;
    private TextView tvUpDateImg;
    private TextView tvAuthGoing;
    private TextView tvRealName;
    private TextView tvComName;
    /**
     * Record id from the launching intent, used both to fetch the record and to cancel its
     * authentication.
     */
    private String sctId;
    private TextView tv_tell;
    /**
     * Phone number copied from the last successful fetch. It stays null until then, and the cancel
     * request sends whatever it holds at that moment.
     */
    private String tell;
    private TextView tv_faild;
    /**
     * Id as returned inside the fetched record. It is passed to the re-authentication screen in
     * place of the intent's sctId, so it is set only after a successful fetch.
     */
    private String sctIdtwo;
    /**
     * Local path of the last photo picked; isImager turns from "0" to "1" at the same moment.
     */
    private String tempImage = null;
    private String isImager = "0";

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_com_pany_staff_management;
    }

    @Override
    protected void initView(View view) {

        tvAuthGoing = (TextView) view.findViewById(R.id.tv_auth_going);

        tvRealName = (TextView) view.findViewById(R.id.tv_real_name);

        tv_tell = (TextView) view.findViewById(R.id.tv_tell);

        tvUpDateImg = (TextView) view.findViewById(R.id.tv_update);

        tvComName = (TextView) view.findViewById(R.id.tv_com_name);

        tv_faild = (TextView) view.findViewById(R.id.tv_faild);

        ivComStaff = (ImageView) view.findViewById(R.id.iv_com_staff);

        llComStaffDelete = (LinearLayout) view.findViewById(R.id.ll_com_staff_delete);

        llComStaffFailDelete = (LinearLayout) view.findViewById(R.id.ll_com_staff_fail_delete);

        llComStaffFailGotoAuthen = (LinearLayout) view.findViewById(R.id.ll_com_staff_fail_alter);

        llComStaffWaitDelete = (LinearLayout) view.findViewById(R.id.ll_com_staff_wait_delete);


        ll_fail = (LinearLayout) view.findViewById(R.id.ll_fail);

    }

    @Override
    protected void setListener() {
        ivComStaff.setOnClickListener(this);
        llComStaffDelete.setOnClickListener(this);
        llComStaffFailDelete.setOnClickListener(this);
        llComStaffFailGotoAuthen.setOnClickListener(this);
        llComStaffWaitDelete.setOnClickListener(this);
        tvUpDateImg.setOnClickListener(this);
    }


    @Override
    protected void initValue() {

        setTopTitle(R.string.com_staff_detail);

        // Must be read before getStaffUserInfo runs, because the fetch posts this value.
        sctId = getIntent().getStringExtra("sctid");

        getStaffUserInfo();
        initPhotoPicker();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_com_staff:  //公司头像


                break;
            // The waiting, passed and failed delete rows all call showLoginCustomDialog, so any
            // record state is cancelled through the same request.
            case R.id.ll_com_staff_delete: //删除认证
                showLoginCustomDialog();
                break;
            case R.id.ll_com_staff_fail_delete: //删除认证失败
                showLoginCustomDialog();
                break;
            case R.id.ll_com_staff_fail_alter: //重新认证失败
                // Sends the name as currently displayed, authStaff and sctIdtwo. The id is
                // therefore only present once getStaffUserInfo has succeeded.
                Intent intent = new Intent(context, AuthentivationActivity.class);
                intent.putExtra("from", "User_Authentication_Fail_Activity");
                intent.putExtra("authentication_name", tvRealName.getText().toString());
                intent.putExtra("anthen_photo", authStaff);
                intent.putExtra("sctid", sctIdtwo);
                startActivity(intent);
                break;
            case R.id.ll_com_staff_wait_delete: //等待认证
                showLoginCustomDialog();
                break;
            case R.id.tv_update:

                break;
        }

    }

    private void showLoginCustomDialog() {
        final CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();

        customDialog.setContent(getString(R.string.confirm_to_delete_the_authentication));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        // The cancel request is sent only from the confirm button; the cancel button just logs.
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                Log.d("zheng", "点击了确定按钮");
                setStaffInfoChang();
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





    /**
     * Opens a bottom sheet offering camera or album. The positions handled below follow the order
     * of the pop_listview_photo array, so reordering that array swaps the two actions.
     */
    private void showListViewPopupWindow() {
        final ListViewPopupWindow listViewPopupWindow = new ListViewPopupWindow.Builder(context, inflate(R.layout.pw_listview_cancel_wrap), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setListViewId(R.id.listView)
                .setCancelId(R.id.tv_cancel)
                .build();

        listViewPopupWindow.setDark(true, 0.7f);
        ListViewPopupWindowAdapter listViewPopupWindowAdapter = new ListViewPopupWindowAdapter(context);
        listViewPopupWindowAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.pop_listview_photo)));
        listViewPopupWindowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup is dismissed before the picker starts, so it is not left on screen
                // behind the camera or gallery.
                listViewPopupWindow.dismiss();
                switch (position) {
                    case 0: //拍照
                        photoPicker.openCameraAndCrop();
                        break;
                    case 1: //相册
                        photoPicker.openPhotoAndCrop();
                        break;
                }
            }
        });
        listViewPopupWindow.setAdapter(listViewPopupWindowAdapter);
        listViewPopupWindow.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.dZheng("取消");

            }
        });
        listViewPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //获取图片返回图片地址
    @Override
    protected void onPhotoPickerReturn(String imagePath) {
        ZLog.dLi(imagePath);
        isImager = "1";
        tempImage = imagePath;
        ImageLoader.getInstance().displayImage("file://" + imagePath, ivComStaff, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));

    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        // The base class handling runs first, then this screen checks for its own code.
        super.onCommonBroadcastReceive(intent, identifyCode);
        if ("fail_authen_again".equals(identifyCode)) {  //认证失败重新重新认证
            // Refetches with the same sctId, so the status text and rows reflect the redone
            // authentication.
            getStaffUserInfo();

        }
    }

    /*
 * 删除认证
 */
    private void setStaffInfoChang() {
        OkHttpUtils.post("http://api.example:33397/api/UserAuth/GetCancelAuth")
                .tag(this)
                .params("sctId", sctId)
                .params("tell", tell)
                .execute(new SignJsonCallback<NewCommonBean>(context, NewCommonBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, NewCommonBean s, Request request, @Nullable Response response) {
                        // On success it shows the server's data text, then sets result code 1 with
                        // an empty intent before finishing. Any other code state shows the message
                        // and keeps the screen open.
                        if (s.getCodeState() == 1) {
                            PopUtil.toast(context, s.getData());
                            int result = 1;
                            Intent intent = new Intent();
                            setResult(result, intent);
                            finish();
                        } else {
                            PopUtil.toast(context, s.getMessage());
                        }
                    }


                });
    }

    /**
     * 获取员工信息
     */
    private void getStaffUserInfo() {
        OkHttpUtils.post("http://api.example:33397/api/UserAuth/GetAuthSataff")
                .tag(this)
                .params("sctId", sctId)
                .execute(new SignJsonCallback<ComStaffDetailBean>(context, ComStaffDetailBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ComStaffDetailBean comStaffDetailBean, Request request, @Nullable Response response) {
                        if (comStaffDetailBean.getCodeState() == 1) {
                            ComStaffDetailBean.DataBean bean = comStaffDetailBean.getData();
                            // Case 1 hides the failure rows explicitly, but cases 2 and 3 only
                            // make their own rows visible, so rows turned on by an earlier load
                            // are not turned off by them. A state outside 1 to 3 leaves the text
                            // and rows unchanged.
                            switch (bean.getState()) {
                                case 1:
                                    tvAuthGoing.setText("等待认证");
                                    llComStaffWaitDelete.setVisibility(View.VISIBLE);
                                    llComStaffFailDelete.setVisibility(View.GONE);
                                    llComStaffFailGotoAuthen.setVisibility(View.GONE);
                                    ll_fail.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    tvAuthGoing.setText("认证通过");
                                    llComStaffDelete.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    tvAuthGoing.setText("认证失败");
                                    llComStaffFailDelete.setVisibility(View.VISIBLE);
                                    llComStaffFailGotoAuthen.setVisibility(View.VISIBLE);
                                    ll_fail.setVisibility(View.VISIBLE);
                                    // The failure reason is filled only for state 3.
                                    tv_faild.setText(bean.getFail());
                                    break;
                            }


                            // Name, company and phone are filled after every successful load,
                            // whatever the state. tell and sctIdtwo are cached here for the delete
                            // and retry actions.
                            tvRealName.setText(bean.getName());
                            tvComName.setText(bean.getComName());
                            tv_tell.setText(bean.getTell());
                            tell = bean.getTell();
                            sctIdtwo = bean.getSctId();


                        } else {
                            // A failed load leaves every field as it was and caches nothing, so
                            // tell and sctIdtwo keep their earlier values.
                            PopUtil.toast(context, comStaffDetailBean.getMessage());
                        }
                    }
                });
    }

}
