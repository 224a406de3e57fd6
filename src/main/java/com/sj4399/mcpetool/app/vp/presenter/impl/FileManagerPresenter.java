/*
 * Imports and exports game content on the device: world archives, JS scripts, skin images and
 * texture packs. Each public method opens a progress dialog, builds an Observable from a private
 * helper and runs it off the main thread. It receives integer progress on the main thread,
 * forwards it to updatePgregress, and on success ends with completeOperate and a toast. Zip work
 * goes through the shared zipUtil or fileHelper, whose listener is set inside each subscription
 * just before the work starts. Scripts and skins are copied byte by byte instead.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.ZipUtil;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.TexturePackInstaller;
import com.sj4399.mcpetool.app.vp.presenter.IFileManagerPresenter;
import com.sj4399.mcpetool.app.vp.view.IFileManagerView;
import com.sj4399.mcpetool.common.AppDirectories;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntityProperties;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntityColumns;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lingala.zip4j.exception.ZipException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileManagerPresenter implements IFileManagerPresenter {
    /**
     * Every subscriber below calls the view from the main thread, because each chain ends with
     * observeOn(AndroidSchedulers.mainThread()).
     */
    private IFileManagerView view;
    /**
     * One ZipUtil instance serves both unzipFiles and zipFiles, and each subscription installs a
     * listener bound to its own subscriber on it.
     */
    private final ZipUtil zipUtil = new ZipUtil();
    /**
     * Installs texture packs for importTextures and reports through the same
     * ZipUtil.ZipUtilListener interface that zipUtil uses.
     */
    private final TexturePackInstaller fileHelper = new TexturePackInstaller();


    public FileManagerPresenter(IFileManagerView view) {
        this.view = view;
    }

    @Override
    public void importMaps(List<File> selectedFile) {
        view.showImportProgressDialog();
        // World archives are unpacked on the computation scheduler. onBackpressureDrop discards
        // progress values the main thread cannot take in time instead of buffering them, so only
        // some intermediate percentages are lost.
        unzipFiles(selectedFile).onBackpressureDrop().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                view.completeOperate();
                view.refreshView(null);
                ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.filemanager_import_succeed));
            }

            @Override
            public void onError(Throwable e) {
                // Only an error whose message equals the map_file_error string is shown to the
                // user; any other failure opens the dialog without a message.
                if (ResourceUtils.getString(R.string.map_file_error).equals(e.getMessage())) {
                    view.showErrorDialog(e.getMessage());
                } else {
                    view.showErrorDialog(null);
                }
            }

            @Override
            public void onNext(Integer progress) {
                updateProgress(progress);
            }

            private void updateProgress(Integer progress) {
                view.updatePgregress(progress);
            }
        });
    }

    @Override
    public void exportMaps(List<File> selectedFile, String dirPath) {
        view.showExportProgressDialog();
        // Zips the selected worlds into dirPath on the computation scheduler, reporting progress
        // through zipUtil's listener.
        zipFiles(selectedFile, dirPath).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                view.completeOperate();
                view.refreshView(null);
                ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.filemanager_export_succeed));
            }

            @Override
            public void onError(Throwable e) {
                // The progress dialog is closed before the error dialog opens.
                view.completeOperate();
                view.showErrorDialog(null);
            }

            @Override
            public void onNext(Integer progress) {
                updateProgress(progress);

            }

            private void updateProgress(Integer progress) {
                view.updatePgregress(progress);
            }
        });

    }

    @Override
    public void importJs(List<File> selectedFile) {
        view.showImportProgressDialog();
        // Scripts are copied, not unzipped, into the app's JS directory on the io scheduler. When
        // a name already exists there, both files are kept.
        copyJsFiles(selectedFile, AppDirectories.StoragePaths.jsDirectory).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                view.completeOperate();
                ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.filemanager_import_succeed));
            }

            @Override
            public void onError(Throwable e) {
                Logger.error("error", e.getMessage());
                view.showErrorDialog(null);
            }

            @Override
            public void onNext(Integer progress) {
                updateProgress(progress);
            }

            private void updateProgress(Integer progress) {
                view.updatePgregress(progress);
            }
        });
    }

    @Override
    public void importSkin(List<File> selectedFile) {
        view.showImportProgressDialog();
        // Skins reuse the same copy helper, pointed at the skins directory, so a clashing name
        // gets the same numbered suffix.
        copyJsFiles(selectedFile, AppDirectories.StoragePaths.skinsDir).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        view.completeOperate();
                        ToastUtils.show(McpeApplication.getContext(),ResourceUtils.getString(R.string.filemanager_import_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorDialog(null);
                    }

                    @Override
                    public void onNext(Integer progress) {
                        updateProgress(progress);
                    }

                    private void updateProgress(Integer progress) {
                        view.updatePgregress(progress);
                    }
                });
    }

    @Override
    public void exportSkins(List<File> selectedFile, String dirPath) {
        view.showExportProgressDialog();
        // Type 0 makes buildExportFile name each exported skin after its title in the skin table,
        // with a .png extension.
        copyFilesForExport(selectedFile, dirPath, 0).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        view.completeOperate();
                        ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.filemanager_export_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("error", e.getMessage());
                        view.completeOperate();
                        view.showErrorDialog(null);
                    }

                    @Override
                    public void onNext(Integer progress) {
                        updateProgress(progress);
                    }

                    private void updateProgress(Integer progress) {
                        view.updatePgregress(progress);
                    }
                });
    }

    @Override
    public void importTextures(final List<File> selectedFile) {
        view.showImportProgressDialog();
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The listener turns the installer's callbacks into stream events, so progress,
                // completion and string errors all come through it. It is set before the install
                // call so that call's callbacks reach this subscriber.
                fileHelper.setListener(new ZipUtil.ZipUtilListener() {
                    @Override
                    public void onUpdate(int progress) {
                        subscriber.onNext(progress);
                    }

                    @Override
                    public void onSuccess() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(String error) {
                        subscriber.onError(new Throwable(error));
                    }
                });
                // Packs go into the game's resource packs directory, and an exception thrown by
                // the installer itself also becomes onError.
                try {
                    fileHelper.installTexturePacks(selectedFile, McpePaths.resourcePacksDir);
                } catch (Exception e) {
                    subscriber.onError(e);
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }).onBackpressureDrop().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                view.completeOperate();
                view.refreshView(null);
                ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.filemanager_import_succeed));
            }

            @Override
            public void onError(Throwable e) {
                // Both branches hand the error message to the dialog, so the text shown is
                // whatever the installer or the exception reported.
                if (ResourceUtils.getString(R.string.filemanager_import_fail).equals(e.getMessage())) {
                    view.showErrorDialog(e.getMessage());
                } else {
                    view.showErrorDialog(e.getMessage());
                }
            }

            @Override
            public void onNext(Integer progress) {
                updateProgress(progress);
            }

            private void updateProgress(Integer progress) {
                view.updatePgregress(progress);
            }
        });
    }

    @Override
    public void exportTexture(List<File> selectedFile, String dirPath) {
        view.showExportProgressDialog();
        // Texture export zips the selection into dirPath through the same helper as map export.
        zipFiles(selectedFile, dirPath).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                view.completeOperate();
                view.refreshView(null);
                ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.filemanager_export_succeed));
            }

            @Override
            public void onError(Throwable e) {
                view.completeOperate();
                view.showErrorDialog(null);
            }

            @Override
            public void onNext(Integer progress) {
                updateProgress(progress);
            }

            private void updateProgress(Integer progress) {
                view.updatePgregress(progress);
            }
        });

    }

    @Override
    public void exportJs(List<File> selectedFile, String dirPath) {
        view.showExportProgressDialog();
        // Type 1 makes buildExportFile look each script up in the JS table and name the copy after
        // its title, with a .js extension.
        copyFilesForExport(selectedFile, dirPath, 1).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        view.completeOperate();
                        ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.filemanager_export_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("error", e.getMessage());
                        view.completeOperate();
                        view.showErrorDialog(null);
                    }

                    @Override
                    public void onNext(Integer progress) {
                        updateProgress(progress);
                    }

                    private void updateProgress(Integer progress) {
                        view.updatePgregress(progress);
                    }
                });
    }


    /**
     * Copies each file into dirPath in list order and emits a 0 to 100 progress value after each
     * read. Progress restarts for every file rather than covering the whole batch.
     */
    private Observable<Integer> copyJsFiles(List<File> selectedFile, String dirPath) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                for (File srcFile : selectedFile) {
                    // The directory check runs for every file. mkdir creates only the last path
                    // element, so a missing parent leaves it uncreated; opening the output then
                    // throws an IOException, which is handled below.
                    File outPutDir = new File(dirPath);
                    if (!outPutDir.exists()) {
                        outPutDir.mkdir();
                    }
                    try {
                        File dstFile = new File(outPutDir, srcFile.getName());
                        String fileName = dstFile.getName();
                        int index = 0;
                        // A clashing name gets a counter before its extension. With a.js and a(1).js
                        // already present, the copy becomes a(2).js.
                        while (dstFile.exists()) {
                            index++;
                            // Every candidate is built from the original fileName, not from the
                            // previous candidate, so the counter replaces the old one instead of
                            // stacking and never yields a(1)(2).js.
                            String newName = FileNameUtil.getBaseName(fileName) + "(" + index + ")" + fileName.substring(FileNameUtil.getBaseName(fileName).length());
                            dstFile = new File(outPutDir, newName);
                        }
                        try (FileInputStream fis = new FileInputStream(srcFile);
                             BufferedInputStream in = new BufferedInputStream(fis);
                             FileOutputStream fos = new FileOutputStream(dstFile);
                             BufferedOutputStream out = new BufferedOutputStream(fos)) {
                        // A 1 MiB buffer keeps the number of progress events per file small.
                        byte[] buffer = new byte[1024 * 1024];
                        int byteCount = 0;
                        double total;
                        // For a file stream, available() returns the bytes not yet read, so its
                        // value before the first read stands in for the file size.
                        total = in.available();
                        while ((byteCount = in.read(buffer)) != -1) {
                            out.write(buffer, 0, byteCount);
                            out.flush();
                            double a = in.available();
                            // Progress is the share already read. A 3,000,000-byte file with
                            // 1,951,424 bytes left after a 1,048,576-byte read gives (1 -
                            // 0.650475) * 100 = 34.95, emitted as 34. An empty file returns -1 at
                            // once and emits nothing.
                            double d = (1 - (a / total)) * 100;
                            subscriber.onNext((int) d);
                        }
                        in.close();
                        out.close();
                        fos.close();
                        fis.close();
                        }
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                        // The first failing file ends the stream with onError, and the return
                        // skips the remaining files and onCompleted; files copied earlier stay in
                        // place.
                        subscriber.onError(e);
                        return;
                    }
                }
                // Completion is signalled only after every file in the list has been copied.
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Copies each file into dirPath under the name buildExportFile picks for the given type.
     * Progress is reported per file as in copyJsFiles, but the 5120-byte buffer gives roughly N /
     * 5120 progress events for an N-byte file.
     */
    private Observable<Integer> copyFilesForExport(List<File> selectedFile, String dirPath, int type) {

        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                for (File srcFile : selectedFile) {
                    try {
                        // buildExportFile runs only after the source has opened. It checks dirPath
                        // for clashes at that moment, so each name takes account of files exported
                        // earlier in the same loop.
                        try (FileInputStream fis = new FileInputStream(srcFile);
                             BufferedInputStream in = new BufferedInputStream(fis);
                             FileOutputStream fos = new FileOutputStream(buildExportFile(dirPath, srcFile, type));
                             BufferedOutputStream out = new BufferedOutputStream(fos)) {
                        byte[] buffer = new byte[5120];
                        int byteCount = 0;
                        double total;
                        total = in.available();
                        while ((byteCount = in.read(buffer)) != -1) {
                            out.write(buffer, 0, byteCount);
                            out.flush();
                            double a = in.available();
                            double d = (1 - (a / total)) * 100;
                            subscriber.onNext((int) d);


                        }

                        in.close();
                        out.close();
                        fos.close();
                        fis.close();
                        }
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                        // As in copyJsFiles, an IOException ends the stream and skips both the
                        // remaining files and onCompleted.
                        subscriber.onError(e);
                        return;
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unpacks all selected archives into the game's worlds directory. Progress, completion and
     * string errors come from zipUtil's listener, and errors are wrapped as Throwables so
     * importMaps can compare their message text.
     */
    private Observable<Integer> unzipFiles(final List<File> selectedFile) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                zipUtil.setListener(new ZipUtil.ZipUtilListener() {
                    @Override
                    public void onUpdate(int progress) {
                        subscriber.onNext(progress);
                    }

                    @Override
                    public void onSuccess() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(String error) {
                        subscriber.onError(new Throwable(error));
                    }
                });
                try {
                    // An exception thrown by unzipAll itself also ends the stream through onError.
                    zipUtil.unzipAll(selectedFile, McpePaths.worldsDir);
                } catch (Exception e) {
                    subscriber.onError(e);
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Zips the selected files into dirPath through the shared zipUtil. Completion comes from the
     * listener's onSuccess, and a ZipException or InterruptedException thrown by zipAll ends the
     * stream with onError.
     */
    private Observable<Integer> zipFiles(final List<File> selectedFile, final String dirPath) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                zipUtil.setListener(new ZipUtil.ZipUtilListener() {
                    @Override
                    public void onUpdate(int progress) {
                        subscriber.onNext(progress);
                    }

                    @Override
                    public void onSuccess() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
                try {
                    zipUtil.zipAll(selectedFile, dirPath);
                } catch (ZipException | InterruptedException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Picks a destination in dirPath that does not exist yet. For type 1 the file is looked up in
     * the JS table and for type 0 in the skin table, matching the stored path against the bare
     * file name. A match names the file after its title; without a match the source name is kept.
     */
    private File buildExportFile(String dirPath, File src, int type) {
        File tempDir = new File(dirPath);
        File tempFile = new File(tempDir, src.getName());
        ResourceEntity re = null;
        String tempTitle = "";
        String fileName = "";
        String newName = "";
        //如果type==1表明是js文件
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH_mm_ss", Locale.US);
        // The date is captured once, so every candidate below carries the same timestamp, and the
        // counter is what tells repeated clashes apart. Locale.US keeps the formatted digits
        // ASCII.
        Date curDate = new Date();
        String curTime = dateFormat.format(curDate);
        if (type == 1) {
            // querySingle returns null when no row has this path, and that leaves the default name
            // and the fallback branches below in use.
            re = new Select().from(JsNormalEntity.class).where(JsNormalEntityProperties.path.eq(src.getName())).querySingle();
            if (re != null) {
                tempTitle = re.getTitle();
                tempFile = new File(tempDir, tempTitle + ".js");
            }
        } else if (type == 0) {  //0表明是导出皮肤
            re = new Select().from(SkinEntity.class).where(SkinEntityColumns.path.eq(src.getName())).querySingle();
            if (re != null) {
                tempTitle = re.getTitle();
                tempFile = new File(tempDir, tempTitle + ".png");
            }
        }
        // fileName holds the source name for the clash names used when no title was found.
        fileName = src.getName();

        int index = 0;
        // For a skin titled Steve, if Steve.png exists, the next try is Steve plus the formatted
        // time plus .png. If that exists too, the time is followed by (1), then (2), and so on
        // until a free name is found.
        while (tempFile.exists()) {
            if (type == 1) {
                if (re != null) {
                    newName = tempTitle + curTime + ".js";
                } else {
                    newName = FileNameUtil.getBaseName(fileName) + curTime + ".js";
                }
            } else if (type == 0) { //0表明是导出皮肤
                if (re != null) {
                    newName = tempTitle + curTime + ".png";
                } else
                    newName = FileNameUtil.getBaseName(fileName) + curTime + ".png";
            }
            tempFile = new File(tempDir, newName);
            // The counter is appended only after a name has been built, so the first retry carries
            // no counter and the second gets (1).
            curTime = dateFormat.format(curDate) + "(" + (++index) + ")";
        }
        return tempFile;
    }
}
