/*
 * Displays the identity-verification record passed in as the "user_auth_bean" extra, showing its
 * review state, real name, ID number and certificate type. Certificate types add their own extra
 * rows. The edit action is made visible for the under-review and rejected states and opens the
 * modify screen with the same record. A common broadcast reporting a successful modification
 * closes this screen, so the old copy of the record is not left on display.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.UserAuthBean;

/**
 * Description 用户认证中的个人信息详情
 */

public class PersonDataDetailActivity extends BaseActivity {

    private TextView tv_prompt,tv_state,tv_real_name,tv_id,tv_modifation,tv_id_type,tv_id_name,
    tv_valiadity_day,tv_issue_palace;
    private LinearLayout ll_failure_reason,ll_id_name,ll_other_type;
    private View view_id_name;
    /**
     * The record read in initValue is reused by onClick, so the modify screen receives the same
     * object that was displayed here.
     */
    private UserAuthBean.Data userAuthBean;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_person_data_detail;
    }

    @Override
    protected void initView(View view) {
        tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_real_name = (TextView) view.findViewById(R.id.tv_real_name);
        tv_id = (TextView) view.findViewById(R.id.tv_id);
        tv_modifation = (TextView) view.findViewById(R.id.tv_modifation);
        tv_id_type = (TextView) view.findViewById(R.id.tv_id_type);
        ll_failure_reason = (LinearLayout) view.findViewById(R.id.ll_failure_reason);
        ll_id_name = (LinearLayout) view.findViewById(R.id.ll_id_name);
        tv_id_name = (TextView) view.findViewById(R.id.tv_id_name);
        ll_other_type = (LinearLayout) view.findViewById(R.id.ll_other_type);
        tv_valiadity_day = (TextView) view.findViewById(R.id.tv_valiadity_day);
        tv_issue_palace = (TextView) view.findViewById(R.id.tv_issue_palace);
        view_id_name = view.findViewById(R.id.view_id_name);
    }

    @Override
    protected void setListener() {
        tv_modifation.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.personal_data_detail);
        userAuthBean = (UserAuthBean.Data) getIntent().getSerializableExtra("user_auth_bean");
        // State 2 (approved) leaves the edit action as inflated. A state outside 1 to 3 changes
        // none of the state views but still fills in the name, type and ID below.
        int statue = userAuthBean.getState();//1 审核中 2审核通过 3 审核失败
        switch (statue){
            case 1:
                tv_state.setText(R.string.authentication_ing);
                tv_modifation.setVisibility(View.VISIBLE);
                ll_failure_reason.setVisibility(View.GONE);
                break;
            case 2:
                tv_state.setText(R.string.authentication_pass);
                ll_failure_reason.setVisibility(View.GONE);
                break;
            case 3:
                tv_state.setText(R.string.authentication_failure);
                // The failure row appears only when a reason text exists; otherwise its visibility
                // stays as inflated while the edit action is still shown.
                if (!TextUtils.isEmpty(userAuthBean.getAuthFail())){
                    ll_failure_reason.setVisibility(View.VISIBLE);
                    tv_prompt.setText(userAuthBean.getAuthFail());
                }
                tv_modifation.setVisibility(View.VISIBLE);
                break;
        }
        tv_real_name.setText(userAuthBean.getName());
        int certType = userAuthBean.getCertType();
        // Types 2 to 6 reveal the validity and issuing-place rows. Type 8 reveals the
        // certificate-name row and its divider. Types 1 and 7 only set the type label, and an
        // unknown type leaves the label as inflated.
        switch (certType){
            case 1:
                tv_id_type.setText(R.string.id);
                break;
            case 2:
                tv_id_type.setText(R.string.passport);
                ll_other_type.setVisibility(View.VISIBLE);
                tv_valiadity_day.setText(userAuthBean.getCertTime());
                tv_issue_palace.setText(userAuthBean.getCertAddress());
                break;
            case 3:
                tv_id_type.setText(R.string.return_card);
                ll_other_type.setVisibility(View.VISIBLE);
                tv_valiadity_day.setText(userAuthBean.getCertTime());
                tv_issue_palace.setText(userAuthBean.getCertAddress());
                break;
            case 4:
                tv_id_type.setText(R.string.taiwan_compatriots_certificate);
                ll_other_type.setVisibility(View.VISIBLE);
                tv_valiadity_day.setText(userAuthBean.getCertTime());
                tv_issue_palace.setText(userAuthBean.getCertAddress());
                break;
            case 5:
                tv_id_type.setText(R.string.hong_kong_and_macao_pass);
                ll_other_type.setVisibility(View.VISIBLE);
                tv_valiadity_day.setText(userAuthBean.getCertTime());
                tv_issue_palace.setText(userAuthBean.getCertAddress());
                break;
            case 6:
                tv_id_type.setText(R.string.mainland_residents_between_taiwan_pass);
                ll_other_type.setVisibility(View.VISIBLE);
                tv_valiadity_day.setText(userAuthBean.getCertTime());
                tv_issue_palace.setText(userAuthBean.getCertAddress());
                break;
            case 7:
                tv_id_type.setText(R.string.certificate_of_officers);
                break;
            case 8:
                tv_id_type.setText(R.string.other_certificate);
                ll_id_name.setVisibility(View.VISIBLE);
                view_id_name.setVisibility(View.VISIBLE);
                tv_id_name.setText(userAuthBean.getCertName());
                break;
        }
        // The ID number is set after both switches, so it is shown for every state and certificate
        // type.
        tv_id.setText(userAuthBean.getIdentity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_modifation://修改信息
                Intent intent = new Intent(context,ModifyPersonDataActivity.class);
                // The record is passed on as a Serializable extra under the same key it arrived
                // with.
                intent.putExtra("user_auth_bean",userAuthBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        if ("user_authentication_modification_successful".equals(identifyCode)) {
            //用户认证信息修改成功后关闭该界面
            finish();
        }
    }
}
