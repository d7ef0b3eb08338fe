/*
 * Carries a vehicle's licence number, fuel level and kilometre reading together with its nested
 * model and identity objects through a Parcel. writeToParcel writes the three simple fields first
 * and then the two nested Parcelables, and the protected Parcel constructor reads them back in
 * that same order. Instances come from CREATOR, which calls that constructor.
 */
package com.oblavia.fleetlet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleDetail implements Parcelable {

    /**
     * Android finds this static CREATOR by name when it unparcels a VehicleDetail.
     */
    public static final Creator<VehicleDetail> CREATOR = new Creator<VehicleDetail>() {
        @Override
        public VehicleDetail createFromParcel(Parcel in) {
            return new VehicleDetail(in);
        }

        @Override
        public VehicleDetail[] newArray(int size) {
            return new VehicleDetail[size];
        }
    };
    private String LicenseNo;
    private int CurrentFuelLevel;
    /**
     * Both readings are ints and go through writeInt/readInt.
     */
    private int CurrentKilometers;
    private VehicleModel VehicleModel;
    private Identity Identity;

    /**
     * The only declared constructor; it takes a Parcel, so there is no no-arg constructor for
     * building an empty instance.
     */
    protected VehicleDetail(Parcel in) {
        LicenseNo = in.readString();
        CurrentFuelLevel = in.readInt();
        CurrentKilometers = in.readInt();
        // readParcelable returns null when null was written, so either nested object may come back
        // null.
        VehicleModel = in.readParcelable(VehicleModel.class.getClassLoader());
        Identity = in.readParcelable(Identity.class.getClassLoader());
    }

    public int getCurrentFuelLevel() {
        return CurrentFuelLevel;
    }

    public int getCurrentKilometers() {
        return CurrentKilometers;
    }

    public Identity getIdentity() {
        return Identity;
    }

    public String getLicenseNo() {
        return LicenseNo;
    }

    public VehicleModel getVehicleModel() {
        return VehicleModel;
    }

    public void setCurrentFuelLevel(int currentFuelLevel) {
        CurrentFuelLevel = currentFuelLevel;
    }

    public void setCurrentKilometers(int currentKilometers) {
        CurrentKilometers = currentKilometers;
    }

    public void setIdentity(Identity identity) {
        Identity = identity;
    }

    public void setLicenseNo(String licenseNo) {
        LicenseNo = licenseNo;
    }

    public void setVehicleModel(VehicleModel vehicleModel) {
        VehicleModel = vehicleModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LicenseNo);
        dest.writeInt(CurrentFuelLevel);
        dest.writeInt(CurrentKilometers);
        // Each nested object is written with its class name first, so the reader can find that
        // class's CREATOR.
        dest.writeParcelable(VehicleModel, flags);
        dest.writeParcelable(Identity, flags);
    }
}
