/*
 * Plain data holder for one shipping address. It is Serializable, so AddressAdapter can pass it to
 * the edit screen as an Intent extra. Every field is a String. The location is split into
 * province, city, area and street address, which the list joins with no separator, and is_default
 * marks the default address when it equals "1".
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressBean extends BaseBean implements Serializable {
    /**
     * The value posted in DeleteItemEvent when the row's delete label is tapped.
     */
    private String id;
    private String consignee;
    private String tel;
    private String province;
    private String city;
    private String area;
    private String address;
    private String is_default;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
