/*
 * Turns map and texture entries that have no file into their pay subtypes by passing each one
 * through Gson JSON and back. Entries that already have a file are added unchanged. The input
 * order is kept in a newly built list.
 */
package com.sj4399.mcpetool.app.util;

import com.google.gson.Gson;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

import java.util.ArrayList;
import java.util.List;

public class PayEntityConverter {

  public static List<MapEntity> convertMapEntities(List<MapEntity> datas) {
    List<MapEntity> payDatas = new ArrayList<>();
    Gson gson = new Gson();
    for (MapEntity item : datas) {
      if (item.getFile() == null) {
        // The JSON round trip builds a new MapPayEntity from the fields Gson writes out; fields
        // found only in the pay type are not filled from this JSON.
        String userStr = gson.toJson(item); //先转成json
        MapPayEntity picEntity = gson.fromJson(userStr, MapPayEntity.class); //把string传入，以及class类型
        payDatas.add(picEntity);
      } else {
        payDatas.add(item);
      }
    }
    return payDatas;
  }

  public static List<TextureEntity> convertTextureEntities(List<TextureEntity> datas) {
    List<TextureEntity> payDatas = new ArrayList<>();
    Gson gson = new Gson();
    for (TextureEntity item : datas) {
      if (item.getFile() == null) {
        String userStr = gson.toJson(item); //先转成json
        TexturePayEntity picEntity = gson.fromJson(userStr, TexturePayEntity.class); //把string传入，以及class类型
        payDatas.add(picEntity);
      } else {
        payDatas.add(item);
      }
    }
    return payDatas;
  }

}
