/*
 * Gson model of an agent's profile; fields are private and mostly read-only, with setters only for
 * the associate id, ERP sales id and sales flag.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentDataStructure {
    @Expose
    @SerializedName("id")
    private int agentId;

    @Expose
    @SerializedName("associate_id")
    private int associateId;

    @Expose
    @SerializedName("erp_id")
    private int erpId;

    @Expose
    @SerializedName("erp_sales_id")
    private int erpSalesId;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    /**
     * Boxed Boolean, so it stays null when the JSON has no is_sales key.
     */
    @Expose
    @SerializedName("is_sales")
    private Boolean isSales;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("username")
    private String username;

    public int getAgentId() {
        return agentId;
    }

    public int getAssociateId() {
        return associateId;
    }

    public void setAssociateId(int associateId) {
        this.associateId = associateId;
    }

    /**
     * Picks the ERP id by role: erpSalesId for a sales agent, erpId otherwise; isSales is unboxed
     * here, so it must be set before the call. With isSales true, erpSalesId 7 and erpId 3, the
     * result is 7.
     */
    public int getErpId() {
        return isSales ? erpSalesId : erpId;
    }

    public int getErpSalesId() {
        return erpSalesId;
    }

    public void setErpSalesId(int erpSalesId) {
        this.erpSalesId = erpSalesId;
    }

    public String getFirstName() {
        return firstName;
    }

    public Boolean getIsSales() {
        return isSales;
    }

    public void setIsSales(Boolean isSales) {
        this.isSales = isSales;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUsername() {
        return username;
    }
}
