/*
 * Mutable holder that pairs a string id with a SIM card name; both are set in the constructor, can
 * be replaced through setters, and are never checked.
 */
package com.norridex.ecat.model;

public class SubscriptionInfoModel {
    private String id;
    private String simcardName;

    public SubscriptionInfoModel(String id, String simcardName) {
        this.id = id;
        this.simcardName = simcardName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSimcardName() {
        return simcardName;
    }

    public void setSimcardName(String simcardName) {
        this.simcardName = simcardName;
    }
}
