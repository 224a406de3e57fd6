/*
 * Role badge of a forum user, read by Gson from role_icon, role_id, role_name and role_type. Each
 * field has a getter and a setter, so the values can also be set in code. The fields are
 * protected, so subclasses and classes in this package can reach them directly.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class RoleInfo {
    private static final String TAG = RoleInfo.class.getSimpleName();
    @SerializedName("role_icon")
    protected String mRoleIcon;

    /**
     * This is a primitive int, so when "role_id" (or "role_type" below) is missing from the JSON
     * the value stays 0, and 0 cannot be told apart from an absent key.
     */
    @SerializedName("role_id")
    protected int mRoleId;

    @SerializedName("role_name")
    protected String mRoleName;

    @SerializedName("role_type")
    protected int mRoleType;

    public String getRoleIcon() {
        return mRoleIcon;
    }

    public void setRoleIcon(String mRoleIcon) {
        this.mRoleIcon = mRoleIcon;
    }

    public int getRoleId() {
        return mRoleId;
    }

    public void setRoleId(int mRoleId) {
        this.mRoleId = mRoleId;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public void setRoleName(String mRoleName) {
        this.mRoleName = mRoleName;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public void setRoleType(int mRoleType) {
        this.mRoleType = mRoleType;
    }

    @Override
    public String toString() {
        return "{\"role_id\":\"" + StringUtils.formatObject(mRoleId) + '\"' +
                ",\"role_icon\":\"" + StringUtils.textOf(mRoleIcon) + '\"' +
                ",\"role_name\":\"" + StringUtils.textOf(mRoleName) + '\"' +
                ",\"role_type\":\"" + StringUtils.formatObject(mRoleType) + '\"' +
                '}';
    }
}
