/*
 * Shows one green-plant rental and sales company: its banner images, name, address, phone and
 * description, then a rent tab and a sell tab whose lists come from two fragments. initView builds
 * the views and the two tabs, setListener wires pull-to-refresh to the app bar, and initValue
 * reads the company passed in the intent extras and builds the fragments, so it needs the views
 * from initView to exist already. Pull-to-refresh is allowed only while the app bar is fully
 * expanded, and it refreshes whichever tab is showing. The activity posts a browse statistic when
 * it opens and an order statistic when the user confirms a phone call.
 */
package com.jalbetia.taihe.activity;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.CompanyFlowAdapter;
import com.jalbetia.taihe.bean.CommonStringBean;
import com.jalbetia.taihe.bean.GreenRentCompanyBean;
import com.jalbetia.taihe.constant.SerializableConstant;
import com.jalbetia.taihe.fragment.GreenRentFragment;
import com.jalbetia.taihe.fragment.GreenSellFragment;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.adapter.ZFragmentPagerAdapter;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.listener.OnCancelClickListener;
import com.drasalin.listener.OnConfirmClickListener;
import com.drasalin.request.BaseGetAutoUltraPullToRefresh;
import com.drasalin.util.StringUtil;
import com.drasalin.view.CircleFlowIndicator;
import com.drasalin.view.CustomDialog;
import com.drasalin.view.ViewFlow;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 绿植出租出售公司详情
 */
public class GreenRentActivity extends BaseActivity {
    /**
     * Takes the pull gesture for the whole page; the actual reload is delegated to the visible
     * fragment through MyPtrHandler.
     */
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    //该布局可以和AppBarLayout AppBarLayout.Behavior组合使用
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private ViewFlow viewFlow;
    private CircleFlowIndicator circleFlowIndicator;
    private TextView tv_company_name;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_instruction;
    private TextView tv_server_title;
    private ViewPager viewPager;
    /**
     * Company bean taken from the intent extras; its id, phone and image list feed the statistics,
     * the call intent and the banner.
     */
    private GreenRentCompanyBean.Data data;

    private LinearLayout ll_call;

    /**
     * Tab titles from the green_rent_sell string array; index 0 labels the rent tab and index 1
     * the sell tab, in the same order as the fragments in the pager.
     */
    private List titleList;
    private GreenRentFragment greenRentFragment;
    private GreenSellFragment greenSellFragment;
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_green_rent;
    }

    @Override
    protected void initView(View parentView) {
        ll_call = (LinearLayout) parentView.findViewById(R.id.ll_call);
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTellDialog();
            }
        });
        // Arrays.asList gives a fixed-size view of the array, and the two get calls below need at
        // least two entries.
        titleList = Arrays.asList(getResources().getStringArray(R.array.green_rent_sell));
        ptrClassicFrameLayout = ((PtrClassicFrameLayout) parentView.findViewById(R.id.ptrClassicFrameLayout));
        // Keeps a sideways swipe on the banner or pager from being taken as a pull-down.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        coordinatorLayout=(CoordinatorLayout) parentView.findViewById(R.id.coordinatorLayout);
        appBarLayout=(AppBarLayout) parentView.findViewById(R.id.appBarLayout);

        viewFlow = (ViewFlow) parentView.findViewById(R.id.viewFlow);
        circleFlowIndicator = (CircleFlowIndicator) parentView.findViewById(R.id.circleFlowIndicator);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        //自动翻页
        viewFlow.setIsAutoFlow(true);
        //翻页间隔
        viewFlow.setTimeSpan(5000);
        // Assigns the field declared further down; loadViewFlow later fills this adapter with the
        // image paths.
        companyFlowAdapter = new CompanyFlowAdapter(context);
        companyFlowAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        viewFlow.setAdapter(companyFlowAdapter);
        tv_company_name = (TextView) parentView.findViewById(R.id.tv_company_name);
        tv_address = (TextView) parentView.findViewById(R.id.tv_address);
        tv_phone = (TextView) parentView.findViewById(R.id.tv_phone);
        tv_instruction = (TextView) parentView.findViewById(R.id.tv_instruction);

        tv_server_title = (TextView) parentView.findViewById(R.id.tv_server_title);
        tabLayout = (TabLayout) parentView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) parentView.findViewById(R.id.viewPager);

        //两个TabLayout.Tab
        tabLayout.addTab(tabLayout.newTab().setText((String) titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText((String) titleList.get(1)));

    }

    @Override
    protected void setListener() {
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(context);
        // Handed to the fragments on each refresh; when their load finishes it ends the pull
        // animation.
        onAfterListener=new BaseGetAutoUltraPullToRefresh.OnAfterListener() {
            @Override
            public void onAfter() {
                ptrClassicFrameLayout.refreshComplete();
            }
        };

        final MyPtrHandler ptrHandler=new MyPtrHandler();
        // The refresh handler is only attached to the frame from inside this callback. An offset
        // of 0 means the app bar is fully expanded, and a nonzero offset means it has collapsed
        // partway, so a pull would fight the scroll. Example: scrolling the header up 40px gives
        // an offset of -40, so checkCanDoRefresh returns false.
        onOffsetChangedListener=new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //只有AppBarLayout完全展开时才允许下拉刷新
                if(verticalOffset!=0){
                    ptrHandler.setPull(false);
                }else{
                    ptrHandler.setPull(true);
                }
                ptrClassicFrameLayout.setPtrHandler(ptrHandler);
            }
        };
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);

    }


    @Override
    protected void initValue() {
        //标题
        setTopTitle(R.string.company_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This key matches the one GreenRentCompanyActivity uses when it opens this screen
            // from a list item.
            data = (GreenRentCompanyBean.Data) bundle.getSerializable(SerializableConstant.GREEN_RENT_COMPANY_INFO);
            // Stored for addData and addBrowseData, which send it as entityId.
            entityId = data.getGpfId();
            loadViewFlow(data.getImagePath());

            tv_company_name.setText(data.getName());
            tv_address.setText(data.getAddress());
            tv_phone.setText(data.getTell());
            // The description view is shown only when there is text; an empty or null explanation
            // leaves it with whatever visibility the layout gives it.
            if (!StringUtil.isEmptyOrNull(data.getExplain())) {
                tv_instruction.setVisibility(View.VISIBLE);
                tv_instruction.setText(data.getExplain());
            }
            //标题
            tv_server_title.setText(R.string.green_rent_sell);
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            // Both fragments get the same arguments carrying the company id under
            // green_company_id.
            Bundle b = new Bundle();
            b.putString("green_company_id", data.getGpfId());
            greenRentFragment = new GreenRentFragment();
            greenRentFragment.setArguments(b);

            greenSellFragment = new GreenSellFragment();
            greenSellFragment.setArguments(b);

            fragmentList.add(greenRentFragment);
            fragmentList.add(greenSellFragment);
            //android.app.Fragment
            ZFragmentPagerAdapter zFragmentPagerAdapter = new ZFragmentPagerAdapter(getFragmentManager(), fragmentList);
            //tab标签
            zFragmentPagerAdapter.setPageTitleList(titleList);
            viewPager.setAdapter(zFragmentPagerAdapter);
            //缓存Fragment个数
            viewPager.setOffscreenPageLimit(fragmentList.size());
            //TabLayout与ViewPager关联
            tabLayout.setupWithViewPager(viewPager);
            bundle.clear();
        }
        //浏览数据统计
        addBrowseData();
    }

    private CompanyFlowAdapter companyFlowAdapter;

    /**
     * Sets the side buffer to the image count and then starts the auto-flip timer. The timer uses
     * the 5000 ms interval set in initView.
     */
    private void loadViewFlow(List<String> imagePaths) {
        companyFlowAdapter.setList(imagePaths);
        viewFlow.setSideBuffer(imagePaths.size());
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Tears down the banner, including its auto-flip timer, before the activity itself is
        // destroyed.
        viewFlow.destoryView();
        super.onDestroy();
    }


    /**
     * Builds the confirm dialog from the layout ids of its content, confirm and cancel views.
     * Cancel only logs.
     */
    private void showTellDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(context, inflate(R.layout.dialog_content_confirm))
                .setContentId(R.id.tv_content).setConfirmId(R.id.tv_comfirm).setCancelId(R.id.tv_cancel).build();
        customDialog.setContent(getString(R.string.is_call));
        customDialog.setCancel(R.string.cancel);
        customDialog.setConfirm(R.string.confirm);
        customDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // The order statistic is posted before the call starts, so it is sent whether or
                // not the call goes through.
                addData();

                // ACTION_CALL dials straight away instead of opening the dialer, and Android
                // allows it only when the app holds the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTell()));
                startActivity(intent);

            }
        });
        customDialog.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(View view) {
                Log.d("devlog", "点击了取消按钮");
            }
        });
        customDialog.show();
    }


    private String entityId;

    //数据统计
    protected void addData() {
        PostRequest postRequest = OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/AddDataStatistical")
                //登录账号
                .params("sapId", getMyApplication().getSapId())
                .params("type", "4")
                //公司ID
                .params("entityId", entityId)
                //1代表浏览 2代表下单
                .params("typeTion", "2");
        postRequest
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {

                    }
                });
    }

    //浏览量统计
    protected void addBrowseData() {
        PostRequest postRequest = OkHttpUtils.post("http://app-server.example:33397/api/TwoStage/AddDataStatistical")
                //登录账号
                .params("sapId", getMyApplication().getSapId())
                .params("type", "4")
                //公司ID
                .params("entityId", entityId)
                //1代表浏览 2代表下单
                .params("typeTion", "1");
        postRequest
                .execute(new SignJsonCallback<CommonStringBean>(context, CommonStringBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, CommonStringBean commonStringBean, Request request, @Nullable Response response) {

                    }
                });
    }

    private BaseGetAutoUltraPullToRefresh.OnAfterListener onAfterListener;

    /**
     * Decides whether a pull may start, from a flag the app bar offset listener keeps current. It
     * then sends the refresh to the fragment on the current page.
     */
    private class MyPtrHandler implements PtrHandler{
        private boolean isPull;

        public boolean isPull() {
            return isPull;
        }

        public void setPull(boolean pull) {
            isPull = pull;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return isPull;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Page 0 is the rent fragment and any other page is the sell fragment, following the
            // order of fragmentList.
            if(viewPager.getCurrentItem()==0) {
                greenRentFragment.refresh(onAfterListener);
            }else{
                greenSellFragment.refresh(onAfterListener);
            }
        }
    }

}
