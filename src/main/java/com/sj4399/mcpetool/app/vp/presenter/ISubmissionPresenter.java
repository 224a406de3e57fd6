/*
 * Declares loading upload config for a game version and uploading maps, Js, textures and skins;
 * each upload takes a token, an auth code, a transDate string and a file.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import java.io.File;

public interface ISubmissionPresenter extends IPresenter {
    void uploadMap(String token, String authCode, String transDate, String data, File file);

    void uploadJs(String token, String authCode, String transDate, String data, File file);

    void loadConfig(String gameVersion);

    void uploadTexture(String token, String authCode, String transDate, String texturePackStr, String gameVersions, File file);

    void uploadSkin(String token, String authCode, String transDate, File savePath);
}
