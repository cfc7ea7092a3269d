/*
 * Pairs one ImageModel with one VideoModel in a single holder with public fields.
 */
package com.norridex.ecat.model;

import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.VideoModel;

public class ImageVideoModel {
    public ImageModel imageModel;
    public VideoModel videoModel;
}
