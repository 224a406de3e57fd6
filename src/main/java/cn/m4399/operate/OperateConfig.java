/*
 * Holds the game's SDK settings: orientation, full-screen flag, client ID, redirect URL and game
 * ID are set only through Builder and fixed once built, while the access token and uid can be
 * changed afterwards through setters. Builder.setOrientation keeps only four ActivityInfo
 * orientation constants, and build fills a missing game ID from the client ID.
 */
package cn.m4399.operate;

import android.content.pm.ActivityInfo;

public class OperateConfig {
    private String accessToken;
    private String uid;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    private OperateConfig(int orientation, String clientID, String redirectUrl, String gameID, boolean isFullScreen) {
        this.orientation = orientation;
        this.clientID = clientID;
        this.redirectUrl = redirectUrl;
        this.gameID = gameID;
        this.isFullScreen = isFullScreen;
    }

    private int orientation;
    private boolean isFullScreen;
    private String clientID;
    private String redirectUrl;
    private String gameID;

    public int getOrientation() {
        return orientation;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public String getClientID() {
        return clientID;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getGameID() {
        return gameID;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String mUID) {
        uid = mUID;
    }

    public static class Builder {
        /**
         * The default 0 equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
         */
        private int orientation = 0;
        private boolean fullScreen;
        private String clientID;
        private String redirectUrl;
        private String gameID;

        private OperateConfig config;

        public Builder() {
        }

        public Builder setOrientation(int orientation) {
            // Any other value is ignored and the previous one kept; for example,
            // SCREEN_ORIENTATION_UNSPECIFIED (-1) leaves a default builder at 0.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                this.orientation = orientation;
            }
            return this;
        }

        public Builder setClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public Builder setGameID(String gameID) {
            this.gameID = gameID;
            return this;
        }

        public Builder setFullScreen(boolean isFullScreen) {
            this.fullScreen = isFullScreen;
            return this;
        }

        public OperateConfig build() {
            // With setClientID("abc") and no setGameID, the built config has game ID "abc". The
            // fallback is written into the builder itself, so a later build keeps "abc" even if
            // the client ID has since changed.
            if (gameID == null) {
                gameID = clientID;
            }
            // Each build creates a new OperateConfig; the builder keeps a reference to the latest
            // one.
            config = new OperateConfig(orientation, clientID, redirectUrl, gameID, fullScreen);
            return config;
        }

    }
}
