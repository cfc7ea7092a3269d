/*
 * Declares what the app can do with the promotion_model table: single and batch inserts, update
 * and delete by entity, lookups by id, erp_id or product_id, a name-or-code search, a clear-all,
 * and a newest-first list returned either once or as LiveData that Room refreshes when the table
 * changes.
 */
package com.norridex.ecat.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.norridex.ecat.database.entities.PromotionModel;

import java.util.List;

@Dao
public interface PromotionDao {

    /**
     * ABORT means a promotion whose key is already stored throws instead of replacing the row; the
     * Long returned is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insert(PromotionModel promotionModel);

    @Delete
    void deletePromotion(PromotionModel promotionModel);

    @Update
    void updatePromotion(PromotionModel promotionModel);

    @Query("SELECT * FROM promotion_model WHERE id =:id")
    PromotionModel getPromotionById(int id);

    /**
     * Only one model is returned, so when several rows share an erp_id the first after sorting
     * (the lowest priority value) wins; null when none match.
     */
    @Query("SELECT * FROM promotion_model WHERE erp_id = :erpId ORDER BY priority asc")
    PromotionModel getPromotionByErpId(int erpId);

    @Query("SELECT * FROM promotion_model WHERE product_id = :productId ORDER BY priority asc")
    PromotionModel getPromotionByProductId(int productId);

    @Query("SELECT * FROM promotion_model ORDER BY created_at desc")
    List<PromotionModel> getPromotions();

    /**
     * q must be passed in upper case: it is matched against the upper-cased name and code.
     */
    @Query("SELECT DISTINCT * FROM promotion_model WHERE UPPER(name) LIKE  '%' || :q || '%'  or UPPER(code)=:q ORDER BY priority asc")
    List<PromotionModel> getPromoByCodeOrName(String q);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertList(List<PromotionModel> promotionList);

    @Query("DELETE FROM promotion_model")
    void deleteAll();

    @Query("SELECT * FROM promotion_model ORDER BY created_at desc")
    LiveData<List<PromotionModel>> getPromotionsLive();
}
