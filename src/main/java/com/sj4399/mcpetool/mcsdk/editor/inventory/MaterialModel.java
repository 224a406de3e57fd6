/*
 * Holds one catalogue item: its id, damage, names, amount, cropped icon and flags. It is
 * Parcelable so it can be passed through a Parcel: writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and a copy rebuilt from a parcel carries no version.
 */
package com.sj4399.mcpetool.mcsdk.editor.inventory;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class MaterialModel implements Parcelable {
    /**
     * Required by Parcelable; rebuilds an item through the Parcel constructor, and newArray gives
     * typed arrays for lists and arrays of items.
     */
    public static final Creator<MaterialModel> CREATOR = new Creator<MaterialModel>() {
        @Override
        public MaterialModel createFromParcel(Parcel in) {
            return new MaterialModel(in);
        }

        @Override
        public MaterialModel[] newArray(int size) {
            return new MaterialModel[size];
        }
    };
    private int vid;
    private int id;
    private String name;
    private int typeid;
    private int damage;
    private int amount;
    private Bitmap icon;
    /**
     * Set by InventoryManager when the item XML has a non-empty typename.
     */
    private boolean hasSubtypes;
    /**
     * Stays false unless setDamageable is called; it is carried through parcels.
     */
    private boolean damageable = false;
    private boolean collect;
    private String typename;
    private String subname;
    /**
     * Checked by InventoryManager against its unsupported version string; it is not written to the
     * parcel.
     */
    private String version;

    public MaterialModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any field added to one
     * method must be added at the same position in the other, or every later value is read into
     * the wrong field. version is not read, so it is null here.
     */
    protected MaterialModel(Parcel in) {
        vid = in.readInt();
        id = in.readInt();
        name = in.readString();
        typeid = in.readInt();
        damage = in.readInt();
        amount = in.readInt();
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        hasSubtypes = in.readByte() != 0;
        damageable = in.readByte() != 0;
        collect = in.readByte() != 0;
        typename = in.readString();
        subname = in.readString();
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public boolean isHasSubtypes() {
        return hasSubtypes;
    }

    public void setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
    }

    public boolean isDamageable() {
        return damageable;
    }

    public void setDamageable(boolean damageable) {
        this.damageable = damageable;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. The icon goes through
     * writeParcelable because Bitmap is itself Parcelable, and the flags are passed on to it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vid);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(typeid);
        dest.writeInt(damage);
        dest.writeInt(amount);
        dest.writeParcelable(icon, flags);
        dest.writeByte((byte) (hasSubtypes ? 1 : 0));
        dest.writeByte((byte) (damageable ? 1 : 0));
        dest.writeByte((byte) (collect ? 1 : 0));
        dest.writeString(typename);
        dest.writeString(subname);
    }
}
