/*
 * Gson model of one commission line: an amount, its name and its creation date as raw text.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

public class AgentCommissionDetailStructure {
    @SerializedName("amount")
    public double amount;

    @SerializedName("name")
    public String name;

    @SerializedName("create_date")
    public String createDate;
}
