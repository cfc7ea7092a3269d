/*
 * Stand-in for the Answers SDK's login event: its method, success and attributes.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores method and success as plain attributes, in insertion order.
 */
public class LoginEvent {
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public LoginEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public LoginEvent putMethod(String method) {
        return putCustomAttribute("method", method);
    }

    public LoginEvent putSuccess(boolean success) {
        return putCustomAttribute("success", String.valueOf(success));
    }

    @Override
    public String toString() {
        return "Login " + attributes;
    }
}
