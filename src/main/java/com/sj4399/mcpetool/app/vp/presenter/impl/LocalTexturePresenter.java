/*
 * Builds the list of installed resource packs from their manifests on an IO thread and shows it on
 * the main thread. Each pack's display data comes from up to two tables: the paid-texture record
 * keyed by manifest name, then the regular texture record, and otherwise the manifest itself. Each
 * entry is marked as in use or not according to its directory. In-use packs are sorted to the
 * front, and then a placeholder is put at index 0, so a list of size 1 holds no packs. Reloading
 * keeps selections by path, and only TextureUnsupportedException reaches the view.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.mcpetool.app.util.TextureUsageManager;
import com.sj4399.mcpetool.app.vp.presenter.ILocalResourcePresenter;
import com.sj4399.mcpetool.app.vp.view.ILRTextureListview;
import com.sj4399.mcpetool.common.AppDirectories;
import com.sj4399.mcpetool.data.source.entities.LocalTextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntityColumns;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntityProperties;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.mcpetool.mcpe.exception.TextureUnsupportedException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：扫描本地材质并标记正在使用的材质
 */
public class LocalTexturePresenter implements ILocalResourcePresenter<LocalTextureEntity> {

    ILRTextureListview view;

    public LocalTexturePresenter(ILRTextureListview view) {

        this.view = view;
    }

    private void handleError(Throwable error) {
        if (error instanceof TextureUnsupportedException) {
            view.showError(error.getMessage());
        }

    }

    @Override
    public void loadResourceList() {

        // Loading is shown only for the first load and is hidden on both outcomes.
        // reloadResourceList does not touch the loading state.
        view.showLoading();
        createObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            view.hideLoading();
            showResourceList(list);
        }, (Throwable error) -> {
            view.hideLoading();
            this.handleError(error);
        });
    }

    @Override
    public void reloadResourceList(List<LocalTextureEntity> textureEntityList) {


        createObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(textures -> {

            for (LocalTextureEntity newData : textures) {

                for (LocalTextureEntity oldData : textureEntityList) {

                    // The null check skips the placeholder, which has no path. Real entries always
                    // get their path from the manifest's directory.
                    if (newData.getPath() != null && newData.getPath().equals(oldData.getPath())) {

                        newData.setSelected(oldData.isSelected());
                        break;
                    }
                }
            }
            showResourceList(textures);
        }, throwable -> handleError(throwable));
    }

    private void showResourceList(List<LocalTextureEntity> list) {
        // scanLocalTextures always puts one placeholder at index 0, so a size of 1 means no packs
        // were found.
        if (list.size() == 0 || list.size() == 1) {
            view.showEmptyView(true);
        } else {
            view.showContent(list);
            view.showEmptyView(false);
        }
    }

    private Observable<List<LocalTextureEntity>> createObservable() {

        // One list is emitted with no onCompleted. An exception from the scan is passed to the
        // error callback.
        return Observable.create((Subscriber<? super List<LocalTextureEntity>> subscriber) -> subscriber.onNext(scanLocalTextures()));
    }

    public List<LocalTextureEntity> scanLocalTextures() {
        List<LocalTextureEntity> localTextureEntityList = new ArrayList<>();

        Manifest[] manifestList = McpeResManagers.getManifests();

        // An empty manifest array skips the loop, and the method returns only the placeholder.
        if (manifestList.length > 0) {
            for (Manifest manifest : manifestList) {


                // The paid-texture table is checked first, keyed by the manifest name.
                TexturePayEntity payEntity = new Select().from(TexturePayEntity.class).where(TexturePayEntityProperties.idProperty.eq(manifest.getName())).querySingle();

                // When there is no paid record, this instance is replaced by the one
                // buildTextureEntity returns.
                LocalTextureEntity textureEntity = new LocalTextureEntity();
                if (payEntity == null) {

                    textureEntity = buildTextureEntity(manifest);
                } else {


                    // Only entities built from a paid record get the pay flag. Their zip path is
                    // resolved under the app's texture directory from the record's relative path.
                    textureEntity.setPayType(true);
                    textureEntity.setLocalTexture(false);
                    textureEntity.setId(payEntity.getId());
                    textureEntity.setTitle(payEntity.getTitle());
                    textureEntity.setAuthor(payEntity.getAuthor());
                    textureEntity.setAmount(payEntity.getAmount());
                    textureEntity.setCateTitle(payEntity.getCateTitle());
                    textureEntity.setCateColor(payEntity.getCateColor());
                    textureEntity.setIcon(payEntity.getIcon());
                    textureEntity.setGameVersions(payEntity.getGameVersions());
                    textureEntity.setSize(payEntity.getSize());
                    textureEntity.setResolution(payEntity.getResolution());
                    textureEntity.setZipPath(new File(AppDirectories.StoragePaths.TEXTURE_DIR, payEntity.getPath()).getAbsolutePath());
                }


                // These fields come from the manifest whichever branch built the entity. Path and
                // timestamp point at the pack directory, not at a zip file.
                textureEntity.setManifest(manifest);
                textureEntity.setPacksFile(manifest.getManifestFileName());

                textureEntity.setPath(manifest.getDirectoryFile().getPath());
                textureEntity.setLastModifest(manifest.getDirectoryFile().lastModified());

                // The in-use check reads the path that was just set, so it must stay after
                // setPath.
                boolean used = TextureUsageManager.isUsingTextureByPath(new File(textureEntity.getPath()));

                textureEntity.setUsed(used);

                // A pack without an id gets a random UUID, which differs on every scan. Reload
                // therefore cannot rely on it, and matches by path instead.
                String packId = manifest.getPackId();
                if (packId != null) {
                    textureEntity.setUuid(packId);
                } else {
                    textureEntity.setUuid(UUID.randomUUID().toString());
                }

                localTextureEntityList.add(textureEntity);
            }
        }


        // 正在使用的材质排在前面
        Collections.sort(localTextureEntityList, (lhs, rhs) -> {
            // The comparator puts in-use entries first: an in-use lhs against an unused rhs gives
            // -1, the reverse gives 1, and all other pairs give 0. Collections.sort is stable, so
            // manifest order is kept within each group.
            if (lhs.isUsed()) {
                if (!rhs.isUsed()) {
                    return -1;
                }
            } else {
                if (rhs.isUsed()) {
                    return 1;
                }
            }
            return 0;
        });
        // The placeholder is inserted after sorting, so it stays first even when other packs are
        // in use.
        LocalTextureEntity bottom = new LocalTextureEntity();
        bottom.setLocalTexture(true);
        localTextureEntityList.add(0, bottom);
        return localTextureEntityList;
    }

    /**
     * 组装本地材质包对象
     */
    private LocalTextureEntity buildTextureEntity(Manifest textureEntity) {
        // The regular texture table is keyed by the manifest name as its id.
        TextureEntity entity = new Select().from(TextureEntity.class).where(TextureEntityColumns.idColumn.eq(textureEntity.getName())).querySingle();
        LocalTextureEntity localTextureEntity = new LocalTextureEntity();
        // With no record, the pack is flagged local and uses the manifest's version string as its
        // title. Its icon is pack_icon.png inside the pack directory, whether or not that file
        // exists.
        if (entity == null) {
            localTextureEntity.setLocalTexture(true);
            localTextureEntity.setId(textureEntity.getName());
            localTextureEntity.setTitle(textureEntity.getVersion());
            localTextureEntity.setIcon(new File(textureEntity.getDirectoryFile(), "pack_icon.png").getAbsolutePath());

        } else {

            localTextureEntity.setLocalTexture(false);
            localTextureEntity.setId(entity.getId());
            localTextureEntity.setTitle(entity.getTitle());
            localTextureEntity.setAuthor(entity.getAuthor());
            localTextureEntity.setAmount(entity.getAmount());
            localTextureEntity.setCateTitle(entity.getCateTitle());
            localTextureEntity.setCateColor(entity.getCateColor());
            localTextureEntity.setIcon(entity.getIcon());
            localTextureEntity.setGameVersions(entity.getGameVersions());
            localTextureEntity.setSize(entity.getSize());
            localTextureEntity.setResolution(entity.getResolution());
            // Matched records are flagged non-local, and their zip path is resolved under the
            // texture directory, as for paid records.
            localTextureEntity.setZipPath(new File(AppDirectories.StoragePaths.TEXTURE_DIR, entity.getPath()).getAbsolutePath());
        }
        return localTextureEntity;
    }

}
