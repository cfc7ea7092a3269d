/*
 * Gson target for a product catalogue sync reply. It holds the categories, products, price lists
 * and promotions to store, arrays of the category and product ids marked inactive, and the latest
 * sync date as a string. The getters return the lists and arrays as held, without copying them,
 * and each stays null when its key is absent.
 */
package com.norridex.ecat.network.response;

import com.norridex.ecat.structures.CategoryStructure;
import com.norridex.ecat.structures.PriceListStructure;
import com.norridex.ecat.structures.ProductStructure;
import com.norridex.ecat.structures.PromotionStructure;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.sql.Timestamp;
import java.util.List;

public class SyncProductsResponse {
    @Expose
    @SerializedName("categories")
    private List<CategoryStructure> categories;

    @Expose
    @SerializedName("inactive_categories")
    private int[] inactiveCategoriesID;

    @Expose
    @SerializedName("inactive_products")
    private int[] inactiveProductsID;

    @Expose
    @SerializedName("latest_sync_date")
    private String latestSyncDate;

    @Expose
    @SerializedName("pricelist")
    private List<PriceListStructure> pricelist;

    @Expose
    @SerializedName("products")
    public List<ProductStructure> products;

    @Expose
    @SerializedName("promos")
    private List<PromotionStructure> promotionItems;

    public List<CategoryStructure> getCategories() {
        return categories;
    }

    public int[] getInactiveCategoriesID() {
        return inactiveCategoriesID;
    }

    public int[] getInactiveProductsID() {
        return inactiveProductsID;
    }

    public String getLatestSyncDate() {
        return latestSyncDate;
    }

    /**
     * Appends a midnight time to a date-only string in yyyy-mm-dd form and returns epoch
     * milliseconds in the default time zone; any other input shape makes Timestamp.valueOf throw
     * IllegalArgumentException.
     */
    private long getTimeStamp(String dateTime) {
        Timestamp timeStamp = Timestamp.valueOf(dateTime + " 00:00:00");
        long timestamp = timeStamp.getTime();
        return timestamp;
    }

    public List<PriceListStructure> getPricelist() {
        return pricelist;
    }

    public List<ProductStructure> getProducts() {
        return products;
    }

    public List<PromotionStructure> getPromotionItems() {
        return promotionItems;
    }

    /**
     * Lets the stored sync date be replaced after parsing, still in string form.
     */
    public void setLatestSyncDate(String latestSyncDate) {
        this.latestSyncDate = latestSyncDate;
    }
}
