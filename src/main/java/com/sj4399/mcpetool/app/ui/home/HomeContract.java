/*
 * Declares the home screen's presenter contract. Two view interfaces receive banner data and game
 * box ads, and one presenter loads both and syncs the notice count for a given Context.
 * HomeFragment implements both views.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.content.Context;

import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.data.source.entities.GameBoxAdListEntity;

import java.util.List;

public interface HomeContract {
    interface HomeView {
        /**
         * 返回banner链接
         */
        void showBanner(List<BannerEntity> list);
    }

    interface GameBoxView {
        /**
         * 返回广告信息
         */
        void onGameBox(GameBoxAdListEntity adList);
    }

    interface Presenter {
        /**
         * 加载banner
         */
        void loadBanner();

        //游戏广告
        void loadGameBoxInfo();

        /**
         * 拉取通知消息数量
         */
        void syncNoticeCount(Context context);
    }
}
