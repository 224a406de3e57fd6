/*
 * Scans local skin files on an IO thread and pairs each file with a skin record looked up by file
 * name. It sorts the result and shows it on the main thread. A placeholder entry is always put in
 * the list, so the view shows its empty state when that entry is the only one. Reloading copies
 * the selection state from the previous list to entries with the same path. Only
 * SkinUnsupportedException reaches the view as an error.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.mcpetool.app.util.LastModifiedComparator;
import com.sj4399.mcpetool.app.vp.presenter.ILocalResourcePresenter;
import com.sj4399.mcpetool.app.vp.view.ILRSkinListView;
import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntityColumns;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.mcpetool.mcpe.exception.SkinUnsupportedException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：皮肤的文件扫描
 */
public class LocalSkinPresenter implements ILocalResourcePresenter<LocalSkinEntity> {

    ILRSkinListView view;


    public LocalSkinPresenter(ILRSkinListView view) {
        this.view = view;
    }


    /**
     * Errors other than SkinUnsupportedException are ignored, and the view keeps its current
     * content.
     */
    private void handleError(Throwable error) {
        if (error instanceof SkinUnsupportedException) {
            view.showError(error.getMessage());
        }

    }

    @Override
    public void loadResourceList() {

        createObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> showResourceList(list), (Throwable error) -> this.handleError(error));
    }

    @Override
    public void reloadResourceList(List<LocalSkinEntity> localSkinEntityList) {

        createObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(skins -> {

            for (LocalSkinEntity newData : skins) {
                for (LocalSkinEntity oldData : localSkinEntityList) {

                    // Both paths are null-checked, because the placeholder entries in both the new
                    // and the old list have no path.
                    if (newData.getPath() != null && oldData.getPath() != null && newData.getPath().equals(oldData.getPath())) {
                        newData.setSelected(oldData.isSelected());
                        break;
                    }
                }
            }
            showResourceList(skins);
        }, throwable -> handleError(throwable));
    }

    private void showResourceList(List<LocalSkinEntity> list) {
        // A size of 1 means only the placeholder from scanLocalSkins is present, so no skin files
        // were found.
        if (list.size() == 0 || list.size() == 1) {
            view.showEmptyView(true);
        } else {
            view.showContent(list);
            view.showEmptyView(false);
        }
    }

    private Observable<List<LocalSkinEntity>> createObservable() {
        // Emits one list without completing. A failure thrown during the scan goes to the error
        // callback of the subscriber.
        return Observable.create((Subscriber<? super List<LocalSkinEntity>> subscriber) -> subscriber.onNext(scanLocalSkins()));
    }


    private List<LocalSkinEntity> scanLocalSkins() {
        List<LocalSkinEntity> localSkins = new ArrayList<>();
        // Unlike the JS and texture placeholders, this one has no local flag set, so it keeps the
        // entity's default.
        LocalSkinEntity bottom = new LocalSkinEntity();
        localSkins.add(bottom);

        for (File file : McpeResManagers.getLocalSkins()) {
            // The lookup key is the file name alone, and the full path is stored on the entity
            // afterwards.
            SkinEntity skinEntity = new Select().from(SkinEntity.class).where(SkinEntityColumns.path.eq(file.getName())).querySingle();
            LocalSkinEntity localSkin = new LocalSkinEntity();
            if (skinEntity == null) {
                // A file with no record gets its title from the path through
                // FileNameUtil.getBaseName and is flagged local.
                localSkin.setTitle(FileNameUtil.getBaseName(file.getPath()));
                localSkin.setLocalSkin(true);
            } else {

                localSkin.setId(skinEntity.getId());
                localSkin.setTitle(skinEntity.getTitle());
                localSkin.setLocalSkin(false);
                localSkin.setSkinFront(skinEntity.getSkinFront());
                localSkin.setDescription(skinEntity.getDescription());
                localSkin.setCateTitle(skinEntity.getCateTitle());
                localSkin.setCateColor(skinEntity.getCateColor());
                localSkin.setAuthor(skinEntity.getAuthor());
                localSkin.setAmount(skinEntity.getAmount());


                // Matched skins carry the record's display fields plus the double-layer setting
                // and are flagged non-local.
                localSkin.setDoubleDeck(skinEntity.getDoubleDeck());
            }
            localSkin.setPath(file.getPath());

            localSkin.setLastModifest(file.lastModified());
            localSkins.add(localSkin);
        }
        // The sort order, including where the timestamp-less placeholder lands, comes from
        // LastModifiedComparator.
        Collections.sort(localSkins, new LastModifiedComparator());
        return localSkins;
    }


}
