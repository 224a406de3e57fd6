/*
 * Decides whether an APK file at a path is accepted. verifyApk requires the file to exist, its MD5
 * hex to equal the expected string, passesCheck to return true, and one of its public keys to
 * equal a fixed hex key. The MD5 is read through a file channel in 1024-byte chunks and written as
 * 32 lowercase hex characters. Signature reading opens the APK as a jar and requires classes.dex.
 * It reads every non-META-INF entry fully and requires all entries to carry the same certificate
 * set before hex-encoding each public key.
 */
package com.teldevia.updatecenter.signature;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class SignatureVerifier {

    /**
     * Lookup table that maps a 4-bit value from 0 to 15 to its lowercase hex character.
     */
    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 将16字节的摘要转为32位小写十六进制字符串
     */
    private static final String digestToHex(byte[] digest) {
        // Fixed at 16 because an MD5 digest is 16 bytes, so the input must hold at least 16 bytes.
        int numBytes = 16;
        char temp[] = new char[numBytes * 2];
        int k = 0;

        for (int i = 0; i < numBytes; i++) {
            byte current = digest[i];
            // The unsigned shift plus the mask gives the high nibble even for negative bytes; for
            // example, byte 0xA7 (-89) gives high 10 ('a') and low 7 ('7'), written as "a7".
            int high = (current >>> 4) & 0xf;
            temp[k++] = HEX_DIGITS[high];
            int low = current & 0xf;
            temp[k++] = HEX_DIGITS[low];
        }

        return new String(temp);
    }

    private static final String computeFileMd5(String filename) {
        if (filename == null) {
            return null;
        }
        MessageDigest digest;
        String returnVal = null;
        FileInputStream fis = null;
        FileChannel fch = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(filename);
            fch = fis.getChannel();
            ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
            int nRead = 0;
            // read returns the number of bytes placed in the buffer on this pass, or -1 at end of
            // file, and only those nRead bytes of the backing array go to the digest.
            while ((nRead = fch.read(byteBuffer)) != -1) {
                digest.update(byteBuffer.array(), 0, nRead);
                // Resetting the position lets the next read overwrite the buffer from index 0;
                // without it the buffer would stay full and each read would return 0, never -1.
                byteBuffer.position(0);
                // Pauses 1 ms per chunk, so a 1 MB file (1024 chunks) takes at least about a
                // second; an interrupt lands in the catch below and yields null.
                Thread.sleep(1);
            }
            byte[] encryption = digest.digest();
            returnVal = digestToHex(encryption);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fch != null) {
                try {
                    fch.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnVal;
    }

    private static boolean matchesTrustedSignature(Context context,
                                                   String apkPath) {
        String[] apkSigs = getApkSignatures(apkPath);
        String trustedSubString = getTrustedPublicKey(context);

        // If either the trusted key or the APK's keys are missing, the result is no match.
        if (trustedSubString == null || apkSigs == null) {
            return false;
        }
        for (String publicKey : apkSigs) {
            if (publicKey == null) {//没有签名的apk，publickey返回的为null
                continue;
            }
            // The comparison ignores case, and one matching key among the APK's signers is enough.
            if (trustedSubString.equalsIgnoreCase(publicKey)) {
                Log.i("UpdateCenterUtils", "apkPath:" + apkPath + "签名验证通过");
                return true;
            }
        }

        return false;
    }

    private static String getTrustedPublicKey(Context context) {
        return "30819f300d06092a864886f70d010101050003818d0030818902818100abd42ebef34927a6c58535563fbd06debadaef61b2f2100cc145c456ef2cb6875e82b278e3d7d57686a91d713e572df4652938868a9d12ce41bee1b072bc5fc2f8a6937df00bb93a5e89d4e65a03b6892ca9d9c829fdff00f94067d9948f8b19170aaa7e8a7dcf4a1714d5636f2ba8a6d9ac7379e324207f8e5a1c15291d8ae70203010001";
    }

    public static boolean verifyApk(Context mContext, String srcPath, String expectDM5) {
        /** 检测文件是否存在 */
        if (!TextUtils.isEmpty(srcPath) && new File(srcPath).exists()) {
            String fileMd5 = computeFileMd5(srcPath);
            Log.i("UpdateCenterUtils", "fileMd5:" + fileMd5 + "---expectDM5:" + expectDM5);
            // The checks run left to right and stop at the first failure, so the signature is read
            // only after the MD5 matches; an empty expected value rejects the file.
            return !TextUtils.isEmpty(expectDM5) && !TextUtils.isEmpty(fileMd5) && expectDM5.equals(fileMd5)
                    && passesCheck(mContext, srcPath) && matchesTrustedSignature(mContext, srcPath);
        }
        return false;
    }

    /** 文件路径检查未实现，始终通过 */
    private static boolean passesCheck(Context context, String filePath) {
		return true;
    }

    /**
     * Gets the signature data from the given APK file. This method requires a
     * "classes.dex" entry, checks that every non-META-INF entry is signed with
     * the same certificates, and collects those certificates.
     *
     * @param apkPath the APK path
     * @return the hex encoded public keys or null if none found
     */
    private static final String[] getApkSignatures(String apkPath) {
        JarFile jar = null;
        try {
            jar = new JarFile(apkPath);
            // An APK without classes.dex is rejected before any entry is read.
            JarEntry entry = jar.getJarEntry("classes.dex");
            if (entry == null) {
                return null;
            }

            byte[] readBuffer = new byte[4096];
            Certificate[] certificates = null;
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry je = entries.nextElement();
                // Directories and META-INF files are skipped because, in a signed jar, META-INF
                // holds the signature data rather than signed content.
                if (je.isDirectory() || je.getName().startsWith("META-INF/")) {
                    continue;
                }
                Certificate[] localCerts = readCertificates(jar, je, readBuffer);
                // A single entry with no certificates makes the whole APK count as unsigned.
                if (localCerts == null || localCerts.length == 0) {
                    return null;
                }
                // The first signed entry sets the reference set, and every later entry must have
                // an equal set, in any order, or null is returned.
                if (certificates == null) {
                    certificates = localCerts;
                } else if (!new HashSet<Certificate>(Arrays.asList(certificates))
                        .equals(new HashSet<Certificate>(Arrays.asList(localCerts)))) {
                    return null;
                }
            }

            if (certificates == null) {
                return null;
            }

            String[] signatures = new String[certificates.length];
            for (int i = 0; i < certificates.length; i++) {
                // Each certificate's encoded public key becomes one hex string, which
                // matchesTrustedSignature compares against the trusted key.
                signatures[i] = bytesToHex(certificates[i].getPublicKey().getEncoded());
            }
            return signatures;
        } catch (IOException e) {
            Log.e("Hotpatch", "Exception reading public key from apk file " + apkPath, e);
            return null;
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将字节数组转为十六进制字符串，数组为空时返回null
     */
    private static final String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Null or empty input yields null, which matchesTrustedSignature skips.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Pads single-digit values so every byte takes two characters; for example, byte 0x05
            // gives "5" and is written as "05".
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Reads certificates from the given jar entry.
     *
     * @param jar          the jar file containing the entry
     * @param je           the jar entry to read the certificates from
     * @param readBuffer   a buffer to use for reading the entry
     * @return the certificates associated with the jar entry or null if none
     */
    private static Certificate[] readCertificates(JarFile jar, JarEntry je,
                                                  byte[] readBuffer) {
        Certificate[] certs = null;
        try {
            InputStream is = new BufferedInputStream(jar.getInputStream(je));
            // The bytes read are thrown away, and readBuffer is the one buffer that
            // getApkSignatures passes in for every entry.
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                // 条目须完整读完后才能取得证书
            }
            is.close();
            certs = je != null ? je.getCertificates() : null;
        } catch (IOException e) {
            Log.e("Hotpatch", "Exception reading " + je.getName() + " in "
                    + jar.getName(), e);
        } catch (RuntimeException e) {
            Log.e("Hotpatch", "Exception reading " + je.getName() + " in "
                    + jar.getName(), e);
        }

        return certs;
    }
}
