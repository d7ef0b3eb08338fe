/*
 * Holds the all-zero nil UUID as a shared constant for UuidUtils.
 */
package com.oblavia.fleetlet.helpers;

import java.util.UUID;

public class NilUuid {
    // uuid for nil.
    public static final UUID NIL = UUID.fromString("00000000-0000-0000-0000-000000000000");
}
