/*
 * Gson-mapped sale order with its lines, plus helpers that format a text summary and a display
 * status.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleOrderStructure {

    @SerializedName("id")
    public String id;

    @SerializedName("create_date")
    public String createDate;

    @SerializedName("name")
    public String saleOrderName;

    @SerializedName("state")
    public String status;

    @SerializedName("amount_total")
    public String amountTotal;

    @SerializedName("customer_name")
    public String customerName;

    @SerializedName("agent_name")
    public String agentName;

    @SerializedName("customer_id")
    public int customerId;

    @SerializedName("agent_id")
    public int agentId;

    @SerializedName("sale_order_lines")
    public List<SaleOrderLineStructure> saleOrderLines;

    /**
     * Joins agent name, total, creation date and status, each on its own line ending in a newline.
     * A null field appears as the text null.
     */
    public String getDetails() {

        String line;

        line = agentName + "\n";
        line += amountTotal + "\n";
        line += createDate + "\n";
        line += "Status: " + status + "\n";

        return line;
    }

    /**
     * Maps the state cancel to cancelled; any other state is returned unchanged.
     */
    public String getStatus() {
        if (status.equals("cancel")) {
            return "cancelled";
        }
        return status;
    }
}
