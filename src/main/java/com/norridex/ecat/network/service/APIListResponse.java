/*
 * Gson envelope for list replies: items of type T under "data", plus a "message" held as Object so
 * any JSON shape can be read into it.
 */
package com.norridex.ecat.network.service;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class APIListResponse<T> extends BaseModel{

    @SerializedName("data")
    public List<T> data = new ArrayList<>();

    @SerializedName("message")
    public Object strMessage = "";

}
