/*
 * A two-way string transform: an encrypt paired with its matching decrypt.
 */
package cn.m4399.support.security;

public interface Crypt {
    String encrypt(String text);

    String decrypt(String text);
}
