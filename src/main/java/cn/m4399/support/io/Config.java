package cn.m4399.support.io;

/**
 * 文件（夹）默认配置
 */
public class Config {

    /**
     * The root shared preference file name.
     */
    public static final String XML_PREFERENCE     = "m4399_sdk_preference";
    /**
     * The default property storage file name.
     */
    public static final String PROPERTY_STORAGE_PATH = "m4399_sdk_property";
    /**
     * The default root storage folder file name.
     */
    public static final String FILE_STORAGE_PATH = "m4399_sdk_file";
}
