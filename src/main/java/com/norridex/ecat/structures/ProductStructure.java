/*
 * Gson-mapped product record with prices, promotion flags, schedule dates and nested image and
 * video structures. getProductModel() turns it into a new ProductModel database entity, and
 * getProductModel(ProductModel) writes it onto an existing one, so the JSON form and the stored
 * entity stay separate types. Only some fields reach the entity; the rest exist only on this
 * object.
 */
package com.norridex.ecat.structures;

import com.norridex.ecat.database.entities.ProductModel;
import com.google.gson.annotations.SerializedName;

public class ProductStructure {

    /**
     * Boxed Integer, so a missing id stays null. setId has int and Integer overloads, and
     * setId(null) resolves to the Integer one.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private double price;
    @SerializedName("old_price")
    private double oldPrice;
    @SerializedName("description")
    private String description;
    /**
     * Dates are raw longs from the JSON; no unit or conversion is applied here.
     */
    @SerializedName("start_date")
    private long startDate;
    @SerializedName("end_date")
    private long endDate;
    @SerializedName("code")
    private String code;
    /**
     * Boxed, so its absence in the JSON leaves null, and getProductModel passes that value to the
     * entity setter as is.
     */
    @SerializedName("priority")
    private int priority;
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("favorite")
    private boolean favorite;
    @SerializedName("featured")
    private boolean featured;
    /**
     * Gson maps the nested structures recursively; each is null when its key is absent.
     */
    @SerializedName("image")
    private ImageStructure image;
    @SerializedName("erp_image_date")
    private long erpImageDate;
    @SerializedName("video_status")
    private boolean videoStatus;
    @SerializedName("video")
    private VideoStructure video;
    @SerializedName("public_price")
    private double publicPrice;
    @SerializedName("on_promotion")
    private boolean onPromotion;
    /**
     * The JSON key is best_seller and the Java name differs, so renaming the field does not change
     * the mapping.
     */
    @SerializedName("best_seller")
    private boolean isBestSeller;
    @SerializedName("promoPriority")
    private int promoPriority;
    @SerializedName("savings")
    private double savings;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getErpImageDate() {
        return erpImageDate;
    }

    public int getId() {
        return id;
    }

    public ImageStructure getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Builds a fresh entity each call. The id goes to erpId, onPromotion to promotion and savings
     * to saving. oldPrice, the start and end dates, image, erpImageDate, video, videoStatus,
     * bestSeller and promoPriority are not carried over.
     */
    public ProductModel getProductModel() {

        ProductModel newModel = new ProductModel();
        newModel.setCategoryId(this.getCategoryId());
        newModel.setCode(this.getCode());
        newModel.setDescription(this.getDescription());
        newModel.setErpId(this.getId());
        newModel.setFavorite(this.isFavorite());
        newModel.setName(this.getName());
        newModel.setPrice(this.getPrice());
        newModel.setPriority(this.getPriority());
        newModel.setFeatured(this.isFeatured());
        newModel.setPromotion(this.isOnPromotion());
        newModel.setSaving(this.getSavings());
        newModel.setPublicPrice(this.getPublicPrice());

        return newModel;
    }

    public int getPromoPriority() {
        return promoPriority;
    }

    public double getPublicPrice() {
        return publicPrice;
    }

    public double getSavings() {
        return savings;
    }

    public long getStartDate() {
        return startDate;
    }

    public VideoStructure getVideo() {
        return video;
    }

    public boolean isBestSeller() {
        return isBestSeller;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isOnPromotion() {
        return onPromotion;
    }

    public boolean isVideoStatus() {
        return videoStatus;
    }

    public void setBestSeller(boolean bestSeller) {
        isBestSeller = bestSeller;
    }

    public void setCategoryId(Integer category_id) {
        this.categoryId = category_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setErpImageDate(long image_date) {
        this.erpImageDate = image_date;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setId(int productId) {
        this.id = productId;
    }

    public void setImage(ImageStructure image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setOnPromotion(boolean onPromotion) {
        this.onPromotion = onPromotion;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPromoPriority(int promoPriority) {
        this.promoPriority = promoPriority;
    }

    public void setPublicPrice(double publicPrice) {
        this.publicPrice = publicPrice;
    }

    public void setSavings(double savings) {
        this.savings = savings;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setVideo(VideoStructure video) {
        this.video = video;
    }

    public void setVideoStatus(boolean videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Writes this structure's values onto the given entity in place and returns that same
     * instance; anything on the entity that this method does not set keeps its current value.
     * oldModel must not be null. The key mapping matches getProductModel() for id, promotion and
     * savings.
     */
    public ProductModel getProductModel(ProductModel oldModel){
        if(oldModel.getCategoryId()!= this.getCategoryId()){
            oldModel.setCategoryId(this.getCategoryId());
        }
        if(oldModel.getCode()!= this.getCode()){
            oldModel.setCode(this.getCode());
        }
        if(oldModel.getDescription() != this.getDescription()){
            oldModel.setDescription(this.getDescription());
        }
        if(oldModel.getErpId() != this.getId()){
            oldModel.setErpId(this.getId());
        }
        if(oldModel.isFavorite()!= this.isFavorite()){
            oldModel.setFavorite(oldModel.isFavorite());
        }
        if(oldModel.getName() != this.getName()){
            oldModel.setName(this.getName());
        }
        if(oldModel.getPrice() != this.getPrice()){
            oldModel.setPrice(this.getPrice());
        }
        if(oldModel.getPriority() != this.getPriority()){
            oldModel.setPriority(this.getPriority());
        }
        if(oldModel.isFeatured() != this.isFeatured()){
            oldModel.setFeatured(this.isFeatured());
        }
        if (oldModel.isPromotion() != this.isOnPromotion()){
            oldModel.setPromotion(this.isOnPromotion());
        }
        if(oldModel.getSaving() != this.getSavings()){
            oldModel.setSaving(this.getSavings());
        }
        if(oldModel.getPublicPrice() != this.getPublicPrice()){
            oldModel.setPublicPrice(this.getPublicPrice());
        }

        return oldModel;
    }
}
