/*
 * Gson-mapped row pairing a price list with a product and two surcharge values, surcharge and
 * priceSurcharge, read from separate JSON keys. The class only holds these values and exposes them
 * through getters and setters.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceListStructure {
    @SerializedName("pricelist_id")
    private int pricelistId;
    @SerializedName("pricelist_name")
    private String pricelistName;
    @SerializedName("product_id")
    private int productId;
    @SerializedName("product_name")
    private String productName;
    @Expose
    @SerializedName("surcharge")
    private double surcharge;
    /**
     * Kept apart from surcharge; nothing in this class derives one from the other.
     */
    @SerializedName("price_surcharge")
    private double priceSurcharge;

    public double getPriceSurcharge() {
        return priceSurcharge;
    }

    public void setPriceSurcharge(double priceSurcharge) {
        this.priceSurcharge = priceSurcharge;
    }

    public int getPricelistId() {
        return pricelistId;
    }

    public void setPricelistId(int pricelistId) {
        this.pricelistId = pricelistId;
    }

    public String getPricelistName() {
        return pricelistName;
    }

    public void setPricelistName(String pricelistName) {
        this.pricelistName = pricelistName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }
}
