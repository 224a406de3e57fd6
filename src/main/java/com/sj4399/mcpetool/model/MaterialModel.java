/*
 * Holds one item entry, stored in the afinal table "materialusual" with an int id key. It carries
 * name, type id, damage, amount, type and sub names, an icon Bitmap, and hasSubtypes, damageable
 * and collect flags. It extends BaseModel but returns null from both download methods, so it has
 * no download path or URL.
 */
package com.sj4399.mcpetool.model;

import android.graphics.Bitmap;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "materialusual")
public class MaterialModel extends BaseModel
{
    /**
     * The key is a primitive int, so an id that is never set reads as 0.
     */
    @Id(column = "id")
    private int id;
    private String name;
    private int typeid;
    private int damage;
    private int amount;
    private Bitmap icon;
    private boolean hasSubtypes;
    private boolean damageable = false;
    private boolean collect;
    private String typename;
    private String subname;

    public MaterialModel()
    {

    }

    /**
     * Sets everything except id, icon, damageable and collect, which stay 0, null, false and
     * false.
     */
    public MaterialModel(String name, int typeid, int damage, int amount, boolean hasSubtypes, String typename,
                         String subname)
    {
        this.name = name;
        this.typeid = typeid;
        this.damage = damage;
        this.amount = amount;
        this.hasSubtypes = hasSubtypes;
        this.typename = typename;
        this.subname = subname;
    }

    public int getAmount()
    {
        return amount;
    }

    public int getDamage()
    {
        return damage;
    }

    public Bitmap getIcon()
    {
        return icon;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getSubname()
    {
        return subname;
    }

    public int getTypeid()
    {
        return typeid;
    }

    public String getTypename()
    {
        return typename;
    }

    public boolean isCollect()
    {
        return collect;
    }

    public boolean isDamageable()
    {
        return damageable;
    }

    public boolean isHasSubtypes()
    {
        return hasSubtypes;
    }

    /**
     * amount and damage are plain ints with no range check, so negative or zero values are stored
     * as given.
     */
    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public void setCollect(boolean collect)
    {
        this.collect = collect;
    }

    public void setDamage(int damage)
    {
        this.damage = damage;
    }

    public void setDamageable(boolean damageable)
    {
        this.damageable = damageable;
    }

    public void setHasSubtypes(boolean hasSubtypes)
    {
        this.hasSubtypes = hasSubtypes;
    }

    /**
     * Keeps the reference passed in, so the same Bitmap is shared with the caller.
     */
    public void setIcon(Bitmap icon)
    {
        this.icon = icon;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSubname(String subname)
    {
        this.subname = subname;
    }

    public void setTypeid(int typeid)
    {
        this.typeid = typeid;
    }

    public void setTypename(String typename)
    {
        this.typename = typename;
    }

    /**
     * Returns null, as getDownloadUrl does, so code treating this as a BaseModel download gets no
     * path.
     */
    @Override
    public java.lang.String getDownloadPath()
    {
        return null;
    }

    @Override
    public java.lang.String getDownloadUrl()
    {
        return null;
    }

    @Override
    public String toString()
    {
        // Leaves out typename and subname; the icon prints as the Bitmap's object string, or
        // "null" when unset.
        return "MaterialModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", typeid=" + typeid +
                ", damage=" + damage +
                ", amount=" + amount +
                ", icon=" + icon +
                ", hasSubtypes=" + hasSubtypes +
                ", damageable=" + damageable +
                ", collect=" + collect +
                '}';
    }

}
