/*
 * Room entity for category_model rows: a category's external id, name, colour, optional parent id,
 * priority and creation and modification times, with plain accessors and a Gson JSON toString.
 * Both dates pass through TimestampConverter when written to and read from the database.
 */
package com.norridex.ecat.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.Gson;

import java.util.Date;

/**
 * The unique index on category_id is what lets product_model and image_model use this column as a
 * foreign-key parent; inserting a second row with the same category_id breaks the constraint.
 */
@Entity(tableName = "category_model", indices = @Index(value = {"category_id"}, unique = true))
public class CategoryModel {
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "category_id")
    private Integer categoryId;
    @ColumnInfo(name = "name")
    private String name;
    // Has no @ColumnInfo, so Room names the column after the field, color.
    private String color;
    @ColumnInfo(name = "parent_id")
    private Integer parentId;
    // Primitive int, so the column is NOT NULL and a new object starts at 0.
    private int priority;
    // Stored through TimestampConverter, as is modifiedAt below.
    @ColumnInfo(name = "created_at")
    @TypeConverters(TimestampConverter.class)
    private Date createdAt;
    @ColumnInfo(name = "modified_at")
    @TypeConverters(TimestampConverter.class)
    private Date modifiedAt;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getColor() {
        return color;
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

    public String getName() {
        return name;
    }

    public Integer getParentId() {
        return parentId;
    }

    public int getPriority() {
        return priority;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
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

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Ignore
    @Override
    public String toString() {
        // Serialises every field, including the generated id and both dates, with a fresh Gson
        // instance.
        return new Gson().toJson(this);
    }
}
