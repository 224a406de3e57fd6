/*
 * Implements SubmissionService for listing, uploading and deleting user submissions. Queries and
 * deletions go through a SubmissionApi from createPlainService, while uploads use a separate
 * SubmissionUploadApi from createSecondaryService. Resource kinds are identified by fixed string
 * codes that stay the same across all three operations: "1" for maps, "2" for skins, "3" for JS
 * plugins and "8" for textures. Every upload funnels into uploadMultipart, which builds a single
 * multipart form request.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.SubmissionService;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.remote.api.SubmissionApi;
import com.sj4399.mcpetool.data.source.remote.api.SubmissionUploadApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

public class SubmissionServiceImpl implements SubmissionService {
    private SubmissionApi api;
    private SubmissionUploadApi uploadApi;

    public SubmissionServiceImpl() {
        api = ApiFactory.createPlainService(SubmissionApi.class);
        uploadApi = ApiFactory.createSecondaryService(SubmissionUploadApi.class);
    }


    @Override
    public Observable<BaseResponse<SubmissionConfigsEntity>> getSubmissionConfigByType(String type) {
        return api.getSubmissionConfig(type);
    }

    @Override
    public Observable<BaseResult> uploadMap(String title, String cateId, String description, String gameVersion, File file) {
        return uploadWithType(title, cateId, "1", description, gameVersion, file);
    }

    @Override
    public Observable<BaseResult> uploadSkin(String title, String cateId, String description, File file) {
        // Skins pass a null game version, so their form leaves out the gameVersions part entirely.
        return uploadWithType(title, cateId, "2", description, null, file);
    }

    @Override
    public Observable<BaseResult> uploadJsPlugin(String title, String cateId, String description, String gameVersion, File file) {
        return uploadWithType(title, cateId, "3", description, gameVersion, file);
    }

    @Override
    public Observable<BaseResult> uploadTexture(String title, String cateId, String description, String gameVersion, String resolution, File file) {
        // Textures are the only upload with a resolution, so they call uploadMultipart directly
        // rather than going through uploadWithType.
        return uploadMultipart(title, cateId, "8", description, gameVersion, resolution, file);
    }

    /**
     * Shared path for uploads that carry no resolution; it fixes that argument to null.
     */
    private Observable<BaseResult> uploadWithType(String title, String cateId, String type, String description, String gameVersion, File file) {
        return uploadMultipart(title, cateId, type, description, gameVersion, null, file);
    }

    /**
     * Builds the form in a fixed order: title, cateId, type and description always, then
     * gameVersions and resolution only when they are non-null, and the file last.
     */
    private Observable<BaseResult> uploadMultipart(String title, String cateId, String type, String description, String gameVersion, String resolution, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("title", title);
        builder.addFormDataPart("cateId", cateId);
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("description", description);
        if (gameVersion != null) {
            builder.addFormDataPart("gameVersions", gameVersion);
        }
        if (resolution != null) {
            builder.addFormDataPart("resolution", resolution);
        }
        // The file goes in a part named zip, with the title as its filename and a generic binary
        // content type, so the file's own name on disk is not sent.
        builder.addFormDataPart("zip", title, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // Marks the body as multipart/form-data; without this call the builder defaults to
        // multipart/mixed.
        builder.setType(MultipartBody.FORM);
        return uploadApi.uploadResource(builder.build());
    }

    @Override
    public Observable<BaseResponse<MapListEntity>> getAllMapSubmission(String guid, int curPage) {
        return api.getAllMapSubmission(guid, "1", curPage);
    }

    @Override
    public Observable<BaseResponse<SkinListEntity>> getAllSkinSubmission(String guid, int curPage) {
        return api.getAllSkinSubmission(guid, "2", curPage);
    }

    @Override
    public Observable<BaseResponse<JsListEntity>> getAllJsPluginSubmission(String guid, int curPage) {
        return api.getAllJsPluginSubmission(guid, "3", curPage);
    }

    @Override
    public Observable<BaseResponse<TextureListEntity>> getAllTextureSubmission(String guid, int curPage) {
        return api.getAllTextureSubmission(guid, "8", curPage);
    }

    @Override
    public Observable<BaseResponse<Object>> getAllSubmission(String guid) {
        return api.getAllSubmissionList(guid);
    }

    @Override
    public Observable<BaseResult> deleteResource(String type, String id) {
        // Common delete call; the four typed delete methods below only supply the kind code.
        return api.deleteSubmission(type, id);
    }

    @Override
    public Observable<BaseResult> deleteMap(String id) {
        return deleteResource("1", id);
    }

    @Override
    public Observable<BaseResult> deleteSkin(String id) {
        return deleteResource("2", id);
    }

    @Override
    public Observable<BaseResult> deleteJs(String id) {
        return deleteResource("3", id);
    }

    @Override
    public Observable<BaseResult> deleteTexture(String id) {
        return deleteResource("8", id);
    }
}
