/*
 * Single callback receiving the video category list as CategoryEntity items.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

/**
 * @desc 视频分类
 */
public interface IVideoCategoryView {
    void showVideoCategory(List<CategoryEntity> entity);
}
