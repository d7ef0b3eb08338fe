/*
 * Stores app session state in one private SharedPreferences file, FleetletSharedPreference, and
 * turns numeric codes into display names. Each setter opens the file, writes one key and calls
 * apply(), which updates the in-memory copy at once and writes to disk in the background, so a
 * getter called right after sees the new value. UserInfo and AgreementDetailModel are kept as Gson
 * JSON strings and rebuilt on read. Int keys such as TypeId, StatusId, AgreementType and
 * PrintStatus give 0 when absent. The code-to-name lookups use small maps rebuilt on every call
 * and return null for ids not in them.
 */
package com.oblavia.fleetlet.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oblavia.fleetlet.api.model.UserInfo;
import com.oblavia.fleetlet.api.model.finalpost.AgreementDetailModel;

import java.util.HashMap;
import java.util.Map;

public class AppPreferences {
    /**
     * Fuel codes 0 to 9; codes 0 and 1 both map to E, so getFuelLevelId cannot tell them apart.
     */
    private static HashMap<Integer, String> fuelLevelNames() {
        HashMap<Integer, String> statuses = new HashMap<Integer, String>();
        statuses.put(0, "E");
        statuses.put(1, "E");
        statuses.put(2, "-Q");
        statuses.put(3, "Q");
        statuses.put(4, "Q+");
        statuses.put(5, "H");
        statuses.put(6, "H+");
        statuses.put(7, "HQ");
        statuses.put(8, "HQ+");
        statuses.put(9, "F");

        return statuses;
    }

    /**
     * Status codes 0 to 9; codes 2 and 9 share the name Check In, so that name alone does not
     * identify one code.
     */
    private static HashMap<Integer, String> statusNames() {
        HashMap<Integer, String> statuses = new HashMap<Integer, String>();
        statuses.put(0, "None");
        statuses.put(1, "Check Out");
        statuses.put(2, "Check In");
        statuses.put(3, "Pending for open");
        statuses.put(4, "Pending for delivery");
        statuses.put(5, "InCustody");
        statuses.put(6, "Close");
        statuses.put(7, "InternalApprovalPending");
        statuses.put(8, "Cancel");
        statuses.put(9, "Check In");

        return statuses;
    }

    /**
     * Agreement type codes run from 2 to 5; ids 0, 1 and anything above 5 have no name.
     */
    private static HashMap<Integer, String> agreementTypeNames() {
        HashMap<Integer, String> agreements = new HashMap<Integer, String>();
        agreements.put(2, "Rental");
        agreements.put(3, "Lease");
        agreements.put(4, "NRM");
        agreements.put(5, "WorkOrder");

        return agreements;
    }

    /**
     * A stored 0 and a missing TypeId key both give 0, so callers cannot tell "never set" from
     * "set to 0".
     */
    public static int getTypeId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        int typeId = sharedPreferences.getInt("TypeId", 0);
        if (typeId != 0) {
            return typeId;
        }
        return 0;
    }

    public static void setTypeId(int typeId, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("TypeId", typeId);
        editor.apply();
    }

    public static int getStatusId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("StatusId", 0);
    }

    public static void setStatusId(int statusId, Context context) {
        SharedPreferences statusIdSharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = statusIdSharedPreferences.edit();
        editor.putInt("StatusId", statusId);
        editor.apply();
    }

    /**
     * Rebuilds the model from the JSON written by setAgreementDetail and returns null when the key
     * is missing or empty. Gson throws JsonSyntaxException if the stored text is not valid JSON.
     */
    public static AgreementDetailModel getAgreementDetail(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        String jsonString = sharedPreferences.getString("AgreementDetail", "");
        if (jsonString != null && !jsonString.isEmpty()) {
            return gson.fromJson(jsonString, AgreementDetailModel.class);
        } else {
            return null;
        }
    }

    /**
     * The whole model is serialized each time and replaces any earlier value. A null model is
     * written as the JSON text null, which getAgreementDetail reads back as null.
     */
    public static void setAgreementDetail(AgreementDetailModel model, Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("AgreementDetail", gson.toJson(model));
        editor.apply();
    }

    public static int getAgreementType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        int agreementTypeId = sharedPreferences.getInt("AgreementType", 0);
        if (agreementTypeId != 0) {
            return agreementTypeId;
        }
        return 0;
    }

    public static void setAgreementType(int agreementType, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("AgreementType", agreementType);
        editor.apply();
    }

    public static int getPrintStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("PrintStatus", 0);
    }

    public static void setPrintStatus(int printStatus, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("PrintStatus", printStatus);
        editor.apply();
    }

    /**
     * Read back through getPreference(context, "LicenceNo"), which gives an empty string when the
     * key is unset.
     */
    public static void setLicenceNo(String licenceNo, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LicenceNo", licenceNo);
        editor.apply();
    }

    /**
     * Generic string reader for any key in the shared file, including keys that the typed setters
     * write. It returns an empty string, never null, when the key is missing. Reading a key stored
     * as an int, such as TypeId, makes SharedPreferences throw ClassCastException.
     */
    public static String getPreference(Context context, String preferenceName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        String preferenceValue = sharedPreferences.getString(preferenceName,"");
        if (preferenceValue != null && !preferenceValue.isEmpty()) {
            return preferenceValue;
        }
        return "";
    }

    /**
     * Arguments come as value then key, the reverse of getPreference; swapping them stores the
     * data under the wrong key without any error.
     */
    public static void setPreference(String preferenceValue, String preferenceName, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, preferenceValue);
        editor.apply();
    }

    /**
     * ApiClient.createService calls this and copies the access token into the Authorization header
     * used by every later request. A new UserInfo therefore takes effect only once createService
     * runs again. Returns null when no user has been saved.
     */
    public static UserInfo getUserInfo(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        String userJsonString = sharedPreferences.getString("UserInfo", "");
        if (userJsonString != null && !userJsonString.isEmpty()) {
            return gson.fromJson(userJsonString, UserInfo.class);
        } else {
            return null;
        }
    }

    public static void setUserInfo(UserInfo info, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("UserInfo", new Gson().toJson(info));
        editor.apply();
    }

    /**
     * Returns null for ids outside 0 to 9; for example, getStatusName(9) gives Check In, the same
     * as getStatusName(2).
     */
    public static String getStatusName(int id) {
        return statusNames().get(id);
    }

    /**
     * Returns null for ids outside 0 to 9; getFuelLevel(5) gives H.
     */
    public static String getFuelLevel(int id) {
        return fuelLevelNames().get(id);
    }

    /**
     * Linear scan of the fuel map. A name not in the map gives 0, the same as code 0, and a null
     * status throws NullPointerException. For E, it returns whichever of 0 or 1 the HashMap yields
     * first.
     */
    public static int getFuelLevelId(String status) {

        for (Map.Entry<Integer, String> entry : fuelLevelNames().entrySet()) {
            if (status.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * Returns null for 0, 1 and ids above 5; getAgreementTypeName(3) gives Lease.
     */
    public static String getAgreementTypeName(int id) {
        return agreementTypeNames().get(id);
    }

    /**
     * DamageImage and Image are separate keys, so writing one never changes the other. Each of
     * their getters returns an empty string when its key is unset.
     */
    public static void setDamageImage(String image, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DamageImage", image);
        editor.apply();
    }

    public static String getDamageImage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        String image = sharedPreferences.getString("DamageImage", "");
        if (!image.isEmpty()) {
            return image;
        }
        return "";
    }

    public static void setImage(String image, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Image", image);
        editor.apply();
    }

    public static String getImage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        String image = sharedPreferences.getString("Image", "");
        if (!image.isEmpty()) {
            return image;
        }
        return "";
    }

    public static void setVehicleStatus(String vehicleStatus, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("VehicleStatus",vehicleStatus);
        editor.apply();
    }

    /**
     * Returns an empty string, not null, when unset, like the other string getters here.
     */
    public static String getVehicleStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FleetletSharedPreference", Context.MODE_PRIVATE);
        String vehicleStatus = sharedPreferences.getString("VehicleStatus","");
        if (vehicleStatus != null && !vehicleStatus.isEmpty()) {
            return vehicleStatus;
        }
        return "";
    }
}
