/*
 * Plain data holder for one recommended map: its id, name, image and download addresses, download
 * count and size as text, author, time, and a downloaded flag. Values are set either through the
 * eight-argument constructor, which sets all but dled, or one at a time through setters, and are
 * read back through getters.
 */
package com.sj4399.mcpetool.Adapter;

public class Map_rec_List_Item  {
    private int id;
    private String map_name;
    private String img_src;
    private String download_url;
    private String downloads;
    private String author;
    private String map_size;
    private String rec_time;
    /**
     * Read through getDded and set through setDled; both constructors leave it false.
     */
    private boolean dled;

    public Map_rec_List_Item() {
    }
    /**
     * The order is id, name, img, src, downloads, size, author, then time; six adjacent String
     * parameters mean a call with two swapped still compiles and stores the values in the wrong
     * fields.
     */
    public Map_rec_List_Item(int id ,String name, String img, String src,String downloads,String size,String author, String time ) {
        this.id = id;
        this.map_name = name;
        this.img_src = img;
        this.download_url = src;
        this.downloads=downloads;
        this.map_size=size;
        this.author=author;
        this.rec_time=time;
    }

    public void setId(int id){
        this.id=id;
    }

    public int getId(){
        return this.id;
    }
    public void setImg_src(String img_src){
        this.img_src = img_src;
    }
    public String getImg_src(){
        return this.img_src;
    }
    public void setMap_name(String map_rec){
        this.map_name = map_rec;
    }
    public String getMap_name(){
        return this.map_name;
    }
    /**
     * The parameter is named source, but the value is stored as rec_time and read back through
     * getRec_time.
     */
    public void setRec_time(String source){
        this.rec_time = source;
    }
    public String getRec_time(){
        return this.rec_time;
    }
    public void setDownloads(String inte){
        this.downloads=inte;
    }
    public String getDownloads(){
        return downloads;
    }
    public String getMap_size() {
        return map_size;
    }
    public void setMap_size(String map_size) {
        this.map_size = map_size;
    }
    public String getDownload_url() {
        return download_url;
    }
    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
    public boolean getDded() {
        return dled;
    }
    public void setDled(boolean dled) {
        this.dled = dled;
    }
    public void setAuthor(String author){
        this.author=author;
    }
    public String getAuthor(){
        return author;
    }
}
