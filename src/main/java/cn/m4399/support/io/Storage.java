package cn.m4399.support.io;

/**
 * A general key-value storage. Supports read and write operations.
 */
@SuppressWarnings("unused")
public interface Storage {

    /**
     * Read for the key-value data storage.
     *
     * @param key The written key for presenting the data.
     * @return the value for the read key, null if not found.
     */
    String read(String key);

    /**
     * Write the key-value pair for presenting the data to the storage.
     *
     * @param key   The key to present the data.
     * @param value The value for the key, or save it for whatever.
     */
    void write(String key, String value);

    /**
     * The Strategy for searching the data structure (file/folder).
     */
    interface Strategy {

        /** 仅内部存储 */
        static final int InternalOnly = 0;
        /** 优先内部存储 */
        static final int InternalFirst = 1;
        /** 仅外部存储 */
        static final int ExternalOnly = 2;
        /** 优先外部存储 */
        static final int ExternalFirst = 3;
    }
}
