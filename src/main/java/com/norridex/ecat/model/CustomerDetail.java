package com.norridex.ecat.model;

/**
 * The customer details that SignUpForm validates: first name, gender and age group.
 */
public class CustomerDetail {
    private String fname;
    private String gender;
    private String agegroup;

    public String getFname() {
        return fname;
    }

    public String getGender() {
        return gender;
    }

    public String getAgegroup() {
        return agegroup;
    }
}
