package com.sj4399.comm.library.mcpene.exception;

/**
 * 中国版游戏资源操作失败. The error code tells the cause: 1 not signed in to the game, 2 wrong skin
 * size, 3 skin not applied, 4 the game is not installed, 5 invalid resource pack.
 */
public class NeGameException extends Exception {
    private final int errorCode;

    public NeGameException(int errorCode) {
        super(messageOf(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    private static String messageOf(int errorCode) {
        switch (errorCode) {
            case 1:
                return "请先登录中国版游戏";
            case 2:
                return "皮肤尺寸不正确，只支持64x64的皮肤";
            case 3:
                return "皮肤应用失败";
            case 4:
                return "未安装中国版游戏";
            case 5:
                return "材质包格式不正确";
            default:
                return "操作失败";
        }
    }
}
