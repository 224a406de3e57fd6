/*
 * Holds smiley settings parsed by Gson as an int version plus a FaceSet. The FaceSet pairs a base
 * url with a list of entries typed as ForumInfo. Callers reach that list through
 * getFaces().getSmilies().
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class SmileyConfig {

    private static final String TAG = SmileyConfig.class.getSimpleName();

    @SerializedName("version")
    private int version;

    @SerializedName("faces")
    private FaceSet faces;

    /**
     * Returns null when the JSON had no faces object, so a chained getSmilies call needs a null
     * check first.
     */
    public FaceSet getFaces() {
        return this.faces;
    }

    @Override
    public String toString() {
        return "{" +
                "\"version\":\"" + StringUtils.formatObject(version) + "\"" +
                ",\"faces\":" + StringUtils.formatObject(faces) +
                '}';
    }

    /**
     * Declared as a non-static inner class, so each FaceSet instance is tied to an enclosing
     * SmileyConfig instance.
     */
    public class FaceSet {
        @SerializedName("url")
        private String url;

        @SerializedName("smilies")
        private List<ForumInfo> smilies;

        public List<ForumInfo> getSmilies() {
            return this.smilies;
        }

        public String getUrl() {
            return this.url;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"url\":\"" + StringUtils.formatString(url) + "\"" +
                    ",\"smilies\":" + StringUtils.formatObject(smilies) +
                    '}';
        }
    }
}
