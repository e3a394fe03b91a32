// Stand-in for AMap's com.amap.api.location.AMapLocation (device stand-in, see AMapLocationClient):
// a fix with its city and address, or a non-zero error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int mErrorCode;
    private String mCity = "";
    private String mAddress = "";

    AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location location) {
        super(location);
    }

    /** 0 on success. */
    public int getErrorCode() {
        return mErrorCode;
    }

    public String getCity() {
        return mCity;
    }

    public String getAddress() {
        return mAddress;
    }

    void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    void setCity(String city) {
        mCity = city;
    }

    void setAddress(String address) {
        mAddress = address;
    }
}
