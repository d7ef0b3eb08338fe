/*
 * Plain mutable record of one damage mark: x and y coordinates, an integer damage type, an image
 * held as a String, and a remark. The fields are public and also have getters and setters, so both
 * routes change the same values, and the class is not Parcelable.
 */
package com.oblavia.fleetlet.api.model;

public class DamagePoint {
    public double xPoint;
    public double yPoint;
    public int damageType;
    public String ImageByteArray;
    public String Remark;

    public int getDamageType() {
        return damageType;
    }

    public void setDamageType(int damageType) {
        this.damageType = damageType;
    }

    public String getImageByteArray() {
        return ImageByteArray;
    }

    public void setImageByteArray(String imageByteArray) {
        ImageByteArray = imageByteArray;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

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
}
