/*
 * Holds one map name, read through getName and set through setName.
 */
package com.sj4399.mcpetool.Adapter;

public class Map_List_Item {
    private String map_name;


    public String getName(){
        return map_name ;

    }
    public void setName(String name){
        this.map_name = name;
    }
}
