/*
 * Contract for reading a value by name with a fallback, and writing by name.
 */
package cn.m4399.support.persist;

interface Persister {
    Object read(String name, Object defValue);

    void write(String name);
}
