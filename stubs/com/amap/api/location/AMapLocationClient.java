// Stand-in for the AMap location SDK's client (com.amap.api:location is served, but its client locates through AMap's
// servers, which can't be had here: it logs that it has no API key, its calls to *.amap.com fail, and its listener is
// never called). This one takes the device's GPS fix from LocationManager and hands it to the listener as an
// AMapLocation (the served class): the coordinates as the device gives them, no address.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager manager;
    private final LocationListener gps = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) throws Exception {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        manager.removeUpdates(gps);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0f, gps, Looper.getMainLooper());
    }

    public void stopLocation() {
        manager.removeUpdates(gps);
    }

    private void deliver(Location fix) {
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(fix));
        }
    }
}
