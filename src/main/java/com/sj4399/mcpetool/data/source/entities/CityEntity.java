/*
 * Read-only Gson model of a city, holding its name and its city id as strings.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class CityEntity {
    @SerializedName("name")
    private String name;
    @SerializedName("cityId")
    private String cityId;


    public String getName() {
        return name;
    }

    public String getCityId() {
        return cityId;
    }
}
