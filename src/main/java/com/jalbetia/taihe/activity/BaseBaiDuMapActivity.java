/*
 * Base for screens that show a Baidu map. The subclass supplies the MapView id. initView finds
 * that view, and initValue sets it to a normal map at zoom 15 with points of interest shown.
 * Pause, resume and destroy are passed to the MapView before the superclass runs. A subclass that
 * overrides initView or initValue must call super, or mapView and map stay null.
 */
package com.jalbetia.taihe.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.jalbetia.baidumap.BaseBaiduLocation;

/**
 * 需要百度地图的页面直接继承该活动
 */

public abstract class BaseBaiDuMapActivity extends BaseActivity{

    private MapView mapView;

    private BaiduMap map;

    protected abstract int getMapViewId();

    @Override
    protected void initView(View view) {
        mapView= (MapView) view.findViewById(getMapViewId());
    }

    @Override
    protected void initValue() {
        initMap();
    }
    /**
     * 开始定位
     * @param baiduLocation
     */
    protected void startLocation(BaseBaiduLocation baiduLocation){
        // The location client is set up with the application context, not the activity, before it
        // starts.
        baiduLocation.init(getApplicationContext());
        baiduLocation.startLocation();
    }
    protected void initMap(){
        map=mapView.getMap();
        //普通地图
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Zoom level 15 is applied through a MapStatusUpdate rather than by changing the map
        // directly.
        MapStatus mapStatus=new MapStatus.Builder().zoom(15).build();
        MapStatusUpdate statusUpdate= MapStatusUpdateFactory.newMapStatus(mapStatus);
        //设置缩放比例
        map.setMapStatus(statusUpdate);
        //显示地图标注
        map.showMapPoi(true);
        //创建百度地图选项
        BaiduMapOptions mapOptions=new BaiduMapOptions();

    }




    @Override
    protected void onPause() {
        // The map view is paused before the base class handles onPause.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Null until initMap has run.
     */
    public BaiduMap getMap() {
        return map;
    }
}
