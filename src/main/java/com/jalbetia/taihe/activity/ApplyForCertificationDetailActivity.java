/*
 * Shows one certification application: the screen's mode comes from the "authentication_type"
 * extra, and its details are fetched from the server using the "suaid" extra. initValue sets the
 * title and the company row from the type, then requests the record. The response callback fills
 * the views and keeps the returned data and image URL in fields. Those fields are later used by
 * the modify button and the photo click. Delete runs only after the confirm dialog and closes the
 * screen on success. A broadcast from a successful modify also closes it.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.UserCompanyAuthBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.ImageUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import okhttp3.Request;
import okhttp3.Response;

public class ApplyForCertificationDetailActivity extends BaseActivity {
    private TextView tv_park;
    private TextView tv_state;
    private TextView tv_company;
    private TextView tv_data;
    private TextView tv_building;
    private TextView tv_floor;
    private TextView tv_unit;
    private ImageView photo_position;
    private TextView tv_delete;
    private TextView tv_modifation;
    private LinearLayout ll_company;
    /**
     * Raw "authentication_type" extra, reused as the "type" parameter of the delete request and
     * passed on to the modify screen.
     */
    private String type;
    /**
     * Null until the detail request succeeds with a non-null body; it is passed as is to the
     * modify screen.
     */
    private UserCompanyAuthBean.Data data;
    /**
     * Image URL from the last response; it is read by the photo click and is null before any
     * response.
     */
    private String image;
    /**
     * Record id from the "suaid" extra, sent with both the detail request and the delete request.
     */
    private String suaId;
    private LinearLayout ll_failure_reason;
    private TextView tv_prompt;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_apply_for_certification_detail;
    }

    @Override
    protected void initView(View view) {
        tv_park = (TextView) view.findViewById(R.id.tv_park);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_building = (TextView) view.findViewById(R.id.tv_building);
        tv_floor = (TextView) view.findViewById(R.id.tv_floor);
        tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        tv_data = (TextView) view.findViewById(R.id.tv_data);
        photo_position = (ImageView) view.findViewById(R.id.photo_position);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_modifation = (TextView) view.findViewById(R.id.tv_modifation);
        ll_company = (LinearLayout) view.findViewById(R.id.ll_company);
        ll_failure_reason = (LinearLayout) view.findViewById(R.id.ll_failure_reason);
        tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
    }

    @Override
    protected void setListener() {
        tv_delete.setOnClickListener(this);
        tv_modifation.setOnClickListener(this);
        photo_position.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        // The type extra must be present, because switching on a null String throws
        // NullPointerException.
        type = getIntent().getStringExtra("authentication_type");
        suaId = getIntent().getStringExtra("suaid");

        // Types "1" and "2" show the company row and types "3" and "4" hide it; any other value
        // leaves the title, the data label and the row as the layout defines them.
        switch (type) {
            case "1":
                setTopTitle(getString(R.string.business_owners_certification) + getString(R.string.detail));
                tv_data.setText(getString(R.string.business_owners_certification) + getString(R.string.data));
                ll_company.setVisibility(View.VISIBLE);
                break;
            case "2":
                setTopTitle(getString(R.string.employee_certification) + getString(R.string.detail));
                tv_data.setText(getString(R.string.employee_certification) + getString(R.string.data));
                ll_company.setVisibility(View.VISIBLE);
                break;
            case "3":
                setTopTitle(getString(R.string.owner_certification) + getString(R.string.detail));
                tv_data.setText(getString(R.string.owner_certification) + getString(R.string.data));
                ll_company.setVisibility(View.GONE);
                break;
            case "4":
                setTopTitle(getString(R.string.tenant_certification) + getString(R.string.detail));
                tv_data.setText(getString(R.string.tenant_certification) + getString(R.string.data));
                ll_company.setVisibility(View.GONE);
                break;
        }
        //请求数据
        requestUserCompanyAuth();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                //删除
                showCustomDialog();
                break;
            case R.id.tv_modifation:
                //修改
                Intent intent = new Intent(context, ModifyAuthentivationActivity.class);
                intent.putExtra("authentication_type", type);
                intent.putExtra("user_company_auth_bean", data);
                startActivity(intent);
                break;
            case R.id.photo_position:
                // Uses the URL stored by the last response, with the same default drawable the
                // loader uses as a placeholder.
                jumpToPhotoViewActivity(image, R.mipmap.list_item_default);
                break;
        }
    }

    //请求网络
    private void requestUserCompanyAuth() {
        // GET request tagged with this activity, sending the logged-in user's phone number and the
        // record id.
        OkHttpUtils.get("http://app-api.example:33397/api/My/GetUserCompanyAuth")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("suaid", suaId)
                .execute(new SignJsonCallback<UserCompanyAuthBean>(context, UserCompanyAuthBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, UserCompanyAuthBean userCompanyAuthBean, Request request, @Nullable Response response) {
                        // Only codeState 1 counts as success; every other code shows the server
                        // message as a toast.
                        if (userCompanyAuthBean.getCodeState() == 1) {
                            data = userCompanyAuthBean.getData();
                            if (data != null) {
                                String company = data.getCompany();//公司
                                tv_company.setText(company);
                                tv_park.setText(data.getSap());
                                // The failure text is always set, but its row is shown only for
                                // state 3.
                                tv_prompt.setText(data.getAuthFail());
                                int statue = data.getState();


                                // State 0 to 3 each select a status label; any other value leaves
                                // tv_state with its layout text.
                                switch (statue) {
                                    case 0:
                                        tv_state.setText(R.string.no_authentication);
                                        break;
                                    case 1:
                                        tv_state.setText(R.string.authentication_ing);
                                        break;
                                    case 2:
                                        tv_state.setText(R.string.authentication_pass);
                                        break;
                                    case 3:
                                        tv_state.setText(R.string.authentication_failure);
                                        ll_failure_reason.setVisibility(View.VISIBLE);
                                        break;
                                }

                                tv_building.setText(data.getHouse());
                                tv_floor.setText(data.getFloor());
                                tv_unit.setText(data.getUnit());
                                image = data.getImage();
                                // The loader runs only for a non-empty URL, so an empty or null
                                // URL leaves whatever the ImageView already holds.
                                if (!TextUtils.isEmpty(image)) {
                                    ImageLoader.getInstance().displayImage(image, photo_position, ImageUtil.getDisplayImageOptions(R.mipmap.list_item_default));
                                }
                            }
                        } else {
                            PopUtil.toast(context, userCompanyAuthBean.getMessage());
                        }
                    }
                });
    }

    //显示对话框
    private void showCustomDialog() {
        // Builds the dialog from the confirm layout, telling the builder which view ids hold the
        // content, confirm and cancel texts.
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel).build();
        customDialog.setContent(R.string.confirm_to_delete_the_authentication);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                Log.d("zheng", "点击了确定按钮");
                // The delete request is sent only from the confirm button; cancel only logs.
                DeteteUserCompanyAuth();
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

    //请求网络
    private void DeteteUserCompanyAuth() {
        // Sends the phone number, the current sap id, the type and the record id so the server can
        // find the certification to delete.
        OkHttpUtils.get("http://app-api.example:33397/api/My/DeleteUserCompanyAuth")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("sapid", getSapId())
                .params("type", type)
                .params("suaid", suaId)
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {
                        if (commonStringBean.getCodeState() == 1) {
                            PopUtil.toast(context, commonStringBean.getMessage());
                            //发送广播
                            sendCommonBroadcast("authentication_delete_successful");
                            finish();
                        } else {
                            PopUtil.toast(context, commonStringBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // A successful modify makes the fields on this screen out of date, so the screen closes
        // instead of showing them.
        if ("authentication_modify_successful".equals(identifyCode)) {
            finish();
        }
    }
}
