/*
 * Defines the Room row for one video, kept in table video_model, with plain getters and setters
 * that Room uses to read and write each column. A row can point to a product and a category, and
 * deleting either parent row also deletes its videos through the cascading foreign keys. Both
 * dates pass through TimestampConverter on their way into and out of the database. toString
 * renders the whole object as JSON.
 */
package com.norridex.ecat.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.Gson;

import java.util.Date;

/**
 * The unique index on video_id makes a second insert with the same non-null video id fail the
 * constraint, though SQLite still allows several rows whose video_id is null.
 */
@Entity(
        tableName = "video_model",
        indices = {@Index(value = {"video_id"}, unique = true)},
        foreignKeys = {
                @ForeignKey(entity = ProductModel.class,
                        parentColumns = "erp_id",
                        childColumns = "product_id",
                        onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = CategoryModel.class,
                        parentColumns = "category_id",
                        childColumns = "category_id",
                        onDelete = ForeignKey.CASCADE)})
public class VideoModel {

    // Local row key: leaving it at 0 on insert lets Room assign the next value.
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "video_id")
    private Integer videoId;

    private String type;

    private String url;

    // This must match an erp_id in the product table, not the product's row id, or the foreign key
    // check rejects the row; a null value skips the check.
    @ColumnInfo(name = "product_id", index = true)
    private Integer productId;

    @ColumnInfo(name = "category_id", index = true)
    private Integer categoryId;

    private String title;

    @ColumnInfo(name = "video_path", index = true)
    private String videoPath;

    // New objects start as not downloaded and active until a setter or a stored row says
    // otherwise.
    private boolean downloaded = false;

    private boolean active = true;

    @ColumnInfo(name = "modified_at")
    @TypeConverters({TimestampConverter.class})
    private Date modifiedAt;

    @ColumnInfo(name = "created_at")
    @TypeConverters({TimestampConverter.class})
    private Date createdAt;

    public Integer getCategoryId() {
        return categoryId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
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

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public String getVideoPath() {
        return videoPath;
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

    public void setId(int id) {
        this.id = id;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Ignore
    @Override
    public String toString() {
        // Gson serializes by reflecting over the fields, so every field, including both dates,
        // appears in the output.
        return new Gson().toJson(this);
    }
}
