package com.norridex.ecat.network.service;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of a single-object reply: {"status":int,"message":any,"data":T}. message is a string in
 * some replies and a list of strings in others, so it is kept as an Object.
 */
public class APIResponse<T> extends BaseModel {

    @SerializedName("data")
    public T data;

    @SerializedName("message")
    public Object strMessage = "";

}
