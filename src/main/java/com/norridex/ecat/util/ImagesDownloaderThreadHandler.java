/*
 * Downloads one image over HTTP, saves it under the app's private imageDir, reports batch progress
 * and records the saved path on the matching image record. Each instance handles one image: run()
 * fetches the bitmap, saves it, reports completion, then updates the ImageRepository. Which
 * progress path runs depends on the constructor. The first two keep a Handler and use sendMessage,
 * which advances a counter held by MainActivity. The third keeps a notification builder, a
 * notification manager and a shared AtomicInteger, and redraws a progress notification instead.
 */
package com.norridex.ecat.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import androidx.core.app.NotificationCompat;

import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.view.activity.MainActivity;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class ImagesDownloaderThreadHandler implements Runnable{
    private String imageUrl;
    private int threadNumber;
    /**
     * Size of the whole batch; it is the progress denominator and, in sendMessage, the count that
     * ends the step.
     */
    int totalCount = 0;
    /**
     * Shared across instances built by the notification constructor; this class only reads it.
     */
    AtomicInteger downloadCounter;
    public static final String TAG = "ImagesDownloaderThreadHandler";
    private Handler handler;
    Context context;
    private String filePrefix;
    private String imageId;
    private String fileFormat;
    private Application application;
    /**
     * Reused on every update so each post replaces the same notification.
     */
    private int notifyId;

    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;


    /**
     * Handler-based: the notification fields stay null, so run() reports through sendMessage;
     * application is left for run() to derive from context.
     */
    public ImagesDownloaderThreadHandler(int threadNumber, String imageUrl, int totalCount, Handler handler,Context context,String filePrefix,String imageId,String fileFormat) {
        this.threadNumber = threadNumber;
        this.imageUrl = imageUrl;
        this.handler = handler;
        this.totalCount = totalCount;
        this.context = context;
        this.filePrefix = filePrefix;
        this.imageId = imageId;
        this.fileFormat = fileFormat;


    }

    public ImagesDownloaderThreadHandler(int threadNumber, String imageUrl, int totalCount, Handler handler, Context context, String filePrefix, String imageId, String fileFormat, Application application) {
        this.threadNumber = threadNumber;
        this.imageUrl = imageUrl;
        this.handler = handler;
        this.totalCount = totalCount;
        this.context = context;
        this.filePrefix = filePrefix;
        this.imageId = imageId;
        this.fileFormat = fileFormat;
        this.application = application;

    }

    /**
     * Notification-based: run() takes the updateProgress path because notificationBuilder is set;
     * handler and application stay null.
     */
    public ImagesDownloaderThreadHandler(int threadNumber, String imageUrl,
                                         int totalCount, Context context, String filePrefix, String imageId,
                                         String fileFormat, NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager,
                                         int notifyId, AtomicInteger downloadCounter) {
        this.threadNumber = threadNumber;
        this.imageUrl = imageUrl;

        this.totalCount = totalCount;
        this.context = context;
        this.filePrefix = filePrefix;
        this.imageId = imageId;
        this.fileFormat = fileFormat;
        this.notificationBuilder = notificationBuilder;
        this.notificationManager = notificationManager;
        this.notifyId = notifyId;
        this.downloadCounter = downloadCounter;
    }


    /**
     * Looks up the MediaStore images row whose DATA column equals the file's absolute path and
     * deletes the first match, if any.
     */
    private void deleteImage(File file) {
        final String where = MediaStore.MediaColumns.DATA + " = ?";
        final String[] selectionArgs = new String[] {
                file.getAbsolutePath()
        };
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor c = contentResolver.query(filesUri, new String[] {
                MediaStore.MediaColumns._ID
        }, where, selectionArgs, null);

        if (c.moveToFirst()) {
            // Delete the media entry that matches the file path
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        }
        c.close();
    }

    /**
     * Resolves the path through APIService.serverUrl and decodes the response body into a Bitmap.
     * On any exception it prints the trace and logs an Answers event whose name keeps at most 70
     * characters of the message; a 120-character message is cut to 70, and a null message becomes
     * "null". It returns null on failure or when the body cannot be decoded.
     */
    private Bitmap fetchImageBitmap(String imageUrlToFetch) {
        Bitmap bm = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(APIService.serverUrl(context, imageUrlToFetch));
            conn = (HttpURLConnection) url.openConnection();
            try (InputStream is = conn.getInputStream()) {
                bm = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String detail = String.valueOf(e.getMessage());
            String message = detail.substring(0, Math.min(detail.length(), 70));
            Answers.getInstance().logCustom(new CustomEvent("Image Download Error " + message));

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bm;
    }

    /**
     * Mutates and returns the same notification. Only the DEFAULT_VIBRATE and DEFAULT_SOUND bits
     * are cleared, so with DEFAULT_ALL the lights default stays.
     */
    private Notification removeSoundAndVibration(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
        notification.defaults &= ~Notification.DEFAULT_SOUND;
        return notification;
    }



    @SuppressLint("LongLogTag")
    @Override
    public void run() {
        // A failed fetch leaves filePath null, but progress is still reported below, so the batch
        // count advances either way.
        Bitmap bitmap = fetchImageBitmap(imageUrl);
        String filePath = bitmap != null ? saveToInternalStorage(context, filePrefix + imageId, bitmap, fileFormat) : null;
        // Fallback for constructors that take no Application; it is taken from the
        // application context of context.
        if(application == null && context != null) {
            application = (Application) context.getApplicationContext();
        }
        if(notificationBuilder == null) {
            sendMessage(threadNumber, "Thread Done: ");

        }else {
            updateProgress(notificationBuilder,notificationManager,notifyId,threadNumber,totalCount);
        }
        ImageRepository imageRepository = new ImageRepository(application);

        // imageId must parse as an int, or run() throws here. For a prefix other than the three
        // checked below, this category-id lookup is the record that receives the path.
        ImageModel  imageModel = imageRepository.getImageByCategoryId(Integer.parseInt(imageId));
        // The prefix both names the saved file and chooses the lookup: "prod_" with id 12 saves
        // prod_12 and looks up product 12.
        if (filePrefix.equals("cat_")) {

            imageModel = imageRepository.getImageByCategoryId(Integer.parseInt(imageId));
            if (imageModel != null) {
                imageModel.setImageType("category");
                imageRepository.update(imageModel);

            }
        }

        if (filePrefix.equals("prod_")) {
            imageModel = imageRepository.getImageByProductId(Integer.parseInt(imageId));
            if (imageModel != null) {
                imageModel.setImageType("product");
                imageRepository.update(imageModel);
            }
        }

        if (filePrefix.equals("banner_")) {
             imageModel = imageRepository.getImageById(Integer.parseInt(imageId));
            if (imageModel != null ) {
                imageRepository.update(imageModel);
            }
        }


        // The path and downloaded flag change only when a record was found and the file was
        // written.
        if (imageModel != null && filePath != null) {
            imageModel.setImagePath(filePath);
            imageModel.setDownloaded(true);
            imageRepository.update(imageModel);
        }

    }

    /**
     * Writes "<title>.jpg" for fileFormat "jpg" or "jpeg" (case-sensitive), otherwise
     * "<title>.png", at quality 100. For example, title "prod_12" with "jpeg" gives prod_12.jpg.
     * The absolute path is returned, or null when writing failed.
     */
    private String saveToInternalStorage(Context context, String title, Bitmap bitmapImage, String fileFormat) {
        String absolutePath = "";
        ContextWrapper cw = new ContextWrapper(context);
        // private app directory "app_imageDir", created if missing
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath;
        if(fileFormat.equals("jpg") || fileFormat.equals("jpeg")) {
            mypath = new File(directory, title + ".jpg" );
        }else {
            mypath = new File(directory, title + ".png" );
        }

        FileOutputStream fos = null;
        try {
            // Both branches write the same data. The existing-file branch first removes the
            // MediaStore row for that path, then FileOutputStream overwrites the file.
            if(!mypath.exists()) {
                fos = new FileOutputStream(mypath);
                if(fileFormat.equals("jpg") || fileFormat.equals("jpeg")) {
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }else {
                    bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
            }else {
                //delete first
                deleteImage(mypath);
                 fos = new FileOutputStream(mypath);
                if(fileFormat.equals("jpg") || fileFormat.equals("jpeg")) {
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }else {
                    bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if(fos!=null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        absolutePath = mypath.getAbsolutePath();

        return absolutePath;

    }

    /**
     * Requires context to be a MainActivity because of the casts. With a positive totalCount it
     * posts what 1000 with text such as "3/10".
     */
    public void sendMessage(int threadId, String message) {
        Message msg = new Message();
        int done = 0;
        if(totalCount > 0){
            done = ((MainActivity)context).counter.incrementAndGet();
            msg.what = 1000;
            msg.obj = done+"/"+totalCount;
            handler.sendMessage(msg);
        }
        // The increment that reaches totalCount resets the counter to 0 and advances the activity;
        // with 10 images this is the tenth completion. With totalCount 0 nothing is posted or
        // advanced.
        if (done == totalCount && totalCount > 0) {
            ((MainActivity)context).counter.set(0);
            ((MainActivity)context).goToNextStep();
        }


    }

    /**
     * With 4 done of 10, it shows "4/10" and the bar at 4 of 10; silencing keeps repeated posts
     * quiet.
     */
    public void updateProgress(NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager, int notifyId, int threadNumber, int totalCount) {
        // Text and bar position both use the shared downloadCounter.
        int done = downloadCounter.get();
        notificationBuilder.setContentText(done+"/"+totalCount);
        notificationBuilder.setProgress(totalCount,done,false);
        notificationManager.notify(notifyId,removeSoundAndVibration(notificationBuilder.build()));
    }
}
