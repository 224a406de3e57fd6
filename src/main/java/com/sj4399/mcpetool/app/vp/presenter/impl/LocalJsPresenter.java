/*
 * Scans local JS add-on files on an IO thread and pairs each file with a database record looked up
 * by file name. It sorts the result and hands it to the view on the main thread. A placeholder
 * entry is always put in the list, so the view shows its empty state when only that entry is
 * present. Reloading rebuilds the list and copies each entry's selection from the previous list by
 * matching paths. Only JsUnsupportedException reaches the view as an error.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.mcpetool.app.util.LastModifiedComparator;
import com.sj4399.mcpetool.app.vp.presenter.ILocalResourcePresenter;
import com.sj4399.mcpetool.app.vp.view.ILRJsListView;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntityProperties;
import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.mcpetool.mcpe.exception.JsUnsupportedException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：本地js
 */
public class LocalJsPresenter implements ILocalResourcePresenter<LocalJsEntity> {

    ILRJsListView view;


    public LocalJsPresenter(ILRJsListView view) {
        this.view = view;
    }


    /**
     * Errors of any other type are dropped here, so the view keeps whatever it showed before.
     */
    private void handleError(Throwable error) {
        if (error instanceof JsUnsupportedException) {
            view.showError(error.getMessage());
        }

    }

    @Override
    public void loadResourceList() {

        createObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> showResourceList(list), (Throwable error) -> this.handleError(error));
    }

    @Override
    public void reloadResourceList(List<LocalJsEntity> localJsEntityList) {

        createObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(jss -> {

            for (LocalJsEntity newData : jss) {

                for (LocalJsEntity oldData : localJsEntityList) {

                    // Matching is by full file path, and the first match ends the inner search.
                    // Entries that are new since the last scan keep their default selection.
                    if (newData.getPath() != null && newData.getPath().equals(oldData.getPath())) {

                        newData.setSelected(oldData.isSelected());
                        break;
                    }
                }
            }
            showResourceList(jss);
        }, throwable -> handleError(throwable));
    }

    private void showResourceList(List<LocalJsEntity> list) {
        // scanLocalJs always adds one placeholder, so a size of 1 means no add-on files were
        // found. The check for 0 only covers lists from elsewhere.
        if (list.size() == 0 || list.size() == 1) {
            view.showEmptyView(true);
        } else {
            view.showContent(list);
            view.showEmptyView(false);
        }
    }

    private Observable<List<LocalJsEntity>> createObservable() {

       // Emits a single list and never calls onCompleted. If scanLocalJs throws, RxJava 1 routes
       // the exception to the subscriber's error callback.
       return Observable.create((Subscriber<? super List<LocalJsEntity>> subscriber)-> subscriber.onNext(scanLocalJs()));
    }


    public List<LocalJsEntity> scanLocalJs() {
        List<LocalJsEntity> localJsEntityList = new ArrayList<>();
        // The placeholder has no path or timestamp. Its place after sorting is therefore up to
        // LastModifiedComparator, and reload matching skips it through the null-path check.
        LocalJsEntity bottom = new LocalJsEntity();
        bottom.setLocalJs(true);
        localJsEntityList.add(bottom);

        for (File file : McpeResManagers.getLocalJsAddons()) {

            // The record is looked up by the bare file name, while the entity stores the full path
            // further down.
            JsNormalEntity entity = new Select().from(JsNormalEntity.class).where(JsNormalEntityProperties.path.eq(file.getName())).querySingle();
            LocalJsEntity localJsEntity = new LocalJsEntity();
            // A file with no record is shown under its file name and flagged local. A file with a
            // record takes its display data from the record and is flagged non-local.
            if (entity == null) {
                localJsEntity.setTitle(file.getName());
                localJsEntity.setLocalJs(true);
            } else {

                localJsEntity.setLocalJs(false);
                localJsEntity.setId(entity.getId());
                localJsEntity.setTitle(entity.getTitle());
                localJsEntity.setAuthor(entity.getAuthor());
                localJsEntity.setAmount(entity.getAmount());
                localJsEntity.setCateTitle(entity.getCateTitle());
                localJsEntity.setCateColor(entity.getCateColor());
                localJsEntity.setIcon(entity.getIcon());
                localJsEntity.setGameVersions(entity.getGameVersions());
                localJsEntity.setSize(entity.getSize());
            }
            localJsEntity.setPath(file.getPath());

            localJsEntity.setLastModifest(file.lastModified());
            localJsEntityList.add(localJsEntity);
        }
        Collections.sort(localJsEntityList, new LastModifiedComparator());

        return localJsEntityList;
    }
}
