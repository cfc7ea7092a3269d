/*
 * Room entity for image_model rows: an image record that can point at a product, a category or a
 * video, with download and active flags, a stored path, a URL, a type, a title and timestamps.
 * Three foreign keys tie the row to its parents, and each cascades deletes from that parent to its
 * images. The accessors only read and write fields, and toString gives Gson JSON.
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
 * Each foreign key uses ON DELETE CASCADE, so deleting a product (matched on its erp_id), a
 * category or a video removes the image rows that point at it. SQLite skips the check when a child
 * column is null, so an image can name one parent and leave the other two null. A non-null id with
 * no matching parent row makes the write fail.
 */
@Entity(tableName = "image_model",
        foreignKeys = {
                @ForeignKey(entity = ProductModel.class,
                        parentColumns = "erp_id",
                        childColumns = "product_id",
                        onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = CategoryModel.class,
                        parentColumns = "category_id",
                        childColumns = "category_id",
                        onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = VideoModel.class,
                        parentColumns = "video_id",
                        childColumns = "video_id",
                        onDelete = ForeignKey.CASCADE)
        })
public class ImageModel {

    // Generated key, left at 0 in new objects so Room assigns it on insert.
    @PrimaryKey(autoGenerate = true)
    private int id;

    // index = true gives this column its own index, as it does for category_id and video_id, so
    // lookups during a parent's cascade delete do not scan the whole table.
    @ColumnInfo(name = "product_id", index = true)
    private Integer productId;

    @ColumnInfo(name = "category_id", index = true)
    private Integer categoryId;

    @ColumnInfo(name = "video_id", index = true)
    private Integer videoId;

    // Primitive boolean, so the column is NOT NULL and a new image starts as not downloaded.
    private boolean downloaded;

    @ColumnInfo(name = "erp_image_date")
    @TypeConverters(TimestampConverter.class)
    private Date erpImageDate;

    // Also a NOT NULL primitive, false until set.
    private boolean active;

    @ColumnInfo(name = "image_path")
    private String imagePath;


    @ColumnInfo(name = "created_at")
    @TypeConverters(TimestampConverter.class)
    private Date createdAt;

    @ColumnInfo(name = "modified_at")
    @TypeConverters(TimestampConverter.class)
    private Date modifiedAt;

    // Public field, so it can be set directly or through setImageType; either way Room stores it
    // in a column named imageType.
    public String imageType;

    // Has no @ColumnInfo, so it is stored in a column named url.
    private String url;
    // Public like imageType and stored in a column named title.
    public String title;

    public Integer getCategoryId() {
        return categoryId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getErpImageDate() {
        return erpImageDate;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageType() {
        return imageType;
    }


    public Date getModifiedAt() {
        return modifiedAt;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setErpImageDate(Date erpImageDate) {
        this.erpImageDate = erpImageDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    @Ignore
    @Override
    public String toString() {
        // Serialises all fields, including the three parent ids, with a new Gson instance on each
        // call.
        return new Gson().toJson(this);
    }
}
