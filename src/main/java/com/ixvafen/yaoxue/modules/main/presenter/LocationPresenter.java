package com.ixvafen.yaoxue.modules.main.presenter;

public interface LocationPresenter {

    /**
     * Looks up location data by city name.
     */
    void doGetLocation(String city_name);
}
