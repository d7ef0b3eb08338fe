/*
 * Carries one vehicle checklist entry: its name, two id strings, a float status and separate
 * check-in and check-out flags, and it can travel between components as a Parcelable. The only
 * constructor reads from a Parcel, and writeToParcel must write the fields in exactly the order
 * that constructor reads them.
 */
package com.oblavia.fleetlet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckListCustom implements Parcelable {
    /**
     * Rebuilds an entry from a Parcel. newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CheckListCustom> CREATOR = new Parcelable.Creator<CheckListCustom>() {
        @Override
        public CheckListCustom createFromParcel(Parcel source) {
            return new CheckListCustom(source);
        }

        @Override
        public CheckListCustom[] newArray(int size) {
            return new CheckListCustom[size];
        }
    };
    private String VehicleCheckListID;
    private String Name;
    /**
     * This float is held apart from the two boolean flags. Nothing here derives it from them or
     * keeps it in step with them.
     */
    private float CheckOutCheckInStatus;
    private String VehicleCheckListIDs;
    private boolean CheckInStatus, CheckOutStatus;

    protected CheckListCustom(Parcel in) {
        this.VehicleCheckListID = in.readString();
        this.Name = in.readString();
        this.CheckOutCheckInStatus = in.readFloat();
        this.VehicleCheckListIDs = in.readString();
        // Each boolean travels as one byte. writeToParcel sends 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        this.CheckInStatus = in.readByte() != 0;
        this.CheckOutStatus = in.readByte() != 0;
    }

    public boolean getCheckInStatus() {
        return CheckInStatus;
    }

    public void setCheckInStatus(boolean checkInStatus) {
        CheckInStatus = checkInStatus;
    }

    /**
     * Reads the same field as getCheckInStatus, so both names return one value.
     */
    public boolean isCheckInStatus() {
        return CheckInStatus;
    }

    public float getCheckOutCheckInStatus() {
        return CheckOutCheckInStatus;
    }

    public void setCheckOutCheckInStatus(float checkOutCheckInStatus) {
        CheckOutCheckInStatus = checkOutCheckInStatus;
    }

    public boolean getCheckOutStatus() {
        return CheckOutStatus;
    }

    public void setCheckOutStatus(boolean checkOutStatus) {
        CheckOutStatus = checkOutStatus;
    }

    public boolean isCheckOutStatus() {
        return CheckOutStatus;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVehicleCheckListID() {
        return VehicleCheckListID;
    }

    public void setVehicleCheckListID(String vehicleCheckListID) {
        VehicleCheckListID = vehicleCheckListID;
    }

    public String getVehicleCheckListIDs() {
        return VehicleCheckListIDs;
    }

    public void setVehicleCheckListIDs(String vehicleCheckListIDs) {
        VehicleCheckListIDs = vehicleCheckListIDs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, string, float, string, byte, byte, matching the constructor. A new
        // field must be added at the same place in both, or every later field is read as the wrong
        // type.
        dest.writeString(this.VehicleCheckListID);
        dest.writeString(this.Name);
        dest.writeFloat(this.CheckOutCheckInStatus);
        dest.writeString(this.VehicleCheckListIDs);
        dest.writeByte(this.CheckInStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.CheckOutStatus ? (byte) 1 : (byte) 0);
    }
}
