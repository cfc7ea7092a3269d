/*
 * Gson model of an error reply: a status and a message, both as strings, with a setter for the
 * message.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

public class GenericApiErrorModel {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    public void setMessage(String message){
        this.message = message;
    }

}
