/*
 * Describes one damage mark on a vehicle: an id, the vehicle id, an image held as text, x and y
 * coordinates, a remark, a damage type and a new/old flag. It is Parcelable, so a list of these
 * can be passed through a Parcel, as TransactionDetails does with writeTypedList. The Parcel
 * constructor reads the fields back in the exact order writeToParcel writes them.
 */
package com.oblavia.fleetlet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleDamagePointList implements Parcelable {

	public static final Creator<VehicleDamagePointList> CREATOR = new Creator<VehicleDamagePointList>() {
		@Override
		public VehicleDamagePointList createFromParcel(Parcel in) {
			return new VehicleDamagePointList(in);
		}

		@Override
		public VehicleDamagePointList[] newArray(int size) {
			return new VehicleDamagePointList[size];
		}
	};
	public String VehicleDamageDetailID;
	/**
	 * A String, not a byte array, so it is parcelled with writeString like the other text fields.
	 */
	public String ImageByteArray;
	public String VehicleID;
	/**
	 * Coordinates are doubles and go through writeDouble/readDouble, so no precision is lost in
	 * the parcel.
	 */
	public double xPoint;
	public double yPoint;
	public String Remark;
	public int DamageType;
	/**
	 * The boolean is written as an int, 1 for true and 0 for false.
	 */
	public boolean IsNew;

	/**
	 * Leaves the strings null, the numbers 0 and IsNew false.
	 */
	public VehicleDamagePointList() {
	}

	/**
	 * Reads must keep the same order and types as writeToParcel; a change in one must be made in
	 * the other.
	 */
	public VehicleDamagePointList(Parcel in) {
		VehicleDamageDetailID = in.readString();
		ImageByteArray = in.readString();
		VehicleID = in.readString();
		xPoint = in.readDouble();
		yPoint = in.readDouble();
		Remark = in.readString();
		DamageType = in.readInt();
		// Any nonzero int reads as true, though writeToParcel only ever writes 1 or 0.
		IsNew = in.readInt() != 0;
	}

	public int getDamageType() {
		return DamageType;
	}

	public String getImageByteArray() {
		return ImageByteArray;
	}

	public String getRemark() {
		return Remark;
	}

	public String getVehicleDamageDetailID() {
		return VehicleDamageDetailID;
	}

	public String getVehicleID() {
		return VehicleID;
	}

	public double getxPoint() {
		return xPoint;
	}

	public double getyPoint() {
		return yPoint;
	}

	public boolean isNew() {
		return IsNew;
	}

	public void setDamageType(int damageType) {
		DamageType = damageType;
	}

	public void setImageByteArray(String imageByteArray) {
		ImageByteArray = imageByteArray;
	}

	public void setNew(boolean aNew) {
		IsNew = aNew;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setVehicleDamageDetailID(String vehicleDamageDetailID) {
		VehicleDamageDetailID = vehicleDamageDetailID;
	}

	public void setVehicleID(String vehicleID) {
		VehicleID = vehicleID;
	}

	public void setxPoint(double xPoint) {
		this.xPoint = xPoint;
	}

	public void setyPoint(double yPoint) {
		this.yPoint = yPoint;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(VehicleDamageDetailID);
		dest.writeString(ImageByteArray);
		dest.writeString(VehicleID);
		dest.writeDouble(xPoint);
		dest.writeDouble(yPoint);
		dest.writeString(Remark);
		dest.writeInt(DamageType);
		dest.writeInt(IsNew ? 1 : 0);
	}
}
