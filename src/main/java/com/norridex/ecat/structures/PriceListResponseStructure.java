/*
 * Gson target for a price-list response: a list of per-product surcharges plus an integer sync
 * marker.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceListResponseStructure {

    /**
     * Left null, not empty, when the response lacks the pricelist key.
     */
    @SerializedName("pricelist")
    public List<ProductPrice> pricelist = null;

    @SerializedName("pricelist_latest_sync_date")
    public int pricelistLatestSyncDate;


    public class ProductPrice {

        @SerializedName("product_id")
        public int productId;

        @SerializedName("surcharge")
        public double surcharge;

    }

}
