/*
 * Business-services screen: a fixed row of shortcut labels plus a four-column grid of services
 * loaded from the server with type "3" and the user's sapId. A grid tap is routed by the item's
 * isLateAdd and typeTion flags, either to a generic photo or list activity that receives the item,
 * or, when neither applies, by exact match on its service id. Most targets need a logged-in user.
 * serverWithLogin checks isLogin() right away, while doWithLogin passes a string code that
 * afterLogin turns into an activity. The list is fetched once in initValue and again when a
 * "refresh_service" broadcast arrives.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.BagInActivity;
import com.jalbetia.taihe.activity.BankBranchActivity;
import com.jalbetia.taihe.activity.CleanServerActivity;
import com.jalbetia.taihe.activity.DecorateActivity;
import com.jalbetia.taihe.activity.DrinkingWaterActivity;
import com.jalbetia.taihe.activity.FinancialOfficeListActivity;
import com.jalbetia.taihe.activity.GreenRentCompanyActivity;
import com.jalbetia.taihe.activity.LegalAdviceActivity;
import com.jalbetia.taihe.activity.LifeCateringActivity;
import com.jalbetia.taihe.activity.LoginActivity;
import com.jalbetia.taihe.activity.MeetingPlaceListActivity;
import com.jalbetia.taihe.activity.NewBroadbandPhoneActivity;
import com.jalbetia.taihe.activity.OfficeBusinessActivity;
import com.jalbetia.taihe.activity.OfficeSuppliesCompanyActivity;
import com.jalbetia.taihe.activity.PropertyPayCostActivity;
import com.jalbetia.taihe.activity.RegistrationOfChangeActivity;
import com.jalbetia.taihe.activity.RentHouseActivity;
import com.jalbetia.taihe.activity.RepairClassificationActivity;
import com.jalbetia.taihe.activity.ServiceListCommonActivity;
import com.jalbetia.taihe.activity.ServicePhotoCommonActivity;
import com.jalbetia.taihe.adapter.ServiceConmmonAdapter;
import com.jalbetia.taihe.bean.ServiceCommonBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.common.ZLog;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.util.PhoneUtil;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CustomDialog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class BusinessFragment extends BaseFragment {
    /**
     * Shortcut labels; clicks on the five listed in setListener are handled in onClick below.
     */
    private TextView tv_broadband_phone;            //新宽带电话
    private TextView tv_legal_consult;            //法律咨询
    private TextView tv_register;            //更名登记
    private TextView tv_bank;            //开户办理
    private TextView tv_financial;            //金融事务所
    /**
     * Shows the park's hotline number; it gets its own listener in initValue rather than going
     * through onClick.
     */
    private TextView tv_service_number;            //来电服务热线
    private RecyclerView recyclerView;
    /**
     * Filled by requestGetService; item clicks read entries back from it by position.
     */
    private ServiceConmmonAdapter serviceConmmonAdapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_business;
    }

    @Override
    protected void initView(View view) {
        tv_broadband_phone = (TextView) view.findViewById(R.id.tv_broadband_phone);
        tv_legal_consult = (TextView) view.findViewById(R.id.tv_legal_consult);
        tv_register = (TextView) view.findViewById(R.id.tv_register);
        tv_bank = (TextView) view.findViewById(R.id.tv_bank);
        tv_financial = (TextView) view.findViewById(R.id.tv_financial);
        tv_service_number = (TextView) view.findViewById(R.id.tv_service_number);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

    }

    @Override
    protected void setListener() {
        tv_broadband_phone.setOnClickListener(this);
        tv_legal_consult.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_bank.setOnClickListener(this);
        tv_financial.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        // The same getParkNumber() value fills the label and is dialled from the dialog, so they
        // always match.
        tv_service_number.setText(getString(R.string.customer_service_hotline_, getMyApplication().getParkNumber()));
        tv_service_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialog(getMyApplication().getParkNumber());
            }
        });
        // Four columns, so for example 10 services take three rows (4, 4, 2).
        GridLayoutManager grdiLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(grdiLayoutManager);
        serviceConmmonAdapter = new ServiceConmmonAdapter(context);
        serviceConmmonAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ServiceCommonBean.DataEntity dataEntity = serviceConmmonAdapter.getItem(position);
                // Only isLateAdd == 1 makes typeTion count; any other isLateAdd goes straight to
                // the id lookup.
                int isLateAdd = dataEntity.getIsLateAdd();
                int typeTion = dataEntity.getTypeTion();
                // typeTion 1 opens the photo-upload form and 2 opens the plain list form, each
                // getting the whole entry under "service_common_bean"; any other typeTion, such as
                // 0 or 3, also falls back to onServiceNewClick.
                if (isLateAdd == 1) {//后台配置了可选项
                    if (typeTion == 1) {//需要传图
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ServicePhotoCommonActivity.class);
                        intent.putExtra("service_common_bean", dataEntity);
                        startActivity(intent);
                    } else if (typeTion == 2) {//不需要传图
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ServiceListCommonActivity.class);
                        intent.putExtra("service_common_bean", dataEntity);
                        startActivity(intent);
                    } else {
                        onServiceNewClick(dataEntity);
                    }

                } else {
                    onServiceNewClick(dataEntity);
                }

            }
        });
        recyclerView.setAdapter(serviceConmmonAdapter);
        // First load of the grid; later loads come from the broadcast handler.
        requestGetService();
    }

    @Override
    public void onClick(View v) {
        // Each shortcut only hands a code to doWithLogin; the screen it opens is picked in
        // afterLogin, so a new shortcut needs a matching branch there.
        switch (v.getId()) {
            case R.id.tv_register:
                doWithLogin("login_with_regist");
                break;
            case R.id.tv_broadband_phone:
                doWithLogin("login_with_aboard_band");
                break;
            case R.id.tv_legal_consult:
                doWithLogin("login_with_legal");
                break;
            case R.id.tv_financial:
                doWithLogin("login_with_financial");
                break;
            case R.id.tv_bank:
                doWithLogin("login_with_bank");
                break;
            default:
                break;

        }

    }

    /**
     * Maps a fixed service id to its screen. Matching is exact, so an id with different case or
     * extra spaces lands in default and only shows the not-open-yet toast. A null entry does
     * nothing.
     */
    private void onServiceNewClick(ServiceCommonBean.DataEntity bean) {
        if (bean != null) {
            String id = bean.getCseId();
            // A null id would make the switch throw, so entries are expected to carry one.
            switch (id) {
                case "ae325f680e9d458a8f8dc8bf283a4210":
                    serverWithLogin(new Intent(context, DrinkingWaterActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4202":
                    // Catering and house rental start directly, with no login check.
                    startActivity(new Intent(context, LifeCateringActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4203":
                    serverWithLogin(new Intent(context, NewBroadbandPhoneActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4204":
                    serverWithLogin(new Intent(context, CleanServerActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4205":
                    serverWithLogin(new Intent(context, RepairClassificationActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4206":
                    serverWithLogin(new Intent(context, DecorateActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4207":
                    serverWithLogin(new Intent(context, BagInActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4208":
                    serverWithLogin(new Intent(context, OfficeBusinessActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4209":
                    serverWithLogin(new Intent(context, OfficeSuppliesCompanyActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4201":
                    serverWithLogin(new Intent(context, MeetingPlaceListActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4211":
                    serverWithLogin(new Intent(context, GreenRentCompanyActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4212":
                    startActivity(new Intent(context, RentHouseActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4213":
                    serverWithLogin(new Intent(context, BankBranchActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4214":
                    serverWithLogin(new Intent(context, RegistrationOfChangeActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4215":
                    serverWithLogin(new Intent(context, LegalAdviceActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4216":
                    PopUtil.toast(context, R.string.open_yet);
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4217":
                    PopUtil.toast(context, R.string.open_yet);
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4218":
                    PopUtil.toast(context, R.string.open_yet);
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4219":
                    // Property payment is the one grid entry that goes through doWithLogin, so its
                    // screen is opened from afterLogin with "proprety_cast" rather than here.
                    doWithLogin("proprety_cast");
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4220":
                    PopUtil.toast(context, R.string.open_yet);
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4221":
                    serverWithLogin(new Intent(context, FinancialOfficeListActivity.class));
                    break;
                default:
                    PopUtil.toast(context, R.string.open_yet);
                    break;
            }
        }
    }

    /**
     * Opens the target only if already logged in; otherwise it shows the login screen and the
     * intent is dropped, so the user must tap the service again after logging in.
     */
    private void serverWithLogin(Intent intent) {
        if (isLogin()) {
            startActivity(intent);
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    protected void afterLogin(String loginDoCode) {
        // These checks are separate ifs rather than else-if, but each compares against a different
        // literal, so at most one activity starts per code. Unknown codes start nothing.
        if (loginDoCode.equals("login_with_aboard_band")) {
            startActivity(new Intent(context, NewBroadbandPhoneActivity.class));
        }
        if (loginDoCode.equals("login_with_legal")) {
            startActivity(new Intent(context, LegalAdviceActivity.class));
        }
        if (loginDoCode.equals("login_with_regist")) {
            startActivity(new Intent(context, RegistrationOfChangeActivity.class));
        }
        if (loginDoCode.equals("login_with_bank")) {
            startActivity(new Intent(context, BankBranchActivity.class));
        }
        if (loginDoCode.equals("login_with_financial")) {
            startActivity(new Intent(context, FinancialOfficeListActivity.class));
        }
        if (loginDoCode.equals("proprety_cast")) {
            startActivity(new Intent(context, PropertyPayCostActivity.class));
        }


    }

    /**
     * Confirm/cancel dialog built from dialog_content_confirm, with the view ids for content and
     * buttons passed to the builder; it shows the number as its content.
     */
    private void showCustomDialog(final String number) {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content)
                .setConfirmId(R.id.tv_comfirm)
                .setCancelId(R.id.tv_cancel)
                .build();
        customDialog.setContent(number);
        customDialog.setCancel(R.string.cancel);//通过资源id设置
        customDialog.setConfirm(R.string.confirm);

        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {//实现自己的逻辑
                ZLog.d("zheng", "点击了确定按钮");
                // The call goes only through confirm; cancel just logs.
                PhoneUtil.callPhone(context, number);

            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {//实现自己的逻辑
                ZLog.d("zheng", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // Other broadcast codes are left to the superclass alone.
        if ("refresh_service".equals(identifyCode)) {
            requestGetService();
        }
    }

    /**
     * Posts type "3" and the sapId, then parses the reply into ServiceCommonBean.
     */
    private void requestGetService() {
        PostRequest postRequest = OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/GetService")
                .tag(this)
                .params("type", "3")
                .params("sapId", getSapId());
        postRequest.execute(new SignJsonCallback<ServiceCommonBean>(context, ServiceCommonBean.class) {
            @Override
            public void onResponse(boolean b, ServiceCommonBean infoBean, Request request, @Nullable Response response) {
                // codeState 1 means success; any other value shows the server's message as a
                // toast.
                if (infoBean.getCodeState() == 1) {
                    List<ServiceCommonBean.DataEntity> list = infoBean.getData();
                    // An empty or missing list leaves the adapter alone, so the grid keeps
                    // whatever it last showed instead of clearing.
                    if (list != null && list.size() > 0) {
                        serviceConmmonAdapter.setList(list);
                    }
                } else {
                    PopUtil.toast(context, infoBean.getMessage());
                }
            }
        });
    }
}
