/*
 * Gson model of a customer record: name, phone number, age group and gender as text, plus the
 * partner type and two partner ids, each with a plain getter and setter.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerStructure {

    /**
     * Fields are public as well as having accessors, so Gson and callers may set them directly.
     */
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("phone_number")
    public String phoneNumber;

    @Expose
    @SerializedName("age_group")
    public String ageGroup;

    @Expose
    @SerializedName("gender")
    public String gender;

    @Expose
    @SerializedName("partner_type")
    public String partnerType;

    /**
     * Boxed Integer, so an absent partner_id stays null instead of becoming 0, letting callers
     * tell a missing value from zero.
     */
    @Expose
    @SerializedName("partner_id")
    public Integer partnerId;

    /**
     * Same null-when-absent rule as partnerId.
     */
    @Expose
    @SerializedName("partner_data_id")
    public Integer partnerDataId;

    public String getAgeGroup() {
        return ageGroup;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public Integer getPartnerDataId() {
        return partnerDataId;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartnerDataId(Integer partnerDataId) {
        this.partnerDataId = partnerDataId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


}
