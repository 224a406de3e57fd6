/*
 * Stores texture packs for the V1000 texture version: each pack is a subdirectory of
 * McpePaths.resourcePacksDir holding a pack_manifest.json, and two JSON files list the globally
 * selected packs and the known valid packs. Manifests are read with loadManifest and written by
 * saveManiFest under the name ManifestV1 reports. getManiFests walks every subdirectory through
 * loadManifest. I/O failures are printed and give null, empty or unchanged results instead of
 * being thrown.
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
import com.sj4399.comm.library.mcpe.model.v1.ManifestV1;
import com.sj4399.comm.library.mcpe.model.v1.ModuleV1;
import com.sj4399.comm.library.mcpe.model.v1.PackIdentity;
import com.sj4399.comm.library.mcpe.model.v1.PackV1;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * V1000 版本的贴图包操作类实现
 */
class LocalTextureDaoV1000 extends LocalTextureDao {

    private static final String globalPacksPath = McpePaths.PackFiles.globalResourcePacksFile;
    private static final String validPacksPath = McpePaths.PackFiles.validKnownPacksFile;

    @Override protected String getBaseDirectory() {
        return McpePaths.resourcePacksDir;
    }

    /**
     * A null name or description is replaced by a text ending in the current time in milliseconds.
     * The pack and its single resources module get two separate random UUIDs, and both carry
     * version "0.0.1".
     */
    @Override public Manifest newManifest(String name, String description) {
        if (name == null) {
            name = "texture name " + System.currentTimeMillis();
        }
        if (description == null) {
            description = "texture description " + System.currentTimeMillis();
        }

        ModuleV1 one = new ModuleV1().setDescription(description)
                                     .setType("resources")
                                     .setVersion("0.0.1")
                                     .setUuid(UUID.randomUUID().toString());
        // setHeaderName writes the header name that getVersion returns. Manifest.setName sets a
        // separate field.
        return new ManifestV1().setHeaderName(name)
                               .setDescription(description)
                               .setValue("0.0.1")
                               .setPackId(UUID.randomUUID().toString())
                               .setModules(new ModuleV1[]{one});
    }

    /**
     * Tries the names from getModuleFiles() in order and uses the first readable one, so
     * pack_manifest.json wins over manifest.json. Name and description come from WorldInfo on that
     * file, and the texture name and directory are then set on the fresh manifest, which is not
     * saved. Returns null if no candidate file exists.
     */
    @Override public Manifest newManifest(File directory) {
        for (String fileName : getModuleFiles()) {
            File file = new File(directory, fileName);
            if (FileUtils2.isReadableFile(file)) {
                WorldInfo levelDat = new WorldInfo(file);
                Manifest manifest = newManifest(levelDat.getName(), levelDat.getDescription());
                return manifest.setName(FileUtils2.findTextureName(directory)).setDirectory(directory);
            }
        }
        return null;
    }

    @Override public Manifest getManiFest(File directory) {
        return loadManifest(directory);
    }

    @Override protected String getPreferredFileName() {
        return "pack_manifest.json";
    }

    @Override public McVersion.TVersion getTextureVersion() {
        return McVersion.TVersion.V1000;
    }

    /**
     * Reads only pack_manifest.json, ignoring the other candidate names. An empty file makes Gson
     * return null, so setDirectory throws; the catch prints it and null is returned, as it is for
     * a missing or malformed file.
     */
    public ManifestV1 loadManifest(File dir) {
        File manifestFile = new File(dir, getPreferredFileName());
        ManifestV1 manifest = null;
        if (FileUtils2.isReadableFile(manifestFile)) {
            try {
                String txt = FileUtils2.readText(manifestFile);
                manifest = gson.fromJson(txt, FileUtils2.toType(ManifestV1.class));
                File directoryFile = manifestFile.getParentFile();
                //manifest references the parent file
                manifest.setDirectory(directoryFile);
                // Name and directory are not in the JSON, so they are filled in here from the
                // directory itself.
                manifest.setName(FileUtils2.findTextureName(directoryFile));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return manifest;
    }

    @Override public void saveManiFest(Manifest manifest) {
        // The file name comes from the manifest, pack_manifest.json for ManifestV1, which matches
        // what loadManifest reads back. A null directory makes the File relative to the working
        // directory.
        File file = new File(manifest.getDirectoryFile(), manifest.getManifestFileName());
        try {
            FileUtils2.writeText(file, gson.toJson(manifest));
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Collects manifests from every direct subdirectory whose pack_manifest.json loads. A missing
     * base directory yields an empty array.
     */
    @Override public Manifest[] getManiFests() {
        List<ManifestV1> result = new ArrayList<>();
        File[] dirs = new File(getBaseDirectory()).listFiles(new FileFilter() {
            @Override public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        if (dirs != null) {
            for (File dir : dirs) {
                ManifestV1 manifest = loadManifest(dir);
                if (manifest != null) {
                    result.add(manifest);
                }
            }
        }
        return result.toArray(new ManifestV1[0]);
    }

    /**
     * Reads the globally selected packs as PackIdentity entries, each a pack_id with a string
     * version.
     */
    @Override public PackKey[] getGlobalPacks() {
        try {
            String json = FileUtils2.readTextFromPath(globalPacksPath);
            Type packIdentity = new TypeToken<List<PackIdentity>>() {}.getType();
            // An IOException or an empty file falls back to an empty array. A JSON syntax error
            // reaches the caller.
            List<PackIdentity> list = gson.fromJson(json, packIdentity);
            if (list == null) {
                return new PackIdentity[0];
            }
            return list.toArray(new PackIdentity[0]);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return new PackIdentity[0];
    }

    /**
     * Overwrites the global pack file with the given keys. An empty array writes [], which is how
     * the factory clears the selection after a texture version change.
     */
    @Override public void saveGlobalPacks(PackKey[] packKeys) {
        try {
            File file = new File(globalPacksPath);
            FileUtils2.writeText(file, gson.toJson(packKeys));
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override public Pack[] getValidPacks() {
        try {
            String json = FileUtils2.readTextFromPath(validPacksPath);
            // Each entry becomes a PackV1, a type that declares no fields.
            Type packIdentity = new TypeToken<List<PackV1>>() {}.getType();
            List<PackV1> list = gson.fromJson(json, packIdentity);
            if (list == null) {
                return new PackV1[0];
            }
            return list.toArray(new PackV1[0]);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return new PackV1[0];
    }

    /**
     * Overwrites the valid-packs file with the JSON of the given array; an IOException is printed,
     * not thrown.
     */
    @Override public void saveValidPacks(Pack[] packs) {
        try {
            File file = new File(validPacksPath);
            FileUtils2.writeText(file, gson.toJson(packs));
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
