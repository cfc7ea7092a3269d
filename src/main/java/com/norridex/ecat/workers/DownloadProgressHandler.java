/*
 * Drives the image-download phase of a sync from a message loop, using message codes sent by the
 * sync object and by the download tasks. Codes 20 and 30 load category or product image records on
 * a background task, then fan them out as one downloader task per image on a thread pool. Each
 * task reports through code 1000, which redraws the progress views. The sync object's shared
 * counter decides when a batch is done. Code 100 shows final progress and ends the download, 10
 * advances the sync, and 50 replays entries that could not be queued.
 */
package com.norridex.ecat.workers;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.norridex.ecat.AppSync;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.util.AppThreadPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadProgressHandler extends Handler {
    /**
     * Used when handing the sync object to downloader tasks and when reading its shared counter.
     */
    private final WeakReference<AppSync> appSyncWeakReference;
    public ProgressBar progressBar;
    public ProgressBar progressBarCyclic;
    TextView productCountView;
    TextView totalProductsView;
    Application application;
    AppSync appSync;
    private TextView tvSyncTitle;

    /**
     * Holds the pairs whose downloader task threw while being created or queued; message 50 feeds
     * them back through downloadImages.
     */
    private final List<Pair<Integer, String>> retryDownloadList = new ArrayList<>();
    /**
     * The sync object must be alive here: its application is read straight away, and the reference
     * is also kept as the appSync field for use in handleMessage.
     */
    public DownloadProgressHandler(AppSync appSync) {
        this.appSyncWeakReference = new WeakReference<>(appSync);
        application = appSync.getApplication();
        this.appSync = appSyncWeakReference.get();
    }

    /**
     * Each pair is an owning record id and an absolute image URL; that id becomes the file-name
     * suffix after filePrefix, and the list size becomes every task's total.
     */
    private void downloadImages(List<Pair<Integer, String>> imageUrlList, String filePrefix) {
        if(imageUrlList.isEmpty() || imageUrlList.size() == 0) {
            // With nothing to download, no task would ever reach the completion count, so the next
            // sync step is triggered here directly.
            appSyncWeakReference.get().goToNextStep();
            return;
        }
        AppSync appSyncObj = appSyncWeakReference.get();
        // The one counter shared with all tasks of this batch; each finished task raises it, and
        // the task that reaches the total resets it.
        AtomicInteger counter = appSyncObj.counter;
        String fileFormat;
        String categoryImage;
        for (int i = 0; i < imageUrlList.size(); i++) {
            try {
                Pair<Integer, String> pair = imageUrlList.get(i);
                if(pair.second == null || pair.second.isEmpty()) continue;
                // The lookahead splits only at the last dot, so "a/b.c.jpg" gives ["a/b.c", "jpg"]
                // and the format is "jpg". A URL with no dot yields itself as the format, which
                // the downloader then saves as PNG.
                String[] split = pair.second.split("\\.(?=[^\\.]+$)");
                fileFormat = split[split.length - 1];
                categoryImage = pair.second;
                AppThreadPool.post(new ImagesDownloaderThreadHandler(i, categoryImage, imageUrlList.size(), this, appSync.getContext(), filePrefix, String.valueOf(pair.first), fileFormat, application, appSyncWeakReference));
            } catch (Exception e) {
                e.printStackTrace();
                // Counting a failed entry as finished still lets the remaining tasks bring the
                // counter up to the total.
                counter.incrementAndGet();
                retryDownloadList.add(imageUrlList.get(i));
            }
        }
    }

    /**
     * The second view gets a leading separator, so 12 of 40 reads "12" and " / 40".
     */
    public static void updateProgressBar(ProgressBar progressBar, int downloadedCount, int totalCount, TextView productCountView, TextView totalProductsView) {
        progressBar.setProgress(downloadedCount);
        progressBar.setMax(totalCount);
        productCountView.setText(String.valueOf(downloadedCount));
        totalProductsView.setText(" / " + totalCount);
    }

    @Override
    public void handleMessage(Message inputMessage) {
        super.handleMessage(inputMessage);
        // Once no sync object is held, every message is ignored.
        if(appSync == null) return;
        productCountView = appSync.productCountSyncId;
        totalProductsView = appSync.totalProductsIdCount;
        progressBar = appSync.progressBar;
        tvSyncTitle = appSync.tvSyncTitle;
        if (inputMessage.what == 1000) {
            int downloadedCount = inputMessage.arg1;
            int totalCount = inputMessage.arg2;
            updateProgressBar(progressBar, downloadedCount, totalCount, productCountView, totalProductsView);
        }
        else if (inputMessage.what == 10) {
            appSync.goToNextStep();

        } else if (inputMessage.what == 20) {
            tvSyncTitle.setText("Downloading Category Images");
            String filePrefix = "cat_";
            updateProgressBar(progressBar, inputMessage.arg1, inputMessage.arg2, productCountView, totalProductsView);
            // The repository query runs off the looper thread; onPostExecute then starts the
            // downloads back on the main thread.
            new AsyncTask<Void, Void, List<Pair<Integer, String>>>() {
                @Override
                protected List<Pair<Integer, String>> doInBackground(Void... objAr) {
                    List<ImageModel> categoryImagesToDownload = new ImageRepository(appSync.getApplication()).getCategoryImagesToDownload(false);
                    ArrayList<Pair<Integer, String>> categoryImageList = new ArrayList<>();
                    ImageModel imgModel;
                    for (int i = 0; i < categoryImagesToDownload.size(); i++) {
                        imgModel = categoryImagesToDownload.get(i);
                        // Category images are keyed by category id, so the files are named cat_
                        // plus that id.
                        categoryImageList.add(Pair.create(imgModel.getCategoryId(), "http://images.catalog.example/" + imgModel.getUrl()));
                    }
                    return categoryImageList;
                }

                @Override
                protected void onPostExecute(List<Pair<Integer, String>> result) {
                    super.onPostExecute(result);
                    downloadImages(result, filePrefix);
                }
            }.execute();
        } else if (inputMessage.what == 30) {
            tvSyncTitle.setText("Downloading Product Images");
            String filePrefix = "prod_";
            updateProgressBar(progressBar, inputMessage.arg1, inputMessage.arg2, productCountView, totalProductsView);
            new AsyncTask<Void, Void, List<Pair<Integer, String>>>() {
                @Override
                protected List<Pair<Integer, String>> doInBackground(Void... objAr) {
                    List<ImageModel> categoryImagesToDownload = new ImageRepository(appSync.getApplication()).getProductImagesToDownload(false);
                    ArrayList<Pair<Integer, String>> productImageList = new ArrayList<>();
                    ImageModel imgModel;
                    for (int i = 0; i < categoryImagesToDownload.size(); i++) {
                        imgModel = categoryImagesToDownload.get(i);
                        // Product images are keyed by product id instead, giving file names prod_
                        // plus that id.
                        productImageList.add(Pair.create(imgModel.getProductId(), "http://images.catalog.example/" + imgModel.getUrl()));
                    }
                    return productImageList;
                }

                @Override
                protected void onPostExecute(List<Pair<Integer, String>> result) {
                    super.onPostExecute(result);
                    downloadImages(result, filePrefix);
                }
            }.execute();
        } else if (inputMessage.what == 50) {
            // Retried entries get an empty prefix, so the downloader writes files named by the
            // bare id and skips its category, product and banner record branches.
            downloadImages(retryDownloadList, "");
        } else if (inputMessage.what == 100) {
            updateProgressBar(progressBar, inputMessage.arg1, inputMessage.arg2, productCountView, totalProductsView);
            // The final counts are drawn before the sync object is told the download is over.
            appSync.downloadCompleted();
        }
    }
}
