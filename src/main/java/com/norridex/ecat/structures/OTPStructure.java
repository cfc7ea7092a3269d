/*
 * Holds one-time-password data parsed from JSON by Gson: the code, a count, and creation and
 * expiry times, each given both as text and as a numeric timestamp. The phone number is not part
 * of the JSON mapping; callers set it through its setter.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPStructure {

    @SerializedName("time_created")
    @Expose
    private String timeCreated;
    /**
     * Boxed Long, so it stays null when the key is missing from the JSON, and unboxing it into a
     * long would then throw.
     */
    @SerializedName("time_created_timestamp")
    @Expose
    private Long timeCreatedTimestamp;
    @SerializedName("expire")
    @Expose
    private String expire;
    @SerializedName("expire_timestamp")
    @Expose
    private Long expireTimestamp;
    /**
     * An int cannot keep leading zeros, so any padding of the code has to be added when it is
     * displayed.
     */
    @SerializedName("otp")
    @Expose
    private int otp;
    @SerializedName("count")
    @Expose
    private int count;

    private String phoneNumber;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public Long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setExpireTimestamp(Long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public int getOtp() {
        return otp;
    }

    public void setOtp(int value) {
        this.otp = value;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phone_number) {
        this.phoneNumber = phone_number;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public Long getTimeCreatedTimestamp() {
        return timeCreatedTimestamp;
    }

    public void setTimeCreatedTimestamp(Long timeCreatedTimestamp) {
        this.timeCreatedTimestamp = timeCreatedTimestamp;
    }
}
