/*
 * Plain holder for a video kept on the device: paths to its image and video files, a type, a title
 * and a length, with getters and setters; it carries no Gson annotations.
 */
package com.norridex.ecat.structures;

public class LocalVideoStructure {
    String imagePathToSD;
    /**
     * Boxed Boolean, null until setHasImage is called.
     */
    Boolean hasImage;
    String videoPathToSD;
    String videoType;

    public String getImagePathToSD() {
        return imagePathToSD;
    }

    public Boolean getHasImage() {
        return hasImage;
    }

    public void setImagePathToSD(String imagePathToSD) {
        this.imagePathToSD = imagePathToSD;
    }

    public void setHasImage(Boolean hasImage) {
        this.hasImage = hasImage;
    }

    public String getVideoPathToSD() {
        return videoPathToSD;
    }

    public void setVideoPathToSD(String videoPathToSD) {
        this.videoPathToSD = videoPathToSD;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    String title;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The length is kept as text, not as a number.
     */
    String videoLength;

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    /**
     * Returns the same videoLength field as getVideoLength; either name works.
     */
    public String getvideoLength() {
        return videoLength;
    }

    public String getVideoLength() {
        return videoLength;
    }
}
