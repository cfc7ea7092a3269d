package com.norridex.ecat.structures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image object of the sync replies, {"url": ...}. The url is relative to the media host.
 */
public class ImageStructure {
    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
