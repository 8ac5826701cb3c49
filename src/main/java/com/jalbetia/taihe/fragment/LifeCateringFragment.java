package com.jalbetia.taihe.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.activity.LifeCateringActivity;
import com.jalbetia.taihe.activity.ServiceListCommonActivity;
import com.jalbetia.taihe.activity.ServicePhotoCommonActivity;
import com.jalbetia.taihe.adapter.ServiceConmmonAdapter;
import com.jalbetia.taihe.bean.ServiceCommonBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 生活餐饮：服务网格，后台配置的服务进入通用页面，其余进入生活餐饮详情
 */
public class LifeCateringFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ServiceConmmonAdapter serviceConmmonAdapter;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.fragment_life_catering;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initValue() {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        serviceConmmonAdapter = new ServiceConmmonAdapter(context);
        serviceConmmonAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ServiceCommonBean.DataEntity dataEntity = serviceConmmonAdapter.getItem(position);
                int typeTion = dataEntity.getTypeTion();
                Intent intent = new Intent(context, LifeCateringActivity.class);
                if (dataEntity.getIsLateAdd() == 1 && typeTion == 1) {//需要传图
                    intent.setClass(context, ServicePhotoCommonActivity.class);
                } else if (dataEntity.getIsLateAdd() == 1 && typeTion == 2) {//不需要传图
                    intent.setClass(context, ServiceListCommonActivity.class);
                }
                intent.putExtra("service_common_bean", dataEntity);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(serviceConmmonAdapter);
        requestGetService();
    }

    @Override
    public void onClick(View v) {
    }

    private void requestGetService() {
        OkHttpUtils.post("http://api.example:33397/api/TwoStage/GetService")
                .tag(this)
                .params("type", "4")
                .params("sapId", getSapId())
                .execute(new SignJsonCallback<ServiceCommonBean>(context, ServiceCommonBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ServiceCommonBean serviceCommonBean, Request request, @Nullable Response response) {
                        if (serviceCommonBean.getCodeState() == 1) {
                            List<ServiceCommonBean.DataEntity> list = serviceCommonBean.getData();
                            if (list != null && list.size() > 0) {
                                serviceConmmonAdapter.setList(list);
                            }
                        } else {
                            PopUtil.toast(context, serviceCommonBean.getMessage());
                        }
                    }
                });
    }
}
