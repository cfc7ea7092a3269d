/*
 * Extends BaseModel to carry a login failure: a message, the LoginResponse and an int result code,
 * each with a getter and setter.
 */
package com.norridex.ecat.structures;

import com.norridex.ecat.network.response.LoginResponse;
import com.norridex.ecat.network.service.BaseModel;

public class LoginResponseErrorModel extends BaseModel {

    private String message;

    private LoginResponse loginResponse;

    /**
     * An int that reads 0 until setResultCode is called.
     */
    private int resultCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
