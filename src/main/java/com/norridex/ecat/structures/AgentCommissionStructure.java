/*
 * Gson model of one commission period's totals: sales, returns, net sales and commission earned as
 * doubles, with the period's numeric id, label and band.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

public class AgentCommissionStructure {
    @SerializedName("commission_period_id")
    public int periodId;

    @SerializedName("commission_period")
    public String commissionPeriod;

    @SerializedName("commission_band")
    public String commissionBand;

    @SerializedName("total_sales")
    public double totalSales;

    @SerializedName("total_returns")
    public double totalReturns;

    @SerializedName("net_sales")
    public double netSales;

    @SerializedName("commission_earned")
    public double commissionEarned;

}
