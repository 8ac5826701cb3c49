/*
 * Drives the home screen: it picks or shows the current park, fills a rotating banner, and shows
 * the user's pinned services followed by a trailing "more" cell. initValue first shows the service
 * grid. Without a sapId it fetches the park list and saves the first entry through choosePark,
 * whose refresh_service broadcast then loads the banner and services. Common broadcasts, login and
 * logout all re-request the services. Login-gated clicks pass a string code to doWithLogin, and
 * afterLogin maps that code to the screen to open.
 */
package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.ActivityListActivity;
import com.jalbetia.taihe.activity.BagInActivity;
import com.jalbetia.taihe.activity.BankBranchActivity;
import com.jalbetia.taihe.activity.CasualReleaseActivity;
import com.jalbetia.taihe.activity.CleanServerActivity;
import com.jalbetia.taihe.activity.DecorateActivity;
import com.jalbetia.taihe.activity.DrinkingWaterActivity;
import com.jalbetia.taihe.activity.ElectricityQueryActivity;
import com.jalbetia.taihe.activity.EventDetailActivity;
import com.jalbetia.taihe.activity.FinancialOfficeListActivity;
import com.jalbetia.taihe.activity.GovernmentAffairsCenterListActivity;
import com.jalbetia.taihe.activity.GovernmentInformationActivity;
import com.jalbetia.taihe.activity.GraphicDetailsActivity;
import com.jalbetia.taihe.activity.GreenRentCompanyActivity;
import com.jalbetia.taihe.activity.HomeActivity;
import com.jalbetia.taihe.activity.LegalAdviceActivity;
import com.jalbetia.taihe.activity.LifeCateringActivity;
import com.jalbetia.taihe.activity.MeetingPlaceListActivity;
import com.jalbetia.taihe.activity.NewBroadbandPhoneActivity;
import com.jalbetia.taihe.activity.NoticeDetailActivity;
import com.jalbetia.taihe.activity.NoticeListActivity;
import com.jalbetia.taihe.activity.OfficeBusinessActivity;
import com.jalbetia.taihe.activity.OfficeSuppliesCompanyActivity;
import com.jalbetia.taihe.activity.ParkActivity;
import com.jalbetia.taihe.activity.PeopleMarketingActivity;
import com.jalbetia.taihe.activity.PropertyPayCostActivity;
import com.jalbetia.taihe.activity.RegistrationOfChangeActivity;
import com.jalbetia.taihe.activity.RentHouseActivity;
import com.jalbetia.taihe.activity.RepairClassificationActivity;
import com.jalbetia.taihe.activity.ServiceListCommonActivity;
import com.jalbetia.taihe.activity.ServicePhotoCommonActivity;
import com.jalbetia.taihe.adapter.GridViewPopupWindowGardenAdapter;
import com.jalbetia.taihe.adapter.ServiceListNewAdapter;
import com.jalbetia.taihe.adapter.ViewFlowStringAdapter;
import com.jalbetia.taihe.bean.AreaParkListBean;
import com.jalbetia.taihe.bean.HomeViewFlowBean;
import com.jalbetia.taihe.bean.ServiceListNewBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.view.GridViewPopupWindow;
import com.drasalin.common.ZSharedPreferences;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.FullGridView;
import com.drasalin.view.ViewFlow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 首页：顶部为当前园区（未选过时取第一个，点击换园区），轮播图（公告、活动、图文、政务信息），
 * 公告、活动、随手发、政务中心、全民营销入口，用户的常用服务（最后一格为"更多"，登录后进入服务列表编辑）
 */
public class HomeFragment extends BaseFragment {
    private TextView tv_park;

    private ViewFlow viewFlow;
    private CircleFlowIndicator circleFlowIndicator;
    private ViewFlowStringAdapter viewFlowAdapter;
    /**
     * Kept in step with the banner images, so a click position maps back to its entry; null until
     * the first successful banner response.
     */
    private List<HomeViewFlowBean.Data> viewFlowList;

    private TextView tv_notice;
    private TextView tv_activity;
    private TextView tv_casual_release;
    private TextView tv_government_affairs_center;
    private TextView tv_people_marketing;

    private FullGridView fullGridView;
    private ServiceListNewAdapter serviceAdapter;
    /** 首页显示的服务、其余服务 */
    private ArrayList<ServiceListNewBean.Data> nowList = new ArrayList<>();
    /**
     * Filled together with nowList in requestGetService: every entry whose state is not 1 goes
     * here, and both lists are cleared before each refill.
     */
    private ArrayList<ServiceListNewBean.Data> moreList = new ArrayList<>();
    /** 登录后要打开的服务 */
    private ServiceListNewBean.Data loginService;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        tv_park = (TextView) view.findViewById(R.id.tv_park);
        viewFlow = (ViewFlow) view.findViewById(R.id.viewFlow);
        circleFlowIndicator = (CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator);
        viewFlowAdapter = new ViewFlowStringAdapter(context);
        viewFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Assumes viewFlowList is set and has the same order and size as the adapter's
                // images, which requestViewFlow builds from it in one loop.
                onViewFlowClick(viewFlowList.get(position));
            }
        });
        viewFlow.setAdapter(viewFlowAdapter);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setTimeSpan(5000);
        // Auto-advance is switched on here, but the timer only starts in requestViewFlow once
        // images arrive.
        viewFlow.setIsAutoFlow(true);

        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        tv_activity = (TextView) view.findViewById(R.id.tv_activity);
        tv_casual_release = (TextView) view.findViewById(R.id.tv_casual_release);
        tv_government_affairs_center = (TextView) view.findViewById(R.id.tv_government_affairs_center);
        tv_people_marketing = (TextView) view.findViewById(R.id.tv_people_marketing);

        fullGridView = (FullGridView) view.findViewById(R.id.fullGridView);
        serviceAdapter = new ServiceListNewAdapter(context);
        serviceAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The last cell is the null element added by showServiceList, so it opens editing
                // through the host instead of being treated as a service; the cast requires the
                // host to be a HomeActivity.
                if (position == serviceAdapter.getCount() - 1) {//更多
                    ((HomeActivity) getActivity()).onServiceAddClick();
                } else {
                    // Stored before doWithLogin because, when a login is needed, afterLogin runs
                    // only after the login screen returns and needs the tapped entry then.
                    loginService = serviceAdapter.getItem(position);
                    doWithLogin("home_service");
                }
            }
        });
        fullGridView.setAdapter(serviceAdapter);
    }

    @Override
    protected void setListener() {
        tv_park.setOnClickListener(this);
        tv_notice.setOnClickListener(this);
        tv_activity.setOnClickListener(this);
        tv_casual_release.setOnClickListener(this);
        tv_government_affairs_center.setOnClickListener(this);
        tv_people_marketing.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        // Shows at least the "more" cell before any request returns, since nowList starts out
        // empty.
        showServiceList();
        // A null sapId means no park has been chosen yet. The park list request then picks the
        // first park, and the banner and services load only after choosePark's broadcast.
        if (getSapId() == null) {
            requestAreaParkList();
        } else {
            // A park is already known, so its name shows at once and both lists load directly.
            tv_park.setText(getMyApplication().getSapName());
            requestViewFlow();
            requestGetService();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_park://换园区
                // With a park already set, the response opens the chooser popup instead of picking
                // automatically.
                requestAreaParkList();
                break;
            case R.id.tv_notice://公告
                // Notices and casual release open without a login; the other three entries go
                // through doWithLogin.
                startActivity(new Intent(context, NoticeListActivity.class));
                break;
            case R.id.tv_activity://活动
                doWithLogin("activity_list");
                break;
            case R.id.tv_casual_release://随手发
                startActivity(new Intent(context, CasualReleaseActivity.class));
                break;
            case R.id.tv_government_affairs_center://政务中心
                doWithLogin("government_affairs_center");
                break;
            case R.id.tv_people_marketing://全民营销
                doWithLogin("people_marketing");
                break;
        }
    }

    @Override
    protected void afterLogin(String loginDoCode) {
        // Each code matches one doWithLogin call in this class; an unknown code does nothing.
        if ("home_service".equals(loginDoCode)) {
            // loginService is the entry stored by the grid click listener just before doWithLogin
            // was called.
            onServiceClick(loginService);
        } else if ("activity_list".equals(loginDoCode)) {
            startActivity(new Intent(context, ActivityListActivity.class));
        } else if ("government_affairs_center".equals(loginDoCode)) {
            startActivity(new Intent(context, GovernmentAffairsCenterListActivity.class));
        } else if ("people_marketing".equals(loginDoCode)) {
            startActivity(new Intent(context, PeopleMarketingActivity.class));
        }
    }

    /** 服务列表编辑用：首页显示的服务 */
    public ArrayList<ServiceListNewBean.Data> getNowList() {
        // Returns a copy so the editing screen can change its lists without touching what this
        // fragment shows; the entries themselves are shared.
        return new ArrayList<>(nowList);
    }

    /** 服务列表编辑用：其余服务 */
    public ArrayList<ServiceListNewBean.Data> getMoreList() {
        return new ArrayList<>(moreList);
    }

    @Override
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
        super.onCommonBroadcastReceive(intent, identifyCode);
        // edit_service_list only reloads the services, since the park is unchanged.
        // refresh_service also updates the park name and the banner.
        if ("edit_service_list".equals(identifyCode)) {
            requestGetService();
        } else if ("refresh_service".equals(identifyCode)) {//换了园区
            tv_park.setText(getMyApplication().getSapName());
            requestViewFlow();
            requestGetService();
        }
    }

    @Override
    public void onLogin(Intent intent) {
        super.onLogin(intent);
        // The service request sends the user's tel only while logged in, so it is repeated
        // whenever the login state changes.
        requestGetService();
    }

    @Override
    public void onLogout(Intent intent) {
        super.onLogout(intent);
        requestGetService();
    }

    @Override
    public void onDestroyView() {
        // Called before super so the banner is torn down while the view hierarchy still exists.
        viewFlow.destoryView();
        super.onDestroyView();
    }

    /** 轮播图打开对应详情，id 放在 "home_view_flow" */
    private void onViewFlowClick(HomeViewFlowBean.Data data) {
        Class clazz;
        // Types 1 to 4 pick the detail screen; any other type is ignored without feedback.
        switch (data.getType()) {
            case 1://公告
                clazz = NoticeDetailActivity.class;
                break;
            case 2://活动
                clazz = EventDetailActivity.class;
                break;
            case 3://图文
                clazz = GraphicDetailsActivity.class;
                break;
            case 4://政务信息
                clazz = GovernmentInformationActivity.class;
                break;
            default:
                return;
        }
        Intent intent = new Intent(context, clazz);
        // Every detail screen receives the entity id under the same key, home_view_flow.
        intent.putExtra("home_view_flow", data.getEntityId());
        startActivity(intent);
    }

    /** 打开服务，与 ServiceListActivity 相同 */
    private void onServiceClick(ServiceListNewBean.Data data) {
        int typeTion = data.getTypeTion();
        // Late-added entries skip the id table below. For example, isLateAdd 1 with typeTion 2
        // opens ServiceListCommonActivity, while typeTion 3 falls through to the id switch.
        if (data.getIsLateAdd() == 1 && (typeTion == 1 || typeTion == 2)) {//后台配置的服务，1 需要传图
            Intent intent = new Intent(context, typeTion == 1 ? ServicePhotoCommonActivity.class : ServiceListCommonActivity.class);
            // Unlike BaseFragment.openLateAdded, this passes the entry under
            // service_common_bean_home, together with a from value of home_fragment.
            intent.putExtra("from", "home_fragment");
            intent.putExtra("service_common_bean_home", data);
            startActivity(intent);
            return;
        }
        Class clazz = null;
        // getCseId must not return null here, because a switch on a null String throws
        // NullPointerException.
        switch (data.getCseId()) {
            case "ae325f680e9d458a8f8dc8bf283a4201"://会议
                clazz = MeetingPlaceListActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4202"://生活餐饮
                clazz = LifeCateringActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4203"://宽带电话
                clazz = NewBroadbandPhoneActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4204"://清洁
                clazz = CleanServerActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4205"://维修
                clazz = RepairClassificationActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4206"://装饰
                clazz = DecorateActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4207"://搬入
                clazz = BagInActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4208"://办公
                clazz = OfficeBusinessActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4209"://办公用品
                clazz = OfficeSuppliesCompanyActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4210"://饮用水
                clazz = DrinkingWaterActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4211"://绿租
                clazz = GreenRentCompanyActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4212"://租房
                clazz = RentHouseActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4213"://银行网点
                clazz = BankBranchActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4214"://变更登记
                clazz = RegistrationOfChangeActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4215"://法律
                clazz = LegalAdviceActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4216"://电力
                clazz = ElectricityQueryActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4218"://停车
                clazz = ParkActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4219"://物业费
                clazz = PropertyPayCostActivity.class;
                break;
            case "ae325f680e9d458a8f8dc8bf283a4221"://财务网点
                clazz = FinancialOfficeListActivity.class;
                break;
        }
        // An id with no case in the table shows the open_yet message instead of opening a screen.
        if (clazz == null) {
            PopUtil.toast(context, R.string.open_yet);
        } else {
            startActivity(new Intent(context, clazz));
        }
    }

    /** 保存选中的园区，各页按新园区刷新 */
    private void choosePark(AreaParkListBean.Data park) {
        // Written both to ZSharedPreferences and to the application object, so the two copies stay
        // equal.
        ZSharedPreferences.getInstance(context).putString("sap_id", park.getSapId());
        ZSharedPreferences.getInstance(context).putString("sap_name", park.getName());
        getMyApplication().setSapId(park.getSapId());
        getMyApplication().setSapName(park.getName());
        // The broadcast also refreshes this fragment: onCommonBroadcastReceive reloads the name,
        // banner and services on refresh_service.
        baseActivity.sendCommonBroadcast("refresh_service");
    }

    /** 园区选择框，当前园区选中 */
    private void showParkPopupWindow(List<AreaParkListBean.Data> parks) {
        final GridViewPopupWindow popupWindow = (GridViewPopupWindow) new GridViewPopupWindow.Builder(context,
                inflate(R.layout.inflate_pw_gridview), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentViewId(R.id.fullGridView)
                .build();
        final GridViewPopupWindowGardenAdapter adapter = new GridViewPopupWindowGardenAdapter(context);
        adapter.setList(parks);
        // Marks the current park as selected; if no id matches, nothing is preselected. Each
        // park's sapId must be non-null, since equals is called on it.
        for (int i = 0; i < parks.size(); i++) {
            if (parks.get(i).getSapId().equals(getSapId())) adapter.setSelectPosition(i);
        }
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Closes the popup, then saves the choice; picking the park that is already
                // selected still saves it and broadcasts a refresh.
                popupWindow.dismiss();
                choosePark(adapter.getItem(position));
            }
        });
        popupWindow.setAdapter(adapter);
        popupWindow.showAsDropDown(tv_park);
    }

    /**
     * 园区列表：还没有园区时取第一个，否则让用户选
     */
    private void requestAreaParkList() {
        OkHttpUtils.get("http://app.example:33397/api/Home/GetAreaParkList")
                .tag(this)
                .execute(new SignJsonCallback<AreaParkListBean>(context, AreaParkListBean.class, false) {
                    @Override
                    public void onResponse(boolean isFromCache, AreaParkListBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 1) {
                            List<AreaParkListBean.Data> data = responseBean.getData();
                            // An empty or missing park list leaves everything unchanged, so
                            // without a sapId the banner and services never load.
                            if (data == null || data.isEmpty()) return;
                            // Checks sapId again when the response arrives. On a first launch
                            // index 0 is picked, so a list of three parks selects the first
                            // without asking; later taps show the chooser.
                            if (getSapId() == null) {
                                choosePark(data.get(0));
                            } else {
                                showParkPopupWindow(data);
                            }
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }
                    }
                });
    }

    /** 首页的服务后加一格"更多" */
    private void showServiceList() {
        ArrayList<ServiceListNewBean.Data> list = new ArrayList<>(nowList);
        // The null element is the "more" cell, and the grid click listener treats the last
        // position as that cell, so it must stay last. For example, three pinned services give
        // four cells: positions 0 to 2 open services and 3 opens editing.
        list.add(null);
        serviceAdapter.setList(list);
    }

    /**
     * 轮播图
     */
    private void requestViewFlow() {
        OkHttpUtils.get("http://api.example:33397/api/Home/GetViewFlow")
                .tag(this)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<HomeViewFlowBean>(context, HomeViewFlowBean.class, false) {
                    @Override
                    public void onResponse(boolean isFromCache, HomeViewFlowBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 1) {
                            List<HomeViewFlowBean.Data> data = responseBean.getData();
                            // A null list keeps the previous banner and viewFlowList in place.
                            if (data != null) {
                                // Saved before the images are built, so click positions index the
                                // same entries.
                                viewFlowList = data;
                                List<String> imageList = new ArrayList<>();
                                for (HomeViewFlowBean.Data item : data) {
                                    imageList.add(item.getImagePath());
                                }
                                viewFlowAdapter.setList(imageList);
                                // The side buffer follows the image count, so it changes with each
                                // response.
                                viewFlow.setSideBuffer(imageList.size());
                                viewFlow.startAutoFlowTimer();
                            }
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 用户的服务：state 为 1 的显示在首页（按 no 排好），其余在"更多"
     */
    private void requestGetService() {
        // Sends type 0, the sapId and the user's tel, or an empty tell when nobody is logged in;
        // getUser is read only after isLogin returns true.
        OkHttpUtils.post("http://api.example:33397/api/TwoStage/GetService")
                .tag(this)
                .params("type", "0")
                .params("sapId", getSapId())
                .params("tell", isLogin() ? getUser().getData().getTel() : "")
                .execute(new SignJsonCallback<ServiceListNewBean>(context, ServiceListNewBean.class, false) {
                    @Override
                    public void onResponse(boolean isFromCache, ServiceListNewBean responseBean, Request request, @Nullable Response response) {
                        if (responseBean.getCodeState() == 1) {
                            // Both lists are cleared only on success. On an error code the
                            // previous services stay on screen and a toast shows the message.
                            nowList.clear();
                            moreList.clear();
                            if (responseBean.getData() != null) {
                                for (ServiceListNewBean.Data data : responseBean.getData()) {
                                    // Server order is kept within each list. For example, states
                                    // 1, 0, 1 put the first and third entries on the home grid and
                                    // the second under "more".
                                    if (data.getState() == 1) {
                                        nowList.add(data);
                                    } else {
                                        moreList.add(data);
                                    }
                                }
                            }
                            // Rebuilt even when data is null, which leaves just the "more" cell.
                            showServiceList();
                        } else {
                            PopUtil.toast(context, responseBean.getMessage());
                        }
                    }
                });
    }
}
