/*
 * Picks the texture DAO for a game version code. When the texture version differs from the one
 * seen last, it also rebuilds every manifest and clears the global pack selection. The last
 * version code is kept in private shared preferences, and getDao() serialises its calls on the
 * class object.
 */
package com.sj4399.comm.library.mcpe.dao.texture;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.model.PackKey;
import com.sj4399.comm.library.mcpe.dao.TextureDao;
import com.sj4399.comm.library.utils.AppEnv;

/**
 * Usage. 用法<br>
 * <code><pre>
 * TextureDao dao = TextureDaoFactory.getDao();
 * </pre></code>
 */
public class TextureDaoFactory {

    /**
     * 根据 mc版本号获取贴图版本的操作类实现
     *
     * @param mcVersion mc版本号
     * @return 根据 mc版本号获取贴图版本的操作类实现
     */
    public static TextureDao getDao(int mcVersion) {
        TextureDao dao = createDao(McVersion.TVersion.getTextureVersion(mcVersion));
        Context context = AppEnv.getContext();
        // Without a context no migration check runs, and the DAO is returned as is.
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences("minecraft_info", Context.MODE_PRIVATE);
            // This is 0 when nothing has been stored yet. The raw code is stored, but only its
            // texture version is compared, so two codes that map to the same texture version
            // trigger nothing.
            final int lastCode = pref.getInt("last_version_code", 0);
            if (McVersion.TVersion.getTextureVersion(lastCode) != McVersion.TVersion.getTextureVersion(mcVersion)) {
                // 版本号改变了, 执行全套操作
                try {
                    // The preference is written only after both steps succeed, so an exception
                    // leaves the old code in place and the rebuild runs again on the next call.
                    dao.rebuildAllManifests();
                    dao.saveGlobalPacks(new PackKey[0]);
                    pref.edit().putInt("last_version_code", mcVersion).apply();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return dao;
    }

    private static TextureDao createDao(final McVersion.TVersion version) {
        final TextureDao dao;
        // Three texture versions share TexturePackRepository; any other, including UNSUPPORT, gets
        // NullTextureDao.
        switch (version) {
            case V1000:
                dao = new LocalTextureDaoV1000();
                break;
            case V1004:
            case V1010:
            case V1015:
                dao = new TexturePackRepository();
                break;
            default:
                dao = new NullTextureDao();
                break;
        }
        return dao;
    }

    /**
     * 根据 当前运行的mc版本号获取贴图版本的操作类实现
     *
     * @return 根据 当前运行的mc版本号获取贴图版本的操作类实现
     */
    public static TextureDao getDao() {
        synchronized (TextureDaoFactory.class) {
            return getDao(AppEnv.getMcVersionCode());
        }
    }

    private TextureDaoFactory() {
    }
}
