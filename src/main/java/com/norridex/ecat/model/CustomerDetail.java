package com.norridex.ecat.model;

/**
 * The customer details that SignUpForm validates: first and last name, gender and age group.
 */
public class CustomerDetail {
    private String fname;
    private String lname;
    private String gender;
    private String agegroup;

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getGender() {
        return gender;
    }

    public String getAgegroup() {
        return agegroup;
    }
}
