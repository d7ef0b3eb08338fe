/*
 * Plain holder for one staff record: a UUID id, name, contact number, email id, user name and
 * password, each stored as given through its getter and setter. It has no Parcelable support and
 * no validation, so null and empty values pass through unchanged.
 */
package com.oblavia.fleetlet.api.model;

import java.util.UUID;

public class StaffModel {
    private UUID StaffID;
    private String Name;
    private String ContactNo;
    private String EmailID;
    private String UserName;
    private String Password;

    public UUID getStaffID() {
        return StaffID;
    }

    public void setStaffID(UUID staffID) {
        StaffID = staffID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
