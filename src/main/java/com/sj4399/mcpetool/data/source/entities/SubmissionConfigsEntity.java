/*
 * Carries a submission configuration that Gson reads from JSON: two numbers, level and num, plus
 * lists of categories, game versions and resolutions. The fields are private and have getters
 * only, so callers cannot reassign them after parsing. A key missing from the JSON leaves its
 * number at 0 and its list null, so callers must check the lists before iterating.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmissionConfigsEntity {

    @SerializedName("level")
    private int level;

    @SerializedName("num")
    private int num;

    @SerializedName("category")
    private List<SubmissionCategory> category;

    @SerializedName("gameVersions")
    private List<TitleEntity> gameVersions;

    @SerializedName("resolution")
    private List<TitleEntity> resolution;

    public SubmissionConfigsEntity() {

    }

    public int getNum() {
        return num;
    }

    public List<SubmissionCategory> getCategory() {
        return category;
    }

    public int getLevel() {
        return level;
    }

    public List<TitleEntity> getGameVersions() {
        return gameVersions;
    }

    public List<TitleEntity> getResolution() {
        return resolution;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SubmissionConfigsEntity{");
        sb.append("level=").append(level);
        sb.append(", num=").append(num);
        sb.append(", category=").append(category);
        sb.append(", gameVersions=").append(gameVersions);
        sb.append('}');
        return sb.toString();
    }
}
