/*
 * Gson-mapped promotion for a product, with every field marked @Expose and all dates and
 * timestamps kept as unparsed strings. getPromotionModel() converts it into a new PromotionModel
 * database entity. It copies only the active flag, ids, priority, savings, product code and
 * product name.
 */
package com.norridex.ecat.structures;

import com.norridex.ecat.database.entities.PromotionModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionStructure {
    @SerializedName("active")
    @Expose
    private boolean active;
    @SerializedName("created_at")
    @Expose
    private String createAt;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * The JSON key is snake_case end_datetime, while the start field uses the key startDatetime.
     * Each must match the payload exactly, or Gson leaves the field null.
     */
    @SerializedName("end_datetime")
    @Expose
    private String end_datetime;
    /**
     * Boxed Integer like productId, so a missing key leaves null, and that null is handed
     * unchanged to the entity.
     */
    @SerializedName("erp_id")
    @Expose
    private Integer erpId;
    @SerializedName("erp_updated_at")
    @Expose
    private String erpUpdatedAt;
    /**
     * Primitive int, so a missing id becomes 0. It is not copied into the entity, which gets erpId
     * instead.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("priority")
    @Expose
    private int priority;
    @SerializedName("product_code")
    @Expose
    private String productCode;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * Primitive double, 0.0 when absent, passed straight to the entity.
     */
    @SerializedName("savings")
    @Expose
    private double savings;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("startDatetime")
    @Expose
    private String startDatetime;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getCreateAt() {
        return createAt;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public Integer getErpId() {
        return erpId;
    }

    public String getErpUpdatedAt() {
        return erpUpdatedAt;
    }

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public String getProductCode() {
        return productCode;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Builds a fresh entity each call; productCode becomes code and productName becomes name.
     * Dates, created and updated times and the local id are not copied, so an entity built here
     * carries no schedule.
     */
    public PromotionModel getPromotionModel() {

        PromotionModel promotionModel = new PromotionModel();
        promotionModel.setActive(this.isActive());
        promotionModel.setErpId(this.getErpId());
        promotionModel.setPriority(this.getPriority());
        promotionModel.setProductId(this.getProductId());
        promotionModel.setSavings(this.getSavings());
        promotionModel.setCode(this.getProductCode());
        promotionModel.setName(this.getProductName());

        return promotionModel;
    }

    public double getSavings() {
        return savings;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public void setErpId(Integer erpId) {
        this.erpId = erpId;
    }

    public void setErpUpdatedAt(String erpUpdatedAt) {
        this.erpUpdatedAt = erpUpdatedAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSavings(double savings) {
        this.savings = savings;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
