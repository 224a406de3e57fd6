/*
 * Declares the statistics reports for maps, skins, JS plugins, textures, videos, shares and game
 * recommendations. Every method returns void, so callers get no result back.
 */
package com.sj4399.mcpetool.data.service;

public interface StatisticService {

    void statMapDownload(String type);

    void statMapFavorite(String type);

    void statSkinUsed(String type);

    void statSkinFavorite(String type);

    void statJsDownload(String type);

    void statJsFavorite(String type);

    void statTextureDownload(String type);

    void statTextureFavorite(String type);

    void statVideoFavorite(String id);

    void statVideo(String id);

    void statShare(String id, String type);

    void statGameRecommend(String recommendId);
}

