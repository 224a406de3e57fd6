/*
 * Binds Java to a native security library that provides hashing, encryption and Base64 as static
 * String-to-String methods. loadSecurityLib must succeed before any native method is called, or
 * that call throws UnsatisfiedLinkError.
 */
package cn.m4399.support.security;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class SecurityNative {

    /**
     * When the library cannot be found or loaded, this prints the stack trace and returns false
     * instead of throwing.
     */
    public static boolean loadSecurityLib() {
        boolean loaded = true;
        try {
            System.loadLibrary("4399Security");
        } catch (UnsatisfiedLinkError | Exception e) {
            ThrowableExtension.printStackTrace(e);
            loaded = false;
        }
        return loaded;
    }

    public static native String blDecrypt(String src);

    public static native String blEncrypt(String src);

    public static native String md5(String src);

    public static native String sha1(String src);

    public static native String aesEncrypt(String src);

    public static native String aesDecrypt(String src);

    public static native String desEncrypt(String src);

    public static native String desDecrypt(String src);

    public static native String b64Encode(String src);

    public static native String b64Decode(String src);

}
