/*
 * Holds the agreement data that is sent to the server when an agreement is submitted;
 * FleetService.submitAgreement takes it as the request body. Three members are public fields
 * (ContactInfo, CheckOut, CheckIn), and the rest are private. Every value, public or private, also
 * has a getter and a setter that only read or assign it, with no checks. Lists are stored by
 * reference, so a caller that changes a list after setting it also changes what this object holds.
 * Nothing is set up front: objects and lists start as null, and ints start as 0, until a setter
 * runs.
 */
package com.oblavia.fleetlet.api.model.finalpost;

import com.oblavia.fleetlet.api.model.ContactInfo;
import com.oblavia.fleetlet.api.model.InOutDetail;
import com.oblavia.fleetlet.api.model.VehicleDamagePointList;

import java.util.List;
import java.util.UUID;

public class AgreementDetailModel {

    /**
     * These three fields are public, so code can assign them directly as well as through
     * setContactInfo, setCheckOut and setCheckIn; both routes change the same value.
     */
    public ContactInfo ContactInfo;
    public InOutDetail CheckOut;
    public InOutDetail CheckIn;
    /**
     * The agreement and the user are identified by UUIDs. Unlike TransactionNo, these are not
     * strings.
     */
    private UUID AgreementId;
    private UUID ModifiedBy;
    private int AgreementStatusId;
    /**
     * In CheckInActivity, TransactionDetails has values with the same names. There,
     * OldReplacementID is chosen when IsReplacement is 1, and ReplacementID is chosen otherwise. A
     * caller filling this model has to make the same choice itself.
     */
    private UUID ReplacementID;
    private UUID OldReplacementID;
    private int OpenCloseStatus;
    private UUID NrmID;
    private UUID WorkOrderID;
    private String TransactionNo;
    private int TransactionType;
    /**
     * IsReplacement is an int, not a boolean. The shown code compares its same-named counterpart
     * with 1.
     */
    private int IsReplacement;
    private int NrmStatusID;
    private int WorkOrderStatus;
    /**
     * Damage points and checklist IDs are kept in separate lists for the agreement vehicle and for
     * the replacement vehicle. Each list stays null until its setter is called.
     */
    private List<VehicleDamagePointList> VehicleDamage;
    private List<VehicleDamagePointList> ReplacementVehicleDamage;
    private List<UUID> VehicleCheckListIDs;
    private List<UUID> ReplacementVehicleCheckListIDs;

    public ContactInfo getContactInfo() {
        return ContactInfo;
    }

    public void setContactInfo(ContactInfo ContactInfo) {
        this.ContactInfo = ContactInfo;
    }

    /**
     * This is the same InOutDetail type that is imported above, written here with its full package
     * name.
     */
    public com.oblavia.fleetlet.api.model.InOutDetail getCheckOut() {
        return CheckOut;
    }

    public void setCheckOut(com.oblavia.fleetlet.api.model.InOutDetail CheckOut) {
        this.CheckOut = CheckOut;
    }

    public com.oblavia.fleetlet.api.model.InOutDetail getCheckIn() {
        return CheckIn;
    }

    public void setCheckIn(com.oblavia.fleetlet.api.model.InOutDetail CheckIn) {
        this.CheckIn = CheckIn;
    }

    public UUID getAgreementId() {
        return AgreementId;
    }

    public void setAgreementId(UUID AgreementId) {
        this.AgreementId = AgreementId;
    }

    public UUID getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(UUID ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public int getAgreementStatusId() {
        return AgreementStatusId;
    }

    public void setAgreementStatusId(int AgreementStatusId) {
        this.AgreementStatusId = AgreementStatusId;
    }

    public UUID getReplacementID() {
        return ReplacementID;
    }

    public void setReplacementID(UUID ReplacementID) {
        this.ReplacementID = ReplacementID;
    }

    public UUID getOldReplacementID() {
        return OldReplacementID;
    }

    public void setOldReplacementID(UUID OldReplacementID) {
        this.OldReplacementID = OldReplacementID;
    }

    public int getOpenCloseStatus() {
        return OpenCloseStatus;
    }

    public void setOpenCloseStatus(int OpenCloseStatus) {
        this.OpenCloseStatus = OpenCloseStatus;
    }

    public UUID getNrmID() {
        return NrmID;
    }

    public void setNrmID(UUID NrmID) {
        this.NrmID = NrmID;
    }

    public UUID getWorkOrderID() {
        return WorkOrderID;
    }

    public void setWorkOrderID(UUID WorkOrderID) {
        this.WorkOrderID = WorkOrderID;
    }

    public String getTransactionNo() {
        return TransactionNo;
    }

    public void setTransactionNo(String TransactionNo) {
        this.TransactionNo = TransactionNo;
    }

    public int getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(int TransactionType) {
        this.TransactionType = TransactionType;
    }

    public int getIsReplacement() {
        return IsReplacement;
    }

    public void setIsReplacement(int IsReplacement) {
        this.IsReplacement = IsReplacement;
    }

    public int getNrmStatusID() {
        return NrmStatusID;
    }

    public void setNrmStatusID(int NrmStatusID) {
        this.NrmStatusID = NrmStatusID;
    }

    public int getWorkOrderStatus() {
        return WorkOrderStatus;
    }

    public void setWorkOrderStatus(int WorkOrderStatus) {
        this.WorkOrderStatus = WorkOrderStatus;
    }

    public List<VehicleDamagePointList> getVehicleDamage() {
        return VehicleDamage;
    }

    /**
     * The list is stored as passed in, without copying. If null is passed, getVehicleDamage
     * returns null.
     */
    public void setVehicleDamage(List<VehicleDamagePointList> VehicleDamage) {
        this.VehicleDamage = VehicleDamage;
    }

    public List<VehicleDamagePointList> getReplacementVehicleDamage() {
        return ReplacementVehicleDamage;
    }

    public void setReplacementVehicleDamage(List<VehicleDamagePointList> ReplacementVehicleDamage) {
        this.ReplacementVehicleDamage = ReplacementVehicleDamage;
    }

    public List<UUID> getVehicleCheckListIDs() {
        return VehicleCheckListIDs;
    }

    public void setVehicleCheckListIDs(List<UUID> VehicleCheckListIDs) {
        this.VehicleCheckListIDs = VehicleCheckListIDs;
    }

    public List<UUID> getReplacementVehicleCheckListIDs() {
        return ReplacementVehicleCheckListIDs;
    }

    public void setReplacementVehicleCheckListIDs(List<UUID> ReplacementVehicleCheckListIDs) {
        this.ReplacementVehicleCheckListIDs = ReplacementVehicleCheckListIDs;
    }


}
