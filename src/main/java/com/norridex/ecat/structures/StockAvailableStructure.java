/*
 * Gson target pairing a product, read from the JSON key id, with its available quantity as a
 * double.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

public class StockAvailableStructure {

    @SerializedName("id")
    public int productId;

    @SerializedName("qty_available")
    public double qtyAvailable;
}
