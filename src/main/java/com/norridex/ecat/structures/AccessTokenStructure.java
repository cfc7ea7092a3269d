/*
 * Gson model of an access-token reply, holding the token and its expiry exactly as the server
 * sends them, as strings.
 */
package com.norridex.ecat.structures;

import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessTokenStructure {

    @Expose
    @SerializedName("expires")
    private String expiryDate;

    @Ignore
    public GenericApiErrorModel genericApiErrorModel;

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    @Expose
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }




}
