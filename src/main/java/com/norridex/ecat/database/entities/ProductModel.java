/*
 * Room entity for product_model rows: a catalogue product with its external erp_id, category,
 * parent id, price, public price, saving, flags, priority, code and timestamps. Two public @Ignore
 * fields, imageVideoModel and promotionModel, carry related objects in memory only and are never
 * stored. Equality and hashing use nothing but the generated id. The builder sets just category,
 * dates, erp id, parent id and both prices, and every other field keeps its default.
 */
package com.norridex.ecat.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.norridex.ecat.model.ImageVideoModel;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Date;

/**
 * erp_id has a unique index so image_model and promotion_model can name it as a foreign-key
 * parent. The category_id key cascades, so deleting a category deletes its products, and through
 * their own cascades those products' images and promotions.
 */
@Entity(tableName = "product_model",
        foreignKeys = @ForeignKey(
                entity = CategoryModel.class,
                parentColumns = "category_id",
                childColumns = "category_id",
                onDelete = ForeignKey.CASCADE
        ),
        indices = @Index(value = {"erp_id"}, unique = true))
public class ProductModel {

    // Generated key; equals and hashCode depend on it.
    @PrimaryKey(autoGenerate = true)
    private int id;

    // Integer, so it may be null. SQLite's unique index allows many rows with null erp_id but
    // rejects two with the same non-null value.
    @ColumnInfo(name = "erp_id")
    private Integer erpId;

    @ColumnInfo(name = "parent_id")
    private Integer parentId;

    // Indexed because it is the child column of the category foreign key.
    @ColumnInfo(name = "category_id", index = true)
    private Integer categoryId;
    // Primitive double, so the column is NOT NULL and starts at 0.0, as publicPrice does.
    @ColumnInfo(name = "price")
    private double price;

    @ColumnInfo(name = "public_price")
    private double publicPrice;

    @TypeConverters(TimestampConverter.class)
    @ColumnInfo(name = "created_at")
    private Date createdAt;

    @TypeConverters(TimestampConverter.class)
    @ColumnInfo(name = "modified_at")
    private Date modifiedAt;
    // Boxed Double, so unlike price this column can be null.
    private Double saving;
    private boolean favorite = false;
    private String name;
    private String description;
    private boolean promotion;
    private boolean featured;
    private boolean status;
    private int priority;
    private String code;

    // @Ignore keeps this public field out of the table; it only holds an ImageVideoModel attached
    // in memory.
    @Ignore
    public ImageVideoModel imageVideoModel;

    public static ProductModelBuilder productModelBuilder() {
        return new ProductModelBuilder();
    }

    // Products are equal when their ids match, whatever their other fields. For example, two
    // products made by the builder, both with id 0, are equal, and the result changes once setId
    // gives either one a different id.
    @Override
    @Ignore
    public boolean equals(Object other) {
        boolean result = false;
        if (other == null) {
            return false;
        } else if (!(other instanceof ProductModel)) {
            return false;
        } else {
            result = this.getId() == ((ProductModel) other).getId();
        }
        return result;
    }

    // BigDecimal.valueOf goes through Double.toString, so a price of 19.99 becomes exactly 19.99
    // rather than the long binary expansion that new BigDecimal(double) would give.
    public BigDecimal getBigDecimalPrice() {
        return BigDecimal.valueOf(price);
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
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

    public Integer getParentId() {
        return parentId;
    }

    public double getPrice() {
        return price;
    }

    public int getPriority() {
        return priority;
    }

    // Not stored: a PromotionModel attached to this product in memory.
    @Ignore
    public PromotionModel promotionModel;

    public double getPublicPrice() {
        return publicPrice;
    }

    public Double getSaving() {
        return saving;
    }

    @Ignore
    @Override
    public int hashCode() {
        // Folds in only id, the same field equals() compares, with the usual 31 multiplier.
        final int prime = 31;
        // Starting from 1, an id of 5 gives 31 * 1 + 5 = 36, and every product still at id 0
        // hashes to 31.
        int result = 1;
        result = prime * result + this.getId();
        return result;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErpId(Integer erpId) {
        this.erpId = erpId;
    }

    public void setFavorite(boolean favorited) {
        this.favorite = favorited;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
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

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    public void setPublicPrice(double publicPrice) {
        this.publicPrice = publicPrice;
    }

    public void setSaving(Double saving) {
        this.saving = saving;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Ignore
    @Override
    public String toString() {
        // Gson ignores Room's @Ignore, so the JSON also includes imageVideoModel and
        // promotionModel when they are set.
        return new Gson().toJson(this);
    }

    public ProductModel() {
    }

    // Copies only the seven builder values. Name, description, code and saving stay null, the
    // flags false, priority 0 and id 0.
    @Ignore
    private ProductModel(ProductModelBuilder builder) {
        setCategoryId(builder.categoryId);
        setCreatedAt(builder.createdAt);
        setErpId(builder.erpId);
        setParentId(builder.parentId);
        setModifiedAt(builder.modifiedAt);
        setPublicPrice(builder.publicPrice);
        setPrice(builder.price);
    }

    // Unlike the other builders here, its constructor is public and its methods carry set
    // prefixes. Each method returns this so calls chain.
    public static class ProductModelBuilder {
        public ProductModelBuilder() {

        }

        private Integer categoryId;
        private Date createdAt;
        private Integer erpId;
        private Integer parentId;

        private Date modifiedAt;
        private double price;
        private double publicPrice;

        /**
         * Each call makes a new ProductModel from the builder's current values.
         */
        public ProductModel build() {
            return new ProductModel(this);
        }

        public ProductModelBuilder setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public ProductModelBuilder setCreatedAt(Date createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public ProductModelBuilder setErpId(Integer erpId) {
            this.erpId = erpId;
            return this;
        }

        public ProductModelBuilder setModifiedAt(Date modifiedAt) {
            this.modifiedAt = modifiedAt;
            return this;
        }

        public ProductModelBuilder setParentId(Integer parentId) {
            this.parentId = parentId;
            return this;
        }

        public ProductModelBuilder setPrice(double price) {
            this.price = price;
            return this;
        }

        public ProductModelBuilder setPublicPrice(double publicPrice) {
            this.publicPrice = publicPrice;
            return this;
        }
    }
}
