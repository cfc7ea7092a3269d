/*
 * Empty class whose only role is carrying the @BindingBuildInfo marker annotation.
 */
package com.norridex.ecat;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
