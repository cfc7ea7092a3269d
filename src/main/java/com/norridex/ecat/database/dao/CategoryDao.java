/*
 * Declares Room queries on category_model: plain and LiveData listings, lookups by category_id or
 * id, child categories of a parent ordered by priority, and single-row writes.
 */
package com.norridex.ecat.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.norridex.ecat.database.entities.CategoryModel;

import java.util.List;

@Dao
public interface CategoryDao {

    @Query("SELECT * FROM category_model")
    List<CategoryModel> getAllCategories();

    @Query("SELECT * FROM category_model WHERE category_id = :id")
    CategoryModel getCategoryByCategoryId(int id);

    /**
     * Matches the id column, not category_id; the LiveData re-emits whenever Room sees
     * category_model change.
     */
    @Query("SELECT * FROM category_model WHERE id =:taskId")
    LiveData<CategoryModel> getTask(int taskId);

    /**
     * Returns how many rows were deleted, which is 0 when no row had that category_id.
     */
    @Query("DELETE FROM category_model WHERE category_id=:categoryId")
    int deleteByCategoryId(Integer categoryId);

    @Query("SELECT * FROM category_model ORDER BY created_at desc")
    LiveData<List<CategoryModel>> getAllCategoriesLive();

    @Query("DELETE  FROM category_model")
    void deleteAll();


    @Query("SELECT cm.* FROM category_model as cm WHERE cm.parent_id = :parenteId ORDER BY cm.priority asc")
    List<CategoryModel> getCategoriesByParentId(int parenteId);

    /**
     * The join keeps only child categories that have at least one product with the same
     * category_id; DISTINCT stops a category with three such products from being listed three
     * times.
     */
    @Query("SELECT DISTINCT cm.* FROM category_model as cm  JOIN product_model as pm on cm.category_id = pm.category_id  WHERE cm.parent_id = :parenteId ORDER BY cm.priority asc")
    List<CategoryModel> getSubCategoriesByParentId(int parenteId);


    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insert(CategoryModel task);

    @Update
    int updateTask(CategoryModel task);

    @Delete
    void deleteCategory(CategoryModel category);

}
