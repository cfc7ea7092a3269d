/*
 * Room entity for promotion_model rows: a promotion's savings, priority, active flag, its own ERP
 * id, name, code, start and end dates, and creation and modification times. The row is tied to a
 * product through product_id, with plain accessors and a Gson JSON toString. All four dates pass
 * through TimestampConverter for storage.
 */
package com.norridex.ecat.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.Gson;

import java.util.Date;

/**
 * Promotion linked to a product through
 * the product's ERP id
 */
@Entity(tableName = "promotion_model",
        foreignKeys = @ForeignKey(entity = ProductModel.class, parentColumns = "erp_id",
                childColumns = "product_id", onDelete = ForeignKey.CASCADE))
public class PromotionModel {
    /**
     * Generated key, 0 until Room assigns one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * References product_model.erp_id, not the product's generated id, so deleting that product
     * deletes its promotions. The column is indexed for that foreign key, and a null value skips
     * the check.
     */
    @ColumnInfo(name = "product_id", index = true)
    private Integer productId;
    /**
     * savings, priority and active are primitives, so their columns are NOT NULL and default to
     * 0.0, 0 and false.
     */
    private double savings;
    private int priority;
    private boolean active;
    /**
     * Integer, so the promotion's own ERP id may be null. This column carries no unique index.
     */
    @ColumnInfo(name = "erp_id")
    private Integer erpId;
    /**
     * name and code are nullable TEXT columns, matching the two columns that the version 4 to 5
     * migration adds to existing databases.
     */
    private String name;
    private String code;
    /**
     * The date range is stored as given; nothing in this class checks that startDate comes before
     * endDate.
     */
    @ColumnInfo(name = "start_date")
    @TypeConverters(TimestampConverter.class)
    private Date startDate;
    @ColumnInfo(name = "end_date")
    @TypeConverters(TimestampConverter.class)
    private Date endDate;
    @ColumnInfo(name = "created_at")
    @TypeConverters(TimestampConverter.class)
    private Date createdAt;
    @ColumnInfo(name = "modified_at")
    @TypeConverters(TimestampConverter.class)
    private Date modifiedAt;

    public String getCode() {
        return code;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Integer getErpId() {
        return erpId;
    }

    public int getId() {
        return id;
    }

    public Date getModifiedAt() {
        return modifiedAt;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public Integer getProductId() {
        return productId;
    }

    public double getSavings() {
        return savings;
    }

    public Date getStartDate() {
        return startDate;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setErpId(Integer erpId) {
        this.erpId = erpId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setSavings(double savings) {
        this.savings = savings;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Ignore
    @Override
    public String toString() {
        // Serialises every field, including product_id and all four dates, with a fresh Gson
        // instance.
        return new Gson().toJson(this);
    }
}
