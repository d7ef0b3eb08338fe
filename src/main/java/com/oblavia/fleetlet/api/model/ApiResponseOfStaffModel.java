/*
 * Holds one response: a message text, an integer status and a single staff record as its result,
 * each with a plain getter and setter and no checks.
 */
package com.oblavia.fleetlet.api.model;

public class ApiResponseOfStaffModel {
    private String message;
    private StaffModel results;
    private int status;

    public String getMessage() {
        return message;
    }

    public StaffModel getResults() {
        return results;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResults(StaffModel results) {
        this.results = results;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
