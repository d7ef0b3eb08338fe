/*
 * Holds a contact's type, name, address, email, phone and TRNNo, along with the same Id, Code and
 * KeyCode trio that Identity carries, and moves them across a Parcel. The Parcel constructor and
 * writeToParcel pair up field by field: an int, six strings, then an int.
 */
package com.oblavia.fleetlet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfo implements Parcelable {
    public static final Parcelable.Creator<ContactInfo> CREATOR = new Parcelable.Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel source) {
            return new ContactInfo(source);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
    private int CustomerType;
    /**
     * Both explicit null initialisers are replaced when the Parcel constructor, the only
     * constructor here, runs.
     */
    private String Name = null;
    private String Address;
    private String Email;
    private String ContactNo;
    private String TRNNo = null;
    private String Id;
    private String Code;
    private int KeyCode;

    protected ContactInfo(Parcel in) {
        // Reads must follow writeToParcel's order exactly: CustomerType, then Name, Address,
        // Email, ContactNo, TRNNo, Id and Code as strings, then KeyCode. Swapping two strings
        // would silently exchange their values, and moving an int would misread everything after
        // it.
        this.CustomerType = in.readInt();
        this.Name = in.readString();
        this.Address = in.readString();
        this.Email = in.readString();
        this.ContactNo = in.readString();
        this.TRNNo = in.readString();
        this.Id = in.readString();
        this.Code = in.readString();
        this.KeyCode = in.readInt();
    }

    public int getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(int customerType) {
        CustomerType = customerType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getTRNNo() {
        return TRNNo;
    }

    public void setTRNNo(String TRNNo) {
        this.TRNNo = TRNNo;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getKeyCode() {
        return KeyCode;
    }

    public void setKeyCode(int keyCode) {
        KeyCode = keyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the constructor's read order. readString on the other side returns null for
        // any null written here, so null fields survive the round trip.
        dest.writeInt(this.CustomerType);
        dest.writeString(this.Name);
        dest.writeString(this.Address);
        dest.writeString(this.Email);
        dest.writeString(this.ContactNo);
        dest.writeString(this.TRNNo);
        dest.writeString(this.Id);
        dest.writeString(this.Code);
        dest.writeInt(this.KeyCode);
    }
}
