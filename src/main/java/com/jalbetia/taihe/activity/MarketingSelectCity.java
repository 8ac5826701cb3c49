/*
 * Lets the user pick a city from a three-column grid and returns the choice to the caller as a
 * result. initValue starts a POST to the city endpoint, and a successful response fills the
 * adapter. A header cell offers an all-cities choice. Both the header and every item click finish
 * with result code 1 and two extras: mar_selece_city holds the id and mar_selece_city_name the
 * display name.
 */
package com.jalbetia.taihe.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okhttputils.OkHttpUtils;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.adapter.AdapterMarketingAllCity;
import com.jalbetia.taihe.bean.MarketingAllCityBean;
import com.jalbetia.taihe.global.SignJsonCallback;
import com.drasalin.listener.ItemClickListener;
import com.drasalin.util.PopUtil;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MarketingSelectCity extends BaseActivity
{
    private RecyclerView fgvSelectCity;
    private AdapterMarketingAllCity adapter;
    
    @Override
    protected int inflateMainLayoutId()
    {
        return R.layout.activity_marketing_select_city;
    }
    
    @Override
    protected void initView(View view)
    {
        fgvSelectCity = (RecyclerView) view.findViewById(R.id.fgv_select_city);
        GridLayoutManager grdiLayoutManager = new GridLayoutManager(context,3);
        fgvSelectCity.setLayoutManager(grdiLayoutManager);
        adapter = new AdapterMarketingAllCity(context);
        // The header is inflated into the adapter before the adapter is attached to the
        // RecyclerView.
        View headView = adapter.inflateHeaderView(R.layout.adapter_marketing_city);
        headView.findViewById(R.id.tv_select_city_new).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent();
                // The all-cities choice uses id "0" and the fixed name 全部城市. Callers read it
                // through the same extras as a real city.
                intent.putExtra("mar_selece_city","0");
                intent.putExtra("mar_selece_city_name","全部城市");
                setResult(1,intent);
                finish();
            }
        });
        adapter.setItemClickListener(new ItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // If the adapter returns null for the position, the click is ignored and the
                // screen stays open. Otherwise the entity's id, converted with toString, and its
                // describe text become the result.
                MarketingAllCityBean.DataEntity item = adapter.getItem(position);
                if (item!=null){
                    String etyId = item.getEtyId().toString();
                    String cityName = item.getDescribe();
                    Intent intent=new Intent();
                    intent.putExtra("mar_selece_city",etyId);
                    intent.putExtra("mar_selece_city_name",cityName);
                    setResult(1,intent);
                    finish();
                }
               
            }
        });
        fgvSelectCity.setAdapter(adapter);

        
    }
    
    @Override
    protected void setListener()
    {
        
    }
    
    @Override
    protected void initValue()
    {
        setTopTitle(R.string.marketing_home);
        requestGetAllCity();
    }
    
    @Override
    public void onClick(View v)
    {
        
    }
    private void requestGetAllCity()
    {
        // Sends no parameters, and the request is tagged with this activity.
        OkHttpUtils.post("http://app-server.example:33397/api/National/GetAllCity").tag(this)
                .execute(new SignJsonCallback<MarketingAllCityBean>(context, MarketingAllCityBean.class)
                {
                    @Override
                    public void onResponse(boolean isFromCache, MarketingAllCityBean marketingAllCityBean, Request request, @Nullable Response response)
                    {
                        // Code state 1 means success and replaces the adapter's list. Any other
                        // value shows the server's message and leaves the grid unchanged.
                        if (marketingAllCityBean.getCodeState() == 1)
                        {
                            List<MarketingAllCityBean.DataEntity> data = marketingAllCityBean.getData();
                            adapter.setList(data);
                        } else
                        {
                            PopUtil.toast(context, marketingAllCityBean.getMessage());
                        }
                    }
                });
    }
}
