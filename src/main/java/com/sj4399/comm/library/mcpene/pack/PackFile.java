/*
 * Maps one skin entry, serialized through Gson with capitalized keys, and builds a default entry
 * from a file location.
 */
package com.sj4399.comm.library.mcpene.pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackFile {
    @Expose
    @SerializedName("FileSytem")
    private String fileSystem;
    @Expose
    @SerializedName("GeometryName")
    private String geometryName;
    @Expose
    @SerializedName("Location")
    private String location;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("deleted")
    private boolean deleted;

    public PackFile() {
    }

    public PackFile(String location) {
        fileSystem = "Raw";
        geometryName = "geometry.humanoid.custom";
        this.location = location;
        // Keeps the text after the last slash: "skins/a/steve.png" becomes "steve.png". A location
        // without a slash does not match and stays whole, and a null location throws.
        name = location.replaceAll("^(.*/)(.*)$", "$2");
        deleted = false;
    }
}
