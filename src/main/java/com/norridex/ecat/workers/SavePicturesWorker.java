/*
 * Runs as a background work request that downloads, one after another, every category image and
 * then every product image not yet marked downloaded. Each image is fetched over HTTP, written
 * into the app-private image directory, and recorded in the image repository with its type, path
 * and downloaded flag. A silent ongoing notification shows progress. Its manager, channel and
 * builder live in static fields, which displayNotification sets up and updateProgress and
 * cancelNotification reuse, so displayNotification must run before each batch.
 */
package com.norridex.ecat.workers;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.network.service.APIService;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SavePicturesWorker extends Worker {
    private final List<Pair<Integer, String>> retryDownloadList = new ArrayList<>();
    Context context;
    ImageRepository imageRepository;
    int currentImageId;
    String currentImageUrl;
    String currentFileFormat;
    int listSize;
    int totalProgress;
    /**
     * Static, so every instance of this worker in the process shares one notification manager,
     * channel and builder.
     */
    static NotificationManager notificationManager;
    static NotificationCompat.Builder notificationBuilder;
    static NotificationChannel notificationChannel;
    static Notification notification;

    public SavePicturesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Must precede updateProgress and cancelNotification, which use the manager and builder set up
     * here.
     */
    private void displayNotification(String message) {

        String reportCompleteChannelId = context.getResources().getString(R.string.notification_channel_id_save_pictures);
        Context context = this.context;
        NotificationManagerCompat.from(context);
        // The manager is looked up once per process and reused.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Channels exist from Android O on; the channel is created once, and its sound is cleared
        // so progress updates stay quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(reportCompleteChannelId, "downloadPictures", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // Each call replaces the shared builder, so later progress updates carry this batch's
        // title.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), reportCompleteChannelId)
                .setContentTitle(message)
                .setContentText("0" + "/" + totalProgress)
                .setOngoing(true)
                .setAutoCancel(false)
                .setPriority(4)
                .setProgress(totalProgress, 0, false)
                .setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = notificationBuilder.build();
        removeSoundAndVibration(notification);
        // Every notification here uses id 0, so each update replaces the previous one and
        // cancelNotification removes it.
        notificationManager.notify(0, notification);
    }

    /**
     * Processes the list strictly in order on the worker thread and hides the notification when
     * done. Each pair is an owning id and an absolute URL, and the files are named filePrefix plus
     * that id.
     */
    private void downloadImages(List<Pair<Integer, String>> imageUrlList, String filePrefix) {
        AtomicInteger counter = new AtomicInteger(0);
        String fileFormat;
        listSize = imageUrlList.size();
        for (int i = 0; i < listSize; i++) {
            Pair<Integer, String> pair = imageUrlList.get(i);
            // Progress moves before the skip checks, so skipped or failed entries still count.
            // With 5 entries the text goes 1/5 up to 5/5.
            updateProgress(i + 1, listSize);
            if (pair.second == null || pair.second.isEmpty()) continue;
            try {
                // The split is at the last dot only, so "x/y.photo.jpeg" gives the format "jpeg",
                // which is then saved as .jpg.
                String[] split = pair.second.split("\\.(?=[^\\.]+$)");
                fileFormat = split[split.length - 1];
                currentFileFormat = fileFormat;
                currentImageUrl = pair.second;
                currentImageId = pair.first;
                Bitmap bitmap = fetchImageBitmap(currentImageUrl);
                // An image that could not be fetched is left undownloaded, so a later run will
                // select it again.
                if (bitmap == null) continue;
                ImageModel imageModel = null;
                String imagePath = saveToInternalStorage(context, filePrefix + currentImageId, bitmap, currentFileFormat);
                if (filePrefix.equals("cat_")) {
                    imageModel = imageRepository.getImageByCategoryId(currentImageId);
                    if (imageModel != null) {
                        imageModel.setImageType("category");
                        imageRepository.update(imageModel);
                    }
                }
                if (filePrefix.equals("prod_")) {
                    imageModel = imageRepository.getImageByProductId(currentImageId);
                    if (imageModel != null) {
                        imageModel.setImageType("product");
                        imageRepository.update(imageModel);
                    }
                }
                if (filePrefix.equals("banner_")) {
                    imageModel = imageRepository.getImageById(currentImageId);
                    if (imageModel != null) {
                        imageRepository.update(imageModel);
                    }
                }
                // The path and downloaded flag are written only when a record was found and the
                // file was saved.
                if (imageModel != null && imagePath != null) {
                    imageModel.setImagePath(imagePath);
                    imageModel.setDownloaded(true);
                    imageRepository.update(imageModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("error", "error: " + e.getMessage());
            }
        }
        cancelNotification();
    }

    /**
     * Returns null on any failure or undecodable data. Both the stream and the connection are
     * closed in finally, whichever way the method leaves.
     */
    private Bitmap fetchImageBitmap(String url1) {
        URL url;
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            Bitmap bitmap;
            url = new URL(APIService.serverUrl(context, url1));
            connection = (HttpURLConnection) url.openConnection();
            input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            String message = String.valueOf(e.getMessage());
            // Only the first 70 characters of the exception message, or "null", go into the
            // analytics event name.
            message = message.substring(0, Math.min(message.length(), 70));
            CustomEvent customEvent = new CustomEvent("Image Download Error " + message);
            Answers.getInstance().logCustom(customEvent);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return null;
    }

    /**
     * Clears the sound and vibration fields and masks out their default bits, leaving the other
     * defaults as they are. A defaults value of 7 (sound, vibrate, lights) becomes 4.
     */
    private Notification removeSoundAndVibration(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults = (notification.defaults & ~Notification.DEFAULT_SOUND);
        notification.defaults = (notification.defaults & ~Notification.DEFAULT_VIBRATE);
        return notification;
    }

    /**
     * JPEG at quality 100 for "jpg" or "jpeg", PNG for everything else. An existing file is not
     * rewritten but its path is returned, and null means the write threw.
     */
    private String saveToInternalStorage(Context context, String imageName, Bitmap bitmapImage, String fileSuffix) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File my_image = null;
        if (fileSuffix.equals("jpg") || fileSuffix.equals("jpeg")) {
            my_image = new File(directory, imageName + ".jpg");
        } else {
            my_image = new File(directory, imageName + ".png");
        }
        FileOutputStream fos = null;
        try {
            if (!my_image.exists()) {
                fos = new FileOutputStream(my_image);
                if (fileSuffix.equals("jpg") || fileSuffix.equals("jpeg")) {
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } else {
                    bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return my_image.getAbsolutePath();
    }

    public void cancelNotification() {
        notificationManager.cancel(0);
    }

    @NonNull
    @Override
    public Result doWork() {
        CategoryRepository categoryRepository = new CategoryRepository((Application) context);
        VideoRepository videoRepository = new VideoRepository((Application) context);
        imageRepository = new ImageRepository((Application) context);
        ProductRepository productRepository = new ProductRepository((Application) context);
        PromotionRepository promotionRepository = new PromotionRepository((Application) context);

        // Only records not yet downloaded are selected, each keyed by category id, with its stored
        // URL appended to a fixed base address.
        List<ImageModel> categoryImagesToDownload = imageRepository.getCategoryImagesToDownload(false);
        List<Pair<Integer, String>> categoryImageList = new ArrayList<>();
        ImageModel imgModel;
        for (int i = 0; i < categoryImagesToDownload.size(); i++) {
            imgModel = categoryImagesToDownload.get(i);
            categoryImageList.add(Pair.create(imgModel.getCategoryId(), "http://images.catalog.example/" + imgModel.getUrl()));
        }
        displayNotification("Downloading " + "Category Images");
        String filePrefix = "cat_";
        downloadImages(categoryImageList, filePrefix);

        // Product records are queried only after the category batch has finished and its
        // notification has been cancelled.
        List<ImageModel> productImagesToDownload = imageRepository.getProductImagesToDownload(false);
        List<Pair<Integer, String>> productImageList = new ArrayList<>();
        for (int i = 0; i < productImagesToDownload.size(); i++) {
            imgModel = productImagesToDownload.get(i);
            productImageList.add(Pair.create(imgModel.getProductId(), "http://images.catalog.example/" + imgModel.getUrl()));
        }
        // A fresh notification is shown for the product batch, since downloadImages cancelled the
        // previous one.
        displayNotification("Downloading " + "Product Images");
        filePrefix = "prod_";
        downloadImages(productImageList, filePrefix);
        Data output = new Data.Builder()
                .putBoolean("RESPONSE", true)
                .build();
        return Result.success(output);
    }

    /**
     * Rebuilds the notification from the shared builder, so it needs displayNotification to have
     * run first in this process.
     */
    public void updateProgress(int progress, int max) {
        notificationBuilder.setContentText(progress + "/" + max);
        notificationBuilder.setProgress(max, progress, false);
        notification = notificationBuilder.build();
        removeSoundAndVibration(notification);
        notificationManager.notify(0, notification);
    }

}
