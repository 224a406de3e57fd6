/*
 * Requests a user's resources, converts the untyped answer data into three typed pages through a
 * Gson tree, and updates the view once per answer. request is the only step a subclass replaces,
 * so FavoriteSubmissionPresenter shares all parsing and display logic. A code other than 10000
 * stops after showing the message, and a thrown error shows the network error.
 */
package com.sj4399.mcpetool.app.mvp.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.mcpetool.app.mvp.presenter.SubmissionListPresenter;
import com.sj4399.mcpetool.app.mvp.view.SubmissionListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.EntityPage;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Action1;

/**
 * A user's submissions (user/user/home): the "map", "skin" and "js" pages of the answer fill the
 * three sections; a missing or empty page hides its section, and no page at all shows the empty
 * state.
 */
public class PersonSubmissionPresenter implements SubmissionListPresenter {

    protected final SubmissionListView view;
    /**
     * One Gson instance serves both the tree conversion and the deserialization of every section.
     */
    private final Gson gson = new Gson();

    public PersonSubmissionPresenter(SubmissionListView view) {
        this.view = view;
    }

    /**
     * Overridable hook: loadData subscribes to whatever this returns.
     */
    protected Observable<BaseResponse<Object>> request(String userId) {
        return ServiceFactory.getSubmissionService().getAllSubmission(userId);
    }

    @Override
    public void loadData(String userId) {
        request(userId)
                .compose(RxTransformers.<BaseResponse<Object>>applyIoToMain())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> response) {
                        view.hideLoading();
                        if (response.getCode() != 10000) {
                            view.showError(response.getMessage());
                            return;
                        }
                        // The data arrives as a plain Object, so it is turned back into a JSON
                        // tree before each section can be read with its own generic type.
                        JsonObject data = gson.toJsonTree(response.getData()).getAsJsonObject();
                        // The anonymous TypeToken subclass keeps the EntityPage<MapEntity> type
                        // argument that erasure would drop, so Gson builds MapEntity items instead
                        // of generic maps.
                        EntityPage<MapEntity> maps = page(data.get("map"), new TypeToken<EntityPage<MapEntity>>() {
                        }.getType());
                        EntityPage<SkinEntity> skins = page(data.get("skin"), new TypeToken<EntityPage<SkinEntity>>() {
                        }.getType());
                        EntityPage<JsNormalEntity> jsList = page(data.get("js"), new TypeToken<EntityPage<JsNormalEntity>>() {
                        }.getType());
                        // Example: 3 maps, an empty skin list and no js key leave maps non-null
                        // and skins and jsList null, so the empty state is off and only the map
                        // section shows.
                        view.showEmptyState(maps == null && skins == null && jsList == null);
                        view.showMaps(maps);
                        view.showSkins(skins);
                        view.showJsList(jsList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showNetError();
                    }
                });
    }

    /**
     * The page, or null when it is missing or holds no item.
     */
    private <T> EntityPage<T> page(JsonElement json, Type type) {
        // JsonObject.get returns null for an absent key, and an explicit JSON null arrives as
        // JsonNull; both mean the section is not shown.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        EntityPage<T> page = gson.fromJson(json, type);
        return page.getList() == null || page.getList().isEmpty() ? null : page;
    }
}
