package com.norridex.ecat.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norridex.ecat.database.entities.LoginResponseTable;

import java.util.List;

/**
 * Every id is the row key _id of the saved login, which is always "0". SQLite compares the bound
 * text with the INTEGER column as a number.
 */
@Dao
public interface LoginResponseDao {

    @Query("SELECT access_token FROM response_table WHERE _id = :id")
    String getAccessToken(String id);

    /**
     * 0 when no login is saved.
     */
    @Query("SELECT erp_id FROM response_table WHERE _id = :id")
    int getErpIdFromDb(String id);

    @Query("SELECT erp_sales_id FROM response_table WHERE _id = :id")
    int getErpSalesIdFromDb(String id);

    @Query("SELECT firstname FROM response_table WHERE _id = :id")
    String getfirstNameFromDb(String id);

    @Query("SELECT lastname FROM response_table WHERE _id = :id")
    String getLastNameFromDb(String id);

    @Query("SELECT phone_number FROM response_table WHERE _id = :id")
    String getPhoneFromDb(String id);

    @Query("SELECT username FROM response_table WHERE _id = :id")
    String getUsernameFromResponse(String id);

    @Query("SELECT is_sales FROM response_table WHERE _id = :id")
    Boolean getIsSalesFromResponse(String id);

    @Query("SELECT * FROM response_table WHERE _id = :id")
    LoginResponseTable getLoginResponse(String id);

    @Query("SELECT * FROM response_table")
    List<LoginResponseTable> getAllData();

    /**
     * A second row under the same _id throws; the old row is deleted first.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insertResponse(LoginResponseTable loginResponse);

    @Query("DELETE FROM response_table")
    void nukeResponseTable();
}
