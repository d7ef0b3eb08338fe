/*
 * Bundles nested vehicle details with two integer readings, Km and Fuel, and five strings: branch
 * id, name, timestamp, remark and reason. The fields are public as well as wrapped by getters and
 * setters. The whole record, including its nested VehicleDetail, travels through a Parcel, with
 * the constructor and writeToParcel sharing one field order.
 */
package com.oblavia.fleetlet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InOutDetail implements Parcelable {
    public static final Parcelable.Creator<InOutDetail> CREATOR = new Parcelable.Creator<InOutDetail>() {
        @Override
        public InOutDetail createFromParcel(Parcel source) {
            return new InOutDetail(source);
        }

        @Override
        public InOutDetail[] newArray(int size) {
            return new InOutDetail[size];
        }
    };
    public VehicleDetail VehicleDetail;
    public int Km;
    public int Fuel;
    public String BranchID;
    public String Name;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    public String Timestamp;
    public String Remark;
    public String Reason;

    protected InOutDetail(Parcel in) {
        // The nested object is read with VehicleDetail's own class loader so its creator can be
        // found. It comes back null if null was written.
        this.VehicleDetail = in.readParcelable(VehicleDetail.class.getClassLoader());
        // After the nested object come the two ints and then five strings, the same order
        // writeToParcel uses.
        this.Km = in.readInt();
        this.Fuel = in.readInt();
        this.BranchID = in.readString();
        this.Name = in.readString();
        this.Timestamp = in.readString();
        this.Remark = in.readString();
        this.Reason = in.readString();
    }

    public VehicleDetail getVehicleDetail() {
        return VehicleDetail;
    }

    public void setVehicleDetail(VehicleDetail VehicleDetail) {
        this.VehicleDetail = VehicleDetail;
    }

    public int getKm() {
        return Km;
    }

    public void setKm(int km) {
        Km = km;
    }

    public int getFuel() {
        return Fuel;
    }

    public void setFuel(int fuel) {
        Fuel = fuel;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String timeStamp) {
        Timestamp = timeStamp;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags pass through to the nested object's own writeToParcel. It must be written first,
        // because the constructor reads it first.
        dest.writeParcelable(this.VehicleDetail, flags);
        dest.writeInt(this.Km);
        dest.writeInt(this.Fuel);
        dest.writeString(this.BranchID);
        dest.writeString(this.Name);
        dest.writeString(this.Timestamp);
        dest.writeString(this.Remark);
        dest.writeString(this.Reason);
    }
}
