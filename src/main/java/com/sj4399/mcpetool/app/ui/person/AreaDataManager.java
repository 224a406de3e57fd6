/*
 * Parses the bundled province_city.json asset once and serves the result from one shared instance,
 * turning provinces and their cities into ContentItemEntity lists for pickers. getInstance builds
 * the instance on its first call. getProvinces, getCities and getCityItems then read the same
 * parsed data without reloading it, and getCityItems finds its cities through getCities.
 */
package com.sj4399.mcpetool.app.ui.person;

import com.google.gson.Gson;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.util.AssetReader;
import com.sj4399.mcpetool.data.source.entities.CityEntity;
import com.sj4399.mcpetool.data.source.entities.ContentItemEntity;
import com.sj4399.mcpetool.data.source.entities.ProvinceEntity;
import com.sj4399.mcpetool.data.source.entities.RegionListEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AreaDataManager {


    private static AreaDataManager instance;

    /**
     * Synchronized so that two threads making the first call at the same time cannot both parse
     * the asset; later calls return the stored instance.
     */
    public static synchronized AreaDataManager getInstance() {
        if (instance == null) {
            instance = new AreaDataManager(loadAreaData());
        }
        return instance;
    }

    private RegionListEntity areaData;

    public AreaDataManager(RegionListEntity areaData) {
        this.areaData = areaData;
    }

    /**
     * A parse exception is printed and swallowed, so the caller gets the empty RegionListEntity
     * created beforehand instead of an error.
     */
    public static RegionListEntity loadAreaData() {
        String areaJson = AssetReader.readAssetText(McpeApplication.getContext(), "province_city.json");
        RegionListEntity regionListEntity = new RegionListEntity();
        try {
            Gson gson = new Gson();
            regionListEntity = gson.fromJson(areaJson, RegionListEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return regionListEntity;
    }

    /**
     * Scans the provinces in order and compares ids by string equality, returning the first
     * match's city list. An unknown id or missing data yields a new empty list, not null.
     */
    public List<CityEntity> getCities(String provinceId) {
        if (areaData != null) {
            Iterator<ProvinceEntity> iterator = areaData.getRegions().iterator();
            while (iterator.hasNext()) {
                ProvinceEntity provinceEntity = iterator.next();
                if (provinceEntity.getProvinceId().equals(provinceId)) {
                    return provinceEntity.getCities();
                }
            }
        }
        return new ArrayList<>();
    }

    public List<ContentItemEntity> getProvinces() {
        List<ContentItemEntity> contentItemEntities = new ArrayList<>();
        Iterator<ProvinceEntity> iterator = areaData.getRegions().iterator();
        while (iterator.hasNext()) {
            ProvinceEntity provinceEntity = iterator.next();
            ContentItemEntity entity = new ContentItemEntity();
            entity.setTitle(provinceEntity.getProvinceId());
            entity.setContent(provinceEntity.getName());
            // The id is the province id's numeric value only when that value is negative,
            // otherwise 0: "-2" gives -2 and "11" gives 0. A non-numeric id throws
            // NumberFormatException.
            entity.setId(Integer.valueOf(entity.getTitle()) < 0 ? Integer.valueOf(entity.getTitle()) : 0);
            contentItemEntities.add(entity);
        }
        return contentItemEntities;
    }

    public List<ContentItemEntity> getCityItems(String provinceId) {
        List<CityEntity> cities = getCities(provinceId);
        List<ContentItemEntity> items = new ArrayList<>();
        Iterator<CityEntity> iterator = cities.iterator();
        while (iterator.hasNext()) {
            CityEntity city = iterator.next();
            ContentItemEntity entity = new ContentItemEntity();
            entity.setTitle(city.getCityId());
            entity.setContent(city.getName());
            // Every city item gets id 1, unlike province items, whose id is 0 or negative.
            entity.setId(1);
            items.add(entity);
        }
        return items;
    }
}
