/*
 * Static file helpers: listing world folders under a directory as numeric ids or as parsed world
 * items, listing plain files with an optional filter, packaging an extracted world through
 * ZipUtil, reading a saved user id from JSON, checking that a channel package is installed and a
 * user is logged in, and matching a pack manifest to a pack key. The listing helpers return an
 * empty array, never null, when the directory is missing or cannot be read, so callers can loop
 * over the result without checks.
 */
package com.sj4399.mcpetool.mcpe;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpene.exception.NeGameException;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ZipUtil;
import com.sj4399.comm.library.mcpe.model.PackKey;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class McpeFiles {

    /**
     * Each subfolder gives at most one id, taken from the first file named map plus digits that
     * the listing returns; a folder holding map12 yields "12". Folders without such a file add
     * nothing.
     */
    public static List<String> listMapIds(String dirStr) {
        List<String> ret = new ArrayList<>();

        File[] subDirs = listSubDirs(dirStr);
        for (File item : subDirs) {
            File[] files = item.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isFile() && pathname.getName().matches("^map(\\d+)$");
                }
            });
            // listFiles returns null on an I/O error, so null and empty both mean this folder has
            // no id.
            if (files != null && files.length != 0) {
                ret.add(files[0].getName().replaceAll("^map(\\d+)$", "$1"));
            }
        }

        return ret;
    }

    /**
     * Wraps every subfolder in McWorldItem and keeps only those whose true name is non-empty, so
     * folders where McWorldItem finds no name drop out.
     */
    public static List<McWorldItem> listMaps(String dirStr) {
        List<McWorldItem> ret = new ArrayList<>();

        File[] subDirs = listSubDirs(dirStr);
        for (File item : subDirs) {
            McWorldItem worldItem = new McWorldItem(item);
            if (!StringUtils.isEmpty(worldItem.getTrueName())) {
                ret.add(worldItem);
            }
        }

        return ret;
    }

    /**
     * Passes the extracted folder, suffix, tag and label to ZipUtil.unzipMap and returns the file
     * it produces.
     */
    public static File zipMap(String extractPath, String suffix, String tag, String label) throws Exception {
        return new ZipUtil().unzipMap(new File(extractPath), suffix, tag, label);
    }

    /**
     * Returns only direct subdirectories; a missing path, a plain file, a null listing or any
     * exception all give an empty array, the exception after its stack trace is printed.
     */
    public static File[] listSubDirs(String dirStr) {
        try {
            File dir = new File(dirStr);
            if (!dir.exists() || !dir.isDirectory()) {
                return new File[0];
            }

            File[] dirs = dir.listFiles(File::isDirectory);
            if (dirs == null) {
                dirs = new File[0];
            }

            return dirs;
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return new File[0];
        }
    }

    public static File[] listFiles(String dirStr) {
        return listFiles(dirStr, null);
    }

    public static File[] listFiles(String dirStr, FileFilter filter) {
        return listFiles(new File(dirStr), filter);
    }

    /**
     * With a null filter any regular file passes; otherwise the filter only ever sees regular
     * files, so it never has to reject folders.
     */
    public static File[] listFiles(File dir, FileFilter filter) {
        try {
            if (!dir.exists() || !dir.isDirectory()) {
                return new File[0];
            }

            File[] dirs = dir.listFiles(file1 -> {
                if (filter == null) {
                    return file1.isFile();
                }

                return file1.isFile() && filter.accept(file1);
            });
            if (dirs == null) {
                dirs = new File[0];
            }

            return dirs;
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return new File[0];
        }
    }

    /**
     * Parses the file's text as a JSON object into a map and returns its last_user_id entry; null
     * content from readString, malformed JSON, or empty text (which Gson turns into a null map)
     * all give null.
     */
    public static String readLastUserId(String fileStr) {
        String ret = null;

        String content = FileNameUtil.readString(fileStr);
        if (content != null) {
            Map<String, Object> map;
            try {
                Gson gson = new Gson();
                map = gson.fromJson(content, Map.class);
            } catch (JsonSyntaxException e) {
                ThrowableExtension.printStackTrace(e);
                return ret;
            }

            ret = map == null ? null : (String) map.get("last_user_id");
        }

        return ret;
    }

    /**
     * 校验登录信息
     *
     * @throws NeGameException                  异常结果
     */
    public static void checkNeGame(String str) throws NeGameException {
        // The package check runs first, so with no channel package installed code 4 is thrown even
        // if str is also null; code 1 for a null str only arises once the package is present.
        if (!McpePackageUtil.hasChannelPackageInstalled()) {
            //未安装PE渠道包
            throw new NeGameException(4);
        }
        if (str == null) {
            //未登录
            throw new NeGameException(1);
        }
    }

    /**
     * Matches on pack id: a null key id never matches, while a null manifest id simply compares
     * unequal.
     */
    public static boolean isSameManifest(Manifest manifest, PackKey packKey) {
        String packKeyId = packKey.getId();
        return packKeyId != null && packKeyId.equals(manifest.getPackId());
    }
}
