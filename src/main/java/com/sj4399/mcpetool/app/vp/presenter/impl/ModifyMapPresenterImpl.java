/*
 * Level save editor presenter. loadLevel reads level.dat from a world directory on the io thread
 * and passes the parsed Level to the view on the main thread. addMaterial, deleteMaterial and
 * transmitPlayer change the player in the Level they are given: inventory through
 * InventoryManager2, or position. Each then calls saveLevel, which writes the whole Level back
 * over the same level.dat. All file work is asynchronous, so these methods return before anything
 * is written.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IModifyMapPresenter;
import com.sj4399.mcpetool.app.vp.view.IModifyMapView;
import com.sj4399.mcpetool.core.inventory.InventoryManager2;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;
import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 存档编辑器
 */
public class ModifyMapPresenterImpl implements IModifyMapPresenter {

    /**
     * Set once in the constructor. Only loadLevel's success callback uses it.
     */
    private IModifyMapView view;

    public ModifyMapPresenterImpl(IModifyMapView view) {
        this.view = view;
    }

    @Override
    public void loadLevel(final String path) {

        // Emits at most one Level. Nothing reaches the view if level.dat is missing, is not a
        // regular file, reads as null, or throws. A thrown exception is only logged.
        Observable.create(new Observable.OnSubscribe<Level>() {
            @Override
            public void call(Subscriber<? super Level> subscriber) {
                // path is the world directory; the file name is fixed.
                File file = new File(path, "level.dat");
                if (null != file && file.exists() && file.isFile()) {
                    try {
                        Level level = LevelDataConverter.read(file);
                        if (null != level) {
                            subscriber.onNext(level);
                        }
                    } catch (Exception e) {
                        Logger.error("ModifyMapPresentImpl", "读取level.dat文件时失败，原因：" + e.getLocalizedMessage());
                    }

                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Level>() {
                    @Override
                    public void call(Level level) {
                        Logger.debug("ModifyMapPresentImpl", " read success  ");
                        // The parsed Level is what callers later pass back into the edit methods.
                        view.loadLevelData(level);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    @Override
    public void saveLevel(final Level level, final String path) {

        Observable.create(new Observable.OnSubscribe<Level>() {
            @Override
            public void call(Subscriber<? super Level> subscriber) {
                // Only an existing level.dat is overwritten; a missing file or null level means
                // nothing is written.
                File file = new File(path, "level.dat");
                if (file.exists() && file.isFile() && null != level) {
                    try {
                        LevelDataConverter.write(level, file);
                        // Emitting after the write only drives the success log below.
                        subscriber.onNext(level);

                    } catch (Exception e) {
                        Logger.error("ModifyMapPresentImpl", "读取level.dat文件时失败，原因：" + e.getLocalizedMessage());
                    }

                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Level>() {
                    @Override
                    public void call(Level level) {
                        Logger.debug("ModifyMapPresentImpl", " write success  ");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    @Override
    public void addMaterial(Level level, MaterialModel materialModel, String path) {
        // addToInventory returns the new slot list, which replaces the player's inventory before
        // the whole level is saved.
        List<InventorySlot> inventorySlots = InventoryManager2.getInstance().addToInventory(level.getPlayer().getInventory(), materialModel);
        level.getPlayer().setInventory(inventorySlots);
        saveLevel(level, path);
    }

    @Override
    public void deleteMaterial(Level level, int slot, String path) {
        // slot identifies the entry for removeFromInventory; the resulting list replaces the
        // inventory, then the level is saved.
        List<InventorySlot> inventorySlots = InventoryManager2.getInstance().removeFromInventory(level.getPlayer().getInventory(), slot);
        level.getPlayer().setInventory(inventorySlots);
        saveLevel(level, path);
    }

    @Override
    public void transmitPlayer(Level level, TransmitPointEntity transmitPointEntity, String path) {
        // The player's location is replaced by the transmit point's x, y and z; nothing else in
        // the level changes before saving.
        level.getPlayer().setLocation(new Vector3f(transmitPointEntity.getPosx(), transmitPointEntity.getPosy(), transmitPointEntity.getPosz()));
        saveLevel(level, path);
    }
}
