/*
 * Gson target holding major and minor version numbers, both parsed as doubles.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

public class VersionStructure {

    @SerializedName("major_version")
    public double majorVersion;

    @SerializedName("minor_version")
    public double minorVersion;
}
