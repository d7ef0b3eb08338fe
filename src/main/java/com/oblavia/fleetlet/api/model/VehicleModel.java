/*
 * Holds one vehicle model's id, name, description, fuel capacity, sequence number and active flag,
 * and moves it through a Parcel. It is the nested object that VehicleDetail writes with
 * writeParcelable. writeToParcel and the protected Parcel constructor must keep the same order of
 * fields and the same types.
 */
package com.oblavia.fleetlet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleModel implements Parcelable {

    /**
     * Android finds this static CREATOR by name when it reads a VehicleModel out of a Parcel.
     */
    public static final Creator<VehicleModel> CREATOR = new Creator<VehicleModel>() {
        @Override
        public VehicleModel createFromParcel(Parcel in) {
            return new VehicleModel(in);
        }

        @Override
        public VehicleModel[] newArray(int size) {
            return new VehicleModel[size];
        }
    };
    private String VehicleModelID;
    private String Name;
    private String Description;
    /**
     * Plain ints, parcelled with writeInt/readInt.
     */
    private int FuelCapacity;
    private int SequenceNo;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false, unlike VehicleDamagePointList, which
     * stores its flag as an int.
     */
    private boolean IsActive;

    /**
     * The only declared constructor; it takes a Parcel, so instances are built through CREATOR.
     */
    protected VehicleModel(Parcel in) {
        VehicleModelID = in.readString();
        Name = in.readString();
        Description = in.readString();
        FuelCapacity = in.readInt();
        SequenceNo = in.readInt();
        // Any nonzero byte reads as true, though writeToParcel only writes 1 or 0.
        IsActive = in.readByte() != 0;
    }

    public String getDescription() {
        return Description;
    }

    public int getFuelCapacity() {
        return FuelCapacity;
    }

    public String getName() {
        return Name;
    }

    public int getSequenceNo() {
        return SequenceNo;
    }

    public String getVehicleModelID() {
        return VehicleModelID;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFuelCapacity(int fuelCapacity) {
        FuelCapacity = fuelCapacity;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSequenceNo(int sequenceNo) {
        SequenceNo = sequenceNo;
    }

    public void setVehicleModelID(String vehicleModelID) {
        VehicleModelID = vehicleModelID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(VehicleModelID);
        dest.writeString(Name);
        dest.writeString(Description);
        dest.writeInt(FuelCapacity);
        dest.writeInt(SequenceNo);
        // The byte written here must stay a byte, since the constructor reads it with readByte.
        dest.writeByte((byte) (IsActive ? 1 : 0));
    }
}
