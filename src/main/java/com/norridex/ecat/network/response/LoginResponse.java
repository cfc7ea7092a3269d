/*
 * Models the login reply, an access token and agent data mapped from JSON by Gson, and persists
 * it: setLoginResponse writes this object as JSON into app settings, and getLoginResponse reads it
 * back from the same key. Room ignores the genericApiErrorModel field because of @Ignore.
 */
package com.norridex.ecat.network.response;

import android.content.Context;

import androidx.room.Ignore;

import com.norridex.ecat.structures.AgentDataStructure;
import com.norridex.ecat.structures.GenericApiErrorModel;
import com.norridex.ecat.util.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends Throwable{
    @Expose
    @SerializedName("access_token")
    private String token;

    @Expose
    @SerializedName("agent")
    private AgentDataStructure agentData;

    /**
     * Any exception while reading or parsing yields null, so callers must handle a missing login.
     */
    public static LoginResponse getLoginResponse(Context context) {
        try {
            Utils utils = new Utils(context);
            Gson gson = new Gson();
            return gson.fromJson(utils.getStringSetting(context, "10", ""),LoginResponse.class);
        } catch (Exception e) {

            return null;
        }

    }

    public AgentDataStructure getAgentData() {
        return agentData;
    }
    /**
     * getLoginToken and getToken return the same field.
     */
    public String getLoginToken(){
        return token;
    }

    public String getToken() {
        return token;
    }

    @Ignore
    public GenericApiErrorModel genericApiErrorModel;

    public void setAgentData(AgentDataStructure agentData) {
        this.agentData = agentData;
    }

    public void setLoginResponse(Context context) {
        Utils utils = new Utils(context);
        Gson gson = new Gson();
        utils.setStringSetting(context,"10",gson.toJson(this));
    }

    public void setToken(String token) {
        this.token = token;
    }
}
