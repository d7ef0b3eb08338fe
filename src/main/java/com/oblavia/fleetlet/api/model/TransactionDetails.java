/*
 * Carries one rental transaction between Android components by flattening it into a Parcel and
 * rebuilding it on the other side. writeToParcel and the Parcel constructor form a pair: the
 * constructor must read back the same fields, in the same order and with the same types, that
 * writeToParcel wrote. The three UUID ids travel as strings and are restored by readUuid. Nested
 * check-in, check-out and contact objects, and the damage and checklist lists, are parcelled
 * through their own Parcelable code. Getters and setters hand out and store the field references
 * directly.
 */
package com.oblavia.fleetlet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TransactionDetails implements Parcelable {

    /**
     * Android rebuilds a Parcelable by finding this static field named CREATOR; createFromParcel
     * delegates to the Parcel constructor, and newArray gives typed arrays for parcelled arrays.
     */
    public static final Creator<TransactionDetails> CREATOR = new Creator<TransactionDetails>() {
        @Override
        public TransactionDetails createFromParcel(Parcel in) {
            return new TransactionDetails(in);
        }

        @Override
        public TransactionDetails[] newArray(int size) {
            return new TransactionDetails[size];
        }
    };
    private UUID AgreementID;
    private UUID ReplacementID;
    private UUID OldReplacementID;
    private String TransactionNo;
    private String NrmID;
    private String WorkOrderID;
    private int WorkOrderStatus;
    private int NrmStatusID;
    private int AgreementStatusID;
    private String LeaseID;
    private int TransactionType;
    private int OpenCloseStatus;
    /**
     * Held as an int, not a boolean, and parcelled with writeInt/readInt like the status fields.
     */
    private int IsReplacement;
    /**
     * Neither constructor assigns these two lists, so they stay null until their setters are
     * called.
     */
    private List<UUID> ReplacementVehicleCheckListIDs;
    private List<VehicleDamagePointList> ReplacementVehicleDamage;

    /**
     * Public fields that also have getters and setters; each is parcelled as a nested Parcelable,
     * so null is allowed.
     */
    public InOutDetail CheckIn;
    public InOutDetail CheckOut;
    private List<VehicleDamagePointList> vehicleDamagePointLists;
    private List<CheckListCustom> checkList;
    public ContactInfo ContactInfo;
    private String NrmReason;
    private String NrmToLocation;

    /**
     * Leaves every list null, unlike the Parcel constructor, which gives empty lists; callers of
     * getVehicleDamagePointLists or getCheckList on a fresh instance must handle null.
     */
    public TransactionDetails() {

    }

    /**
     * Each read mirrors one write in writeToParcel. Swapping two adjacent readString calls would
     * silently swap those values, and a readInt put where a readString belongs would shift every
     * later field.
     */
    public TransactionDetails(Parcel in) {
        // readTypedList fills an existing list rather than returning one, so both lists are
        // created before reading.
        vehicleDamagePointLists = new ArrayList<>();
        checkList = new ArrayList<>();
        AgreementID = readUuid(in);
        ReplacementID = readUuid(in);
        OldReplacementID = readUuid(in);
        TransactionNo = in.readString();
        NrmID = in.readString();
        WorkOrderID = in.readString();
        WorkOrderStatus = in.readInt();
        NrmStatusID = in.readInt();
        AgreementStatusID = in.readInt();
        LeaseID = in.readString();
        TransactionType = in.readInt();
        OpenCloseStatus = in.readInt();
        IsReplacement = in.readInt();
        // The class loader lets the Parcel find the nested class named in the stream, which
        // matters when the parcel comes from another process.
        CheckIn = in.readParcelable(InOutDetail.class.getClassLoader());
        CheckOut = in.readParcelable(InOutDetail.class.getClassLoader());
        ContactInfo = in.readParcelable(ContactInfo.class.getClassLoader());
        in.readTypedList(vehicleDamagePointLists, VehicleDamagePointList.CREATOR);
        in.readTypedList(checkList, CheckListCustom.CREATOR);
        NrmReason = in.readString();
        NrmToLocation = in.readString();
    }

    // String.valueOf writes "null" for a missing id, so read that back as null
    private static UUID readUuid(Parcel in) {
        String value = in.readString();
        return value == null || "null".equals(value) ? null : UUID.fromString(value);
    }

    public UUID getAgreementID() {
        return AgreementID;
    }

    public int getAgreementStatusID() {
        return AgreementStatusID;
    }

    public InOutDetail getCheckIn() {
        return CheckIn;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in this object and in the
     * next parcel.
     */
    public List<CheckListCustom> getCheckList() {
        return checkList;
    }

    public InOutDetail getCheckOut() {
        return CheckOut;
    }

    public ContactInfo getContactInfo() {
        return ContactInfo;
    }

    public int getIsReplacement() {
        return IsReplacement;
    }

    public String getLeaseID() {
        return LeaseID;
    }

    public String getNrmID() {
        return NrmID;
    }

    public String getNrmReason() {
        return NrmReason;
    }

    public int getNrmStatusID() {
        return NrmStatusID;
    }

    public String getNrmToLocation() {
        return NrmToLocation;
    }

    public UUID getOldReplacementID() {
        return OldReplacementID;
    }

    public int getOpenCloseStatus() {
        return OpenCloseStatus;
    }

    public UUID getReplacementID() {
        return ReplacementID;
    }

    public List<UUID> getReplacementVehicleCheckListIDs() {
        return ReplacementVehicleCheckListIDs;
    }

    public List<VehicleDamagePointList> getReplacementVehicleDamage() {
        return ReplacementVehicleDamage;
    }

    public String getTransactionNo() {
        return TransactionNo;
    }

    public int getTransactionType() {
        return TransactionType;
    }

    public List<VehicleDamagePointList> getVehicleDamagePointLists() {
        return vehicleDamagePointLists;
    }

    public String getWorkOrderID() {
        return WorkOrderID;
    }

    public int getWorkOrderStatus() {
        return WorkOrderStatus;
    }

    public void setAgreementID(UUID agreementID) {
        AgreementID = agreementID;
    }

    public void setAgreementStatusID(int agreementStatusID) {
        AgreementStatusID = agreementStatusID;
    }

    public void setCheckIn(InOutDetail checkIn) {
        CheckIn = checkIn;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list are seen here.
     */
    public void setCheckList(List<CheckListCustom> checkList) {
        this.checkList = checkList;
    }

    public void setCheckOut(InOutDetail checkOut) {
        CheckOut = checkOut;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        ContactInfo = contactInfo;
    }

    public void setIsReplacement(int isReplacement) {
        IsReplacement = isReplacement;
    }

    public void setLeaseID(String leaseID) {
        LeaseID = leaseID;
    }

    public void setNrmID(String nrmID) {
        NrmID = nrmID;
    }

    public void setNrmReason(String nrmReason) {
        NrmReason = nrmReason;
    }

    public void setNrmStatusID(int nrmStatusID) {
        NrmStatusID = nrmStatusID;
    }

    public void setNrmToLocation(String nrmToLocation) {
        NrmToLocation = nrmToLocation;
    }

    public void setOldReplacementID(UUID oldReplacementID) {
        OldReplacementID = oldReplacementID;
    }

    public void setOpenCloseStatus(int openCloseStatus) {
        OpenCloseStatus = openCloseStatus;
    }

    public void setReplacementID(UUID replacementID) {
        ReplacementID = replacementID;
    }

    public void setReplacementVehicleCheckListIDs(List<UUID> replacementVehicleCheckListIDs) {
        ReplacementVehicleCheckListIDs = replacementVehicleCheckListIDs;
    }

    public void setReplacementVehicleDamage(List<VehicleDamagePointList> replacementVehicleDamage) {
        ReplacementVehicleDamage = replacementVehicleDamage;
    }

    public void setTransactionNo(String transactionNo) {
        TransactionNo = transactionNo;
    }

    public void setTransactionType(int transactionType) {
        TransactionType = transactionType;
    }

    public void setVehicleDamagePointLists(List<VehicleDamagePointList> vehicleDamagePointLists) {
        this.vehicleDamagePointLists = vehicleDamagePointLists;
    }

    public void setWorkOrderID(String workOrderID) {
        WorkOrderID = workOrderID;
    }

    public void setWorkOrderStatus(int workOrderStatus) {
        WorkOrderStatus = workOrderStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // String.valueOf turns a null UUID into the text "null" instead of a null string; readUuid
        // maps that text back to null.
        dest.writeString(String.valueOf(AgreementID));
        dest.writeString(String.valueOf(ReplacementID));
        dest.writeString(String.valueOf(OldReplacementID));
        dest.writeString(TransactionNo);
        dest.writeString(NrmID);
        dest.writeString(WorkOrderID);
        dest.writeInt(WorkOrderStatus);
        dest.writeInt(NrmStatusID);
        dest.writeInt(AgreementStatusID);
        dest.writeString(LeaseID);
        dest.writeInt(TransactionType);
        dest.writeInt(OpenCloseStatus);
        dest.writeInt(IsReplacement);
        // writeParcelable writes the object's class name before its data, so readParcelable can
        // pick the matching CREATOR.
        dest.writeParcelable(CheckIn, flags);
        dest.writeParcelable(CheckOut, flags);
        dest.writeParcelable(ContactInfo, flags);
        // writeTypedList writes the item count and then each item through its own writeToParcel,
        // which readTypedList reads back with the matching CREATOR.
        dest.writeTypedList(vehicleDamagePointLists);
        dest.writeTypedList(checkList);
        dest.writeString(NrmReason);
        dest.writeString(NrmToLocation);
    }
}
