package com.norridex.ecat.structures;

/**
 * The "data" object of CheckPhoneAPIResponseStructure. No field of it is read anywhere, so Gson
 * skips the keys it carries.
 */
public class Data<T> {
}
