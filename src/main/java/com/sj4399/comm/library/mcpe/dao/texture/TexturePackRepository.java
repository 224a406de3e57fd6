/*
 * Reads, creates and saves resource-pack manifests, each stored as manifest.json in a subdirectory
 * of the resource_packs folder, along with two JSON lists of global and valid packs. getManiFests
 * scans every subdirectory through loadManifest, which parses the JSON into a ManifestV2 and then
 * attaches the folder and a texture name. newManifest builds fresh manifests with random UUIDs,
 * either from the given text or from the first readable module file in a folder. Serialization
 * goes through gson, which is not declared here. I/O failures are printed, not thrown, so callers
 * see null, empty arrays or silently skipped writes.
 */
package com.sj4399.comm.library.mcpe.dao.texture;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.comm.library.mcpe.WorldInfo;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.Pack;
import com.sj4399.comm.library.mcpe.model.PackKey;
import com.sj4399.comm.library.mcpe.model.v2.ManifestV2;
import com.sj4399.comm.library.mcpe.model.v2.ModuleV2;
import com.sj4399.comm.library.mcpe.model.v2.PackIdentityV2;
import com.sj4399.comm.library.mcpe.model.v2.PackV2;
import com.sj4399.comm.library.utils.FileNameUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class TexturePackRepository extends LocalTextureDao {
    @Override
    public Manifest getManiFest(File file) {
        return loadManifest(file);
    }

    @Override
    public Manifest[] getManiFests() {
        return buildFileNames();
    }

    @Override
    public McVersion.TVersion getTextureVersion() {
        return McVersion.TVersion.V1004;
    }

    @Override
    public Manifest newManifest(String name, String description) {

        // A null name or description is replaced by a placeholder ending in the current epoch
        // milliseconds, so two manifests created in the same millisecond get identical placeholder
        // text.
        if (name == null) {
            name = "texture name " + System.currentTimeMillis();
        }

        if (description == null) {
            description = "texture description " + System.currentTimeMillis();
        }

        // This one array instance is handed to both the module and the header, so changing either
        // version in place changes both.
        int[] version = new int[]{0, 0, 1};
        // The module UUID is drawn separately from the pack id set on the header, so the two are
        // independent random values.
        ModuleV2 module = new ModuleV2().setDescription(description).setType("resources").setVersion(version).setUuid(UUID.randomUUID().toString());
        return new ManifestV2()
                .setFormatVersion(1)
                .setHeaderName(name)
                .setDescription(description)
                .setValue(version)
                .setPackId(UUID.randomUUID().toString())
                .setModules(new ModuleV2[]{module})
                ;
    }

    @Override
    public Manifest newManifest(File file) {
        WorldInfo worldInfo;
        Manifest ret = null;
        // Tries each path from getModuleFiles in order under the given folder. The first readable
        // one supplies the name and description through WorldInfo, and the result is returned at
        // once; if none is readable, the method returns null.
        for (String filePath : getModuleFiles()) {
            File moduleFile = new File(file, filePath);
            if (FileUtils2.isReadableFile(moduleFile)) {
                worldInfo = new WorldInfo(moduleFile);
                ret = newManifest(worldInfo.getName(), worldInfo.getDescription())
                        .setName(FileUtils2.findTextureName(file))
                        .setDirectory(file);
                return ret;
            }

        }
        return ret;
    }

    public ManifestV2 loadManifest(File file) {
        // The manifest must sit directly inside the given folder under getPreferredFileName. A
        // missing or unreadable file gives null without logging anything.
        File manifestFile = new File(file, getPreferredFileName());
        ManifestV2 ret = null;
        if (!FileUtils2.isReadableFile(manifestFile)) {
            return ret;
        }
        // Any exception from reading, parsing or the setters below is printed, and ret is returned
        // as it stood, which is null when reading or parsing failed.
        try {
            ret = gson.fromJson(
                    FileUtils2.readText(manifestFile),
                    FileUtils2.toType(ManifestV2.class)
            );
            // The parent of manifestFile is the folder that was passed in, so the directory and
            // texture name both come from that folder.
            file = manifestFile.getParentFile();
            ret.setDirectory(file);
            ret.setName(FileUtils2.findTextureName(file));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return ret;
    }

    @Override
    public void saveManiFest(Manifest manifest) {
        // The target path is taken from the manifest itself, so its directory must already be set,
        // as loadManifest and newManifest(File) do. A write failure is only printed.
        File file = new File(manifest.getDirectoryFile(), manifest.getManifestFileName());
        try {
            FileUtils2.writeText(file, gson.toJson(manifest));
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public ManifestV2[] buildFileNames() {
        List<ManifestV2> treeMap = new ArrayList<>();
        // Only direct subdirectories are scanned. listFiles returns null when the base path is not
        // a readable directory, which yields an empty result. Folders without a readable, parsable
        // manifest are skipped, and the order follows listFiles, which Java leaves unspecified.
        File[] files = new File(getBaseDirectory()).listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });
        ManifestV2 tmp;
        if (files != null) {
            for (File file : files) {
                if ((tmp = loadManifest(file)) != null) {
                    treeMap.add(tmp);
                }
            }
        }
        return treeMap.toArray(new ManifestV2[0]);
    }

    @Override
    public PackKey[] getGlobalPacks() {
        try {
            // Only IOException is caught here, so a JSON syntax error raised by Gson reaches the
            // caller. A null parse result, as Gson gives for empty text, falls through to an empty
            // array.
            String text = FileUtils2.readTextFromPath(globalPacksFile);
            // The anonymous TypeToken subclass keeps the generic List<PackIdentityV2> type at
            // runtime, so Gson builds PackIdentityV2 elements and not plain maps.
            Type type = new TypeToken<List<PackIdentityV2>>() {
            }.getType();
            List<PackIdentityV2> packIdentities = gson.fromJson(
                    text,
                    type
            );
            if (packIdentities != null) {
                return packIdentities.toArray(new PackIdentityV2[0]);
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return new PackIdentityV2[0];
    }

    @Override
    public void saveGlobalPacks(PackKey[] packIdentities) {
        try {
            // Overwrites the whole file with the given array; a failure is printed, and the caller
            // is not told.
            FileUtils2.writeText(new File(globalPacksFile), gson.toJson(packIdentities));
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public Pack[] getValidPacks() {
        try {
            // Follows the same read, parse and empty-fallback pattern as getGlobalPacks, but with
            // PackV2 elements.
            String text = FileUtils2.readTextFromPath(validPacksFile);
            Type type = new TypeToken<List<PackV2>>() {
            }.getType();
            List<PackV2> packs = gson.fromJson(
                    text,
                    type
            );
            if (packs != null) {
                return packs.toArray(new PackV2[0]);
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return new PackV2[0];
    }

    @Override
    public void saveValidPacks(Pack[] packs) {
        try {
            FileUtils2.writeText(new File(validPacksFile), gson.toJson(packs));
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected String getBaseDirectory() {
        return packsDirectory;
    }

    @Override
    protected String getPreferredFileName() {
        return "manifest.json";
    }

    private static final String packsDirectory = FileNameUtil.join(McpePaths.mojangDir, new String[]{"resource_packs"});
    private static final String globalPacksFile = ((McpePaths.PackFiles) null).globalResourcePacksFile;
    private static final String validPacksFile = ((McpePaths.PackFiles) null).validKnownPacksFile;
}
