/*
 * Carries one offer-wall channel, filled by Gson from JSON and passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the four string fields in the
 * same order, or values land in the wrong fields after unparcelling.
 */
package com.sj4399.mcpetool.data.source.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An offer-wall channel. Parcelable, as the channel list travels to the offer wall in an Intent.
 */
public class OfferChannelEntity implements DisplayItem, Parcelable {
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("channelName")
    private String channelName;
    @SerializedName("title")
    private String title;
    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * Parcelable requires this CREATOR field, which rebuilds each instance through the Parcel
     * constructor.
     */
    public static final Creator<OfferChannelEntity> CREATOR = new Creator<OfferChannelEntity>() {
        @Override
        public OfferChannelEntity createFromParcel(Parcel in) {
            return new OfferChannelEntity(in);
        }

        @Override
        public OfferChannelEntity[] newArray(int size) {
            return new OfferChannelEntity[size];
        }
    };

    /**
     * Must be declared explicitly, because adding the Parcel constructor removes the default one,
     * and code still needs to create an empty instance.
     */
    public OfferChannelEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and readString returns null
     * for a string written as null.
     */
    protected OfferChannelEntity(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        title = in.readString();
        iconUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(title);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
