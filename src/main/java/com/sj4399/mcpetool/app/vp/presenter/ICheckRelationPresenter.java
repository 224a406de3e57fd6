package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 检查于目标人物的关系
 *
 */
public interface ICheckRelationPresenter {

    /**
     * 检测与目标人物的关系
     * @param userId
     */
   void checkRelation(String userId);
}
