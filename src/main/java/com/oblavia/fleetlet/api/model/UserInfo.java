/*
 * Holds the signed-in user's account data as Gson maps it from JSON, with plain getters and
 * setters. Each field is bound to a JSON key through SerializedName, and the class is Serializable
 * so the object can also go through Java serialization. getClientID is the one accessor that
 * passes the stored value through a helper before returning it.
 */
package com.oblavia.fleetlet.api.model;

import com.google.gson.annotations.SerializedName;

import com.oblavia.fleetlet.helpers.UuidUtils;

import java.io.Serializable;

/**
 * No field is transient, so Java serialization writes all of them, password and access_token
 * included.
 */
public class UserInfo implements Serializable {
    /**
     * Gson matches these keys exactly as written, so "ErrorDescription", "userName" and "UserId"
     * must keep the casing the JSON uses even where it differs from the Java field name.
     */
    @SerializedName("ErrorDescription")
    private String error_description;
    @SerializedName("userName")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("access_token")
    private String access_token;
    /**
     * displayName and email are filled from JSON but have no accessor in this class.
     */
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("Email")
    private String email;
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("LastName")
    private String LastName;
    @SerializedName("BranchID")
    private String BranchID;
    @SerializedName("AccessibleBranch")
    private String AccessibleBranch;
    @SerializedName("BranchName")
    private String BranchName;
    @SerializedName("UserId")
    private String UserId;
    @SerializedName("ClientID")
    private String ClientID;

    public String getAccess_token() {
        return access_token;
    }

    public String getAccessibleBranch() {
        return AccessibleBranch;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    /**
     * Returns the result of UuidUtils.sanitizeUuid rather than the raw field, while setClientID
     * stores its argument unchanged, so a value that is set and then read back can differ.
     */
    public String getClientID() {
        return UuidUtils.sanitizeUuid(ClientID);
    }

    public String getError_description() {
        return error_description;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUsername() {
        return username;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccessibleBranch(String accessibleBranch) {
        AccessibleBranch = accessibleBranch;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
