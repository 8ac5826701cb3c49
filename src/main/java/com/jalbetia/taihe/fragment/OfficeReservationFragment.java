/*
 * A service hub with eight fixed text entries, a hotline entry and a four-column grid of services
 * fetched from the server, each leading to its own activity. Seven fixed entries go through
 * doWithLogin with a code string that afterLogin turns into the target activity; the delivery
 * entry only toasts. A grid item is routed first by its isLateAdd and typeTion pair to one of two
 * generic service screens, and otherwise by its CseId in onServiceNewClick. The hotline number
 * from the application object is shown and, once confirmed in a dialog, dialled. The grid loads in
 * initValue and reloads on a refresh_service broadcast.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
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

/**
 * 办公预定
 */
public class OfficeReservationFragment extends BaseFragment {
    /**
     * Fixed service entries. setListener points all eight at this fragment's onClick, which tells
     * them apart by view id.
     */
    private TextView tv_meeting_reservation;
    private TextView tv_deliver;
    private TextView tv_clean_server;
    private TextView tv_office_supply;
    private TextView tv_office_business;
    private TextView tv_drink_water;
    private TextView tv_green_sell;
    private TextView tv_package_in;

    /**
     * Hotline text. It has its own listener that opens the call dialog, so it is not handled in
     * onClick.
     */
    private TextView tv_service_number;

    private RecyclerView recyclerView;
    /**
     * Grid adapter created in initValue. Its click listener reads items back by position, and
     * requestGetService fills it.
     */
    private ServiceConmmonAdapter serviceConmmonAdapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_office_reservation;
    }

    @Override
    protected void initView(View view) {
        // Each id must exist in fragment_office_reservation, because setListener calls
        // setOnClickListener on these fields without a null check.
        tv_meeting_reservation = (TextView) view.findViewById(R.id.tv_meeting_reservation);
        tv_deliver = (TextView) view.findViewById(R.id.tv_deliver);
        tv_clean_server = (TextView) view.findViewById(R.id.tv_clean_server);
        tv_office_supply = (TextView) view.findViewById(R.id.tv_office_supply);
        tv_office_business = (TextView) view.findViewById(R.id.tv_office_business);
        tv_drink_water = (TextView) view.findViewById(R.id.tv_drink_water);
        tv_green_sell = (TextView) view.findViewById(R.id.tv_green_sell);
        tv_package_in = (TextView) view.findViewById(R.id.tv_package_in);

        tv_service_number = (TextView) view.findViewById(R.id.tv_service_number);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void setListener() {
        // Relies on initView having already filled every field; a null field here throws.
        tv_meeting_reservation.setOnClickListener(this);
        tv_deliver.setOnClickListener(this);
        tv_clean_server.setOnClickListener(this);
        tv_office_supply.setOnClickListener(this);
        tv_office_business.setOnClickListener(this);
        tv_drink_water.setOnClickListener(this);
        tv_green_sell.setOnClickListener(this);
        tv_package_in.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        //拨打客户服务热线
        tv_service_number.setText(getString(R.string.customer_service_hotline_, getMyApplication().getParkNumber()));
        // getParkNumber is read again at click time rather than captured at setup, so the dialog
        // uses the value current at the moment of the tap.
        tv_service_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialog(getMyApplication().getParkNumber());
            }
        });
        // Four service items per row.
        GridLayoutManager grdiLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(grdiLayoutManager);
        serviceConmmonAdapter = new ServiceConmmonAdapter(context);
        serviceConmmonAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int positon) {
                // The cast assumes the adapter holds ServiceCommonBean.DataEntity items, which is
                // what requestGetService puts into it.
                ServiceCommonBean.DataEntity dataEntity = (ServiceCommonBean.DataEntity) serviceConmmonAdapter.getItem(positon);
                int isLateAdd = dataEntity.getIsLateAdd();
                int typeTion = dataEntity.getTypeTion();
                // isLateAdd 1 with typeTion 1 opens the photo-style screen, and 1 with 2 opens the
                // list-style screen, each receiving the whole entity as the service_common_bean
                // extra. Any other pair, such as isLateAdd 0 or typeTion 3, goes to
                // onServiceNewClick and is routed by CseId there.
                if (isLateAdd == 1 && typeTion == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ServicePhotoCommonActivity.class);
                    intent.putExtra("service_common_bean", dataEntity);
                    startActivity(intent);
                } else if (isLateAdd == 1 && typeTion == 2) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ServiceListCommonActivity.class);
                    intent.putExtra("service_common_bean", dataEntity);
                    startActivity(intent);
                } else {
                    onServiceNewClick(dataEntity);
                }
            }
        });
        // The adapter is attached before the request starts, so the response's setList fills an
        // adapter that is already bound.
        recyclerView.setAdapter(serviceConmmonAdapter);
        requestGetService();
    }

    @Override
    public void onClick(View v) {
        // Seven entries call doWithLogin with a code string, and afterLogin below has a branch for
        // each of those codes. Changing a code here without changing it there stops that entry
        // from opening anything.
        switch (v.getId()) {
            case R.id.tv_package_in://包裹代收
                doWithLogin("login_with_pack_in");
                break;
            case R.id.tv_meeting_reservation://会议室预定
                doWithLogin("login_with_meeting_room");
                break;
            case R.id.tv_clean_server://保洁服务
                doWithLogin("login_with_clean_server");
                break;
            case R.id.tv_green_sell://绿植租售
                doWithLogin("login_with_green");
                break;
            case R.id.tv_office_business://办公商旅
                doWithLogin("login_with_office_business");
                break;
            case R.id.tv_office_supply://办公供应
                doWithLogin("login_with_office_apply");
                break;
            case R.id.tv_drink_water://桶装水
                doWithLogin("login_with_drinking");
                break;
            // Delivery is not open yet. It only shows the open_yet toast and needs no login.
            case R.id.tv_deliver://快递
                PopUtil.toast(context, R.string.open_yet);
                break;
        }
    }

    /**
     * Routes a grid item by exact match on its CseId. Most ids open their activity through
     * serverWithLogin, which needs a login. The catering and rent ids open directly without a
     * login check. Several ids, and any id not listed, only toast open_yet. The property-cost id
     * uses doWithLogin instead, so that afterLogin opens PropertyPayCostActivity.
     */
    private void onServiceNewClick(ServiceCommonBean.DataEntity dataEntity) {
        // A null entity is ignored without feedback.
        if (dataEntity != null) {
            String id = dataEntity.getCseId();
            // A switch on a String needs a non-null id.
            switch (id) {
                case "ae325f680e9d458a8f8dc8bf283a4210"://桶装水

                    serverWithLogin(new Intent(context, DrinkingWaterActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4202"://生活餐饮

                    // Opened directly, with no login check.
                    startActivity(new Intent(context, LifeCateringActivity.class));
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4203"://新装宽带电话

                    serverWithLogin(new Intent(context, NewBroadbandPhoneActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4204"://保洁服务

                    serverWithLogin(new Intent(context, CleanServerActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4205"://维修服务

                    serverWithLogin(new Intent(context, RepairClassificationActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4206"://装修预定

                    serverWithLogin(new Intent(context, DecorateActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4207"://包裹代收

                    serverWithLogin(new Intent(context, BagInActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4208"://办公商旅

                    serverWithLogin(new Intent(context, OfficeBusinessActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4209"://办公用品

                    serverWithLogin(new Intent(context, OfficeSuppliesCompanyActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4201"://会议室预定

                    serverWithLogin(new Intent(context, MeetingPlaceListActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4211"://绿植租售

                    serverWithLogin(new Intent(context, GreenRentCompanyActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4212"://租房信息

                    // Also opened without a login check.
                    startActivity(new Intent(context, RentHouseActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4213"://开设银行支行

                    serverWithLogin(new Intent(context, BankBranchActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4214"://公司注册信息变更

                    serverWithLogin(new Intent(context, RegistrationOfChangeActivity.class));

                    break;
                case "ae325f680e9d458a8f8dc8bf283a4215"://法务咨询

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
                    // The only id that goes through doWithLogin. The code proprety_cast must match
                    // the afterLogin branch character for character, spelling included.
                    doWithLogin("proprety_cast");
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4220":

                    PopUtil.toast(context, R.string.open_yet);
                    break;
                case "ae325f680e9d458a8f8dc8bf283a4221":
                    serverWithLogin(new Intent(context, FinancialOfficeListActivity.class));
                    break;
                // Any CseId not matched above shows the not-yet-open toast.
                default:
                    PopUtil.toast(context, R.string.open_yet);
                    break;
            }
        }
    }

    /**
     * 跳转至用户相关页面。先判断是否已经登录，没有登录则先登录
     */
    private void serverWithLogin(Intent intent) {
        // When the user is not logged in, the target intent is not stored: LoginActivity starts in
        // its place, and nothing in this method reopens the target after login.
        if (isLogin()) {
            startActivity(intent);
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Turns each doWithLogin code into its activity with separate equals checks. The codes are all
     * different, so at most one activity starts, and an unknown code starts none. loginDoCode must
     * be non-null.
     */
    @Override
    protected void afterLogin(String loginDoCode) {
        if (loginDoCode.equals("login_with_meeting_room")) {
            startActivity(new Intent(context, MeetingPlaceListActivity.class));
        }
        if (loginDoCode.equals("login_with_clean_server")) {
            startActivity(new Intent(context, CleanServerActivity.class));
        }
        if (loginDoCode.equals("login_with_office_apply")) {
            startActivity(new Intent(context, OfficeSuppliesCompanyActivity.class));
        }
        if (loginDoCode.equals("login_with_office_business")) {
            startActivity(new Intent(context, OfficeBusinessActivity.class));
        }
        if (loginDoCode.equals("login_with_drinking")) {
            startActivity(new Intent(context, DrinkingWaterActivity.class));
        }
        if (loginDoCode.equals("login_with_green")) {
            startActivity(new Intent(context, GreenRentCompanyActivity.class));
        }
        if (loginDoCode.equals("login_with_pack_in")) {
            startActivity(new Intent(context, BagInActivity.class));
        }
        if (loginDoCode.equals("proprety_cast")) {
            startActivity(new Intent(context, PropertyPayCostActivity.class));
        }
    }

    /**
     * Builds a confirm dialog from dialog_content_confirm and tells CustomDialog which child ids
     * hold the text and the two buttons. number is final because the anonymous confirm listener
     * uses it.
     */
    private void showCustomDialog(final String number) {
        CustomDialog customDialog = new CustomDialog.Builder(context,
                inflate(R.layout.dialog_content_confirm))//
                .setContentId(R.id.tv_content)//
                .setConfirmId(R.id.tv_comfirm)//
                .setCancelId(R.id.tv_cancel)//
                .build();
        customDialog.setContent(number);
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ZLog.d("zheng", "点击了确定按钮");
                // Only the confirm button dials the number; cancel just logs.
                PhoneUtil.callPhone(context, number);
            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View v) {
                ZLog.d("zheng", "点击了取消按钮");
            }
        });
        customDialog.show();
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        // super runs first, then a refresh_service code reloads the grid. Calling equals on the
        // literal also accepts a null identifyCode without throwing.
        super.onCommonBroadcastReceive(intent, identifyCode);
        if ("refresh_service".equals(identifyCode)) {
            requestGetService();
        }
    }

    private void requestGetService() {
        // POSTs type 2 and the park id from getSapId. There is no onAfter override because this
        // screen has no refresh header to close.
        OkHttpUtils.post("http://api.example:33397/api/TwoStage/GetService")
                .tag(this)//
                .params("type", "2")//
                .params("sapId", getSapId())
                .execute(new SignJsonCallback<ServiceCommonBean>(context, ServiceCommonBean.class) {

                    @Override
                    public void onResponse(boolean isFromCache, ServiceCommonBean serviceCommonBean, Request request, @Nullable Response response) {
                        // codeState 1 replaces the grid items. Any other value toasts the server
                        // message and leaves the grid as it was.
                        if (serviceCommonBean.getCodeState() == 1) {
                            List<ServiceCommonBean.DataEntity> list = serviceCommonBean.getData();
                            serviceConmmonAdapter.setList(list);
                        } else {
                            PopUtil.toast(context, serviceCommonBean.getMessage());
                        }
                    }
                });
    }
}
