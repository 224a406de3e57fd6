/*
 * Gson-mapped news item. Each field is bound through SerializedName to the JSON key of the same
 * name, and the class is typed as a DisplayItem so it can sit in lists of such items.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

public class NewsEntity extends BaseEntity implements DisplayItem{

    @SerializedName("id")
    private String id;
    @SerializedName("nextPage")
    private int nextPage;
    @SerializedName("img")
    private String img;
    @SerializedName("date")
    private String date;
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;
    /**
     * The key and the field are both spelled "descript".
     */
    @SerializedName("descript")
    private String descript;
    public String getDate() {
        return date;
    }

    public String getDescript() {
        return descript;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getNextPage() {
        return nextPage;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null prints as 'null'; for example, id
        // "7" appears as id='7'.
        return "NewsEntity{" +
                "id='" + id + '\'' +
                ", nextPage=" + nextPage +
                ", img='" + img + '\'' +
                ", date='" + date + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", descript='" + descript + '\'' +
                '}';
    }
}
