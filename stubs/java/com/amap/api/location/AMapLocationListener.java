// Stand-in for AMap's com.amap.api.location.AMapLocationListener (device stand-in, see
// AMapLocationClient): receives each location result on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
