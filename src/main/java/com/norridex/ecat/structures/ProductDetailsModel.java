/*
 * Groups one product entity, its promotion entity and an image/video model into a holder with
 * public fields and no logic; each field is null until assigned.
 */
package com.norridex.ecat.structures;

import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.model.ImageVideoModel;

public class ProductDetailsModel {

    public ProductModel productModel;
    public PromotionModel promotionModel;
    public ImageVideoModel imageVideoModel;
}
