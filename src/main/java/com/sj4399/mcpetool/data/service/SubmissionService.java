/*
 * Declares the submission requests: the form config for a type, uploads of a map, skin, JS plugin
 * or texture file with its metadata, paged lists of one guid's submissions per kind, and deletes.
 * Uploads and deletes return a bare BaseResult, while the lists return a BaseResponse wrapping the
 * list entity.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

import java.io.File;

import rx.Observable;

public interface SubmissionService {

    Observable<BaseResponse<SubmissionConfigsEntity>> getSubmissionConfigByType(String type);

    Observable<BaseResult> uploadMap(String title, String cateId, String description, String gameVersion, File file);

    /**
     * Skin uploads take no game version, unlike the other three kinds.
     */
    Observable<BaseResult> uploadSkin(String title, String cateId, String description, File file);

    Observable<BaseResult> uploadJsPlugin(String title, String cateId, String description, String gameVersion, File file);

    /**
     * Texture uploads add a resolution string after the game version.
     */
    Observable<BaseResult> uploadTexture(String title, String cateId, String description, String gameVersion, String resolution, File file);

    Observable<BaseResponse<MapListEntity>> getAllMapSubmission(String guid, int curPage);

    Observable<BaseResponse<SkinListEntity>> getAllSkinSubmission(String guid, int curPage);

    Observable<BaseResponse<JsListEntity>> getAllJsPluginSubmission(String guid, int curPage);

    Observable<BaseResponse<TextureListEntity>> getAllTextureSubmission(String guid, int curPage);

    /**
     * Takes only the guid, with no page, and its payload is typed Object.
     */
    Observable<BaseResponse<Object>> getAllSubmission(String guid);

    /**
     * The kind is passed as a string here, while each of the four methods after it fixes the kind
     * in its name.
     */
    Observable<BaseResult> deleteResource(String type, String id);

    Observable<BaseResult> deleteMap(String id);

    Observable<BaseResult> deleteSkin(String id);

    Observable<BaseResult> deleteJs(String id);

    Observable<BaseResult> deleteTexture(String id);
}

