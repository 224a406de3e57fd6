/*
 * Holds an admin record read by Gson: an isAdmin flag, an int grade, a uid and a nested
 * ForumPermission, alongside the role id, name and type fields inherited from RoleInfo. toString
 * prints all seven values under their JSON key names.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class AdminRole extends RoleInfo {

    private static final String TAG = AdminRole.class.getSimpleName();

    /**
     * Nested object bound to the adminInfo key; it stays null when the JSON has no such key.
     */
    @SerializedName("adminInfo")
    private ForumPermission adminInfo;

    @SerializedName("grade")
    private int grade;

    @SerializedName("isAdmin")
    private boolean isAdmin;

    @SerializedName("uid")
    private String uid;

    @Override
    public String toString() {
        return "{" +
                "\"adminInfo\":" + StringUtils.formatObject(adminInfo) +
                ",\"grade\":" + StringUtils.formatObject(grade) +
                ",\"isAdmin\":" + StringUtils.formatObject(isAdmin) +
                ",\"role_id\":" + StringUtils.formatObject(mRoleId) +
                ",\"role_name\":" + StringUtils.formatString(mRoleName) +
                ",\"role_type\":" + StringUtils.formatObject(mRoleType) +
                ",\"uid\":" + StringUtils.formatString(uid) +
                '}';
    }
}
