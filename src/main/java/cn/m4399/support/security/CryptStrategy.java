/*
 * Offers each Crypt implementation as an enum constant, so one strategy can be chosen and passed
 * as a single value, as CryptPersister's constructor takes it. Idle returns text unchanged both
 * ways. Aes, Des and Base64 each pass both directions to the matching SecurityNative method pair.
 */
package cn.m4399.support.security;

public enum CryptStrategy implements Crypt {
    Idle {
        @Override
        public String encrypt(String text) {
            return text;
        }

        @Override
        public String decrypt(String text) {
            return text;
        }
    },
    /**
     * These native calls throw UnsatisfiedLinkError unless SecurityNative.loadSecurityLib has
     * already succeeded.
     */
    Aes {
        @Override
        public String encrypt(String text) {
            return SecurityNative.aesEncrypt(text);
        }

        @Override
        public String decrypt(String text) {
            return SecurityNative.aesDecrypt(text);
        }
    },
    Des {
        @Override
        public String encrypt(String text) {
            return SecurityNative.desEncrypt(text);
        }

        @Override
        public String decrypt(String text) {
            return SecurityNative.desDecrypt(text);
        }
    },
    Base64 {
        @Override
        public String encrypt(String text) {
            return SecurityNative.b64Encode(text);
        }

        @Override
        public String decrypt(String text) {
            return SecurityNative.b64Decode(text);
        }
    };
}
