/*
 * Lists the game's local worlds on an IO thread and resolves each world's display data through up
 * to two database tables. It first looks up a map record by world id, then a paid-map record, and
 * otherwise treats the world as purely local. The result is sorted and shown on the main thread.
 * Unlike the JS and skin lists there is no placeholder entry, so an empty list means no worlds.
 * Reloading keeps selections by matching folder paths and shows a loading state while it runs.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.mcpetool.app.util.LastModifiedComparator;
import com.sj4399.mcpetool.app.vp.presenter.ILocalResourcePresenter;
import com.sj4399.mcpetool.app.vp.view.ILRMapListView;
import com.sj4399.mcpetool.data.source.entities.LocalMapEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntityProperties;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntityProperties;
import com.sj4399.mcpetool.mcpe.IMapManager;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.mcpetool.mcpe.exception.MapUnsupportedException;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：本地地图
 */
public class LocalMapPresenter implements ILocalResourcePresenter<LocalMapEntity> {

    ILRMapListView view;

    public LocalMapPresenter(ILRMapListView listView) {
        this.view = listView;
    }

    @Override
    public void loadResourceList() {

        createObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {

            // No placeholder is added in buildLocalMapList, so only a size of 0 triggers the empty
            // view.
            if (list.size() == 0)
                view.showEmptyView(true);
            else {
                view.showContent(list);
                view.showEmptyView(false);
            }
        }, throwable -> handleError(throwable));
    }


    /**
     * Only MapUnsupportedException is shown, and other errors leave the view as it was.
     */
    private void handleError(Throwable error) {
        if (error instanceof MapUnsupportedException) {
            view.showError(error.getMessage());
        }

    }

    @Override
    public void reloadResourceList(List<LocalMapEntity> oldData) {

        // The loading state is shown only on reload, and it is hidden on both the success path and
        // the error path.
        view.showLoading();
        createObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((List<LocalMapEntity> mapEntities) -> {

            for (LocalMapEntity newData : mapEntities) {

                for (LocalMapEntity oldMapRes : oldData) {

                    // No null check is needed on newData, because buildLocalMapList sets every
                    // entry's path from the world folder.
                    if (newData.getPath().equals(oldMapRes.getPath())) {

                        newData.setSelected(oldMapRes.isSelected());
                        break;

                    }
                }
            }

            if (mapEntities.size() == 0)
                view.showEmptyView(true);
            else {
                view.showContent(mapEntities);
                view.showEmptyView(false);
            }

            view.hideLoading();

        }, throwable -> {
            view.hideLoading();
            handleError(throwable);
        });


    }

    private Observable<List<LocalMapEntity>> createObservable() {

        return Observable.create((Subscriber<? super List<LocalMapEntity>> subscriber) -> subscriber.onNext(buildLocalMapList()));
    }

    private List<LocalMapEntity> buildLocalMapList() {

        List<LocalMapEntity> mapList = new ArrayList<>();
        IMapManager manager = McpeResManagers.getResManager().getMapManager();
        for (McWorldItem mapItem : manager.getLocalMaps()) {

            LocalMapEntity local;
            String id = mapItem.getId();
            // When the world id has no map record, loadMapEntity falls back to the paid-map table.
            MapEntity mapEntity = new Select().from(MapEntity.class).where(MapEntityProperties.idProperty.eq(id)).querySingle();

            if (mapEntity == null) {
                local = loadMapEntity(id);
                // The icon always comes from the manager here, so any icon set from a paid-map
                // record inside loadMapEntity is replaced.
                local.setIcon(manager.getLocalMapIcon(mapItem.getFolder().getName()));
            } else {

                local = new LocalMapEntity();
                local.setLocalMap(false);
                local.setId(mapEntity.getId());
                local.setIcon(mapEntity.getIcon());
                local.setAmount(mapEntity.getAmount());
                local.setAuthor(mapEntity.getAuthor());
                local.setCateTitle(mapEntity.getCateTitle());
                local.setCateColor(mapEntity.getCateColor());
                local.setSize(mapEntity.getSize());
            }

            // The pay flag depends only on whether a .level.conf file exists in the world folder,
            // whatever the database records say.
            File levelConfFile = new File(mapItem.getFolder(), ".level.conf");
            local.setPayType(levelConfFile.exists());
            // The title always comes from the world itself, even when a database record was found.
            local.setTitle(mapItem.getTrueName());

            local.setPath(mapItem.getFolder().getPath());
            local.setLastModifest(mapItem.getFolder().lastModified());

            mapList.add(local);
        }
        Collections.sort(mapList, new LastModifiedComparator());
        return mapList;
    }

    /**
     * Builds an entity from the paid-map record for this id. If there is no record, it returns a
     * local entity that holds only the id.
     */
    private LocalMapEntity loadMapEntity(String id) {

        MapPayEntity mapPay = new Select().from(MapPayEntity.class).where(MapPayEntityProperties.idProperty.eq(id)).querySingle();

        LocalMapEntity localMapEntity = new LocalMapEntity();
        if (mapPay == null) {

            localMapEntity.setLocalMap(true);
            localMapEntity.setId(id);

        } else {

            localMapEntity.setLocalMap(false);
            localMapEntity.setId(mapPay.getId());
            localMapEntity.setIcon(mapPay.getIcon());
            localMapEntity.setAmount(mapPay.getAmount());
            localMapEntity.setAuthor(mapPay.getAuthor());
            localMapEntity.setCateTitle(mapPay.getCateTitle());
            localMapEntity.setCateColor(mapPay.getCateColor());
            localMapEntity.setSize(mapPay.getSize());
        }


        return localMapEntity;
    }
}
