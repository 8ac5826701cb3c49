/*
 * Reads the platform's last known location, trying the network provider before GPS, and hands it
 * to the subclass as a Baidu LatLng. init() must run before startLocation(), which asks for no new
 * fix. Nothing is delivered when neither provider has a cached fix or the location permission is
 * missing.
 */
package com.jalbetia.baidumap;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.model.LatLng;

/**
 * 定位：取系统最近一次的网络或卫星定位，交给子类的 onReceiveLocation
 */
public abstract class BaseBaiduLocation {

    private LocationManager locationManager;

    public void init(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startLocation() {
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // onReceiveLocation runs on the calling thread, within startLocation.
            if (location != null) onReceiveLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        } catch (SecurityException e) {
            // 没有定位权限时不定位
        }
    }

    protected abstract void onReceiveLocation(LatLng latLng);
}
