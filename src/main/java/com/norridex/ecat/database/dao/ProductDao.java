package com.norridex.ecat.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.norridex.ecat.database.entities.ProductModel;

import java.util.List;

@Dao
public interface ProductDao {

    @Query("SELECT * FROM product_model")
    List<ProductModel> getAllProducts();

    @Query("SELECT * FROM product_model WHERE erp_id = :erpId")
    ProductModel getProductByErpID(int erpId);

    @Query("SELECT * FROM product_model WHERE category_id = :categoryId ORDER BY priority asc")
    List<ProductModel> getProductsByCategoryId(int categoryId);

    /**
     * Products of one category whose name contains the query; LIKE ignores the case of ASCII
     * letters.
     */
    @Query("SELECT * FROM product_model WHERE category_id = :categoryId AND name LIKE '%' || :query || '%' ORDER BY priority asc")
    List<ProductModel> getProducts(int categoryId, String query);

    @Query("SELECT * FROM product_model WHERE favorite = :favorite ORDER BY priority asc")
    List<ProductModel> getProductsByFavorite(boolean favorite);

    /**
     * query must be passed in upper case: it is matched against the upper-cased name (contains)
     * and code (equals).
     */
    @Query("SELECT DISTINCT * FROM product_model WHERE UPPER(name) LIKE '%' || :query || '%' or UPPER(code)=:query ORDER BY priority asc")
    List<ProductModel> getProductsByCodeOrName(String query);

    @Query("SELECT * FROM product_model WHERE promotion = 1 ORDER BY priority asc")
    List<ProductModel> getPromotionalProducts();

    @Query("SELECT * FROM product_model WHERE promotion = 1 AND name LIKE '%' || :query || '%' ORDER BY priority asc")
    List<ProductModel> getPromotionalProducts(String query);

    @Query("SELECT * FROM product_model WHERE price = :price ORDER BY priority asc")
    List<ProductModel> getProductPriceList(double price);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insert(ProductModel product);

    /**
     * A conflict on any product throws and rolls back the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertList(List<ProductModel> products);

    @Update
    int updateProduct(ProductModel product);

    @Delete
    void deleteProduct(ProductModel product);

    @Query("DELETE FROM product_model WHERE erp_id=:erpId")
    int deleteByErpId(Integer erpId);

    @Query("DELETE FROM product_model")
    void deleteAll();
}
