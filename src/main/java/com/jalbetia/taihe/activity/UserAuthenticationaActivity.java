/*
 * Shows the signed-in user's personal identity check and four lists of company, employee, owner
 * and tenant checks, and opens the matching screens from them. initView builds the four list
 * adapters, and tapping a row sends an authentication_type from "1" to "4" plus that row's suaId
 * to a detail screen. setListener sends the personal row and the four add icons to onClick.
 * initValue starts three GET requests: one fills the personal section and the data field, one
 * fills the adapters, and one fills the prompt with a service phone number. Some common broadcasts
 * reload the personal and list data, so changes made on other screens show up here.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.CompanyAuthAdapter;
import com.jalbetia.taihe.adapter.EmployAuthAdapter;
import com.jalbetia.taihe.adapter.OwnerAuthAdapter;
import com.jalbetia.taihe.adapter.TenementAuthAdapter;
import com.jalbetia.taihe.bean.ServiceTellBean;
import com.jalbetia.taihe.bean.UserAuthBean;
import com.jalbetia.taihe.bean.UserListBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.util.StringUtil;
import com.drasalin.view.FullListView;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

//用户资料认证
public class UserAuthenticationaActivity extends BaseActivity {
    private LinearLayout ll_person_certication;
    private TextView tv_prompt, tv_real_name, tv_id, tv_id_type;
    private ImageView iv_person_certication, iv_company_certification, iv_employ_certification, iv_owner_certification, iv_tenement_certification, imageView3;
    /**
     * The four lists are each bound in initView to their own adapter, and only
     * requestGetUserAuthList fills them.
     */
    private FullListView flv_company, flv_employ, flv_owner, flv_tenement;
    private CompanyAuthAdapter companyAuthAdapter;
    private EmployAuthAdapter employAuthAdapter;
    private OwnerAuthAdapter ownerAuthAdapter;
    private TenementAuthAdapter tenementAuthAdapter;
    private View view;
    /**
     * Holds the service phone number from the first entry returned by requestGetTell; the same
     * number is also shown inside tv_prompt.
     */
    private String tell;
    /**
     * Stays null until requestGetUserAuth succeeds with a data block, and onClick ignores taps on
     * the personal row while it is null.
     */
    private UserAuthBean.Data data;//个人认证信息

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_user_authentication;
    }

    @Override
    protected void initView(View view) {
        ll_person_certication = view.findViewById(R.id.ll_person_certication);
        tv_prompt = view.findViewById(R.id.tv_prompt);
        tv_real_name = view.findViewById(R.id.tv_real_name);
        tv_id = view.findViewById(R.id.tv_id);
        iv_person_certication = view.findViewById(R.id.iv_person_certication);
        iv_company_certification = view.findViewById(R.id.iv_company_certification);
        flv_company = view.findViewById(R.id.flv_company);
        iv_employ_certification = view.findViewById(R.id.iv_employ_certification);
        flv_employ = view.findViewById(R.id.flv_employ);
        iv_owner_certification = view.findViewById(R.id.iv_owner_certification);
        flv_owner = view.findViewById(R.id.flv_owner);
        flv_tenement = view.findViewById(R.id.flv_tenement);
        tv_id_type = view.findViewById(R.id.tv_id_type);
        iv_tenement_certification = view.findViewById(R.id.iv_tenement_certification);
        //companyAuth:公司认证 ;employAuth :员工认证;
        // ownerAuth:业主认证 ； renterAuth:租户认证
        companyAuthAdapter = new CompanyAuthAdapter(context);
        employAuthAdapter = new EmployAuthAdapter(context);
        ownerAuthAdapter = new OwnerAuthAdapter(context);
        tenementAuthAdapter = new TenementAuthAdapter(context);
        // The four row listeners below share one pattern: read the row's record and, if it is
        // non-null, open ApplyForCertificationDetailActivity with a fixed authentication_type
        // (company "1", employee "2", owner "3", tenant "4") and the record's suaId under the key
        // "suaid".
        companyAuthAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //公司认证列表点击
                UserListBean.Data.CompanyAuth companyAuth = (UserListBean.Data.CompanyAuth) companyAuthAdapter.getItem(position);
                // The cast relies on requestGetUserAuthList having put CompanyAuth records in this
                // adapter; a null item opens nothing.
                if (companyAuth != null) {
                    String suaId = companyAuth.getSuaId();
                    Intent intent = new Intent(context, ApplyForCertificationDetailActivity.class);
                    intent.putExtra("authentication_type", "1");
                    intent.putExtra("suaid", suaId);
                    startActivity(intent);
                }
            }
        });

        employAuthAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //员工认证的列表点击
                UserListBean.Data.EmployAuth employAuth = (UserListBean.Data.EmployAuth) employAuthAdapter.getItem(position);
                if (employAuth != null) {
                    String suaId = employAuth.getSuaId();
                    Intent intent = new Intent(context, ApplyForCertificationDetailActivity.class);
                    intent.putExtra("authentication_type", "2");
                    intent.putExtra("suaid", suaId);
                    startActivity(intent);
                }
            }
        });

        ownerAuthAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //业主认证的列表点击
                UserListBean.Data.OwnerAuth ownerAuth = (UserListBean.Data.OwnerAuth) ownerAuthAdapter.getItem(position);
                if (ownerAuth != null) {
                    String suaId = ownerAuth.getSuaId();
                    Intent intent = new Intent(context, ApplyForCertificationDetailActivity.class);
                    intent.putExtra("authentication_type", "3");
                    intent.putExtra("suaid", suaId);
                    startActivity(intent);
                }
            }
        });

        tenementAuthAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //租户认证的列表点击
                UserListBean.Data.RenterAuth renterAuth = (UserListBean.Data.RenterAuth) tenementAuthAdapter.getItem(position);
                if (renterAuth != null) {
                    String suaId = renterAuth.getSuaId();
                    Intent intent = new Intent(context, ApplyForCertificationDetailActivity.class);
                    intent.putExtra("authentication_type", "4");
                    intent.putExtra("suaid", suaId);
                    startActivity(intent);
                }
            }
        });

        // The adapters start empty, and rows appear only after the list request returns entries
        // for them.
        flv_company.setAdapter(companyAuthAdapter);
        flv_employ.setAdapter(employAuthAdapter);
        flv_owner.setAdapter(ownerAuthAdapter);
        flv_tenement.setAdapter(tenementAuthAdapter);
    }

    @Override
    protected void setListener() {
        // The activity itself is the click listener, so every view registered here needs a case in
        // onClick or its taps fall through to default.
        ll_person_certication.setOnClickListener(this);
        iv_company_certification.setOnClickListener(this);
        iv_employ_certification.setOnClickListener(this);
        iv_owner_certification.setOnClickListener(this);
        iv_tenement_certification.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        setTopTitle(R.string.user_authentication);
        // The three requests run independently, and each callback writes only to its own views and
        // fields, so the order in which their responses arrive does not change the result.
        requestGetUserAuth();
        requestGetUserAuthList();
        requestGetTell();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Taps before requestGetUserAuth has stored data do nothing; after that, state 0 opens
            // the upload screen and any other state, for example 3, opens the detail screen, and
            // both get the record under user_auth_bean.
            case R.id.ll_person_certication:
                //个人资料认证的点击
                if (data != null) {
                    // 还没有提交个人资料（0）时先上传个人资料
                    Intent intent = new Intent(context, data.getState() == 0 ? UpLoadPersonDataActivity.class : PersonDataDetailActivity.class);
                    intent.putExtra("user_auth_bean", data);//个人认证
                    startActivity(intent);
                }
                break;

            case R.id.iv_company_certification:
                //公司认证的点击
                Intent intent = new Intent(context, AuthentivationActivity.class);
                // The four add buttons differ only in authentication_type ("1" company up to "4"
                // tenant); the from extra tells the opened activity which screen started it.
                intent.putExtra("authentication_type", "1");
                intent.putExtra("from", "User_Authentication_Activity");
                startActivity(intent);
                break;

            case R.id.iv_employ_certification:
                //员工认证的点击
                Intent intent2 = new Intent(context, AuthentivationActivity.class);
                intent2.putExtra("authentication_type", "2");
                intent2.putExtra("from", "User_Authentication_Activity");
                startActivity(intent2);
                break;

            case R.id.iv_owner_certification:
                //业主认证的点击
                Intent intent3 = new Intent(context, AuthentivationActivity.class);
                intent3.putExtra("authentication_type", "3");
                intent3.putExtra("from", "User_Authentication_Activity");
                startActivity(intent3);
                break;

            case R.id.iv_tenement_certification:
                //租户认证的点击
                Intent intent4 = new Intent(context, AuthentivationActivity.class);
                intent4.putExtra("authentication_type", "4");
                intent4.putExtra("from", "User_Authentication_Activity");
                startActivity(intent4);
                break;
            default:break;
        }
    }


    //..api/My/GetUserAuth获取用户详细信息
    private void requestGetUserAuth() {
        // The request is tagged with this activity, and the phone number is read from getUser_2()
        // each time the request is built.
        OkHttpUtils.get("http://api.service.example:33397/api/My/GetUserAuth")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .execute(new SignJsonCallback<UserAuthBean>(context, UserAuthBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, UserAuthBean userAuthBean, Request request, @Nullable Response response) {
                        // Only codeState 1 counts as success; any other value shows the server's
                        // message and leaves the views and the data field unchanged.
                        if (userAuthBean.getCodeState() == 1) {
                            // data is replaced even when the new value is null, and after that,
                            // taps on the personal row do nothing.
                            data = userAuthBean.getData();
                            if (data != null) {
                                int statue = data.getState();
                                // States 0 and 1 share the waiting icon; a state not listed here
                                // keeps whatever icon was shown before.
                                switch (statue) {
                                    case 0://未审核
                                        iv_person_certication.setImageResource(R.mipmap.certification_wait);
                                        break;
                                    case 1://认证中
                                        iv_person_certication.setImageResource(R.mipmap.certification_wait);
                                        break;
                                    case 2://认证通过
                                        iv_person_certication.setImageResource(R.mipmap.certification_pass);
                                        break;
                                    case 3://认证失败
                                        iv_person_certication.setImageResource(R.mipmap.certification_failure);
                                        break;
                                    default:
                                        break;
                                }
                                // Types 1 to 7 map to fixed string resources. Type 8 shows the
                                // server's certName only when it is non-empty; otherwise, like any
                                // unlisted type, it leaves the label's earlier text.
                                switch (data.getCertType()) {
                                    case 1://身份证
                                        tv_id_type.setText(R.string.id);
                                        break;
                                    case 2://护照
                                        tv_id_type.setText(R.string.passport);
                                        break;

                                    case 3://回乡证
                                        tv_id_type.setText(R.string.return_card);
                                        break;

                                    case 4://台胞证
                                        tv_id_type.setText(R.string.taiwan_compatriots_certificate);
                                        break;

                                    case 5://港澳通行证
                                        tv_id_type.setText(R.string.hong_kong_and_macao_pass);
                                        break;

                                    case 6://大陆居民往来台湾通行证
                                        tv_id_type.setText(R.string.mainland_residents_between_taiwan_pass);
                                        break;

                                    case 7://军官证
                                        tv_id_type.setText(R.string.certificate_of_officers);
                                        break;

                                    case 8://其它证件
                                        if (!StringUtil.isEmptyOrNull(data.getCertName())) {
                                            tv_id_type.setText(data.getCertName());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                String realName = data.getName();
                                // Name and identity number are set on every successful response,
                                // so a refresh after a broadcast replaces the older values.
                                tv_real_name.setText(realName);

                                String identity = data.getIdentity();
                                tv_id.setText(identity);
                            }
                        } else {
                            PopUtil.toast(context, userAuthBean.getMessage());
                        }


                    }
                });
    }


    //..api/My/GetUserAuthList
    private void requestGetUserAuthList() {
        // Unlike the personal request, this one also sends sapid from getSapId().
        OkHttpUtils.get("http://api.service.example:33397/api/My/GetUserAuthList")
                .tag(this)
                .params("tel", getUser_2().getData().getTel())
                .params("sapid",getSapId())
                .execute(new SignJsonCallback<UserListBean>(context, UserListBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, UserListBean responseBean, Request request, @Nullable Response response) {
                        // Any codeState other than 1 shows the message and leaves all four lists
                        // as they were.
                        if (responseBean.getCodeState() == 1) {
                            UserListBean.Data data = responseBean.getData();
                            // A null data block leaves all four adapters untouched.
                            if (data != null) {
                                List<UserListBean.Data.CompanyAuth> companyAuth = data.getCompanyAuth();
                                List<UserListBean.Data.EmployAuth> employAuth = data.getEmployAuth();
                                List<UserListBean.Data.OwnerAuth> ownerAuth = data.getOwnerAuth();
                                List<UserListBean.Data.RenterAuth> renterAuth = data.getRenterAuth();
                                //companyAuth:公司认证 ;employAuth :员工认证;
                                // ownerAuth:业主认证 ； renterAuth:租户认证

                                if (companyAuth != null&&companyAuth.size()>0) {
                                    companyAuthAdapter.setList(companyAuth);
                                }
                                else{
                                    companyAuthAdapter.clear();
                                }
                                if (employAuth != null&&employAuth.size()>0) {
                                    employAuthAdapter.setList(employAuth);
                                }
                                else{
                                    employAuthAdapter.clear();
                                }
                                if (ownerAuth != null&&ownerAuth.size()>0) {

                                    ownerAuthAdapter.setList(ownerAuth);
                                }
                                else{
                                    ownerAuthAdapter.clear();
                                }
                                if (renterAuth != null&&renterAuth.size()>0) {
                                    tenementAuthAdapter.setList(renterAuth);
                                }
                                else{
                                    tenementAuthAdapter.clear();
                                }
                            }
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }

                    }
                });
    }


    //..api/Service/GetTell
    private void requestGetTell() {
        // This request sends only sapid, with no phone number.
        OkHttpUtils.get("http://api.service.example:33397/api/Service/GetTell")
                .tag(this)
                .params("sapid",getSapId())
                .execute(new SignJsonCallback<ServiceTellBean>(context, ServiceTellBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ServiceTellBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 1) {
                            List<ServiceTellBean.Data> data = responseBean.getData();
                            // Only the first entry is used; an empty or null list leaves both the
                            // prompt and the tell field unchanged.
                            if (data != null && data.size() > 0) {
                                tell = data.get(0).getTell();
                                // The number is passed as the format argument of the promet string
                                // resource.
                                tv_prompt.setText(getString(R.string.promet, tell));
                            }
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }


                    }
                });
    }


    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        // The base handler runs first, and then this screen checks the code.
        super.onCommonBroadcastReceive(intent, identifyCode);
        // Four codes (success, delete, modify and user modification) reload both the lists and the
        // personal record, but the service number is not fetched again; other codes are ignored
        // here.
        if ("authentication_successful".equals(identifyCode) || "authentication_delete_successful".equals(identifyCode)
                || "authentication_modify_successful".equals(identifyCode)||"user_authentication_modification_successful".equals(identifyCode)) {
            requestGetUserAuthList();
            requestGetUserAuth();
        }
    }
}
