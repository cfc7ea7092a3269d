/*
 * Gson target for a video sync reply, holding the videos to store, the ids of videos marked
 * inactive, and the latest sync time as a long. A key missing from the JSON leaves its list null
 * and its long at zero.
 */
package com.norridex.ecat.network.response;

import com.norridex.ecat.structures.GeneralVideoStructure;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncGeneralVideosResponse {
    @Expose
    @SerializedName("videos")
    private List<GeneralVideoStructure> generalVideosList;

    public List<Integer> getInactiveVideos() {
        return inactiveVideos;
    }

    @Expose
    @SerializedName("inactive_videos")
    public List<Integer> inactiveVideos;

    public long getSyncDate() {
        return syncDate;
    }

    @Expose
    @SerializedName("video_latest_sync_date")
    public long syncDate;

    public List<GeneralVideoStructure> getGeneralVideosList() {
        return generalVideosList;
    }
}
