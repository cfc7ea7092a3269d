/*
 * Room entity for the customer_model table, with one row per customer. The unique index keeps
 * phone_number distinct across rows. The registered flag is stored beside the personal fields, and
 * the getters and setters let Room read and fill each column.
 */
package com.norridex.ecat.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A customer saved on the device, by phone number; registered once the server has it.
 */
@Entity(tableName = "customer_model", indices = {@Index(value = "phone_number", unique = true)})
public class CustomerModel {
    // While id is 0, Room assigns the next row id on insert.
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "first_name")
    private String firstName;

    @ColumnInfo(name = "last_name")
    private String lastName;

    // Because of the unique index, a second row with an equal phone_number breaks the constraint.
    @ColumnInfo(name = "phone_number")
    private String phoneNumber;

    // With no ColumnInfo, gender, ageGroup and registered use their field names as column names.
    private String gender;

    private String ageGroup;

    // Room stores this as an integer: 1 for true, 0 for false.
    private boolean registered;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
