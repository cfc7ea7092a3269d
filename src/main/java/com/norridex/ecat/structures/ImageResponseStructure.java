/*
 * Gson model of an image sync reply: a list of images, each with its ids, an ERP image date as an
 * int and the image itself, plus the latest sync value as an int.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageResponseStructure {
    @SerializedName("images")
    public List<ImageData> images = null;

    @SerializedName("image_latest_sync_date")
    public int imageLatestSyncDate;

    public class ImageData {

        @SerializedName("id")
        public int id;

        @SerializedName("erp_id")
        public int erpId;

        @SerializedName("erp_image_date")
        public int erpImageDate;

        @SerializedName("image")
        public ImageStructure image;

    }
}
