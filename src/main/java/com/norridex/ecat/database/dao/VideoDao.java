/*
 * Declares the queries and writes on the video_model table that VideoDao_Impl carries out: lookups
 * by id, product_id, category_id or video_id that give one model or null, lists of all videos, of
 * one type or of category videos by download state, and inserts, updates and deletes by entity, by
 * video_id or of every row.
 */
package com.norridex.ecat.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.norridex.ecat.database.entities.VideoModel;

import java.util.List;

@Dao
public interface VideoDao {

    @Query("SELECT * FROM video_model")
    List<VideoModel> getAllVideos();

    @Query("SELECT * FROM video_model WHERE downloaded = :downloaded AND category_id not NULL")
    List<VideoModel> getCategoryVideosToDownload(boolean downloaded);

    @Query("SELECT * FROM video_model WHERE category_id = :categoryId")
    VideoModel getVideoByCategoryId(int categoryId);

    @Query("SELECT * FROM video_model WHERE id = :id")
    VideoModel getVideoById(int id);

    @Query("SELECT * FROM video_model WHERE product_id = :productId")
    VideoModel getVideoByProductId(int productId);

    @Query("SELECT * FROM video_model WHERE video_id = :videoId")
    VideoModel getVideoByVideoId(int videoId);

    @Query("SELECT * FROM video_model WHERE type = :type")
    List<VideoModel> getVidoesByType(String type);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insert(VideoModel video);

    @Update
    int updateVideo(VideoModel video);

    @Delete
    void deleteVideo(VideoModel video);

    /**
     * Returns the number of rows removed, 0 when no row had that video_id.
     */
    @Query("DELETE FROM video_model WHERE video_id=:videoId")
    int deleteByVideoId(Integer videoId);

    @Query("DELETE FROM video_model")
    void deleteAll();
}
