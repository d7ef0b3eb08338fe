/*
 * Carries the server's reply to submitAgreement: a message, a validity flag and an ID.
 */
package com.oblavia.fleetlet.api.model.finalpost;

import java.util.UUID;

public class Result {

    private String Message;
    private boolean IsValid;
    private UUID ID;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * The accessor names drop the "Is" that the field name has.
     */
    public boolean isValid() {
        return IsValid;
    }

    public void setValid(boolean IsValid) {
        this.IsValid = IsValid;
    }

    public UUID getID() {
        return ID;
    }

    public void setID(UUID ID) {
        this.ID = ID;
    }
}
