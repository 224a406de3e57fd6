package com.sj4399.mcpetool.app.vp.presenter;

import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.mcsdk.editor.Level;

/**
 * Every edit call takes both the in-memory Level and its mapPath, while loadLevel takes only the
 * path. Keep the path consistent with the Level being edited.
 */
public interface IModifyMapPresenter {

    /**
     * addMaterial
     * @param level 当前地图
     * @param materialModel 材质实体
     * @param mapPath 地图路径
     */
    void addMaterial(Level level,MaterialModel materialModel,String mapPath);

    /**
     * deleteMaterial
     * @param level 地图
     * @param index 删除位置
     * @param mapPath 地图路径
     */
    void deleteMaterial(Level level,int index,String mapPath);

    /**
     * transmitPlayer 传送玩家
     * @param level 地图
     * @param transmitPointEntity 传送点实体
     * @param mapPath 地图路径
     */
    void transmitPlayer(Level level,TransmitPointEntity transmitPointEntity,String mapPath);

    /**
     * saveLevel 保存地图
     * @param level 地图
     * @param mapPath 地图路径
     */
    void saveLevel(Level level,String mapPath);

    /**
     * loadLevel 加载地图
     * @param mapPath 地图路径
     */
    void loadLevel(String mapPath);
}
