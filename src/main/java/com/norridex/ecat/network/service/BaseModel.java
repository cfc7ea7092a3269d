/*
 * Gson base holding the reply's numeric "status" field, which stays 0 when the reply has none.
 */
package com.norridex.ecat.network.service;

import com.google.gson.annotations.SerializedName;

public class BaseModel {

    @SerializedName("status")
    public int nStatus = 0;
}
