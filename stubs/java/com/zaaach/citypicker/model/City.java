// Stand-in for CityPicker 1.x's com.zaaach.citypicker.model.City, which no registry serves: a city
// name with its pinyin, filled by Gson from the app's hotCity.json/allCity.json (CommonData).
package com.zaaach.citypicker.model;

public class City {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
