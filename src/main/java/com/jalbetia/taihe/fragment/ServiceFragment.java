/*
 * Hosts five service pages in a ViewPager tied to a TabLayout, and shows a back button only while
 * the fourth page is selected. Tab titles come from the service string array and are given to the
 * pager adapter, and setupWithViewPager rebuilds the tabs from that adapter. A click on the back
 * button goes to the BackHandledInterface registered through setBackListener. When that listener
 * reports nothing to go back to, a toast tells the user they are already at the latest page.
 */
package com.jalbetia.taihe.fragment;

import android.app.Fragment;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.ServiceTellBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.jalbetia.taihe.view.BackHandledInterface;
import com.drasalin.adapter.ZFragmentPagerAdapter;
import com.drasalin.util.PopUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ServiceFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragmentList;
    /**
     * Supplied from outside via setBackListener; while it is null, back clicks do nothing.
     */
    private BackHandledInterface backHandledInterface;

    private ImageView iv_service_back;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        iv_service_back = (ImageView) view.findViewById(R.id.iv_service_back);
        // Titles are read from the service array; it needs at least two entries, because the two
        // addTab calls below read indexes 0 and 1.
        List<String> titleList = Arrays.asList(getResources().getStringArray(R.array.service));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        fragmentList = new ArrayList<>();
        PropertyServiceFragment propertyServiceFragment = new PropertyServiceFragment();
        OfficeReservationFragment officeReservationFragment = new OfficeReservationFragment();
        BusinessFragment businessFragment = new BusinessFragment();
        LifeCateringFragment lifeCateringFragment = new LifeCateringFragment();
        RentHouseFragment rentHouseFragment = new RentHouseFragment();
        // The order here fixes the page indexes: index 3 is LifeCateringFragment, the page
        // onPageSelected checks to show the back button, and index 4 is RentHouseFragment.
        fragmentList.add(propertyServiceFragment);
        fragmentList.add(officeReservationFragment);
        fragmentList.add(businessFragment);
        fragmentList.add(lifeCateringFragment);
        fragmentList.add(rentHouseFragment);
        ZFragmentPagerAdapter zFragmentPagerAdapter;
        // Fragment.getChildFragmentManager exists only from API 17, so older devices fall back to
        // the activity's fragment manager; on 17 and above the pages are nested as children of
        // this fragment.
        if (Build.VERSION.SDK_INT < 17) {
            zFragmentPagerAdapter = new ZFragmentPagerAdapter(getFragmentManager(), fragmentList);
        } else {
            zFragmentPagerAdapter = new ZFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        }
        zFragmentPagerAdapter.setPageTitleList(titleList);
        viewPager.setAdapter(zFragmentPagerAdapter);
        // setupWithViewPager removes the tabs added above and recreates them from the adapter's
        // pages and titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 3 is the life-catering page. Every other page sets the back button to
                // GONE, so it takes no layout space there.
                if (position == 3) {
                    iv_service_back.setVisibility(View.VISIBLE);
                } else {
                    iv_service_back.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setBackListener(BackHandledInterface backHandledInterface) {
        this.backHandledInterface = backHandledInterface;
    }

    @Override
    protected void setListener() {
        iv_service_back.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_service_back:
                if (backHandledInterface != null) {
                    // A false return from consumeBack means the listener had nothing to go back
                    // to, and that is reported with the the_current_to_the_latest_page toast.
                    if (!backHandledInterface.consumeBack()) {
                        PopUtil.toast(context, R.string.the_current_to_the_latest_page);
                    }
                }
                break;
        }
    }

    /**
     * 获取电话号码
     */
    private void requestGetTell() {
        OkHttpUtils.get("http://app-host.example:33397/api/Service/GetTell").tag(this)
                .params("sapid", getSapId())
                .execute(new SignJsonCallback<ServiceTellBean>(context, ServiceTellBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ServiceTellBean serviceTellBean, Request request, @Nullable Response response) {
                        if (serviceTellBean.getCodeState() == 1) {
                            List<ServiceTellBean.Data> data = serviceTellBean.getData();
                            if (data != null && data.size() > 0) {

                            }
                        } else {
                            PopUtil.toast(context, serviceTellBean.getMessage());
                        }
                    }
                });
    }
}
