/*
 * Declares Room operations on image_model: single inserts, updates and deletes, lookups that
 * return one image by id, category, product or title, and filtered lists that select images by
 * download status or type.
 */
package com.norridex.ecat.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.norridex.ecat.database.entities.ImageModel;

import java.util.List;

@Dao
public interface ImageDao {

    /**
     * A row that clashes with an existing key makes the insert throw instead of replacing the
     * stored image.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insert(ImageModel image);

    @Delete
    void deleteImage(ImageModel image);

    /**
     * Returns the number of rows changed, which is 0 when no row has the model's id.
     */
    @Update
    int updateImage(ImageModel image);

    /**
     * Returns 0 when no image has the given id.
     */
    @Query("DELETE FROM image_model WHERE id=:id")
    int deleteImageById(int id);

    @Query("SELECT * FROM image_model")
    List<ImageModel> getAll();

    /**
     * Newest images come first, and the LiveData emits again each time image_model changes.
     */
    @Query("SELECT * FROM image_model ORDER BY created_at desc")
    LiveData<List<ImageModel>> getAllImagesLive();

    /**
     * Returns a single row, or null when nothing matches, even if several images share the
     * category.
     */
    @Query("SELECT * FROM image_model WHERE category_id = :id")
    ImageModel getImageByCategoryId(int id);

    @Query("SELECT * FROM image_model WHERE id = :id")
    ImageModel getImageById(int id);

    @Query("SELECT * FROM image_model WHERE product_id = :id")
    ImageModel getImageByProductId(int id);

    /**
     * The title must be passed in upper case.
     */
    @Query("SELECT * FROM image_model WHERE UPPER(title) = :title")
    ImageModel getImageByTitle(String title);

    @Query("SELECT * FROM image_model WHERE downloaded = :downloaded")
    List<ImageModel> getImagesByDownloadStatus(boolean downloaded);

    @Query("SELECT * FROM image_model WHERE imageType = :imageType")
    List<ImageModel> getImagesByType(String imageType);

    /**
     * "not NULL" is SQLite's postfix form of IS NOT NULL, so only images that have a category id
     * are listed.
     */
    @Query("SELECT * FROM image_model WHERE downloaded = :downloaded AND category_id not NULL")
    List<ImageModel> getCategoryImagesToDownload(boolean downloaded);

    @Query("SELECT * FROM image_model WHERE downloaded = :downloaded AND product_id not NULL")
    List<ImageModel> getProductImagesToDownload(boolean downloaded);

    @Query("SELECT * FROM image_model WHERE downloaded = :downloaded AND imageType =:imageType")
    List<ImageModel> getImagesToDownloadByType(boolean downloaded, String imageType);
}
