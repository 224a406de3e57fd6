/*
 * Holds one map entry, both as an afinal-mapped row of the mapcollect table and as a model parsed
 * from a server JSON object. parseJson fills the core fields from the JSON, while getDownloadUrl
 * and getDownloadPath tell the BaseModel side where to fetch the zip and where to store it. The id
 * field is mirrored into mapid by the full constructor and by setId.
 */
package com.sj4399.mcpetool.Util.database;

import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.model.BaseModel;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "mapcollect")
public class MapItem extends BaseModel {
    /**
     * Static JSON key names are marked Transient so the mapper does not treat them as columns;
     * parseJson uses the same names as literals for title, file, icon, id, download, size, author
     * and description, but reads add_time rather than KEY_MODIFY_TIME.
     */
    @Transient
    public static final String KEY_TITLE = "title";
    @Transient
    public static final String KEY_FILE = "file";
    @Transient
    public static final String KEY_ICON = "icon";
    @Transient
    public static final String KEY_ID = "id";
    @Transient
    public static final String KEY_DOWNLOAD = "download";
    @Transient
    public static final String KEY_MODIFY_TIME = "modify_time";
    @Transient
    public static final String KEY_PRINT_SCREEN = "print_screen";
    @Transient
    public static final String KEY_AUTHOR = "author";
    @Transient
    public static final String KEY_GAME_VERSION = "game_versions";
    @Transient
    public static final String KEY_CATE_TITLE = "cate_title";
    @Transient
    public static final String KEY_DESCRIPTION = "description";
    @Transient
    public static final String KEY_SIZE = "size";

    /**
     * The private type field is the table's id column named type; it defaults to 0 and is set only
     * through setType.
     */
    @Id(column = "type")
    private int type;

    /**
     * Public, so assigning it directly skips the mapid update that setId does.
     */
    public int id;
    public String name;
    public String img;
    public String src;
    public String downloads;
    public String size;
    public String author;
    public String time;
    public int stateid;

    public boolean showdate;
    public boolean showdivider;

    public String mapclass;

    public String map_content;
    public String studio;

    /**
     * Kept equal to id by the full constructor and setId, while setMapid can change it alone.
     */
    public int mapid;
    public String prints;
    public String version;
    /**
     * Not filled by parseJson or the constructors; only setPrint_screen assigns it.
     */
    public String[] print_screen;
    /**
     * The uploader's user id; "0" when the map has no uploader.
     */
    public String userId = "0";
    /**
     * A new item counts as collected unless setCollected changes it.
     */
    public boolean collected = true;

    public MapItem() {
    }

    public MapItem(int id, String name, String downloads, String time, String author,
                   String size, String src, String img, int stateid, String mapclass, String map_content, String studio, String version) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.src = src;
        this.downloads = downloads;
        this.size = size;
        this.author = author;
        this.time = time;
        this.stateid = stateid;
        this.mapclass = mapclass;
        this.map_content = map_content;
        this.studio = studio;
        // mapid starts as a copy of id.
        this.mapid = id;
        this.version = version;
    }

    /**
     * Builds an item from one JSON object; getInt and getString throw JSONException when a key is
     * missing or not convertible, so one incomplete object aborts the parse. Only user_id is
     * optional and falls back to "0". Fields are assigned directly, so mapid stays 0 and type,
     * stateid, mapclass, studio and version keep their defaults.
     */
    public static MapItem parseJson(JSONObject jsonObject) throws JSONException {
        MapItem mapItem = new MapItem();
        mapItem.id = jsonObject.getInt("id");
        mapItem.name = jsonObject.getString("title");
        mapItem.src = jsonObject.getString("file");
        mapItem.img = jsonObject.getString("icon");
        mapItem.size = jsonObject.getString("size");
        mapItem.downloads = jsonObject.getString("download");
        mapItem.time = jsonObject.getString("add_time");
        mapItem.author = jsonObject.getString("author");
        mapItem.map_content = jsonObject.getString("description");
        mapItem.userId = jsonObject.optString("user_id", "0");
        return mapItem;
    }

    public String getAuthor() {
        return author;
    }

    @Override
    public String getDownloadPath() {
        // Plain concatenation, so id 42 gives AppConfig.downloadPath followed by map42.zip with no
        // separator added.
        return AppConfig.downloadPath + "map" + id + ".zip";
    }

    @Override
    public String getDownloadUrl() {
        // src holds the JSON file field, so that value is the download URL.
        return src;
    }

    public String getDownloads() {
        return downloads;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getMap_content() {
        return map_content;
    }

    public String getMapclass() {
        return mapclass;
    }

    public int getMapid() {
        return mapid;
    }

    public String getName() {
        return name;
    }

    public String[] getPrint_screen() {
        return print_screen;
    }

    public String getPrints() {
        return prints;
    }

    public String getSize() {
        return size;
    }

    public String getSrc() {
        return src;
    }

    public int getStateid() {
        return stateid;
    }

    public String getStudio() {
        return studio;
    }

    public String getUserId() {
        return userId;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isShowdate() {
        return showdate;
    }

    public boolean isShowdivider() {
        return showdivider;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setId(int id) {
        this.id = id;
        // Updates mapid too so both ids stay in step.
        mapid = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMap_content(String map_content) {
        this.map_content = map_content;
    }

    public void setMapclass(String mapclass) {
        this.mapclass = mapclass;
    }

    public void setMapid(int mapid) {
        // Changes only mapid, leaving id as it was.
        this.mapid = mapid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrint_screen(String[] print_screen) {
        this.print_screen = print_screen;
    }

    public void setPrints(String prints) {
        this.prints = prints;
    }

    public void setShowdate(boolean showdate) {
        this.showdate = showdate;
    }

    public void setShowdivider(boolean showdivider) {
        this.showdivider = showdivider;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStateid(int stateid) {
        this.stateid = stateid;
    }

    public void setStudio(String studio) {
        this.studio = studio;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        // Changes the id column value used for the stored row.
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Leaves out mapid, version, prints, print_screen and userId.
        return "MapItem{" +
                "type=" + type +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", src='" + src + '\'' +
                ", downloads='" + downloads + '\'' +
                ", size='" + size + '\'' +
                ", author='" + author + '\'' +
                ", time='" + time + '\'' +
                ", stateid=" + stateid +
                ", mapclass='" + mapclass + '\'' +
                ", map_content='" + map_content + '\'' +
                ", studio='" + studio + '\'' +
                ", showdate=" + showdate +
                ", showdivider=" + showdivider +
                ", collected=" + collected +
                '}';
    }
}
