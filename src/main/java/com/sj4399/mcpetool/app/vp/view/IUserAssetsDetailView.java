/*
 * Extends ILoadView with callbacks for a CoinRecordEntity list, an exchange error code, the zhubi
 * amount and its property string, and for stopping the refresh animation.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.data.source.entities.CoinRecordEntity;

import java.util.List;

public interface IUserAssetsDetailView extends ILoadView {

    void showGoodsList(List<CoinRecordEntity> goodsList);

    void showExchangeError(int reflag);

    void showZhubi(String zhubi);

    void saveProperty(String zhuibiProperty);

    /**停止刷新猪币动画*/
    void stopRefreshZhubiAnim();
}
