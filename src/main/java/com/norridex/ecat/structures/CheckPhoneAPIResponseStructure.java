/*
 * Generic reply envelope with a status code, a message and a Data<T> payload, filled by Gson from
 * the status, message and data keys.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPhoneAPIResponseStructure<T> {
    @Expose
    @SerializedName("status")
    public Integer status;

    /**
     * Typed Object because Gson maps whatever JSON arrives here: a string stays a String, a number
     * becomes a Double, and an object becomes a map.
     */
    @Expose
    @SerializedName("message")
    public Object message;

    @Expose
    @SerializedName("data")
    public Data<T> data;

    public Data getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
