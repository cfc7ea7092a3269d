/*
 * Gson exclusion that skips only a field named id declared directly on the given class; an id
 * declared in a superclass or subclass is not skipped, and no whole class is skipped.
 */
package com.norridex.ecat.network.service;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SugarExclusionStrategy implements ExclusionStrategy {

    private Class<?> classItem;

    public SugarExclusionStrategy(Class<?> clazz) {
        this.classItem = clazz;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getDeclaringClass().equals(classItem) && f.getName().equals("id");
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
