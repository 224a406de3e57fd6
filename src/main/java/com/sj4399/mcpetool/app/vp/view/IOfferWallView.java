/*
 * Loading view that receives offer wall channels as a concrete ArrayList.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;

import java.util.ArrayList;

/**
 * OfferWall相关的view的基类
 */
public interface IOfferWallView extends ILoadView {

    void showOfferWallList(ArrayList<OfferChannelEntity> list);
}
