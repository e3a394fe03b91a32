// Stand-in for AMap's com.amap.api.location.AMapLocationClientOption (device stand-in, see
// AMapLocationClient): the options the app sets. This stand-in always answers once, from the
// device's last known fix, so it keeps none of them.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }
}
