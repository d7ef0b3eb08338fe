/*
 * Describes one damage mark on a vehicle: the vehicle ID and the damage-detail ID as strings, a
 * remark, an int damage type and the x and y coordinates of the point. All fields are public, so
 * the getters and setters are a second route to the same values and add no checks.
 */
package com.oblavia.fleetlet.api.model.finalpost;

public class VehicleDamageModel {

    public String VehicleID;
    public String Remark;
    public String VehicleDamageDetailID;
    public int DamageType;
    public double xPoint;
    public double yPoint;

    public int getDamageType() {
        return DamageType;
    }

    public void setDamageType(int DamageType) {
        this.DamageType = DamageType;
    }

    public String getVehicleID() {
        return VehicleID;
    }

    public void setVehicleID(String VehicleID) {
        this.VehicleID = VehicleID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    /**
     * The x and y accessors keep the lowercase letter of their field names.
     */
    public double getxPoint() {
        return xPoint;
    }

    public void setxPoint(double xPoint) {
        this.xPoint = xPoint;
    }

    public double getyPoint() {
        return yPoint;
    }

    public void setyPoint(double yPoint) {
        this.yPoint = yPoint;
    }

    public String getVehicleDamageDetailID() {
        return VehicleDamageDetailID;
    }

    public void setVehicleDamageDetailID(String VehicleDamageDetailID) {
        this.VehicleDamageDetailID = VehicleDamageDetailID;
    }

}
