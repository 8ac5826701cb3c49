/*
 * Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu map SDK, which no registry serves). Renders
 * nothing; it keeps what the app sets (status with centre and zoom, added overlays) so that it
 * can be read back.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    // 初始位置：北京，缩放 12
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private final List<OverlayOptions> overlays = new ArrayList<>();

    BaiduMap() {
    }

    /** 不绘制底图，类型、标注无从显示 */
    public void setMapType(int mapType) {
    }

    public void showMapPoi(boolean show) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.apply(mapStatus);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /** 已添加的覆盖物（读回用） */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }
}
