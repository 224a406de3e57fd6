/*
 * Province parsed from JSON with its id, its name and its list of cities.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProvinceEntity {

    @SerializedName("provinceId")
    private String provinceId;
    @SerializedName("name")
    private String name;
    @SerializedName("cityEntities")
    private List<CityEntity> cities;

    public String getName() {
        return name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public List<CityEntity> getCities() {
        // Creates an empty list on first access when the JSON had no cities. Callers therefore
        // never get null, and items they add stay in this entity.
        if (cities == null) {
            cities = new ArrayList<>();
        }
        return cities;
    }
}
