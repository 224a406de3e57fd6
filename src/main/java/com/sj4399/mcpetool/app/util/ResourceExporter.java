/*
 * Builds upload packages for maps, skins, scripts, textures and moment images. Each packer runs on
 * the RxJava IO scheduler and delivers the resulting zip File on the Android main thread. packMap,
 * packJs and packTexture clear a working directory and stage the content there, zipped as file.zip
 * or copied as file.js. They then add a compressed icon and, when at least three are given,
 * compressed screenshots, and zip the result into map.zip, js.zip or texture.zip in the
 * directory's parent. packSkin does the same with a re-encoded skin PNG and a cover image. All
 * working paths come from AppDirectories.StoragePaths, which clearCacheDirs wipes and recreates.
 */
package com.sj4399.mcpetool.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.FileUtils;
import com.sj4399.comm.library.utils.ImageUtils;
import com.sj4399.comm.library.utils.ZipTool;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.common.AppDirectories;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.exception.ZipException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * desc:压缩打包zip.
 */
public class ResourceExporter {

    /**
     * Emits one zip holding the zipped map folder, an optional icon and optional screenshots. Only
     * the first icon is used, passed through ImageUtils.compressImage(path, 200, 125, 200) and
     * copied to icon.png. Screenshots are named screen1.png, screen2.png and so on in list order.
     */
    public static Observable<File> packMap(final String filePath, final ArrayList<PhotoInfo> iconPaths, final ArrayList<PhotoInfo> scPaths) {
        return Observable
                .create(new Observable.OnSubscribe<File>() {
                    @Override
                    public void call(Subscriber<? super File> subscriber) {
                        // The working directory is deleted and recreated, so files left from an
                        // earlier export do not end up in the new package.
                        File f = new File(AppDirectories.StoragePaths.mapDir);
                        try {
                            FileUtils.deleteFile(f);
                            FileUtils.forceMkdir(f);
                        } catch (IOException e) {
                            subscriber.onError(e);
                        }
                        ArrayList<File> files = new ArrayList<File>();
                        try {
                            // The whole folder at filePath is packed into mapDir/file.zip by
                            // zipFile, and its absolute path becomes the first package entry.
                            files.add(zipFile(new File(filePath), AppDirectories.StoragePaths.mapDir, "file.zip"));
                        } catch (ZipException e) {
                            subscriber.onError(e);
                        } catch (InterruptedException e) {
                            subscriber.onError(e);
                        }

                        // Only index 0 is read; any further icons in the list are ignored.
                        File tempIcon = new File(AppDirectories.StoragePaths.mapDir, "icon.png");
                        if (iconPaths.size() > 0) {
                            try {
                                String filePath = ImageUtils.compressImage(iconPaths.get(0).getPhotoPath(), 200, 125, 200);
                                FileUtils.copyFile(new File(filePath), tempIcon);
                                files.add(tempIcon);
                            } catch (IOException e) {
                                subscriber.onError(e);
                            }
                        }

                        int size = scPaths.size();
                        // Screenshots go in only when there are at least three: sizes 0, 1 and 2
                        // add none, while size 5 yields screen1.png to screen5.png.
                        if (size >= 3) {
                            for (int i = 0; i < size; i++) {
                                try {
                                    File tempSc = new File(AppDirectories.StoragePaths.mapDir, String.format("screen%d.png", i + 1));
                                    String filePath = ImageUtils.compressImage(scPaths.get(i).getPhotoPath(), 640, 400, 400);
                                    FileUtils.copyFile(new File(filePath), tempSc);
                                    files.add(tempSc);
                                    // Pauses 100 ms after each screenshot; an interrupt stops the
                                    // loop but keeps the screenshots already added.
                                    Thread.sleep(100);
                                } catch (IOException e) {
                                    subscriber.onError(e);
                                    break;
                                } catch (InterruptedException e) {
                                    ThrowableExtension.printStackTrace(e);
                                    break;
                                }
                            }
                        }

                        try {
                            // map.zip is placed in the parent of mapDir, beside the working
                            // directory rather than inside it, and holds the files collected
                            // above.
                            File zipFile = zipFiles(files, f.getParent(), "map.zip");
                            subscriber.onNext(zipFile);
                            subscriber.onCompleted();
                        } catch (ZipException e) {
                            subscriber.onError(e);
                        } catch (InterruptedException e) {
                            subscriber.onError(e);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits skin.zip holding the skin image re-encoded as icon.png and, when a cover is given, the
     * first cover passed through ImageUtils.compressImageToSize(path, 1024) and copied to
     * cover.png.
     */
    public static Observable<File> packSkin(final String skinPath, final ArrayList<PhotoInfo> coverPath) {
        return Observable
                .create(new Observable.OnSubscribe<File>() {
                    @Override
                    public void call(Subscriber<? super File> subscriber) {
                        File f = new File(AppDirectories.StoragePaths.skinDir);
                        try {
                            FileUtils.deleteFile(f);
                            FileUtils.forceMkdir(f);
                        } catch (IOException e) {
                            subscriber.onError(e);
                        }
                        ArrayList<File> files = new ArrayList<File>();
                        // The image at skinPath is decoded to a Bitmap and written to
                        // skinDir/icon.png, which becomes the first package entry.
                        files.add(saveBitmapAsPng(BitmapFactory.decodeFile(skinPath), "icon"));
                        if (files.isEmpty()) {
                            subscriber.onError(null);
                            return;
                        }

                        if (coverPath.size() > 0) {
                            try {
                                // cover.png is staged under mapDir, not skinDir, and joins the
                                // list by that path.
                                File fileCover = new File(AppDirectories.StoragePaths.mapDir, "cover.png");
                                String filePath = ImageUtils.compressImageToSize(coverPath.get(0).getPhotoPath(), 1024);
                                FileUtils.copyFile(new File(filePath), fileCover);
                                files.add(fileCover);
                            } catch (IOException e) {
                                subscriber.onError(e);
                            }
                        }


                        try {
                            // skin.zip goes to the parent of skinDir; here any exception, not only
                            // zip errors, is sent to onError.
                            File zipFile = zipFiles(files, f.getParent(), "skin.zip");

                            subscriber.onNext(zipFile);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits js.zip with the script copied as file.js, then the first icon and, when at least three
     * are given, the screenshots, all staged in jsDir the same way as in packMap.
     */
    public static Observable<File> packJs(final String jsPath, final ArrayList<PhotoInfo> iconPaths, final ArrayList<PhotoInfo> scPaths) {
        return Observable
                .create(new Observable.OnSubscribe<File>() {
                    @Override
                    public void call(Subscriber<? super File> subscriber) {
                        File f = new File(AppDirectories.StoragePaths.jsDir);
                        try {
                            FileUtils.deleteFile(f);
                            FileUtils.forceMkdir(f);
                        } catch (IOException e) {
                            subscriber.onError(e);
                        }

                        ArrayList<File> files = new ArrayList<File>();
                        File jsFile = new File(AppDirectories.StoragePaths.jsDir, "file.js");
                        File file = new File(jsPath);

                        try {
                            // A failed copy is reported through onError and nothing is packed.
                            FileUtils.copyFile(file, jsFile);
                        } catch (IOException e) {
                            ThrowableExtension.printStackTrace(e);
                            subscriber.onError(e);
                            return;
                        }
                        // The script is added only after a successful copy and is always the first
                        // entry in js.zip.
                        files.add(jsFile);

                        File tempIcon = new File(AppDirectories.StoragePaths.jsDir, "icon.png");
                        if (iconPaths.size() > 0) {
                            try {
                                String filePath = ImageUtils.compressImage(iconPaths.get(0).getPhotoPath(), 200, 125, 200);
                                FileUtils.copyFile(new File(filePath), tempIcon);
                                files.add(tempIcon);
                            } catch (IOException e) {
                                subscriber.onError(e);
                            }
                        }

                        int size = scPaths.size();
                        // Same three-screenshot minimum as packMap: fewer than three adds none.
                        if (size >= 3) {
                            for (int i = 0; i < size; i++) {
                                try {
                                    File tempSc = new File(AppDirectories.StoragePaths.jsDir, String.format("screen%d.png", i + 1));
                                    String filePath = ImageUtils.compressImage(scPaths.get(i).getPhotoPath(), 640, 400, 400);
                                    FileUtils.copyFile(new File(filePath), tempSc);
                                    files.add(tempSc);
                                    Thread.sleep(100);
                                } catch (IOException e) {
                                    subscriber.onError(e);
                                    break;
                                } catch (InterruptedException e) {
                                    ThrowableExtension.printStackTrace(e);
                                    break;
                                }
                            }
                        }

                        try {
                            // js.zip is written to the parent of jsDir.
                            File zipFile = zipFiles(files, f.getParent(), "js.zip");

                            subscriber.onNext(zipFile);
                            subscriber.onCompleted();
                        } catch (ZipException e) {
                            subscriber.onError(e);
                        } catch (InterruptedException e) {
                            subscriber.onError(e);
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stages file.zip, icon.png and any screenshots in textureDir, then zips the whole directory
     * rather than a list of files. The result is emitted only from the second ZipTool's success
     * callback.
     */
    public static Observable<File> packTexture(final String texturePath, final ArrayList<PhotoInfo> iconPaths, final ArrayList<PhotoInfo> scPaths) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                final File dir = new File(AppDirectories.StoragePaths.textureDir);
                try {
                    FileUtils.deleteFile(dir);
                    FileUtils.forceMkdir(dir);
                } catch (IOException e) {
                    subscriber.onError(e);
                }

                final ArrayList<File> files = new ArrayList<>();
                // ZipTool packs the source at texturePath into textureDir/file.zip; only its error
                // callback is handled here, and it forwards the error to the subscriber.
                new ZipTool()
                        .addSourcePath(texturePath)
                        .open(new File(AppDirectories.StoragePaths.textureDir, "file.zip"))
                        .setListener(new ZipTool.OnZipListenerAdapter() {
                            @Override
                            public void onError(Throwable e) {
                                subscriber.onError(e);
                            }
                        })
                        .finish();

                File tempIcon = new File(AppDirectories.StoragePaths.textureDir, "icon.png");
                if (iconPaths.size() > 0) {
                    try {
                        String filePath = ImageUtils.compressImage(iconPaths.get(0).getPhotoPath(), 200, 125, 200);
                        FileUtils.copyFile(new File(filePath), tempIcon);
                        files.add(tempIcon);
                    } catch (IOException e) {
                        subscriber.onError(e);
                    }
                }

                int size = scPaths.size();
                if (size >= 3) {
                    for (int i = 0; i < size; i++) {
                        try {
                            File tempSc = new File(AppDirectories.StoragePaths.textureDir, String.format("screen%d.png", i + 1));
                            String filePath = ImageUtils.compressImage(scPaths.get(i).getPhotoPath(), 640, 400, 400);
                            FileUtils.copyFile(new File(filePath), tempSc);
                            files.add(tempSc);
                            Thread.sleep(100);
                        } catch (IOException | InterruptedException e) {
                            subscriber.onError(e);
                            break;
                        }
                    }
                }
                final File textureZip = new File(dir.getParent(), "texture.zip");
                // Packs the whole textureDir, including everything staged above, into texture.zip
                // in its parent. onNext and onCompleted are sent from onSuccess, not after this
                // call chain.
                new ZipTool()
                        .addSource(dir)
                        .includeRoot()
                        .open(textureZip)
                        .setListener(new ZipTool.OnZipListenerAdapter() {
                            @Override
                            public void onSuccess() {
                                subscriber.onNext(textureZip);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                subscriber.onError(e);
                            }
                        })
                        .finish();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes bm as a PNG at quality 100 to skinDir/<name>.png, replacing any file of that name;
     * for name "icon" the result is skinDir/icon.png. The File is returned even when writing
     * fails, since both exceptions are only logged.
     */
    public static File saveBitmapAsPng(Bitmap bm, String name) {
        final String pngName = name + ".png";
        File imageFile = new File(AppDirectories.StoragePaths.skinDir, pngName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return imageFile;

    }

    /**
     * Builds path/zipName from the given files, deleting any archive already at that path first so
     * entries are not added to an old one. Compression method 8 and level 5 are passed straight to
     * zip4j.
     */
    private static File zipFiles(ArrayList<File> file, String path, String
            zipName) throws ZipException, InterruptedException {
        String fileName = path + File.separator + zipName;
        ZipFile zipFile = new ZipFile(fileName);
        if (zipFile.getFile().exists()) {
            zipFile.getFile().delete();
        }
        // Entry names are encoded in GBK, so non-ASCII file names are stored in that charset
        // rather than UTF-8.
        zipFile.setFileNameCharset("GBK");
        ZipParameters zipPara = new ZipParameters(); // 设置压缩中Parameters
        zipPara.setCompressionMethod(8);
        zipPara.setCompressionLevel(5);
        zipFile.addFiles(file, zipPara);
        return zipFile.getFile();
    }

    /**
     * Works like zipFiles but packs a single folder through createZipFileFromFolder without
     * splitting (false, 0), and returns the absolute path of the archive.
     */
    private static File zipFile(File file, String path, String
            zipName) throws ZipException, InterruptedException {
        String fileName = path + File.separator + zipName;
        ZipFile zipFile = new ZipFile(fileName);
        if (zipFile.getFile().exists()) {
            zipFile.getFile().delete();
        }
        zipFile.setFileNameCharset("GBK");
        ZipParameters zipPara = new ZipParameters(); // 设置压缩中Parameters
        zipPara.setCompressionMethod(8);
        zipPara.setCompressionLevel(5);
        zipFile.createZipFileFromFolder(file, zipPara, false, 0);
        return zipFile.getFile().getAbsoluteFile();
    }

    /**
     * Deletes the root storage directory, then recreates each working directory and the image
     * compression cache in turn; an IOException ends the sequence at that step without being
     * reported.
     */
    public static void clearCacheDirs() {
        File rootDir = new File(AppDirectories.StoragePaths.rootDir);
        File mapDir = new File(AppDirectories.StoragePaths.mapDir);
        File skinDir = new File(AppDirectories.StoragePaths.skinDir);
        File jsDir = new File(AppDirectories.StoragePaths.jsDir);
        File textureDir = new File(AppDirectories.StoragePaths.textureDir);
        File momentsDir = new File(AppDirectories.StoragePaths.momentsDir);
        File compressDir = new File(ImageUtils.compressCacheDir);
        try {
            FileUtils.deleteFile(rootDir);
            FileUtils.forceMkdir(mapDir);
            FileUtils.forceMkdir(skinDir);
            FileUtils.forceMkdir(jsDir);
            FileUtils.forceMkdir(textureDir);
            FileUtils.forceMkdir(momentsDir);
            FileUtils.forceMkdir(compressDir);
        } catch (IOException e) {
        }
    }

    //压缩图片
    public static Observable<File> packMoments(final Context context, final ArrayList<PhotoInfo> imgs) {
        // Compresses every non-GIF image with Luban's THIRD_GEAR and waits for all results through
        // toList. It copies them into momentsDir as momentsImg1.png, momentsImg2.gif and so on,
        // then emits files.zip from momentsDir's parent. Unlike the packers above, it sets no
        // schedulers and does not clear momentsDir first.
        return Observable.from(imgs)
                .flatMap(new Func1<PhotoInfo, Observable<File>>() {
                    @Override
                    public Observable<File> call(final PhotoInfo bean) {
                        // GIF paths skip compression and are passed on as their original File.
                        if (bean.getPhotoPath().endsWith(".gif")) {
                            return Observable.just(bean.getPhotoPath()).map(new Func1<String, File>() {
                                @Override
                                public File call(String s) {
                                    return new File(s);
                                }
                            });
                        }
                        // Luban loads this one image and emits its compressed File through
                        // asObservable.
                        return top.zibin.luban.Luban.get(context)
                                .load(new File(bean.getPhotoPath()))
                                .putGear(top.zibin.luban.Luban.THIRD_GEAR)
                                .asObservable();
                    }
                })
                .toList()
                .map(new Func1<List<File>, File>() {
                    @Override
                    public File call(List<File> files) {
                        // A failed copy or zip is passed on to the subscriber as an error.
                        File zipFile = null;
                        ArrayList<File> outputFiles = new ArrayList<>();
                        File momentDir = new File(AppDirectories.StoragePaths.momentsDir);
                        try {
                            // flatMap can emit in completion order rather than input order, so
                            // index i, and so the momentsImgN name, need not match an image's
                            // position in imgs.
                            for (int i = 0; i < files.size(); i++) {
                                File tempImg;
                                // Only names ending in .gif keep that extension; every other
                                // result is copied under a .png name whatever its real format.
                                if (files.get(i).getName().endsWith(".gif")) {
                                    tempImg = new File(AppDirectories.StoragePaths.momentsDir
                                            , String.format("momentsImg%d.gif", i + 1));
                                    FileUtils.copyFile(files.get(i), tempImg);
                                } else {
                                    tempImg = new File(AppDirectories.StoragePaths.momentsDir
                                            , String.format("momentsImg%d.png", i + 1));
                                    FileUtils.copyFile(files.get(i), tempImg);
                                }
                                outputFiles.add(tempImg);
                            }
                            // files.zip is written beside momentsDir, in its parent directory.
                            zipFile = zipFiles(outputFiles, momentDir.getParent(), "files.zip");
                        } catch (IOException e) {
                            // Exceptions.propagate wraps the checked exception in a
                            // RuntimeException so it can leave map; RxJava then delivers it
                            // through onError.
                            throw Exceptions.propagate(e);
                        } catch (ZipException e) {
                            throw Exceptions.propagate(e);
                        } catch (InterruptedException e) {
                            throw Exceptions.propagate(e);
                        }
                        return zipFile;
                    }
                });
    }
}
