package cn.m4399.api;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The user information which the giab support requires.
 */
public final class GiabUser {

    /**
     * Fields default to empty strings, so the package-private constructor yields a user that
     * isNull() reports as empty.
     */
    private String mUid = "";
    private String mUname = "";
    private String mNick = "";
    private String mAccessToken = "";
    private String mServer = "";

    /**
     * Do not allow init empty object mannally
     */
    GiabUser() {
    }

    /**
     * Values are stored as given. A null is kept as null, and isNull() treats it the same as empty
     * for name, token and uid.
     */
    public GiabUser(String uid, String name, String nick, String token, String server) {
        this.mUid = uid;
        this.mUname = name;
        this.mNick = nick;
        this.mAccessToken = token;
        this.mServer = server;
    }

    /** username **/
    public String getUname() {
        return mUname;
    }

    /**
     * Falls back to the raw name if encoding fails, although UTF-8 is a charset every Java
     * platform must support.
     */
    public final String getEncodedName() {
        String name;
        try {
            name = URLEncoder.encode(this.mUname, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("MagiUser", "URLEncode use name failed: " + e.getMessage());
            name = this.mUname;
        }
        return name;
    }

    public String getNick() {
        return mNick;
    }

    public String getUid() {
        return mUid;
    }

    /** login token **/
    public String getAccessToken() {
        return mAccessToken;
    }

    public String getServer() {
        return mServer;
    }

    /**
     * Check whether the username, token or uid is empty.
     *
     * @return true if any of them is empty, otherwise false.
     */
    public boolean isNull() {

        // Nick and server are not checked; only these three must be non-empty.
        return (TextUtils.isEmpty(mUname) || TextUtils.isEmpty(mAccessToken)
                || TextUtils.isEmpty(mUid));
    }

    /**
     * For debugging.
     *
     * @return object description
     */
    @Override
    public String toString() {
        return "GiabUser{" +
                "mUid='" + mUid + '\'' +
                ", mUname='" + mUname + '\'' +
                ", mNick='" + mNick + '\'' +
                ", mAccessToken='" + mAccessToken + '\'' +
                ", mServer='" + mServer + '\'' +
                '}';
    }
}
