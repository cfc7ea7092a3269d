/*
 * Downloads one image on a pool thread and stores it in the app's private image directory. The
 * bitmap is fetched over HTTP, written as JPEG or PNG under a name built from a prefix and the
 * owning id, and progress is reported through the handler. The matching image record is then
 * tagged with its type and marked as downloaded with its file path. All tasks of a batch share the
 * sync object's atomic counter, and whichever task brings it to the batch size resets it and
 * advances the sync.
 */
package com.norridex.ecat.workers;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norridex.ecat.AppSync;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.network.service.APIService;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImagesDownloaderThreadHandler implements Runnable {
    public static final String TAG = "ImagesDownloaderThreadHandler";
    private final WeakReference<AppSync> appSyncWeakReference;
    /**
     * Size of the batch this task belongs to; at zero, sendMessage neither reports nor completes.
     */
    int totalImages = 0;
    Context context;
    private String imageUrl;
    private Application application;
    private String filePrefix;
    private String imageId;
    private String fileFormat;
    private int threadNumber;
    private Handler handler;

    public ImagesDownloaderThreadHandler(int threadNumber, String imageUrl, int totalImages, Handler handler, Context context, String filePrefix, String imageId, String fileFormat, Application application, WeakReference<AppSync> appSyncWeakReference) {
        Log.e("ImagesDown", "ImagesDownloaderThreadHandler: " + imageUrl);
        this.threadNumber = threadNumber;
        this.imageUrl = imageUrl;
        this.handler = handler;
        this.totalImages = totalImages;
        this.context = context;
        this.filePrefix = filePrefix;
        this.imageId = imageId;
        this.fileFormat = fileFormat;
        this.application = application;
        this.appSyncWeakReference = appSyncWeakReference;
    }

    /**
     * Returns null on any failure or when the response cannot be decoded; the given URL is first
     * passed through APIService.serverUrl before a connection is opened.
     */
    private Bitmap fetchImageBitmap(String url1) {
        URL url = null;
        HttpURLConnection connection = null;
        try {
            Bitmap bitmap = null;
            url = new URL(APIService.serverUrl(context, url1));
            connection = (HttpURLConnection) url.openConnection();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null message into "null", and only the first 70 characters go
            // into the analytics event name.
            String message = String.valueOf(e.getMessage());
            message = message.substring(0, Math.min(message.length(), 70));
            CustomEvent customEvent = new CustomEvent("Image Download Error " + message);
            Answers.getInstance().logCustom(customEvent);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return null;
    }

    /**
     * "jpg" and "jpeg" are written as JPEG at quality 100 into a .jpg file; every other format,
     * including "webp", becomes a PNG .png file. A failed write returns null.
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
            // An existing file with the same name is left untouched, yet its path is still
            // returned as if it had just been written.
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

    @SuppressLint("LongLogTag")
    @Override
    public void run() {
        // A failed fetch still reports progress, so the batch counter still reaches the total.
        Bitmap imageBitmap = fetchImageBitmap(imageUrl);
        if (imageBitmap == null) {
            sendMessage();
            return;
        }
        String imagePath = saveToInternalStorage(context, filePrefix + imageId, imageBitmap, fileFormat);
        // Progress is reported once the file is written and before the record lookups below, so
        // the next sync step may begin while this record is still being updated.
        sendMessage();
        ImageRepository imageRepository = new ImageRepository(application);
        // imageId must parse as an int. The category lookup made here is the one kept when the
        // prefix matches none of the branches below, as for retried entries.
        ImageModel imageModel = imageRepository.getImageByCategoryId(Integer.parseInt(imageId));
        if(filePrefix.equals("cat_")) {
            imageModel = imageRepository.getImageByCategoryId(Integer.parseInt(imageId));
            if (imageModel != null) {
                imageModel.setImageType("category");
                imageRepository.update(imageModel);
            }
        }
        if(filePrefix.equals("prod_")) {
            imageModel = imageRepository.getImageByProductId(Integer.parseInt(imageId));
            if (imageModel != null) {
                imageModel.setImageType("product");
                imageRepository.update(imageModel);
            }
        }
        // Banner records are looked up by their own image id and saved without a type change.
        if(filePrefix.equals("banner_")) {
            imageModel = imageRepository.getImageById(Integer.parseInt(imageId));
            if(imageModel != null) {
                imageRepository.update(imageModel);
            }
        }
        // The path and downloaded flag are stored only when both a record and a saved path exist.
        if (imageModel != null && imagePath != null) {
            imageModel.setImagePath(imagePath);
            imageModel.setDownloaded(true);
            imageRepository.update(imageModel);
        }

    }

    /**
     * Every call raises the shared counter exactly once, then sends message 1000 with the new
     * count and the batch size.
     */
    public void sendMessage() {
        Message outputMessage = new Message();
        AppSync appSyncObj = appSyncWeakReference.get();
        if(totalImages > 0) {
            outputMessage.what = 1000;
            outputMessage.arg1 = appSyncObj.counter.incrementAndGet();
            outputMessage.arg2 = totalImages;
            handler.sendMessage(outputMessage);
        }

        // compareAndSet lets exactly one task finish the batch. With a total of 3, the task whose
        // increment gives 3 sees the counter at 3, swaps it to 0, and advances the sync once.
        if(totalImages > 0 && appSyncObj.counter.compareAndSet(totalImages, 0)) {
            appSyncObj.goToNextStep();
        }
    }
}
