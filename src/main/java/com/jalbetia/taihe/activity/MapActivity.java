/*
 * Shows a map centered on a house's coordinates and marks the spot. The house comes from the
 * "house_info" intent extra as HouseDetailBean.DataEntity. Its latitude and longitude strings are
 * used only when both are non-empty; otherwise no marker is added and the map stays as the base
 * class set it up.
 */
package com.jalbetia.taihe.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.HouseDetailBean;

public class MapActivity extends BaseBaiDuMapActivity
{
    @Override
    protected int inflateMainLayoutId()
    {
        return R.layout.activity_map;
    }

    @Override
    protected void initView(View view)
    {
        super.initView(view);
    }

    @Override
    protected void setListener()
    {

    }

    @Override
    protected void initValue()
    {
        super.initValue();
        setTopTitle("地址");
        HouseDetailBean.DataEntity houseDetailBean = (HouseDetailBean.DataEntity) getIntent().getSerializableExtra("house_info");
        String tpLog = houseDetailBean.getLng();
        String tpLat= houseDetailBean.getLat();
        // Double.valueOf throws NumberFormatException if either string is not a number. LatLng
        // takes latitude first, then longitude.
        if (!TextUtils.isEmpty(tpLat) && !TextUtils.isEmpty(tpLog))
        {
            // 定义Maker坐标点
            LatLng latLng = new LatLng(Double.valueOf(tpLat),Double.valueOf(tpLog));
            //创建BitmapDescriptor对象
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_location);
            getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            //创建MarkerOption对象
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            getMap().addOverlay(option);
        }
    }


    /**
     * Tells the base map activity which view in activity_map holds the map.
     */
    @Override
    protected int getMapViewId()
    {
        return R.id.mapView;
    }

    @Override
    public void onClick(View v)
    {

    }
}
