package com.sj4399.mcpetool.events;

/**
 * Carries the region the user picked: province, city (may be empty) and district (may be empty).
 */
public class AreaEvent {
    private String province;
    private String city;
    private String district;

    public AreaEvent(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
