/*
 * Keeps a list of videos as one JSON string in the _VIDEO_MODEL setting, read and written through
 * Utils. Every change reloads the whole list with getVideoList, edits it in memory and writes all
 * of it back with setVideoList, so no list is held between calls. updateVideoList replaces videos
 * by id, removeVideo drops one id, and deactivateVideos drops a batch of ids.
 */
package com.norridex.ecat.structures;

import android.content.Context;

import com.norridex.ecat.util.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GeneralVideoStructure {
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * The JSON key category maps to videoType.
     */
    @Expose
    @SerializedName("category")
    private String videoType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Expose
    @SerializedName("banner_image")
    private ImageStructure image;

    public ImageStructure getImage() {
        return image;
    }

    public void setImage(ImageStructure image) {
        this.image = image;
    }

    @Expose
    @SerializedName("video_name")
    private VideoStructure video;

    public VideoStructure getVideo() {
        return video;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Takes each incoming video from last to first; if its id is in the list loaded at the start,
     * removeVideo deletes it, and then the video is appended, with a save after each step. With
     * [1,2,3] stored and [2,4] incoming, 4 is appended to give [1,2,3,4], then 2 is removed and
     * appended to give [1,3,4,2].
     */
    public static void updateVideoList(Context mContext, List<GeneralVideoStructure> videoList){
        List<GeneralVideoStructure> currentVideos = getVideoList(mContext,"_VIDEO_MODEL");
        int numberOfNewVideos = videoList.size();
        int numberOfOldVideos = currentVideos.size();

        for(int i = numberOfNewVideos -1; i >=0; i--){
            GeneralVideoStructure generalModel = videoList.get(i);
            for(int j = numberOfOldVideos -1;j>=0;j--){
                GeneralVideoStructure oldGeneralModel = currentVideos.get(j);
                if(generalModel.getId() == oldGeneralModel.getId()){
                    removeVideo(mContext,oldGeneralModel);
                    break;
                }
            }

            updateVideoList(mContext,generalModel);
        }
    }

    /**
     * Appends without any id check; replacement by id is done by the list overload.
     */
    public static void updateVideoList(Context mContext, GeneralVideoStructure videoModel){
        List<GeneralVideoStructure> currentList = getVideoList(mContext,"_VIDEO_MODEL");
        currentList.add(videoModel);
        setVideoList(mContext,currentList);
    }

    public static void removeVideo(Context mContext, GeneralVideoStructure deleteVideoModel){
        List<GeneralVideoStructure> currentList = getVideoList(mContext,"_VIDEO_MODEL");
        int numberOfNewVideos = currentList.size();

        // Walks backwards so removing index i leaves the unvisited lower indices in place; every
        // entry with the id is removed, not just the first.
        for(int i = numberOfNewVideos -1; i >=0; i--){
            if(currentList.get(i).getId() == deleteVideoModel.getId())
                currentList.remove(i);
        }
        setVideoList(mContext,currentList);
    }

    public static void setVideoList(Context mContext, List<GeneralVideoStructure> videoList ){
        Utils utils = new Utils(mContext);

        // Store the list as a json string
        Gson gson = new Gson();
        String videoString = gson.toJson(videoList);

        // Always writes to _VIDEO_MODEL, whatever name getVideoList was given.
        utils.setStringSetting(mContext,"_VIDEO_MODEL",videoString);
    }

    public static List<GeneralVideoStructure> getVideoList(Context mContext, String name_of_video_list){
        Utils utils = new Utils(mContext);

        // Read the stored json string back into a list

        String videoListAsString = utils.getStringSetting(mContext,name_of_video_list ,"[]");

        Gson gson = new Gson();
        Type type = new TypeToken<List<GeneralVideoStructure>>(){}.getType();
        List<GeneralVideoStructure> video = gson.fromJson(videoListAsString, type);

        return video;
    }

    /**
     * Looks ids up in one copy of the list and removes them from a second copy, saving after each
     * id found; ids that are not stored cause no write. With [1,2,3] stored and ids [3,5], 5 is
     * skipped, then 3 is removed and [1,2] is saved.
     */
    public static void deactivateVideos(Context mContext, List<Integer> videoIds){
        List<GeneralVideoStructure> videos = getVideoList(mContext,"_VIDEO_MODEL");
        List<GeneralVideoStructure> afterRemoved = getVideoList(mContext,"_VIDEO_MODEL");
        int numberOfDeletedVideos = videoIds.size();
        int numberOfCurrentVideos = videos.size();
        for(int i =numberOfDeletedVideos -1;i>=0;i--){
            int videoIdToDelete = videoIds.get(i);
            for(int j =numberOfCurrentVideos -1;j>=0;j--){
                GeneralVideoStructure video = videos.get(j);
                if(videoIdToDelete == video.getId() ){
                    // Removes only the first entry with this id from the working copy.
                    for(int k = 0; k < afterRemoved.size(); k++){
                        if(afterRemoved.get(k).getId() == videoIdToDelete){
                            afterRemoved.remove(k);
                            break;
                        }
                    }
                    setVideoList(mContext,afterRemoved);
                    break;
                }
            }

        }
    }

    /**
     * Returns this video as JSON through a default Gson.
     */
    @Override
    public String toString(){
        Gson gson = new Gson();
        String userString = gson.toJson(this);
        return userString;
    }

}
