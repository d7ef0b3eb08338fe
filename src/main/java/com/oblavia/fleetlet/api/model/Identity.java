/*
 * Parcelable holder of an Id, a Code and an integer KeyCode, the same three fields ContactInfo
 * also carries. Only the Parcel constructor exists, and it reads the two strings and then the int
 * in the order writeToParcel writes them.
 */
package com.oblavia.fleetlet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Identity implements Parcelable {
    public static final Parcelable.Creator<Identity> CREATOR = new Parcelable.Creator<Identity>() {
        @Override
        public Identity createFromParcel(Parcel source) {
            return new Identity(source);
        }

        @Override
        public Identity[] newArray(int size) {
            return new Identity[size];
        }
    };
    private String Id;
    private String Code;
    private int KeyCode;

    protected Identity(Parcel in) {
        this.Id = in.readString();
        this.Code = in.readString();
        this.KeyCode = in.readInt();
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
        // Keep this in step with the constructor: two strings first, then the int.
        dest.writeString(this.Id);
        dest.writeString(this.Code);
        dest.writeInt(this.KeyCode);
    }
}
