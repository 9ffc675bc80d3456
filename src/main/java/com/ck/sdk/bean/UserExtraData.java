/*
 * Mutable role record the game fills and passes to CKUser.submitExtraData; callType defaults to 0
 * and the strings to null.
 */
package com.ck.sdk.bean;

/**
 * 角色数据
 *
 */
public class UserExtraData {

    private int callType;
    private String roleID;
    private String roleName;
    /**
     * Null fields are left out of reports, since RequestBean.addParam skips null values.
     */
    private String roleLevel;

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

}
