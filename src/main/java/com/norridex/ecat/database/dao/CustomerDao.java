package com.norridex.ecat.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.norridex.ecat.database.entities.CustomerModel;

import java.util.List;

@Dao
public interface CustomerDao {

    @Query("SELECT * FROM customer_model WHERE phone_number = :phone")
    CustomerModel getCustomerByPhone(String phone);

    @Query("SELECT * FROM customer_model WHERE registered = 0")
    List<CustomerModel> getUnregisteredCustomers();

    /**
     * Saving a customer whose phone number is already stored replaces that row (the join dialog
     * saves a new model for a number it prefilled from here).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(CustomerModel customer);

    @Update
    void updateCustomer(CustomerModel customer);

    @Delete
    void deleteCustomer(CustomerModel customer);

    @Query("DELETE FROM customer_model")
    void deleteAll();
}
