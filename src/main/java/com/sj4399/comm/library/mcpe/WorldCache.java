/*
 * Hides custom worlds behind a manager key. The file names of a world's .ldb tables are
 * DESede-encrypted, and URL-safe Base64 of the ciphertext becomes the new name. WorldLoader lists
 * worlds that carry a .level.conf, checks that file's Base64 JSON authorization against the MD5
 * hex of a key, and renames .ldb files between plain six-digit names and encrypted names.
 * TexturePackLoader2 decrypts each active pack's .texture.conf into a Session. Every cipher call
 * derives its key through deriveKey, so a name decrypts only with the same key string that
 * encrypted it.
 */
package com.sj4399.comm.library.mcpe;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sj4399.comm.library.mcpe.dao.TextureDao;
import com.sj4399.comm.library.mcpe.dao.texture.TextureDaoFactory;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.PackKey;
import com.sj4399.comm.library.mcpe.model.auth.Authorization;
import com.sj4399.comm.library.mcpe.model.auth.Session;
import com.sj4399.comm.library.mcpe.model.auth.Token;
import com.sj4399.comm.library.utils.Base64Utils;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.IoUtils;
import com.sj4399.comm.library.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 自定义世界加密、解密工具类
 */
public class WorldCache {

    public static byte[] encrypt(byte[] data, String key) throws Exception {

        return cipher(Cipher.ENCRYPT_MODE, "DESede", data, key);
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, "DESede", data, key);
    }

    /**
     * Builds a fresh Cipher on each call from the bare algorithm name, so the provider's default
     * mode and padding apply to both directions.
     */
    private static byte[] cipher(int mode, String algorithm, byte[] data,
                                 String key) throws Exception {
        SecretKey k = deriveKey(key, algorithm);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(mode, k);
        return cipher.doFinal(data);
    }

    /**
     * Prefixes the key with its own 32-character MD5 hex digest and cuts the result to the 24
     * bytes DESede needs. For key "abc" the buffer is 35 bytes, so cha is 11 and the last 24 bytes
     * are kept: the final 21 digest characters followed by "abc".
     */
    private static SecretKey deriveKey(String key, String algorithm)
            throws NoSuchAlgorithmException {
        key = md5Hex(key.getBytes()) + key;
        byte[] buf = key.getBytes();
        byte[] realKey = new byte[24];

        int cha = buf.length - realKey.length;
        // A longer buffer keeps its tail. A shorter one is right-aligned, and the front is padded
        // with copies of its last byte. An exact fit is used as is.
        if (cha > 0) {
            System.arraycopy(buf, cha, realKey, 0, realKey.length);
        } else if (cha < 0) {
            System.arraycopy(buf, 0, realKey, -cha, realKey.length + cha);
            Arrays.fill(realKey, 0, -cha, buf[buf.length - 1]);
        } else {
            realKey = buf;
        }

        return new SecretKeySpec(realKey, algorithm);
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Writes two lowercase hex characters per byte, high nibble first. Masking with 0xf removes
     * sign extension, so byte -1 (0xFF) becomes "ff" and not a negative index.
     */
    public static String toHex(byte[] bytes) {
        StringWriter buffer = new StringWriter();
        for (byte aByte : bytes) {
            buffer.write(HEX_DIGITS[(aByte >> 4) & 0xf]);
            buffer.write(HEX_DIGITS[aByte & 0xf]);
        }
        return buffer.getBuffer().toString();
    }

    public static String md5Hex(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bs = digest.digest(bytes);
        return toHex(bs);
    }

    /**
     * Swapping '/' for '_' lets encoded ciphertext serve as a file name, since '/' would be read
     * as a path separator. decode reverses only that one substitution.
     */
    private static class UrlSafeBase64 {

        static String encode(byte[] bytes) {
            return Base64Utils.encode(bytes).replace('/', '_');
        }

        static byte[] decode(String s) throws IOException {
            return Base64Utils.decode(s.replace('_', '/'));
        }
    }

    /**
     * 世界列表加载类
     */
    public static class WorldLoader {

        /**
         * 获得所有的标准世界列表
         */
        public static List<Token> listWorlds(final String managerKey) {

            // Each directory under the worlds folder that holds a .level.conf becomes a Token.
            // Directories without one are ignored.
            File files = new File(McpePaths.worldsDir);

            List<Token> tokens = new ArrayList<Token>();

            if (files.exists()) {
                File[] listFiles = files.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return file.isDirectory();
                    }
                });
                if (!StringUtils.isEmpty(listFiles)) {
                    for (File file : listFiles) {
                        final boolean exists = new File(file, ".level.conf").exists();
                        if (exists) {
                            // 跳过授权与密钥匹配的世界
                            if (managerKey != null) {
                                final String name = file.getName();
                                // With a manager key, worlds whose stored authorization matches
                                // that key are left out of the list.
                                if (matchesKey(name, managerKey)) {
                                    continue;
                                }
                            }
                            try {
                                Token token = new Token();
                                // Name and value both take the level name. An IOException from
                                // both level files is logged, and only that world is dropped.
                                final String levelName = LevelDatReader.getLevelName(file.getAbsolutePath());
                                token.setName(levelName);
                                token.setValue(levelName);
                                token.setPath(file.getAbsolutePath());
                                tokens.add(token);
                            } catch (IOException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }
                }
            }

            return tokens;
        }

        /**
         * 判断 fileName 是否为标准世界
         */
        public static boolean isWorld(String fileName) {
            // The world counts only when .level.conf exists as a regular file, not as a directory.
            File file = levelConfFile(fileName);
            return file.isFile() && file.exists();
        }

        /**
         * Returns true for a name that is not a world, and false when the key is null. Otherwise
         * the expected authorization is the Base64 of the key's MD5 hex string. The world matches
         * when that string equals the authorization field of the conf file's JSON.
         */
        public static boolean matchesKey(String worldName, String key) {

            if (!isWorld(worldName)) {
                return true;
            } else if (key == null) {
                return false;
            }
            boolean matches = false;
            String proposedAuth;
            try {
                proposedAuth = Base64Utils.encode(md5Hex(key.getBytes()).getBytes());
            } catch (NoSuchAlgorithmException e) {
                // should never happen
                return matches;
            }

            BufferedReader bufferedReader = null;
            try {
                File file = levelConfFile(worldName);

                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                String line;
                StringBuilder conf = new StringBuilder();
                // Lines are joined with no separator, so a Base64 body split across lines decodes
                // as one block.
                while ((line = bufferedReader.readLine()) != null) {
                    conf.append(line);
                }

                String s = new String(Base64Utils.decode(conf.toString()));

                Gson gson = new Gson();
                Authorization authorization = gson.fromJson(s, Authorization.class);

                // A read failure, invalid JSON, or JSON that parses to null all leave matches
                // false.
                matches = authorization != null && proposedAuth.equals(authorization.getAuthorization());

            } catch (IOException | JsonSyntaxException e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                IoUtils.closeQuietly(bufferedReader);
            }

            return matches;
        }

        /**
         * 解密世界
         */
        public static void decryptWorld(String fileName, String managerKey) {
            decryptDbFiles(fileName, managerKey, false);
        }

        /**
         * 解密指定文件夹下的数据库
         */
        public static void decryptDbFiles(String fileName, String managerKey, boolean fullPath) {
            // A null key does nothing. With fullPath false, fileName is a world folder name and
            // its db subfolder is used. With true, fileName is the db folder itself.
            if (managerKey != null) {
                File db;
                if (!fullPath) {
                    db = new File(McpePaths.worldsDir + "/" + fileName, "db");
                } else {
                    db = new File(fileName);
                }
                File[] files = db.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // Selects encrypted tables: .ldb files whose names are not exactly six
                        // digits.
                        return name.endsWith(".ldb") && !name.matches("^\\d{6}\\.ldb$");
                    }
                });
                if (files != null && files.length != 0) {
                    for (File file : files) {
                        try {
                            // The text before the first dot is URL-safe Base64 of ciphertext.
                            // Decrypting it restores the original name, and the file is moved to
                            // that name. A file that fails is logged and skipped, and the rest
                            // still run.
                            byte[] decode = decrypt(UrlSafeBase64.decode(file.getName().split("\\.")[0]), managerKey);
                            String dbName = new String(decode);
                            FileNameUtil.move(file, new File(db, dbName + ".ldb"));
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }
            }
        }

        /**
         * 加密世界
         */
        public static void encryptWorld(String fileName, String managerKey) {
            encryptDbFiles(fileName, managerKey, false);
        }

        /**
         * 加密指定文件夹下的数据文件
         */
        public static void encryptDbFiles(String fileName, String managerKey, boolean fullPath) {
            if (managerKey != null) {
                File db;
                if (!fullPath) {
                    db = new File(McpePaths.worldsDir + "/" + fileName, "db");
                } else {
                    db = new File(fileName);
                }
                // The world check uses the db folder's parent name under the worlds folder, even
                // when fullPath gives some other location.
                if (db.exists()) {
                    if (isWorld(db.getParentFile().getName())) {
                        File[] files = db.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                return name.matches("^\\d{6}\\.ldb$");
                            }
                        });

                        // Nothing is renamed unless at least one plain six-digit table exists.
                        if (files != null && files.length != 0) {
                            File[] files1 = db.listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    return name.endsWith(".ldb") && !name.matches("^\\d{6}\\.ldb$");
                                }
                            });
                            if (files1 != null) {
                                // Deletes each encrypted file whose decrypted name matches a plain
                                // table still present. That plain table will be encrypted again
                                // below, so only one copy remains.
                                for (File file : files1) {
                                    try {
                                        String plainName = new String(decrypt(UrlSafeBase64.decode(file.getName().split("\\.")[0]), managerKey));
                                        if (new File(db, plainName + ".ldb").exists()) {
                                            //noinspection ResultOfMethodCallIgnored
                                            file.delete();
                                        }
                                    } catch (Exception e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }
                                }
                            }
                            for (File file : files) {
                                try {
                                    // For example, "000005.ldb" has its "000005" bytes encrypted
                                    // and is renamed to the URL-safe Base64 of the result plus
                                    // ".ldb". decryptDbFiles reverses this.
                                    byte[] encrypt = WorldCache.encrypt(file.getName().split("\\.")[0].getBytes(), managerKey);
                                    String dbName = UrlSafeBase64.encode(encrypt);
                                    File toFile = new File(db, dbName + ".ldb");
                                    // Removing an existing target first keeps the move from
                                    // colliding with an earlier encrypted copy of the same name.
                                    if (toFile.exists()) {
                                        // 如果已存在则删除
                                        //noinspection ResultOfMethodCallIgnored
                                        toFile.delete();
                                    }
                                    FileNameUtil.move(file, toFile);
                                } catch (Exception e) {
                                    ThrowableExtension.printStackTrace(e);
                                }
                            }
                        }
                    }
                }
            }
        }

        private static File levelConfFile(String fileName) {
            return new File(McpePaths.worldsDir + "/" + fileName, ".level.conf");
        }
    }

    /**
     * 加载自定义世界纹理包
     */
    public static class TexturePackLoader2 {

        /**
         * Keeps manifests whose pack id equals a global pack id, in global pack order. A manifest
         * that matches several ids is added once for each match.
         */
        public static List<Session> loadPacks(int version, String managerKey) {
            final List<Session> sessions = new ArrayList<>();
            final List<Manifest> manifests = new ArrayList<>();
            final TextureDao dao = TextureDaoFactory.getDao(version);
            final PackKey[] executions = dao.getGlobalPacks();
            final Manifest[] allManifests = dao.getManiFests();
            for (PackKey execution : executions) {
                for (Manifest manifest : allManifests) {
                    if (execution.getId().equals(manifest.getPackId())) {
                        manifests.add(manifest);
                    }
                }
            }
            for (Manifest manifest : manifests) {
                try {
                    File file = new File(manifest.getDirectoryFile(), ".texture.conf");
                    // Packs after the first one without a .texture.conf are never read. Within the
                    // try, a failure in a single pack is only logged, and the loop goes on.
                    if (file.exists()) {

                        BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        try {
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                        } finally {
                            try {
                                bufferedReader.close();
                            } catch (Exception ignored) {
                            }
                        }

                        // The conf text is Base64 of DESede ciphertext made with the manager key.
                        // A null key fails in key derivation and is caught for that pack only.
                        byte[] DESDecrypt = decrypt(Base64Utils.decode(stringBuilder.toString()), managerKey);
                        Gson gson = new Gson();
                        Session session = gson.fromJson(new String(DESDecrypt), new TypeToken<Session>() {
                        }.getType());

                        session.setUserId(manifest.getDirectoryPath());
                        sessions.add(session);
                    } else {
                        // 遇到没有配置文件的纹理包时停止加载
                        break;
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            // The returned sessions are in the reverse of their loading order.
            Collections.reverse(sessions);
            return sessions;
        }
    }
}
