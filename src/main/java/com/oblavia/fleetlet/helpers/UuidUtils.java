/*
 * Returns the nil UUID text for null input or any string that contains it; returns all other
 * strings unchanged.
 */
package com.oblavia.fleetlet.helpers;

public class UuidUtils {
    public static String sanitizeUuid(String uuid) {
        if (uuid == null || uuid.contains(String.valueOf(NilUuid.NIL))) {
            return "00000000-0000-0000-0000-000000000000";
        } else {
            return uuid;
        }
    }
}
