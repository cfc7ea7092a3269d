/*
 * Gson target holding commission and sales projection figures for an agent; it has only public
 * fields and computes nothing.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

public class ProjectedCommissionStructure {
    @SerializedName("commission_band")
    public String commissionBand;
    @SerializedName("commission_rate")
    public double commissionRate;
    @SerializedName("can_earn_commission")
    public boolean canEarnCommission;
    @SerializedName("tier_name")
    public String tierName;
    @SerializedName("agent_type")
    public String agentType;

    @SerializedName("days_in_month")
    public int daysInMonth;
    @SerializedName("sales_days")
    public int salesDays;
    /**
     * The field name is spelt as it stands. The JSON key current_commission comes from the
     * annotation, so renaming the field keeps the mapping.
     */
    @SerializedName("current_commission")
    public double currenCommission;
    @SerializedName("projected_commission")
    public double projectedCommission;
    @SerializedName("projected_sales")
    public double projectedSales;
    @SerializedName("price_subtotal")
    public double priceSubtotal;
}
