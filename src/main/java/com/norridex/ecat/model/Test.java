/*
 * Groups one PromotionModel with one ImageVideoModel through public fields.
 */
package com.norridex.ecat.model;

import com.norridex.ecat.database.entities.PromotionModel;

public class Test {
    public PromotionModel promotionModel;
    public ImageVideoModel imageVideoModel;
}
