/*
 * Runs a staged catalog media sync for MainActivity, driven by the integer in message.what. For
 * each stage it updates the activity's progress dialog, queries the image or video repository on
 * an AsyncTask, and turns the pending records into (id, absolute URL) pairs. Back on the main
 * thread it posts one downloader task per pair to AppThreadPool, or advances the activity with
 * goToNextStep when there is nothing to fetch. Images whose task could not be created are kept in
 * a list that a later retry stage replays. The activity is held weakly, and its dialog and catalog
 * are re-read on every message.
 */
package com.norridex.ecat.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.network.response.SyncProductsResponse;
import com.norridex.ecat.view.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadProgressHandler extends Handler {
    /**
     * Message code whose obj must be a String; that string replaces the dialog's content text.
     */
    private static final int UPDATE_PROGRESS = 1000;
    /**
     * Stage codes compared against message.what in handleMessage; this first stage downloads
     * nothing and only advances the activity.
     */
    private static final int DOWNLOAD_CAT_ICONS = 10;
    private static final int DOWNLOAD_CAT_IMAGES = 20;
    private static final int DOWNLOAD_PROD_IMAGES = 30;
    private static final int DOWNLOAD_BANNER_IMAGES = 40;
    private static final int RETRY_FAILED_IMAGES = 50;
    private static final int DOWNLOAD_CAT_VIDEOS = 60;
    private static final int DOWNLOAD_PROD_VIDEOS = 70;
    private static final int DOWNLOAD_GEN_VIDEOS = 80;
    private static final int SAVING_DATABASE = 90;
    private static final int SYNC_FINISHED = 100;
    /**
     * Source types passed to VideoDownloaderThreadTask; handleMessage passes category, product and
     * general video types for their stages.
     */
    public static final int FROM_CATEGORY = 1;
    public static final int FROM_PRODUCT = 2;
    public static final int FROM_GEN_VIDEO = 3;
    public static final int FROM_BANNER_VIDEO = 4;
    /**
     * Overwritten from the activity's mCatalog at the start of every handled message.
     */
    private SyncProductsResponse mCatalog;
    /**
     * Pairs whose download task threw while being built or posted; RETRY_FAILED_IMAGES passes this
     * list back through downloadImages with an empty prefix.
     */
    private final List<Pair<Integer, String>> retryDownloadList = new ArrayList<>();
    /**
     * Held weakly so queued messages do not keep the activity alive; handleMessage drops any
     * message that arrives after it is gone.
     */
    private final WeakReference<MainActivity> mainActivityWeakReference;
    private boolean isProductActive = false;
    private SweetAlertDialog dialog;
    /**
     * Static, so every constructor call replaces the one value shared by all instances.
     */
    private static Application application;

    public DownloadProgressHandler(MainActivity activity) {
        mainActivityWeakReference = new WeakReference<>(activity);
        application = activity.getApplication();
    }

    /**
     * Posts one ImagesDownloaderThreadHandler per pair that has a non-empty URL, passing its
     * index, the list size, this handler, the file prefix and the id as a string. Null or empty
     * URLs are skipped without a task.
     */
    private void downloadImages(List<Pair<Integer, String>> urlList, String prefix) {
        // An empty list posts no tasks, so the activity is advanced here to keep the sequence
        // moving.
        if(!urlList.isEmpty() && urlList.size() != 0) {
            AtomicInteger count = new AtomicInteger(0);
            for (int i = 0; i < urlList.size(); i++) {
                Pair<Integer, String> urlPair = urlList.get(i);
                if (urlPair.second != null && !urlPair.second.isEmpty()) {
                    try {
                        String [] strArray = urlPair.second.split("\\.(?=[^.]+$)");
                        String extension = strArray[strArray.length - 1];
                        ImagesDownloaderThreadHandler imagesDownloaderThreadHandler = new ImagesDownloaderThreadHandler(i, urlPair.second, urlList.size(), this, mainActivityWeakReference.get(), prefix, String.valueOf(urlPair.first), extension, mainActivityWeakReference.get().getApplication());
                        AppThreadPool.post(imagesDownloaderThreadHandler);
                    } catch (Exception e) {
                        Log.e("Image download", e.getMessage());
                        count.incrementAndGet();
                        retryDownloadList.add(urlPair);
                    }
                }
            }
        } else {
            MainActivity activity = mainActivityWeakReference.get();
            activity.goToNextStep();
        }
    }

    /**
     * Posts one VideoDownloaderThreadTask per pair, tagged with the source type and list size. A
     * null list does nothing; an empty list advances the activity at once.
     */
    private void downloadVideos(List<Pair<Integer, String>> urlList, int type) {
        if (urlList != null) {
            if(urlList.size() > 0) {
                // The activity's shared counter is reset to zero before this batch's tasks are
                // posted.
                mainActivityWeakReference.get().counter.set(0);
                for (int i = 0; i < urlList.size(); i++) {
                    Pair<Integer, String> urlPair = urlList.get(i);
                    // The file name is the last path segment, e.g. ".../videos/intro.mp4" gives
                    // "intro.mp4".
                    String[] strArray = urlPair.second.split("/");
                    String fileName = strArray[strArray.length - 1];
                    VideoDownloaderThreadTask videoDownloaderThreadTask = new VideoDownloaderThreadTask(i, this, mainActivityWeakReference.get(), fileName, urlPair.first, urlPair.second, type, urlList.size(), mainActivityWeakReference.get().getApplication());
                    AppThreadPool.post(videoDownloaderThreadTask);
                }
            } else {
                MainActivity activity = mainActivityWeakReference.get();
                activity.goToNextStep();
            }

        }
    }

    private MutableLiveData<Boolean> getConnectionLiveData() {
        return ConnectivityReceiver.getConnectionStateLiveData();
    }

    /**
     * Sets title, content and cancellability together; an empty description clears any earlier
     * content text.
     */
    public static void updateDialogProgress(SweetAlertDialog dialog, String title, String description, Boolean isCancellable) {
        dialog.setTitleText(title);
        dialog.setContentText(description);
        dialog.setCancelable(isCancellable);
    }
    /**
     * The anonymous AsyncTasks below capture the activity, which is what this lint suppression
     * covers.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Dialog and catalog are taken from the activity on each message, so every stage uses
        // whatever dialog the activity currently holds.
        MainActivity activity = mainActivityWeakReference.get();
        if (activity != null) {
            dialog = activity.pDialog;
            mCatalog = activity.mCatalog;
            // A non-String obj would fail the cast below.
            if (message.what == UPDATE_PROGRESS) {
                String progressText = (String) message.obj;
                dialog.setContentText(progressText);
            } else if (message.what == DOWNLOAD_CAT_ICONS) {
                activity.goToNextStep();
            } else if (message.what == DOWNLOAD_CAT_IMAGES) {
                updateDialogProgress(dialog, "Updating Category Images...", "", false);
                // The repository query runs in doInBackground, off the main thread; onPostExecute
                // runs on the main thread and starts the downloads from there.
                new AsyncTask<Void, Void, List<Pair<Integer, String>>>() {
                    @Override
                    protected List<Pair<Integer, String>> doInBackground(Void... voids) {
                        List<Pair<Integer, String>> urlList = new ArrayList<>();
                        ImageRepository imageRepository = new ImageRepository(activity.getApplication());
                        List<ImageModel> imageModelList = imageRepository.getCategoryImagesToDownload(false);
                        for (ImageModel imageModel : imageModelList) {
                            urlList.add(Pair.create(imageModel.getCategoryId(), "http://ecat.example/" + imageModel.getUrl()));
                        }
                        return urlList;
                    }

                    @Override
                    protected void onPostExecute(List<Pair<Integer, String>> urlList) {
                        super.onPostExecute(urlList);
                        // The "cat_" prefix is passed to each image downloader task.
                        downloadImages(urlList, "cat_");
                    }
                }.execute();
            } else if (message.what == DOWNLOAD_PROD_IMAGES) {
                updateDialogProgress(dialog, "Updating Product Images...", "", false);
                new AsyncTask<Void, Void, List<Pair<Integer, String>>>() {
                    @Override
                    protected List<Pair<Integer, String>> doInBackground(Void... voids) {
                        List<Pair<Integer, String>> urlList = new ArrayList<>();
                        ImageRepository imageRepository = new ImageRepository(activity.getApplication());
                        List<ImageModel> imageModelList = imageRepository.getProductImagesToDownload(false);
                        for (ImageModel imageModel : imageModelList) {
                            // Product images are keyed by product id and use the "prod_" prefix
                            // below.
                            urlList.add(Pair.create(imageModel.getProductId(), "http://ecat.example/" + imageModel.getUrl()));
                        }
                        return urlList;
                    }

                    @Override
                    protected void onPostExecute(List<Pair<Integer, String>> urlList) {
                        super.onPostExecute(urlList);
                        downloadImages(urlList, "prod_");
                    }
                }.execute();
            } else if (message.what == DOWNLOAD_BANNER_IMAGES) {
                updateDialogProgress(dialog, "Updating Banner Images...", "", false);
                new AsyncTask<Void, Void, List<Pair<Integer, String>>>() {
                    @Override
                    protected List<Pair<Integer, String>> doInBackground(Void... voids) {
                        List<Pair<Integer, String>> urlList = new ArrayList<>();
                        ImageRepository imageRepository = new ImageRepository(activity.getApplication());
                        // Banner images are selected by the "Banner Video" type; unlike the other
                        // image stages, records with a null URL are filtered out here.
                        List<ImageModel> imageModelList = imageRepository.getImagesToDownloadByType(false, "Banner Video");
                        for (ImageModel imageModel : imageModelList) {
                            if(imageModel.getUrl() != null) {
                                urlList.add(Pair.create(Integer.valueOf(imageModel.getId()), "http://ecat.example/" + imageModel.getUrl()));
                            }
                        }
                        return urlList;
                    }

                    @Override
                    protected void onPostExecute(List<Pair<Integer, String>> urlList) {
                        super.onPostExecute(urlList);
                        downloadImages(urlList, "banner_");
                    }
                }.execute();
            }  else if (message.what == RETRY_FAILED_IMAGES) {
                // Retried pairs keep their original ids but get an empty prefix.
                downloadImages(retryDownloadList, "");
            } else if (message.what == DOWNLOAD_CAT_VIDEOS) {
                //Get list of videos to download
                updateDialogProgress(dialog, "Updating Category Videos...", "", false);
                new AsyncTask<Void, Void, List<Pair<Integer, String>>>() {
                    @Override
                    protected List<Pair<Integer, String>> doInBackground(Void... voids) {
                        List<Pair<Integer, String>> urlList = new ArrayList<>();
                        VideoRepository videoRepository = new VideoRepository(activity.getApplication());
                        List<VideoModel> categoryVideosList = videoRepository.getVidoesByType("category_video");
                        List<VideoModel> bannerVideosList = videoRepository.getVidoesByType("Banner Video");

                        List<VideoModel> videoModels = new ArrayList<>();
                        // Category videos are included only when the activity is not syncing
                        // products; banner videos are always included.
                        if (!activity.isSyncingProducts) {
                            videoModels.addAll(categoryVideosList);
                        }
                        videoModels.addAll(bannerVideosList);
                        for (VideoModel videoModel : videoModels) {
                            // Only active, not yet downloaded videos with a URL are queued; the
                            // key is the category id when present, otherwise the video id.
                            if (videoModel.isActive() && !videoModel.isDownloaded() && videoModel.getUrl() != null) {
                                if (videoModel.getCategoryId() != null) {
                                    urlList.add(Pair.create(videoModel.getCategoryId(), "http://ecat.example/" + videoModel.getUrl()));
                                }else {
                                    urlList.add(Pair.create(videoModel.getVideoId(), "http://ecat.example/" + videoModel.getUrl()));
                                }
                            }
                        }
                        return urlList;
                    }

                    @Override
                    protected void onPostExecute(List<Pair<Integer, String>> urlList) {
                        super.onPostExecute(urlList);
                        downloadVideos(urlList, FROM_CATEGORY);
                    }
                }.execute();
            } else if (message.what == DOWNLOAD_PROD_VIDEOS) {
                updateDialogProgress(dialog, "Updating Product Videos...", "", false);
                // The list is created on the main thread and filled and returned by the background
                // task.
                List<Pair<Integer, String>> urlList = new ArrayList<>();
                new AsyncTask<Void, Void, List<Pair<Integer, String>>>() {
                    @Override
                    protected List<Pair<Integer, String>> doInBackground(Void... voids) {
                        VideoRepository videoRepository = new VideoRepository(activity.getApplication());
                        List<VideoModel> videoModels = videoRepository.getVidoesByType("product_video");
                        videoRepository.getAllVideos();
                        for (VideoModel videoModel : videoModels) {
                            if (videoModel.isActive() && !videoModel.isDownloaded() && videoModel.getUrl() != null) {
                                urlList.add(Pair.create(videoModel.getProductId(), "http://ecat.example/" + videoModel.getUrl()));
                            }
                        }
                        return urlList;
                    }

                    @Override
                    protected void onPostExecute(List<Pair<Integer, String>> urlList) {
                        super.onPostExecute(urlList);
                        downloadVideos(urlList, FROM_PRODUCT);                    }
                }.execute();
            } else if (message.what == DOWNLOAD_GEN_VIDEOS) {
                // This stage leaves the dialog text set by the previous stage unchanged.
                new AsyncTask<Void, Void, List<Pair<Integer, String>>>() {
                    @Override
                    protected List<Pair<Integer, String>> doInBackground(Void... voids) {
                        List<Pair<Integer, String>> urlList = new ArrayList<>();
                        VideoRepository videoRepository = new VideoRepository(activity.getApplication());
                        for (VideoModel videoModel : videoRepository.getVidoesByType(Config.TRAINING_VIDEO)) {
                            if (videoModel.isActive() && !videoModel.isDownloaded() && videoModel.getUrl() != null) {
                                // Training videos are keyed by video id and passed as
                                // FROM_GEN_VIDEO.
                                urlList.add(Pair.create(videoModel.getVideoId(), "http://ecat.example/" + videoModel.getUrl()));
                            }
                        }
                        return urlList;
                    }

                    @Override
                    protected void onPostExecute(List<Pair<Integer, String>> urlList) {
                        super.onPostExecute(urlList);
                        downloadVideos(urlList, FROM_GEN_VIDEO);
                    }
                }.execute();
            }  else if (message.what ==  SAVING_DATABASE){
                // Only updates the dialog and advances; the database work happens in the
                // activity's next step.
                updateDialogProgress(dialog, "Updating database...", "Please be patient, as we update records...", false);
                MainActivity mainActivity = mainActivityWeakReference.get();
                mainActivity.goToNextStep();
            } else if (message.what ==  SYNC_FINISHED){
                // Shows the closing message, then hands control to the activity's syncFinished.
                updateDialogProgress(dialog, "Final update", "Please be patient, this may take several minutes.", false);
                activity.syncFinished();
            }
        }
    }
}
