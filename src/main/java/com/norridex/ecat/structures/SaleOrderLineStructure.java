/*
 * Gson target for one sale-order line. Quantity and prices arrive as strings, so any arithmetic
 * needs parsing first.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

public class SaleOrderLineStructure {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("product_uom_qty")
    public String quantity;

    @SerializedName("price_subtotal")
    public String amountTotal;

    @SerializedName("price_unit")
    public String unitPrice;
}
