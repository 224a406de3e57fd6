/*
 * Manages zipped resource packs in a profile's resource-packs folder and links them to every local
 * world. A pack is read through its root manifest.json, which yields the pack id and version; an
 * optional 4399texture marker entry supplies its title. Each world keeps two files that are
 * updated together: a record whose map of pack file names to timestamps is rewritten by
 * updateMapTextureIndex or useTexture, and an ordered list of pack references rewritten by
 * updateGlobalPackList, useTexture or useDefaultTexture. Pruning in updateGlobalPackList relies on
 * getManifests, so it only keeps packs whose archives are still present and readable.
 */
package com.sj4399.mcpetool.mcpe.impl.texture;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.LevelDatReader;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.PackKey;
import com.sj4399.comm.library.mcpe.model.v2.ManifestV2;
import com.sj4399.comm.library.mcpe.model.v2.PackIdentityV2;
import com.sj4399.comm.library.mcpe.dao.texture.FileUtils2;
import com.sj4399.comm.library.mcpene.exception.NeGameException;
import com.sj4399.comm.library.mcpene.pack.PackReference;
import com.sj4399.comm.library.mcpene.pack.PathPackItem;
import com.sj4399.comm.library.mcpene.pack.WorldPack;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ZipTool;
import com.sj4399.mcpetool.common.AppDirectories.StoragePaths;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.mcpe.IMapManager;
import com.sj4399.mcpetool.mcpe.ITextureManager;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.McpeFiles;
import com.sj4399.mcpetool.mcpe.TextureManagerHelper;
import com.sj4399.mcpetool.mcpe.impl.map.LocalMapManager;
import com.sj4399.mcpetool.mcpe.paths.ProfilePaths;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CnTextureManagerV02 implements ITextureManager {

    private static Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setPrettyPrinting()
            .create();

    private ProfilePaths pathConfig;
    private IMapManager mapManager;

    /**
     * The map manager is built from the same path config, so the worlds it lists are the worlds
     * whose files this class rewrites.
     */
    public CnTextureManagerV02(ProfilePaths pathConfig) {
        this.pathConfig = pathConfig;
        this.mapManager = new LocalMapManager(pathConfig);
    }

    @Override
    public McVersion.TVersion getTextureVersion() {
        return McVersion.TVersion.V1004;
    }

    @Override
    public Manifest getManifest(File entry) {
        return readManifest(entry);
    }

    /**
     * Unlike readManifest, this accepts manifest.json at any folder depth; the first matching file
     * entry in zip order is used, and an archive with no match, unparseable JSON or a blank pack
     * id is rejected.
     */
    @Override
    public boolean isValidTexture(File file) {
        // Opened through openZipFile so entry names are decoded the same way readTextureTitle
        // decodes them; any exception, including a missing or corrupt archive, falls to the catch
        // and returns false.
        try (ZipFile zipFile = openZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            String manifestEntryName = null;

            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                if (zipEntry.isDirectory()) {
                    continue;
                }
                String name = zipEntry.getName();
                if (name.matches("^(.*/)?manifest\\.json$")) {
                    manifestEntryName = name;
                    break;
                }
            }
            if (manifestEntryName == null) {
                return false;
            }
            ZipEntry manifestEntry = zipFile.getEntry(manifestEntryName);
            if (manifestEntry == null) {
                return false;
            }
            ManifestV2 manifest = gson.fromJson(FileNameUtil.readStream(zipFile.getInputStream(manifestEntry)), ManifestV2.class);

            return manifest != null && !StringUtils.isBlank(manifest.getPackId());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks only for the root entry named by getManifestEntryName, then sets the archive as the
     * directory and the marker title as the name. Returns null for a missing file, a folder, a
     * missing entry or bad JSON, and also when readTextureTitle throws.
     */
    public ManifestV2 readManifest(File file) {
        if (!file.exists() || file.isDirectory()) {
            return null;
        }
        try (ZipFile zipFile = new ZipFile(file)) {
            ZipEntry manifestEntry = zipFile.getEntry(getManifestEntryName());
            if (manifestEntry == null) {
                throw new IOException(getManifestEntryName() + " not found!");
            }
            ManifestV2 readObject = gson.fromJson(FileNameUtil.readStream(zipFile.getInputStream(manifestEntry)), FileUtils2.toType(ManifestV2.class));
            readObject.setDirectory(file);
            readObject.setName(readTextureTitle(file));
            return readObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the suffix of the first "4399texture" marker entry in the zip, or an empty string.
     */
    private String readTextureTitle(File file) throws Exception {
        try (ZipFile zipFile = openZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                if (zipEntry.isDirectory()) {
                    continue;
                }
                String name = zipEntry.getName();
                // startsWith on the full entry path, so only a root-level marker counts. For
                // example, the entry 4399texture123 gives the title 123.
                if (name.startsWith("4399texture")) {
                    return name.substring("4399texture".length());
                }
            }
            return "";
        }
    }


    /**
     * @param param when given, its title names the pack and its id is stored as a 4399texture[id] marker entry
     */
    @Override
    public void saveTexture(File texturePackFile, TextureEntity param) {
        File file;
        try {
            // With an entity, the temporary folder and therefore the final archive take the entity
            // title as their name, with no extension added; without one they keep the source file
            // name.
            File path = new File(StoragePaths.textureTempDir, param == null ? texturePackFile.getName() : param.getTitle());
            ZipTool.unzipFile(texturePackFile, path, false);
            for (File f :
                    McpeFiles.listFiles(path, child -> child.getName().startsWith("4399texture"))) {
                f.delete();
            }
            if (param != null) {
                new File(path, "4399texture" + param.getId()).createNewFile();
            }
            file = new File(pathConfig.getResourcePacksPath(), path.getName());
            // The old archive is deleted first so the new zip replaces it rather than merging with
            // it.
            FileNameUtil.deleteFile(file);
            new ZipTool()
                    .addSource(path)
                    .open(file)
                    .includeRoot()
                    .finish();
            FileNameUtil.deleteFile(path);
        } catch (Exception e) {
            // Any unzip or zip failure aborts here, before the record is written; the temporary
            // folder may be left behind.
            throw new RuntimeException(e);
        }

        ManifestV2 manifest = readManifest(file);
        if (manifest != null) {
            if (!manifest.getDirectory().isFile()) {
                warnNotFile();
            } else {
                try {
                    // The manifest version is passed as the record's display name; when it is
                    // null, saveGlobalPack falls back to the file name.
                    saveGlobalPack(file.getName(), manifest.getVersion());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void addTexture(File manifestEntryFile) {
        if (!manifestEntryFile.exists() || manifestEntryFile.isDirectory()) {
            warnNotFile();
            return;
        }
        Collection<McWorldItem> items = mapManager.getLocalMaps();
        for (McWorldItem item : items) {
            try {
                // Integer.MAX_VALUE is past the end of any list, so updateGlobalPackList appends
                // the pack at the tail of each world's order. A failure for one world is printed
                // and the loop continues.
                updateTexture(Integer.MAX_VALUE, item.getFolder().getName(), manifestEntryFile.getName(), Option.ADD);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void addTextureOrdered(int index, Manifest manifest) {
        Collection<McWorldItem> items = mapManager.getLocalMaps();
        for (McWorldItem item : items) {
            try {
                // Same as addTexture, but the caller's index positions the pack; the archive is
                // located by the manifest's directory name inside the resource-packs folder.
                updateTexture(index, item.getFolder().getName(), manifest.getDirectory().getName(), Option.ADD);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Step 1. read the manifests of the selected files.
     * Step 2. filter valid textures.
     * Step 3. saving world pack list.
     * Step 4. saving global pack list.
     */
    @Override
    public void useTexture(List<File> selectFiles) {
        // A LinkedHashMap keeps the selection order. If the same file name is selected twice, it
        // keeps its first position while the timestamp is overwritten.
        final LinkedHashMap<String, Long> worldPackList = new LinkedHashMap<>();
        final List<PackReference> globalPackList = new ArrayList<>();

        //handle selected manifest list.
        for (File file : selectFiles) {
            ManifestV2 manifest = readManifest(file);
            if (manifest == null) {
                continue;
            }
            // Seconds since the epoch; for example, 1700000000123 ms is stored as 1700000000.
            worldPackList.put(file.getName(), System.currentTimeMillis() / 1000);
            globalPackList.add(new PackReference(manifest.getPackId(), manifest.getHeaderVersion()));
        }
        Collection<McWorldItem> items = mapManager.getLocalMaps();
        for (McWorldItem item : items) {
            String name = item.getFolder().getName();
            try {
                String path = pathConfig.getWorldRecordFile(name);
                String content = FileNameUtil.readText(path);
                WorldPack readObject = gson.fromJson(content, new TypeToken<WorldPack>() {
                }.getType());
                // The whole map is replaced, not merged, so every world ends up with exactly the
                // selected packs.
                readObject.setResourcePacks(worldPackList);
                FileNameUtil.writeText(gson.toJson(readObject), path);
            } catch (Exception ex) {
            }
            try {
                String path = pathConfig.getWorldResourcePacksFile(name);
                // Every world gets the same reference list, in selection order.
                FileNameUtil.writeText(gson.toJson(globalPackList), path);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void useDefaultTexture() {
        Collection<McWorldItem> items = mapManager.getLocalMaps();
        for (McWorldItem item : items) {
            String resourcePacksFile = pathConfig.getWorldResourcePacksFile(item.getFolder().getName());
            try {
                // An empty JSON array clears the reference list; the world record's pack map is
                // left untouched.
                FileNameUtil.writeText("[]", resourcePacksFile);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void removeTexture(File manifestEntryFile) {
        if (!manifestEntryFile.exists() || manifestEntryFile.isDirectory()) {
            warnNotFile();
            return;
        }
        Collection<McWorldItem> items = mapManager.getLocalMaps();
        for (McWorldItem item : items) {
            try {
                // Only the reference list is updated and the position argument is ignored. Because
                // updateGlobalPackList reads the manifest from the archive in the resource-packs
                // folder, that archive must still exist when this runs, or each world logs a
                // failure.
                updateGlobalPackList(0, item.getFolder().getName(), manifestEntryFile.getName(), Option.REMOVE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The pack record written by saveGlobalPack is removed after all worlds are processed.
        new File(pathConfig.getResourcePackRecordsPath(), manifestEntryFile.getName() + ".json").delete();
    }


    /**
     * Writes the pack record for the given pack file.
     */
    private void saveGlobalPack(String filename, String packName) throws NeGameException, IOException {
        String name = packName == null ? filename : packName;
        String playerID = McpeFiles.readLastUserId(pathConfig.getLastUserIdFile());
        // The id check runs before anything is written, so if it throws, no record file is
        // created.
        McpeFiles.checkNeGame(playerID);
        PathPackItem pathPackItem = new PathPackItem(name, filename, playerID);
        String json = gson.toJson(pathPackItem);
        // The record lands at records folder + "/" + item path + ".json", the same scheme
        // removeTexture deletes.
        FileNameUtil.writeText(json, getManifestPath(pathPackItem.getPath()));
    }

    private void updateTexture(int position, String versionPath, String textureName, Option option) throws IOException, NeGameException {
        // The world record is updated first; if it throws, the reference list is not touched for
        // that world.
        updateMapTextureIndex(position, versionPath, textureName, option);
        updateGlobalPackList(position, versionPath, textureName, option);
    }

    /**
     * 地图记录中材质和标准文件系统匹配检查 && 插入材质到地图
     */
    private void updateMapTextureIndex(int position, String versionPath, String fileName, Option option) throws IOException, NeGameException {
        String path = pathConfig.getWorldRecordFile(versionPath);
        WorldPack mapInfo = null;
        try {
            String content = FileNameUtil.readText(path);
            mapInfo = gson.fromJson(content, new TypeToken<WorldPack>() {
            }.getType());
        } catch (Exception ex) {
        }
        // A missing or unparseable record is rebuilt from the world's level name and the last user
        // id, so the first add to a fresh world still produces a record.
        if (mapInfo == null) {
            String worldPath = pathConfig.getWorldPath(versionPath);
            String levelName = LevelDatReader.getLevelName(worldPath);
            String playerID = McpeFiles.readLastUserId(pathConfig.getLastUserIdFile());
            mapInfo = new WorldPack(levelName, versionPath, playerID);
        }
        Map<String, Long> resourcePacks = mapInfo.getResourcePacks();
        //检查材质是否存在，不存在则从地图的材质中删除
        Iterator<Map.Entry<String, Long>> iterator = resourcePacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> next = iterator.next();
            File packFile = new File(pathConfig.getResourcePacksPath(), next.getKey());
            // Entries whose archive is gone from the resource-packs folder are dropped before the
            // change is applied, so stale names never survive a rewrite.
            if (!packFile.exists() || !packFile.isFile()) {
                iterator.remove();
            }
        }
        switch (option) {
            case ADD:
                mapInfo.insertResourcePack(position, fileName);
                break;
            case REMOVE:
                resourcePacks.remove(fileName);
                break;
        }
        // Written back even for REMOVE, so pruning alone can change the file.
        FileNameUtil.writeText(gson.toJson(mapInfo), path);
    }

    /**
     * 地图材质顺序
     */
    private void updateGlobalPackList(int position, String versionPath, String fileName, Option option) throws IOException, NeGameException {
        String path = pathConfig.getWorldResourcePacksFile(versionPath);
        List<PackReference> packList = null;
        try {
            String content = FileNameUtil.readText(path);
            packList = gson.fromJson(content, new TypeToken<List<PackReference>>() {
            }.getType());
        } catch (Exception ex) {
        }
        if (packList == null) {
            packList = new ArrayList<>();
        }
        //drop references to packs that no longer exist
        Iterator<PackReference> iterator = packList.iterator();
        // Rebuilt from disk on every call, so each world's update rescans and unzips every pack in
        // the folder.
        Manifest[] manifests = getManifests();
        next:
        while (iterator.hasNext()) {
            PackReference currRef = iterator.next();
            for (Manifest manifest : manifests) {
                if (manifest.getPackId().equals(currRef.getPackId())) {
                    // Matches by pack id only; any reference whose id no archive provides is
                    // removed, whatever its version.
                    continue next;
                }
            }
            iterator.remove();
        }

        //read manifest from zip file
        ManifestV2 jsonObject;
        String filePath = FileNameUtil.join(pathConfig.getResourcePacksPath(), fileName);
        try (ZipFile file = new ZipFile(filePath)) {
            ZipEntry manifest = file.getEntry(getManifestEntryName());
            if (manifest == null) {
                // Raised both when the root manifest entry is missing and when its JSON parses to
                // nothing.
                throw new NeGameException(5);
            }
            String content = FileNameUtil.readStream(file.getInputStream(manifest));
            try {
                jsonObject = gson.fromJson(content, ManifestV2.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                jsonObject = null;
            }
            if (jsonObject == null) {
                throw new NeGameException(5);
            }
        }
        PackReference currRef = new PackReference(jsonObject.getPackId(), jsonObject.getHeaderVersion());

        switch (option) {
            case ADD:
                for (PackReference reference : packList) {
                    // Uses PackReference equality, so an already listed reference leaves the file
                    // unchanged.
                    if (currRef.equals(reference)) {
                        return;
                    }
                }
                // The position is clamped to an append. For example, with three references,
                // position 1 inserts at index 1, while -1, 3 or Integer.MAX_VALUE appends at the
                // end.
                if (position < 0 || position >= packList.size()) {
                    packList.add(currRef);
                    FileNameUtil.writeText(gson.toJson(packList), path);
                } else {
                    packList.add(position, currRef);
                    FileNameUtil.writeText(gson.toJson(packList), path);
                }
                return;
            case REMOVE:
                // Removes the first equal reference; if none is equal, the list is still written
                // with only the pruning applied.
                packList.remove(currRef);
                break;
        }
        FileNameUtil.writeText(gson.toJson(packList), path);
    }

    @Override
    public Manifest[] getManifests() {
        //read in packs
        File[] localTexture = McpeFiles.listFiles(pathConfig.getResourcePacksPath());
        List<Manifest> packs = new ArrayList<>();
        for (File zip : localTexture) {
            ManifestV2 manifest = readManifest(zip);
            if (manifest != null) {
                packs.add(manifest);
            }
        }
        return packs.toArray(new Manifest[0]);
    }

    /**
     * Packs referenced by every world's pack list.
     */
    @Override
    public PackKey[] getGlobalPacks() {
        Manifest[] manifests = getManifests();
        // Keyed by world folder name; a world whose list file cannot be read or parsed is absent
        // and does not constrain the result.
        Map<String, List<PackReference>> globalPacks = new HashMap<>();

        //read in list
        for (File f : McpeFiles.listSubDirs(pathConfig.getWorldsPath())) {
            String path = pathConfig.getWorldResourcePacksFile(f.getName());
            try {
                String content = FileNameUtil.readText(path);
                List<PackReference> readObject = gson.fromJson(content, new TypeToken<List<PackReference>>() {
                }.getType());
                globalPacks.put(f.getName(), readObject);
            } catch (Exception ex) {
            }
        }


        List<PackKey> result = new ArrayList<>();
        for (Manifest manifest : manifests) {
            boolean filter = false;

            for (Map.Entry<String, List<PackReference>> entry : globalPacks.entrySet()) {
                List<PackReference> references = entry.getValue();
                // A pack is kept only if every read world lists its id. If no world list was read,
                // every pack is returned; a list that parses to null excludes every pack.
                if (!containsManifest(references, manifest)) {
                    filter = true;
                    break;
                }
            }
            if (!filter) {
                PackIdentityV2 packIdentity = new PackIdentityV2();
                packIdentity.setPackId(manifest.getPackId());
                // The identity's version comes from the manifest's getValue, not from getVersion.
                packIdentity.setVersion(manifest.getValue());
                result.add(packIdentity);
            }
        }
        return result.toArray(new PackKey[0]);
    }

    /**
     * Compares pack ids only, ignoring versions; a null list or manifest counts as not contained.
     */
    private boolean containsManifest(List<PackReference> references, Manifest manifest) {
        if (references == null || manifest == null) {
            return false;
        }
        for (PackReference reference : references) {
            if (reference.getPackId().equals(manifest.getPackId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isTextureExists(String packPath) {
        File file = new File(pathConfig.getResourcePacksPath(), packPath);
        // Resolved against the resource-packs folder, so packPath is a file name relative to it; a
        // folder with that name returns false.
        return file.exists() && file.isFile();
    }

    private void warnNotFile() {
        Logger.warn("TextureManager", "manifest path isn't represent a file, but directory.");
    }

    protected String getManifestEntryName() {
        return "manifest.json";
    }

    /**
     * Shared naming rule for pack record files under the records folder.
     */
    protected String getManifestPath(String filename) {
        return pathConfig.getResourcePackRecordsPath() + "/" + filename + ".json";
    }

    /**
     * ADD inserts at a position and REMOVE drops the entry; both prune stale entries first.
     */
    protected enum Option {
        ADD,
        REMOVE
    }

    //region mc helper

    @Override
    public void checkAndClearError() {
        McpeCleanHelper.checkAndClear(this);
    }

    @Override
    public void checkManifestAndFix(File selectedFile) {
        TextureManagerHelper.addTexture(this, selectedFile);
    }

    @Override
    public void deleteTextureFile(File file) {
        TextureManagerHelper.deleteTextureFile(this, file);
    }

    @Override
    public boolean isUsingTextureById(String packId) {
        return TextureManagerHelper.isUsingTextureById(this, packId);
    }

    @Override
    public boolean isUsingTextureByPath(String packPath) {
        return TextureManagerHelper.isUsingTextureByPath(this, packPath);
    }

    //endregion

    //region zip reflection

    /**
     * Above API 23, opens the zip through the hidden constructor so entry names are decoded as GBK.
     */
    static ZipFile openZipFile(File file) throws IOException {
        ZipFile zipFile = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                Constructor<ZipFile> constructor =
                        ZipFile.class.getDeclaredConstructor(File.class, int.class, Charset.class);
                constructor.setAccessible(true);
                zipFile = constructor.newInstance(file, 1, Charset.forName("GBK"));
            } catch (ReflectiveOperationException ex) {
                ex.printStackTrace();
            }
        }
        // Also reached on API 23 and below, where no reflection is attempted.
        return zipFile == null ? new ZipFile(file) : zipFile;
    }

    //endregion
}
