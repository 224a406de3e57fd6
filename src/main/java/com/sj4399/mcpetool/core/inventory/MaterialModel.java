/*
 * One material: its id, damage, name, grouping data, sort key, amount and icon. DBFlow stores it
 * through MaterialModelAdapter, which reads and writes id, damage and name directly and keys the
 * table on id plus damage. As a Parcelable it carries every field, the icon bitmap included,
 * between Android components; the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.sj4399.mcpetool.core.inventory;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One material of the catalogue (MaterialCatalog). Saving it marks it 常用; only id, damage and
 * name are stored. Materials with a type name form a group whose key is that type name.
 */
public class MaterialModel extends BaseModel implements Parcelable {
    /**
     * Android uses this to rebuild models and arrays of models from a Parcel.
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

    /**
     * These three fields are package-private because MaterialModelAdapter reads and assigns them
     * directly when binding statements and loading cursors.
     */
    int id;
    int damage;
    String name;
    private String typeName;
    private String subName;
    private boolean hasTypeName;
    private int sort;
    private int amount;
    private Bitmap icon;

    public MaterialModel() {
    }

    /**
     * The read order mirrors writeToParcel field by field; reordering either side shifts every
     * later value.
     */
    protected MaterialModel(Parcel in) {
        id = in.readInt();
        damage = in.readInt();
        name = in.readString();
        typeName = in.readString();
        subName = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false.
        hasTypeName = in.readByte() != 0;
        sort = in.readInt();
        amount = in.readInt();
        // The icon is read with Bitmap's class loader, matching the writeParcelable call; it may
        // come back null if none was written.
        icon = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setHasTypeName(boolean hasTypeName) {
        this.hasTypeName = hasTypeName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /** The amount carried in the backpack. */
    public int getCount() {
        // InventoryManager2 treats a value of 0 or less as no amount and adds a full stack of 64
        // instead.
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

    /**
     * Grouping follows the hasTypeName flag, which is set on its own, so a model with a typeName
     * can still report false here.
     */
    public boolean isGroupable() {
        return hasTypeName;
    }

    public String getGroupKey() {
        return typeName;
    }

    /** The group's title. */
    public String getCategoryName() {
        return typeName;
    }

    public String getDescription() {
        return subName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(damage);
        dest.writeString(name);
        dest.writeString(typeName);
        dest.writeString(subName);
        dest.writeByte((byte) (hasTypeName ? 1 : 0));
        dest.writeInt(sort);
        dest.writeInt(amount);
        // The bitmap's pixels are written into the parcel, so large icons make the parcel large.
        dest.writeParcelable(icon, flags);
    }
}
