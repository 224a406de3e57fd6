/*
 * Imports and exports maps, skins and textures for the file manager by running one action per file
 * on an IO thread and reporting progress on the main thread. Each public operation hands its list
 * and a per-file action to execute, which wraps createProgressSource in an Observable. The
 * subscriber passed in shows an import or export progress dialog as soon as it is constructed and
 * forwards percentages to the view. On completion it ends the operation, refreshes the view and
 * shows a success toast. Script import and export never touch files; they only show an
 * unsupported-game error dialog.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.ZipUtil;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IFileManagerPresenter;
import com.sj4399.mcpetool.app.vp.view.IFileManagerView;
import com.sj4399.mcpetool.mcpe.IMcpeResManager;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.io.File;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件管理中心的相关处理
 */
public class FileManagerPresenterImplCn implements IFileManagerPresenter {
    private IFileManagerView view;
    private IMcpeResManager resManager;

    public FileManagerPresenterImplCn(IFileManagerView view) {
        this.view = view;
        resManager = McpeResManagers.getResManager();
    }

    @Override
    public void importMaps(List<File> list) {
        execute(list, new ImportSubscriber(), file -> resManager.getMapManager().saveMap(file.getAbsolutePath(), file.getName(), null));
    }

    @Override
    public void exportMaps(List<File> list, String dir) {
        // Each map is zipped on its own into dir through a singleton list, so the export produces
        // one archive per file.
        execute(list, new ExportSubscriber(), file -> new ZipUtil().zipAll(Collections.singletonList(file), dir));
    }

    @Override
    public void importJs(List<File> list) {
        view.showErrorDialog(ResourceUtils.getString(R.string.not_game_support));
    }

    @Override
    public void exportJs(List<File> list, String dir) {
        view.showErrorDialog(ResourceUtils.getString(R.string.not_game_support));
    }

    @Override
    public void importSkin(List<File> list) {
        execute(list, new ImportSubscriber(), file -> resManager.getSkinManager().saveSkin(file.getAbsolutePath(), file.getName()));
    }

    @Override
    public void exportSkins(List<File> list, String dir) {
        execute(list, new ExportSubscriber(),
                file -> FileNameUtil.copyFile(file, new File(dir, file.getName())));
    }

    @Override
    public void importTextures(List<File> list) {
        execute(list, new ImportSubscriber(), file -> resManager.getTextureManager().saveTexture(file, null));
    }

    @Override
    public void exportTexture(List<File> list, String dir) {
        // Textures are copied with ".zip" appended to the name, e.g. "pack" becomes "pack.zip" in
        // dir, while skins keep their names.
        execute(list, new ExportSubscriber(),
                file -> FileNameUtil.copyFile(file, new File(dir, file.getName() + ".zip")));
    }

    /**
     * Local callback type whose call may throw a checked Exception, which the progress source
     * catches and turns into onError.
     */
    private interface Consumer<T> {
        void call(T t) throws Exception;
    }

    /**
     * Emits the percent done before and after each file. For 4 files the sequence is 0, 25, 25,
     * 50, 50, 75, 75, 100, then onCompleted. The float total makes i * 100 / total a float
     * division before the cast. The first exception stops the loop, skips the remaining files and
     * goes to onError. An empty list emits no progress and completes at once.
     */
    private <T> rx.Observable.OnSubscribe<Integer> createProgressSource(List<T> list, Consumer<T> consumer) {
        return subscriber -> {
            float total = list.size() * 1.0f;
            try {
                for (int i = 0; i < list.size(); i++) {
                    subscriber.onNext((int) (i * 100 / total));
                    consumer.call(list.get(i));
                    subscriber.onNext((int) ((i + 1.0f) * 100 / total));
                }
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        };
    }

    private <T> void execute(List<T> list, ProgressSubscriber subscriber, Consumer<T> consumer) {
        // subscribeOn(io) keeps the file work off the main thread, and observeOn(mainThread) makes
        // every progress, completion and error callback run where the view may be touched.
        rx.Observable.create(createProgressSource(list, consumer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Shared progress handling: each emitted percentage goes to the view's progress call, and
     * completion closes the operation and refreshes the view with null.
     */
    private abstract class ProgressSubscriber extends Subscriber<Integer> {

        @Override
        public void onNext(Integer i) {
            updateProgress(i);
        }

        @Override
        public void onCompleted() {
            view.completeOperate();
            view.refreshView(null);
        }

        @Override
        public void onError(Throwable e) {

        }

        public void updateProgress(Integer i) {
            view.updatePgregress(i);
        }
    }

    private class ImportSubscriber extends ProgressSubscriber {
        {
            // Instance initializer runs when new ImportSubscriber() is evaluated, so the dialog is
            // shown before execute subscribes and before any file is processed.
            view.showImportProgressDialog();
        }

        @Override
        public void onCompleted() {
            // Calling super first closes the operation and refreshes the view before the success
            // toast appears.
            super.onCompleted();
            ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.filemanager_import_succeed));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // An import failure shows an error dialog, whereas an export failure only shows a
            // toast.
            view.showErrorDialog(ResourceUtils.getString(R.string.filemanager_import_fail));
        }
    }

    private class ExportSubscriber extends ProgressSubscriber {
        {
            view.showExportProgressDialog();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.filemanager_export_succeed));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.filemanager_export_fail));
        }
    }
}
