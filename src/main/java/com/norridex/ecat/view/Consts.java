/*
 * Holds one global, mutable device type that starts as PHONE and can be switched to TABLET.
 */
package com.norridex.ecat.view;

public class Consts {
 public static Type type = Type.PHONE;
    public static enum Type {
       PHONE,
       TABLET
    }
}
