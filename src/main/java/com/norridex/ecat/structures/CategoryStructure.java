/*
 * Gson model of a catalogue category with its colour, parent link, priority and optional banner
 * image and video; getCategoryModel copies the plain fields into the CategoryModel database
 * entity.
 */
package com.norridex.ecat.structures;

import com.norridex.ecat.database.entities.CategoryModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryStructure {
    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Plain int, so a missing or null parent_id reads as 0.
     */
    @Expose
    @SerializedName("parent_id")
    private int parentId;

    @Expose
    @SerializedName("priority")
    private int priority;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Copies only color, id, name, parentId and priority, with the id going to categoryId; image,
     * video and videoStatus are not carried over to the entity.
     */
    public CategoryModel getCategoryModel() {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setColor(color);
        categoryModel.setCategoryId(id);
        categoryModel.setParentId(parentId);
        categoryModel.setPriority(priority);
        categoryModel.setName(name);
        return categoryModel;
    }

    /**
     * Nested image object; null when the JSON has no image key.
     */
    @Expose
    @SerializedName("image")
    private ImageStructure image;

    public ImageStructure getImage() {
        return image;
    }

    public void setImage(ImageStructure image) {
        this.image = image;
    }

    @Expose
    @SerializedName("video")
    private VideoStructure video;

    public VideoStructure getVideo() {
        return video;
    }

    public void setVideo(VideoStructure video) {
        this.video = video;
    }


    /**
     * Read from the video_active key; a plain boolean, so it is false when the key is absent.
     */
    @Expose
    @SerializedName("video_active")
    private boolean videoStatus;

    public boolean isVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(boolean videoStatus) {
        this.videoStatus = videoStatus;
    }
}
