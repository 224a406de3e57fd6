/*
 * Persists name-keyed strings straight into a Storage with no encryption. read returns the stored
 * string, or the given default when Storage returns null.
 */
package cn.m4399.support.persist;

import cn.m4399.support.io.Storage;

public class PlainPersister implements Persister {

    private Storage mStorage;

    public PlainPersister(Storage storage) {
        mStorage = storage;
    }


    @Override
    public Object read(String name, Object defValue) {
        String result = mStorage.read(name);
        return result != null ? result : defValue;
    }

    @Override
    public void write(String name) {
        mStorage.write(name, "");
    }
}
