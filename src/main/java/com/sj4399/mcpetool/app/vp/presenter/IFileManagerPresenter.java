/*
 * Declares import and export calls for maps, textures, skins and Js files, each taking a list of
 * files; the export calls also take a destination path.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import java.io.File;
import java.util.List;

/**
 * 文件管理
 *
 */
public interface IFileManagerPresenter {
    void importMaps(List<File> maps);

    void importTextures(List<File> textures);

    void importSkin(List<File> skin);

    void importJs(List<File> js);

    void exportMaps(List<File> maps, String toPath);

    void exportTexture(List<File> texture, String toPath);

    void exportJs(List<File> js, String toPath);

    void exportSkins(List<File> skins, String toPath);
}
