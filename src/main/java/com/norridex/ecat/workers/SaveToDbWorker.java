/*
 * Reads the catalog JSON stored in preferences under "CATALOG" and parses it with Gson into a
 * SyncProductsResponse. Its categories, products and promotions, along with their image and video
 * rows, are then inserted or updated through the repositories. doWork runs fixed passes in order:
 * categories, their videos, their images, products, product videos, product images, then
 * promotions. Each later pass re-reads the database and only handles items whose parent row an
 * earlier pass stored. One notification is reposted with a new title at each pass and cancelled
 * before inactive categories and products are deleted and the latest sync timestamp is saved.
 */
package com.norridex.ecat.workers;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.network.response.SyncProductsResponse;
import com.norridex.ecat.structures.CategoryStructure;
import com.norridex.ecat.structures.ProductStructure;
import com.norridex.ecat.structures.PromotionStructure;
import com.norridex.ecat.util.PrefsUtils;
import com.norridex.ecat.util.Utils;
import com.google.gson.Gson;

import java.util.List;

/**
 * Worker that writes the cached catalog into the local database on WorkManager's background
 * thread; it takes no input Data and reads everything from preferences.
 */
public class SaveToDbWorker extends Worker {

    /**
     * Fixed id, so each phase notification replaces the previous one instead of stacking, and
     * cancelNotification removes whichever one is showing.
     */
    private final int NOTIFY_ID = 0;

    /**
     * These static fields are shared by every instance in the process; the manager and channel are
     * created at most once, while the builder is replaced on each display.
     */
    private static NotificationCompat.Builder builder;
    private NotificationManagerCompat notificationManagerCompat;
    private static NotificationManager notificationManager;
    private static NotificationChannel channel;
    private Context context;
    private Utils utils;
    private ProductRepository productRepository;
    private CategoryRepository categoryRepository;
    private ImageRepository imageRepository;
    private VideoRepository videoRepository;
    private PromotionRepository promotionRepository;
    /**
     * Item count of the current phase, passed to setProgress; the bar is posted as indeterminate,
     * so this value does not produce a visible count.
     */
    private int max;


    /**
     * doWork casts this context to Application, so the worker depends on being constructed with
     * the application context.
     */
    public SaveToDbWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        this.context = context;
        utils = new Utils(context);
    }

    /**
     * Posts an ongoing, non-dismissable notification titled with the phase text, creating the
     * channel on Android O and later if it does not exist yet.
     */
    private void displayNotification(String category) {

        // The same id names the channel and is given to the builder, so the notification lands on
        // the channel created below.
        String NOTIFICATION_CHANNEL_ID = context.getResources().getString(R.string.notification_channel_id_save_to_db);

        this.notificationManagerCompat = NotificationManagerCompat.from(context);
        // Fetched lazily and kept in a static field, so later calls reuse it.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created only on the first call in the process; its sound is set to null so the
            // repeated phase updates are silent on channel-based versions.
            if (channel == null) {

                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "downloadPictures", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);
                channel = notificationChannel;
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Rebuilt on every call so only the title changes between phases; the other settings stay
        // the same.
        builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setContentTitle(category)
                .setOngoing(true)
                .setAutoCancel(false)
                .setPriority(5)
                .setProgress(max, 0, true)
                .setSmallIcon(R.mipmap.ic_launcher);

        notificationManager.notify(NOTIFY_ID, removeSoundAndVibration(builder.build()));
    }

    /**
     * Strips sound and vibration from the built notification for versions without channels, so
     * reposting at each phase does not alert the user each time. For example, defaults of
     * DEFAULT_SOUND|DEFAULT_VIBRATE|DEFAULT_LIGHTS (7) become 4 after the two masks.
     */
    private Notification removeSoundAndVibration(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults &= ~(Notification.DEFAULT_SOUND);
        notification.defaults &= ~(Notification.DEFAULT_VIBRATE);
        return notification;
    }

    /**
     * Removes the phase notification posted under NOTIFY_ID; doWork calls it after the promotion
     * pass.
     */
    public void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Repositories are created per run from the application context; the cast fails if the
        // worker was given any other context.
        categoryRepository = new CategoryRepository((Application) context);
        videoRepository = new VideoRepository((Application) context);
        imageRepository = new ImageRepository((Application) context);
        productRepository = new ProductRepository((Application) context);
        promotionRepository = new PromotionRepository((Application) context);


        SyncProductsResponse syncProductsResponse;

        // The catalog saved earlier in preferences is the only input here; this worker fetches
        // nothing itself.
        String catalog = PrefsUtils.getString("CATALOG");

        Gson gson = new Gson();
        syncProductsResponse = gson.fromJson(catalog, SyncProductsResponse.class);
        List<CategoryStructure> categoriesList = syncProductsResponse.getCategories();

        // When the response has no category list, this whole block is skipped, including both
        // category media passes.
        if (categoriesList != null) {
            displayNotification("Saving Category Data");
            max = categoriesList.size();
            for (CategoryStructure catListItem : categoriesList) {

                // Upsert keyed by category id: insert when no row exists, otherwise overwrite it
                // with the received model.
                CategoryModel categoryModel = catListItem.getCategoryModel();
                //insert new categories, update existing ones
                CategoryModel cat = categoryRepository.getCategoryByCategoryId(categoryModel.getCategoryId());
                if (cat == null) {
                    categoryRepository.insert(categoryModel);
                } else {
                    categoryRepository.update(categoryModel);
                }

            }

            displayNotification("Saving Category Videos");
            // Re-reads each category from the database, so media is attached only to categories
            // that now exist there.
            for (CategoryStructure catListItem : categoriesList) {
                //check if the category exists in the database
                CategoryModel cat = categoryRepository.getCategoryByCategoryId(catListItem.getCategoryModel().getCategoryId());

                //don't save video if status is false... can be used to deactivate for some reason
                if (cat != null && catListItem.getVideo() != null && catListItem.getVideo().getUrl() != null) {

                    //search the db for the video
                    VideoModel videoModel = videoRepository.getVideoByCategoryId(cat.getCategoryId());
                    // A new video row is created only when the video status is true; an inactive
                    // video with no row is never stored. Category rows get type "category_video"
                    // and a null product id.
                    if (videoModel == null && catListItem.isVideoStatus()) { //entry doesn't exist in database add
                        videoModel = new VideoModel();
                        videoModel.setUrl(catListItem.getVideo().getUrl());
                        videoModel.setType("category_video");
                        videoModel.setProductId(null);
                        videoModel.setCategoryId(cat.getCategoryId());
                        videoModel.setDownloaded(false);
                        videoModel.setActive(true);

                        videoRepository.insert(videoModel);

                    } else if (videoModel != null) { //exists, update the entry
                        // A changed URL with an active status replaces the stored URL and resets
                        // downloaded to false, so the file is fetched again; an unchanged URL
                        // keeps its download state.
                        if (!(catListItem.getVideo().getUrl().equals(videoModel.getUrl())) && catListItem.isVideoStatus()) {
                            //set the current video url to that received from backend
                            //this means we have to download it if it exists
                            videoModel.setUrl(catListItem.getVideo().getUrl());
                            videoModel.setDownloaded(false);
                            videoModel.setActive(true);
                        }

                        // An inactive status only deactivates the row and keeps its old URL, even
                        // if the received URL differs.
                        if (!catListItem.isVideoStatus()) {
                            videoModel.setActive(false);
                        }
                        // The row is written back even when nothing changed.
                        videoRepository.update(videoModel);
                    }
                }


            }

            displayNotification("Saving Category Pictures");
            for (CategoryStructure catListItem : categoriesList) {
                //check if the category exists in the database
                CategoryModel cat = categoryRepository.getCategoryByCategoryId(catListItem.getCategoryModel().getCategoryId());
                if (cat != null && catListItem.getImage() != null && catListItem.getImage().getUrl() != null) {
                    //search the db for the image
                    ImageModel imageModel = imageRepository.getImageByCategoryId(cat.getCategoryId());
                    // Images have no status flag, so a new image row is always active.
                    if (imageModel == null) {//entry doesn't exist in database add
                        imageModel = new ImageModel();
                        imageModel.setUrl(catListItem.getImage().getUrl());
                        imageModel.setCategoryId(cat.getCategoryId());
                        imageModel.setDownloaded(false);
                        imageModel.setActive(true);
                        imageRepository.insert(imageModel);

                    } else {//exists, update the entry
                        // Same rule as videos: only a URL change clears downloaded so the new
                        // picture is fetched; otherwise the stored state is kept.
                        if (!(catListItem.getImage().getUrl().equals(imageModel.getUrl()))) {
                            //set the current image url to that received from backend
                            //this means we have to download it if it exists
                            imageModel.setUrl(catListItem.getImage().getUrl());
                            imageModel.setDownloaded(false);
                            imageModel.setActive(true);
                        }
                        imageRepository.update(imageModel);
                    }
                }

            }
        }


        List<ProductStructure> productsList = syncProductsResponse.getProducts();

        // Products are processed only after categories, because each product is kept only when its
        // category row is present.
        if (productsList != null) {
            max = productsList.size();
            displayNotification("Saving Products");
            for (ProductStructure productListItem : productsList) {
                if (categoryRepository.getCategoryByCategoryId(productListItem.getCategoryId()) != null) {// category exists

                    // The existing product is looked up by the item's id in the ERP id column; a
                    // hit overwrites the row with the received model.
                    ProductModel dbProduct = productRepository.getProductByErpID(productListItem.getId());
                    if (dbProduct == null) {
                        ProductModel productModel = productListItem.getProductModel();

                        productRepository.insert(productModel);

                    } else {
                        productRepository.update(productListItem.getProductModel());

                    }
                }
            }
            displayNotification("Saving Products Videos");
            // Looks up each product again, so media is handled only for products that were stored
            // or already existed.
            for (ProductStructure productListItem : productsList) {
                //check if the product exists in the database
                ProductModel product = productRepository.getProductByErpID(productListItem.getProductModel().getErpId());
                if (product != null && productListItem.getVideo() != null && productListItem.getVideo().getUrl() != null) {

                    //search the db for the video
                    VideoModel videoModel = videoRepository.getVideoByProductId(product.getErpId());
                    // Same add and update rules as category videos, but typed "product_video",
                    // keyed by product ERP id and with a null category id.
                    if (videoModel == null && productListItem.isVideoStatus()) { //entry doesn't exist in database add
                        videoModel = new VideoModel();
                        videoModel.setUrl(productListItem.getVideo().getUrl());
                        videoModel.setType("product_video");
                        videoModel.setProductId(product.getErpId());
                        videoModel.setCategoryId(null);
                        videoModel.setDownloaded(false);
                        videoModel.setActive(true);

                        videoRepository.insert(videoModel);

                    } else if (videoModel != null) { //exists, update the entry
                        if (!(productListItem.getVideo().getUrl().equals(videoModel.getUrl())) && productListItem.isVideoStatus()) {
                            //set the current video url to that received from backend
                            //this means we have to download it if it exists
                            videoModel.setUrl(productListItem.getVideo().getUrl());
                            videoModel.setDownloaded(false);
                            videoModel.setActive(true);
                        }
                        if (!productListItem.isVideoStatus()) {
                            videoModel.setActive(false);

                        }
                        videoRepository.update(videoModel);
                    }
                }

            }

            displayNotification("Saving Products Images");
            // This pass checks the category as well as the product before touching the product's
            // image.
            for (ProductStructure productListItem : productsList) {
                //check if the category exists in the database
                if (categoryRepository.getCategoryByCategoryId(productListItem.getCategoryId()) != null) {
                    ProductModel product = productRepository.getProductByErpID(productListItem.getId());
                    if (product != null && productListItem.getImage() != null && productListItem.getImage().getUrl() != null) {
                        //search the db for the image
                        ImageModel imageModel = imageRepository.getImageByProductId(product.getErpId());
                        // New product images start as not downloaded and active, like category
                        // images.
                        if (imageModel == null) {//entry doesn't exist in database add
                            imageModel = new ImageModel();
                            imageModel.setUrl(productListItem.getImage().getUrl());
                            imageModel.setProductId(product.getErpId());
                            imageModel.setDownloaded(false);
                            imageModel.setActive(true);
                            imageRepository.insert(imageModel);

                        } else {//exists, update the entry
                            // Only a changed URL resets downloaded; an unchanged URL keeps its
                            // download state.
                            if (!(productListItem.getImage().getUrl().equals(imageModel.getUrl()))) {
                                //set the current image url to that received from backend
                                //this means we have to download it if it exists
                                imageModel.setUrl(productListItem.getImage().getUrl());
                                imageModel.setDownloaded(false);
                                imageModel.setActive(true);
                            }
                            imageRepository.update(imageModel);
                        }
                    }
                }

            }
        }

        List<PromotionStructure> promotionList = syncProductsResponse.getPromotionItems();

        // Promotions run last because each one needs its product row already stored.
        if (promotionList != null) {
            max = promotionList.size();
            displayNotification("Saving Promotional Data");
            for (PromotionStructure promotionListItem : promotionList) {
                PromotionModel promotionModel = promotionListItem.getPromotionModel();
                if (productRepository.getProductByErpID(promotionListItem.getProductId()) != null) {
                    // Only promotions with positive savings are written; zero or negative savings
                    // skip the item and leave any stored promotion untouched.
                    if (promotionModel.getSavings() > 0) {

                        //saved only new additions or updates
                        PromotionModel promo = promotionRepository.getPromotionByErpId(promotionModel.getErpId());
                        if (promo == null) {
                            promotionRepository.insert(promotionModel);
                        } else {
                            promotionRepository.update(promotionModel);

                        }
                    }
                }

            }
        }

        //dismiss notification
        cancelNotification();

        // Category and product ids listed as inactive are deleted through the repositories' async
        // delete methods after the notification is cancelled.
        int[] inactiveCategories = syncProductsResponse.getInactiveCategoriesID();
        for (int id : inactiveCategories) {
            categoryRepository.deleteCategoryAsync(id);
        }


        int[] inactiveProducts = syncProductsResponse.getInactiveProductsID();
        for (int id : inactiveProducts) {
            productRepository.deleteProductAsync(id);
        }

        // Output data marks the run as completed for whoever observes this work.
        Data data = new Data.Builder()
                .putBoolean("RESPONSE", true)
                .build();

        // The latest sync date arrives as a string of epoch digits; a non-numeric value makes
        // Long.parseLong throw, so the timestamp is not saved and success is not returned.
        Long timestamp = Long.parseLong(syncProductsResponse.getLatestSyncDate());
        //save latest timestamp
        utils.setLongSetting(getApplicationContext(), "LAST_SYNC_TIMESTAMP", timestamp);
        return Result.success(data);

    }
}
