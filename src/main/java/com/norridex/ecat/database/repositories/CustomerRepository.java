/*
 * Passes customer reads and writes straight to the customer DAO from a shared database instance.
 * There is no executor or background task, so each call runs on the caller's thread and blocks it.
 */
package com.norridex.ecat.database.repositories;

import android.app.Application;

import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.dao.CustomerDao;
import com.norridex.ecat.database.entities.CustomerModel;

import java.util.List;

public class CustomerRepository {
    private CustomerDao mCustomerDao;
    EcatDatabase database;


    public CustomerRepository(Application application) {
        database = EcatDatabase.getDatabase(application);
        mCustomerDao = database.customerDao();
    }

    public void deleteAll() {
        database.customerDao().deleteAll();
    }

    public void deleteCustomer(CustomerModel customer) {
        database.customerDao().deleteCustomer(customer);
    }


    public CustomerModel getCustomerByPhone(String phone) {
        return mCustomerDao.getCustomerByPhone(phone);
    }

    public List<CustomerModel> getUnregisteredCustomers() {
        return database.customerDao().getUnregisteredCustomers();
    }

    public void insert(CustomerModel customer) {
        mCustomerDao.insert(customer);
    }

    /**
     * Updates through the DAO at once, unlike the other repositories' queued updates, and has no
     * insert fallback.
     */
    public void update(CustomerModel customer) {mCustomerDao.updateCustomer(customer);}

}
