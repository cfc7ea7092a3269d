/*
 * Runs the start-up sync for a logged-in user and then opens the home screen. A general-videos
 * request starts a chain in which each network callback or AsyncTask onPostExecute starts the next
 * step. First come video rows, banner images and removal of inactive videos. Then the products,
 * images and (for agents) price list requests run in parallel, and their results are saved in this
 * order: categories, category videos and pictures, products, product videos, product images,
 * prices, promotions, and inactive categories and products. The last step hands numbered download
 * steps to downloadProgressHandler, while mCurrentProgress holds the current step. Shared fields
 * (mCatalog, the response fields, pDialog) carry state between steps, and sync timestamps kept
 * through Utils settings let later runs request only changes.
 */
package com.norridex.ecat.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.AgentModel;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.AgentRepository;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.network.response.SyncAgentsResponse;
import com.norridex.ecat.network.response.SyncGeneralVideosResponse;
import com.norridex.ecat.network.response.SyncProductsResponse;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.network.service.RxRetrofitApiService;
import com.norridex.ecat.structures.AgentStructure;
import com.norridex.ecat.structures.CategoryStructure;
import com.norridex.ecat.structures.GeneralVideoStructure;
import com.norridex.ecat.structures.ImageResponseStructure;
import com.norridex.ecat.structures.PriceListResponseStructure;
import com.norridex.ecat.structures.ProductStructure;
import com.norridex.ecat.structures.PromotionStructure;
import com.norridex.ecat.util.ConnectivityReceiver;
import com.norridex.ecat.util.DownloadProgressHandler;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.custom.CustomFontTextView;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import es.dmoral.toasty.Toasty;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.HttpException;

/**
 * Activity that also receives connectivity callbacks through onNetworkConnectionChanged, which
 * feed the message shown by showError(String).
 */
public class MainActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    // Android 7+ delivers connectivity changes only to receivers registered at run time.
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this);
    /**
     * Products response of the current sync, set in doSyncProducts' onSuccess and read by the
     * category, product, promotion and inactive-deletion steps, so those steps must not run before
     * it arrives.
     */
    public SyncProductsResponse mCatalog;
    /**
     * General-videos response, null until doSyncVideoItems succeeds; skipToMainScreen applies its
     * lists only when it is non-null, that is when this activity ran a video sync.
     */
    public SyncGeneralVideosResponse generalVideosResponse = null;
    public volatile AtomicInteger counter = new AtomicInteger(0);
    /**
     * The progress dialog of the current step; showProgressDialog dismisses the showing one before
     * replacing it, and the error paths turn this same dialog into an error alert. Declared
     * volatile; it is reassigned from several callbacks.
     */
    public volatile SweetAlertDialog pDialog;
    /**
     * Static, so the values outlive this activity instance within the process. lastSyncDate starts
     * from LAST_SYNC_TIMESTAMP in onCreate and is updated in memory by saveCategoryPictures; 0
     * makes the next catalog request a full one.
     */
    public static long lastSyncDate, lastSyncDateVideos, lastSyncDateAgents;
    public static final String AGENT = "agent", ASSOCIATE = "associate";
    /**
     * Download step codes sent as Message.what. getNextStepOfDownload walks 0 to 100 in steps of
     * ten in this order, skipping DOWNLOAD_BANNER_IMAGES unless isSyncAll is set; UPDATE_PROGRESS
     * is outside that sequence.
     */
    public static final int SYNC_START = 0, DOWNLOAD_CAT_ICONS = 10, DOWNLOAD_CAT_IMAGES = 20,
            DOWNLOAD_PROD_IMAGES = 30, DOWNLOAD_BANNER_IMAGES = 40, RETRY_FAILED_IMAGES = 50, DOWNLOAD_CAT_VIDEOS = 60,
            DOWNLOAD_PROD_VIDEOS = 70, DOWNLOAD_GEN_VIDEOS = 80, SAVING_DATABASE = 90, SYNC_FINISHED = 100,
            UPDATE_PROGRESS = 1000;
    SweetAlertDialog alertDialog;
    private Single syncProductItems, syncVideosItems;
    /**
     * Logo taps counted toward the triple-tap wipe; reset by the tap handler and again when
     * deleteAllDB finishes.
     */
    private int clickedCount;
    LoginResponseTable savedLogin;
    @BindView(R.id.fl_sync_videos)
    FrameLayout flSyncVideos;
    /**
     * Filled by the price list request, which runs alongside the products request; updatePricelist
     * uses whatever is stored here when its turn comes, and null makes it skip the price changes.
     */
    private PriceListResponseStructure priceListResponseStructure;
    /**
     * Receives the download step codes as Message.what from deleteInactiveProducts and
     * goToNextStep.
     */
    final DownloadProgressHandler downloadProgressHandler = new DownloadProgressHandler(this);
    /**
     * Filled by the images request, which runs alongside the products request; saveProductImages
     * reads it later in the chain and skips its work when it is still null.
     */
    private ImageResponseStructure imageResponseStructure;
    private MyAPI myAPI;
    @BindView(R.id.product_pricing_last_synced)
    CustomFontTextView productPricingLastSynced;
    @BindView(R.id.tv_last_synced)
    CustomFontTextView tvLastSynced;
    @BindView(R.id.linearlayoutGoToNext)
    LinearLayout mLinearLayout;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar;
    Utils utils;
    /**
     * True for syncs started from login or from the two sync buttons. It keeps callSyncAllRequest
     * from opening its own progress dialog and adds the banner image step to the download
     * sequence.
     */
    Boolean isSyncAll = false;
    /**
     * When true, saveGeneralVideos and saveBannerImage keep only videos typed "Banner Video"; set
     * by the login path and syncProductsAndPricing, left unchanged by syncAll.
     */
    public boolean isSyncingProducts = false;
    private Context mContext;
    private boolean isUserSalesAssociate;
    /**
     * Request arguments built in callSyncAllRequest; startPriceListSync reads userType and
     * agentId, so they must be set before it is called.
     */
    String lastSyncDateText = "";
    String userType = "";
    String agentId = "";
    CategoryRepository categoryRepository = null;
    ProductRepository productRepository = null;
    VideoRepository videoRepository = null;
    ImageRepository imageRepository = null;
    PromotionRepository promotionRepository = null;
    AgentRepository agentRepository = null;
    LoginRepository loginRepository;
    /**
     * Session token and ERP id copied from the saved login in onCreate and used for every request
     * except the agent sync, which reads its token from the database again.
     */
    String token = "";
    int erpId = 0;
    /**
     * Holds every live request; cleared in onDestroy and before the wipe from the needs-sync
     * dialog, so a late response cannot start a save chain.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Current download step code; starts at SYNC_START and is changed only by
     * getNextStepOfDownload.
     */
    private int mCurrentProgress = 0;
    private MutableLiveData<String> connectionErrorObservable = new MutableLiveData<>();

    /**
     * Offline message set by onNetworkConnectionChanged and null while connected;
     * showError(String) shows it in place of the request's own error text.
     */
    private ObservableField<String> connectionError = new ObservableField<>();

    /**
     * Fetches agents changed since LAST_AGENT_SYNC_TIMESTAMP and hands them to saveAgent, which
     * stores them and opens the home screen. A stored 0 is sent as a null date argument.
     */
    private void callSyncAgentsRequest() {
        // goToMainScreen hides the button row behind a spinner; bring the row back so the user can
        // act again if this request fails.
        if (mLinearLayout.getVisibility() == View.INVISIBLE) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
        final long lastSyncDateAgentsFinal = utils.getLongSetting(getApplicationContext(), "LAST_AGENT_SYNC_TIMESTAMP", 0);
        lastSyncDateAgents = lastSyncDateAgentsFinal;
        String lastSyncDateAgentsText = null;
        if (lastSyncDateAgentsFinal != 0) {
            lastSyncDateAgentsText = String.valueOf(lastSyncDateAgentsFinal);
        }
        // Read fresh from the login table rather than from the token field set in onCreate.
        String token = loginRepository.getTokenFromDb("0");
        compositeDisposable.add(myAPI
                .syncAgents(token, lastSyncDateAgentsText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SyncAgentsResponse>() {
                    @Override
                    public void onError(final Throwable error) {
                        Answers.getInstance().logCustom(new CustomEvent("AGENTS_SYNC_ERROR")
                                .putCustomAttribute("Error", error.getMessage()));
                        // observeOn already delivers on the main thread, so runOnUiThread runs
                        // this at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.getProgressHelper().stopSpinning();
                                // An UnknownHostException is not an HttpException, so it gets the
                                // separate alert here and the else branch below also turns the
                                // progress dialog into an error. An HttpException with a message
                                // gets only the alert.
                                if (error instanceof UnknownHostException) {
                                    displayDialog("Error", error.getMessage());
                                }
                                if (error instanceof HttpException && error.getMessage() != null) {
                                    displayDialog("Error", error.getMessage());
                                } else {
                                    pDialog.setTitleText("Error")
                                            .setContentText(error.getMessage())
                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                }
                            }
                        });
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onSuccess(final SyncAgentsResponse response) {
                        // The try covers only starting the task; a failure inside its
                        // doInBackground happens on the worker thread and does not reach this
                        // catch.
                        try {
                            saveAgent(response);
                        } catch (Exception e) {
                            Answers.getInstance().logCustom(new CustomEvent("AGENTS_SYNC_ERROR")
                                    .putCustomAttribute("ERROR_E", e.getMessage()));
                            Toast.makeText(mContext, "Something went wrong. Try again", Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    /**
     * Starts the catalog part of a sync by subscribing the images request, the price list request
     * for agents, and the products request all at once, so they finish in any order. Only the
     * products response drives the save chain; the other two only store their results for later
     * steps. isFreshSync true forces a full catalog request and a full images request.
     */
    final void callSyncAllRequest(boolean isFreshSync) {
        if (!isSyncAll) {
            showProgressDialog(getString(R.string.sync_now_message));
        }
        // With no files in imageDir the catalog is requested in full even without isFreshSync.
        // Example: after deleteAllDB empties the folder, the count is 0 and lastSyncDate becomes
        // 0.
        if (checkForDirectoryContents() == 0 || isFreshSync) {
            lastSyncDate = 0;
        }
        // Associates send no agent id; agents send their ERP id as a string.
        userType = Boolean.TRUE.equals(isUserSalesAssociate) ? ASSOCIATE : AGENT;
        agentId = Boolean.TRUE.equals(isUserSalesAssociate) ? null : String.valueOf(erpId);
        // With lastSyncDate 0 the three-argument request is used, without a date. Otherwise the
        // date is sent as its decimal string, so 12345 is sent as "12345".
        if (lastSyncDate == 0) {
            if (Boolean.TRUE.equals(isUserSalesAssociate)) {
                syncProductItems = myAPI.syncProducts(token, ASSOCIATE, null);
            } else {
                syncProductItems = myAPI.syncProducts(token, AGENT, String.valueOf(erpId));
            }
        } else {
            if (Boolean.TRUE.equals(isUserSalesAssociate)) {
                lastSyncDateText = String.valueOf(lastSyncDate);
                userType = ASSOCIATE;
                agentId = null;
            } else {
                lastSyncDateText = String.valueOf(lastSyncDate);
                userType = AGENT;
                agentId = String.valueOf(erpId);
            }
            syncProductItems = myAPI.syncProducts(token, lastSyncDateText, userType, agentId);
        }

        // This is only the order of subscription; none of the three requests waits for another.
        startImagesSync(isFreshSync);

        // Associates get no price list request, so priceListResponseStructure keeps its earlier
        // value and is still null on a first run.
        if (userType.equals(AGENT)) {
            startPriceListSync();
        }

        doSyncProducts(syncProductItems);
    }

    /**
     * Counts the entries in the app-private imageDir folder, which getDir creates if it is absent.
     * listFiles returns null when the path cannot be listed, and that counts as 0.
     */
    private int checkForDirectoryContents() {
        ContextWrapper cw = new ContextWrapper(this.getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File[] files = new File(directory.getAbsolutePath()).listFiles();
        if (files == null) {
            return 0;
        }
        return files.length;
    }

    @SuppressLint("StaticFieldLeak")
    private void deleteInactiveCategories() {
        // Removes the categories the products response lists as inactive, then goes on to
        // deleteInactiveProducts. The id array is read on the calling thread before the task
        // starts.
        final int[] categoryIds = mCatalog.getInactiveCategoriesID();
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                for (int categoryId : categoryIds) {
                    categoryRepository.deleteCategoryAsync(categoryId);
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                deleteInactiveProducts();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void deleteInactiveProducts() {
        // Last save step: removes inactive products, then records the response's sync date as
        // LAST_SYNC_TIMESTAMP, so the next catalog request asks only for later changes.
        final int[] productIds = mCatalog.getInactiveProductsID();

        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                for (int productId : productIds) {
                    productRepository.deleteProductAsync(productId);
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // Long.parseLong needs a numeric date string; any other value throws here, before
                // the download step is sent.
                utils.setLongSetting(getApplicationContext(), "LAST_SYNC_TIMESTAMP", Long.parseLong(mCatalog.getLatestSyncDate()));
                // getNextStepOfDownload runs on this new thread, so mCurrentProgress is changed
                // off the main thread. The resulting code goes to downloadProgressHandler as
                // Message.what; from SYNC_START the first code is DOWNLOAD_CAT_ICONS, 10.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = getNextStepOfDownload();
                        downloadProgressHandler.sendMessage(message);
                    }
                }).start();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void deleteInactiveVideos(final SyncGeneralVideosResponse response) {
        final List<Integer> videos = response.getInactiveVideos();
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if (videos != null) {
                    for (Integer videoId : videos) {
                        // The ids are server video ids. A video with no local row is skipped, and
                        // a found row is deleted by its local id.
                        VideoModel videoToDelete = videoRepository.getVideoByVideoId(videoId);
                        if (videoToDelete == null)
                            continue;
                        videoRepository.deleteVideoAsync(videoToDelete.getId());
                        if (videoToDelete.getVideoPath() != null) {
                            File file = new File(videoToDelete.getVideoPath());
                            boolean deleted = false;
                            // A missing file is passed over and a failed delete is only printed;
                            // the row is deleted in both cases.
                            if (file.exists()) {
                                deleted = file.delete();
                                if (deleted) {
                                    System.out.println("file Deleted :" + videoToDelete.getVideoPath());
                                } else {
                                    System.out.println("file not Deleted :" + videoToDelete.getVideoPath());
                                }
                            }
                        }
                    }
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // Saved under _LAST_VIDEO_SYNC_TIMESTAMP. The last-synced label in onStart reads
                // LAST_SYNC_VIDEO_TIMESTAMP, which saveGeneralVideos set earlier.
                utils.setLongSetting(getApplicationContext(), "_LAST_VIDEO_SYNC_TIMESTAMP", response.getSyncDate());
                // onPostExecute already runs on the main thread, so runOnUiThread calls
                // callSyncAllRequest at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // false keeps the stored catalog date, so only changes are requested
                        // unless imageDir is empty.
                        callSyncAllRequest(false);
                    }
                });
            }
        };
        task.execute();
    }

    /**
     * clear disposes every request but leaves the container usable, so later syncs can still add
     * to it.
     */
    private void destroyDisposable() {
        compositeDisposable.clear();
    }

    /**
     * Makes the dialog window wrap its content in both directions. The current attributes are
     * copied first, so only width and height change.
     */
    private static void doKeepDialog(Dialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Subscribes the products request; on success the response becomes mCatalog and saveCategories
     * starts the save chain. The progress dialog opened here replaces any earlier one.
     */
    private void doSyncProducts(Single productObservable) {
        showProgressDialog(getString(R.string.title_fetch_products));

        compositeDisposable.add((Disposable)
                productObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<SyncProductsResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                ConnectivityReceiver.setConnectionState();
                                if (pDialog != null)
                                    pDialog.getProgressHelper().stopSpinning();

                                Answers.getInstance().logCustom(new CustomEvent("PRODUCTS_SYNC_ERROR")
                                        .putCustomAttribute("Error", e.getMessage()));

                                // Every branch passes the exception's own message to showError, so
                                // the error type does not change what is shown; showError may
                                // still swap in the offline message.
                                if (e instanceof UnknownHostException) {
                                    showError(e.getMessage());
                                } else if (e instanceof HttpException) {
                                    HttpException httpException = (HttpException) e;
                                    if (httpException.code() == 500 || httpException.code() == 504) {
                                        showError(e.getMessage());
                                    } else {
                                        showError(e.getMessage());
                                    }
                                } else if (e != null) {
                                    showError(e.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(SyncProductsResponse syncProductsResponse) {
                                // This step's dialog closes, and saveCategories opens the next
                                // one.
                                dismissDialog();
                                mCatalog = syncProductsResponse;
                                saveCategories();
                            }
                        }));
    }

    /**
     * Subscribes the general-videos request, the first network call of a sync started by
     * syncGeneralVideos. Success stores the response and starts saveGeneralVideos.
     */
    private void doSyncVideoItems(Single videoItemsObservable) {
        compositeDisposable.add((Disposable)
                videoItemsObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<SyncGeneralVideosResponse>() {
                            @Override
                            public void onError(final Throwable error) {
                                Answers.getInstance().logCustom(new CustomEvent("ERROR SYNC VIDEOS")
                                        .putCustomAttribute("Error", error.getLocalizedMessage()));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // pDialog is set here because syncGeneralVideos opens it
                                        // before subscribing. Either way the user is sent to the
                                        // login screen with the task cleared; a non-null message
                                        // also turns this dialog into an error alert just after
                                        // the logout starts.
                                        pDialog.getProgressHelper().stopSpinning();
                                        if (error.getMessage() != null) {
                                            performUserLogout();
                                            pDialog.setTitleText("Sorry")
                                                    .setContentText("There was an error while syncing. Please try again later.")
                                                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                        } else {
                                            performUserLogout();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(final SyncGeneralVideosResponse response) {
                                // Kept for skipToMainScreen, which applies its video list and
                                // inactive ids before opening the home screen.
                                generalVideosResponse = response;
                                saveGeneralVideos(response);
                            }
                        }));
    }

    /**
     * Keeps, in their original order, only the entries whose type is exactly "Banner Video". The
     * response list and each entry's type must be non-null, or the loop throws.
     */
    private List<GeneralVideoStructure> getBannersVideo(SyncGeneralVideosResponse videosResponse) {
        List<GeneralVideoStructure> generalVideos = videosResponse.getGeneralVideosList();
        List<GeneralVideoStructure> listBanners = new ArrayList<>();
        for (GeneralVideoStructure videoStructure : generalVideos) {
            if (videoStructure.getVideoType().equals("Banner Video")) {
                listBanners.add(videoStructure);
            }
        }
        return listBanners;
    }

    private MutableLiveData<Boolean> getConnectivityLiveData() {
        return ConnectivityReceiver.getConnectionStateLiveData();
    }

    /**
     * Re-checks every video marked as downloaded against its file: a missing file clears the flag
     * and an existing one keeps it. Each checked row is written back in its own task, and rows
     * with no URL are left alone. The list loads in the background, but the file checks run in
     * onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private void getDownloadedVideo() {
        AsyncTask<Void, Void, List<VideoModel>> task = new AsyncTask<Void, Void, List<VideoModel>>() {
            @Override
            protected List<VideoModel> doInBackground(Void... voids) {
                return videoRepository.getAllVideos();
            }

            @Override
            protected void onPostExecute(List<VideoModel> videoModels) {
                super.onPostExecute(videoModels);
                for (VideoModel videoModel : videoModels) {
                    if (videoModel.isDownloaded()) {
                        if (videoModel.getUrl() != null) {
                            String path = videoModel.getVideoPath();

                            File fileToCheck = new File(path);

                            if (!fileToCheck.exists()) {
                                videoModel.setDownloaded(false);
                            } else {
                                videoModel.setDownloaded(true);
                            }
                            updateVideoModel(videoModel);
                        }
                    }
                }
            }
        };
        task.execute();
    }

    /**
     * Advances mCurrentProgress to the next step and returns it. With isSyncAll true the calls
     * give 10, 20, 30, 40, 50, 60, 70, 80, 90, 100; with it false, 30 is followed directly by 50.
     * At SYNC_FINISHED no case matches, so further calls keep returning 100.
     */
    final int getNextStepOfDownload() {
        switch (mCurrentProgress) {
            case SYNC_START:
                mCurrentProgress = DOWNLOAD_CAT_ICONS;
                break;
            case DOWNLOAD_CAT_ICONS:
                mCurrentProgress = DOWNLOAD_CAT_IMAGES;
                break;
            case DOWNLOAD_CAT_IMAGES:
                mCurrentProgress = DOWNLOAD_PROD_IMAGES;
                break;
            case DOWNLOAD_PROD_IMAGES:
                if (!isSyncAll) {
                    // banner images are skipped; falls through to the retry step
                    mCurrentProgress = RETRY_FAILED_IMAGES;
                } else {
                    mCurrentProgress = DOWNLOAD_BANNER_IMAGES;
                    break;
                }
            // Reached directly or by fall-through from DOWNLOAD_PROD_IMAGES; both paths end with
            // RETRY_FAILED_IMAGES and leave the switch here.
            case DOWNLOAD_BANNER_IMAGES:
                mCurrentProgress = RETRY_FAILED_IMAGES;
                break;
            case RETRY_FAILED_IMAGES:
                mCurrentProgress = DOWNLOAD_CAT_VIDEOS;
                break;
            case DOWNLOAD_CAT_VIDEOS:
                mCurrentProgress = DOWNLOAD_PROD_VIDEOS;
                break;
            case DOWNLOAD_PROD_VIDEOS:
                mCurrentProgress = DOWNLOAD_GEN_VIDEOS;
                break;
            case DOWNLOAD_GEN_VIDEOS:
                mCurrentProgress = SAVING_DATABASE;
                break;
            case SAVING_DATABASE:
                mCurrentProgress = SYNC_FINISHED;
                break;
        }
        return mCurrentProgress;
    }

    /**
     * Observes the shared connectivity LiveData with this activity as lifecycle owner, so updates
     * stop once the activity is destroyed. A connected update on a launch from login starts an
     * incremental catalog sync after a second check with ConnectivityReceiver.isConnected().
     */
    private void observeConnectivity() {
        getConnectivityLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isConnected) {
                if (isConnected) {
                    String load = getIntent().getStringExtra("FROM_ACTIVITY");
                    if (load != null && load.startsWith("LOGIN_ACTIVITY")) {
                        if (ConnectivityReceiver.isConnected()) {
                            callSyncAllRequest(false);
                        } else {
                            displayDialog("Error", "Internet is required");
                        }
                    }
                }
            }
        });
    }

    /**
     * Empties the shopping cart before going to the login screen.
     */
    private void performUserLogout() {
        ShoppingCart.getInstance().clear();
        userLogout();
    }

    @SuppressLint("StaticFieldLeak")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void saveAgent(final SyncAgentsResponse response) {
        final AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                for (AgentStructure agentStructure : response.getAgentList()) {
                    // The list is rebuilt for each agent, so insertList gets either the one new
                    // agent or, after an update, an empty list.
                    List<AgentModel> agentModels = new ArrayList<>();
                    int id = Integer.parseInt(agentStructure.getErp_id());
                    AgentModel agentModel = agentRepository.getAgentByErpId(id);
                    if (agentModel == null) {
                        agentModels.add(agentStructure.getAgentModel());
                    } else {
                        AgentModel updatedAgent = agentStructure.getAgentModel();
                        // Copying the local row id makes the update overwrite the existing agent
                        // instead of adding another.
                        updatedAgent.setId(agentModel.getId());
                        agentRepository.updateAgent(updatedAgent);
                    }
                    agentRepository.insertList(agentModels);
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                utils.setLongSetting(getApplicationContext(), "LAST_AGENT_SYNC_TIMESTAMP", response.syncDate);
                skipToMainScreen();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void saveBannerImage(final SyncGeneralVideosResponse response) {
        List<GeneralVideoStructure> generalVideos;
        if (isSyncingProducts) {
            generalVideos = getBannersVideo(response);
        } else {
            generalVideos = response.getGeneralVideosList();
        }

        final List<GeneralVideoStructure> videos = generalVideos;

        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {

                if (videos != null) {
                    for (GeneralVideoStructure video : videos) {
                        ImageModel imageDb = imageRepository.getImageByTitle(video.getTitle());

                        // Only usable image URLs count: non-null, non-empty and not containing the
                        // text "null". Other videos get no image row, and any existing row for
                        // them stays untouched.
                        if (video.getImage() != null && video.getImage().getUrl() != null && !video.getImage().getUrl().isEmpty() && !video.getImage().getUrl().contains("null")) {
                            if (imageDb == null) {
                                ImageModel image = new ImageModel();
                                image.setUrl(video.getImage().getUrl());
                                image.setImageType("Banner Video");
                                image.setProductId(null);
                                image.setCategoryId(null);
                                image.setDownloaded(false);
                                image.setTitle(video.getTitle());
                                image.setVideoId(video.getId());
                                image.setActive(true);
                                imageRepository.insert(image);
                            } else {
                                // A changed URL clears the downloaded flag. Example: stored a.jpg
                                // and incoming b.jpg give url b.jpg, downloaded false, active
                                // true. The row is written back even when nothing changed.
                                if (!video.getImage().getUrl().equals(imageDb.getUrl())) {
                                    imageDb.setUrl(video.getImage().getUrl());
                                    imageDb.setDownloaded(false);
                                    imageDb.setActive(true);
                                }
                                imageRepository.update(imageDb);
                            }
                        }

                    }
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                deleteInactiveVideos(response);}
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void saveCategories() {
        showProgressDialog(getString(R.string.title_save_categories));
        final List<CategoryStructure> categories = mCatalog.getCategories();
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if (categories != null) {
                    for (CategoryStructure categoryStructure : categories) {
                        List<ProductModel> products = productRepository.getAllProducts();
                        List<ImageModel> images = imageRepository.getAll();
                        CategoryModel category = categoryStructure.getCategoryModel();
                        CategoryModel categoryModel = categoryRepository.getCategoryByCategoryId(category.getCategoryId());
                        if (categoryModel == null) {
                            categoryRepository.insert(category);
                        } else {
                            // Copying the stored row id makes the update target the existing
                            // category row.
                            category.setId(categoryModel.getId());
                            categoryRepository.update(category);
                        }
                    }
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                saveCategoryVideos();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void saveCategoryPictures() {
        final List<CategoryStructure> categories = mCatalog.getCategories();

        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if (categories != null) {
                    for (CategoryStructure categoryStructure : categories) {
                        CategoryModel category = categoryStructure.getCategoryModel();
                        CategoryModel categoryByCategoryId = categoryRepository.getCategoryByCategoryId(category.getCategoryId());
                        if (categoryByCategoryId == null) {
                            continue;
                        }
                        if (categoryStructure.getImage() == null || categoryStructure.getImage().getUrl() == null) {
                            continue;
                        }
                        ImageModel imageDb = imageRepository.getImageByCategoryId(categoryByCategoryId.getCategoryId());
                        if (imageDb == null) {
                            ImageModel image = new ImageModel();
                            image.setUrl(categoryStructure.getImage().getUrl());
                            image.setCategoryId(categoryByCategoryId.getCategoryId());
                            image.setDownloaded(false);
                            image.setActive(true);
                            imageRepository.insert(image);
                        } else {
                            // A new URL resets downloaded to false and active to true; an
                            // unchanged URL leaves the row's flags as stored.
                            if (!categoryStructure.getImage().getUrl().equals(imageDb.getUrl())) {
                                imageDb.setUrl(categoryStructure.getImage().getUrl());
                                imageDb.setDownloaded(false);
                                imageDb.setActive(true);
                            }
                            imageRepository.update(imageDb);
                        }
                    }
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                dismissDialog();
                // Sets only the in-memory value; LAST_SYNC_TIMESTAMP is written in
                // deleteInactiveProducts after all save steps. Long.parseLong requires a numeric
                // date.
                lastSyncDate = Long.parseLong(mCatalog.getLatestSyncDate());
                saveProducts();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void saveCategoryVideos() {
        final List<CategoryStructure> categories = mCatalog.getCategories();

        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if (categories != null) {
                    for (CategoryStructure categoryStructure : categories) {
                        CategoryModel category = categoryStructure.getCategoryModel();
                        CategoryModel categoryByCategoryId = categoryRepository.getCategoryByCategoryId(category.getCategoryId());
                        // Categories without a video URL get no video row here. With the video
                        // status off no row is added, and a stored one is switched off.
                        if (categoryByCategoryId == null) {
                            continue;
                        }
                        if (categoryStructure.getVideo() == null || categoryStructure.getVideo().getUrl() == null) {
                            continue;
                        }

                        VideoModel videoDb = videoRepository.getVideoByCategoryId(categoryByCategoryId.getCategoryId());
                        if (videoDb == null) {
                            if (!categoryStructure.isVideoStatus()) {
                                continue;
                            }
                            VideoModel image = new VideoModel();
                            image.setUrl(categoryStructure.getVideo().getUrl());
                            image.setType("category_video");
                            image.setProductId(null);
                            image.setCategoryId(categoryByCategoryId.getCategoryId());
                            image.setDownloaded(false);
                            image.setActive(true);
                            videoRepository.insert(image);
                        } else {
                            // For an existing row: a new URL with the status on gives the new URL,
                            // downloaded false and active true. A new URL with the status off
                            // keeps the old URL and sets active false. The same URL with the
                            // status on leaves the row as it was.
                            if (!categoryStructure.getVideo().getUrl().equals(videoDb.getUrl())) {
                                if (categoryStructure.isVideoStatus()) {
                                    videoDb.setUrl(categoryStructure.getVideo().getUrl());
                                    videoDb.setDownloaded(false);
                                    videoDb.setActive(true);
                                }
                            }
                            if (!categoryStructure.isVideoStatus()) {
                                videoDb.setActive(false);
                            }
                            videoRepository.update(videoDb);
                        }
                    }
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                saveCategoryPictures();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void saveGeneralVideos(final SyncGeneralVideosResponse response) {
        List<GeneralVideoStructure> generalVideos;

        // Product-and-pricing syncs, including the one right after login, keep only banner videos;
        // syncAll keeps every general video.
        if (isSyncingProducts) {
            generalVideos = getBannersVideo(response);
        } else {
            generalVideos = response.getGeneralVideosList();
        }

        final List<GeneralVideoStructure> videos = generalVideos;

        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if (videos != null) {
                    for (GeneralVideoStructure videoStructure : videos) {
                        VideoModel videoModel = videoRepository.getVideoByVideoId(videoStructure.getId());
                        // Entries without a video object are skipped, and any existing row for
                        // them keeps its values.
                        if (videoStructure.getVideo() != null) {
                            if (videoModel == null) {
                                VideoModel modelToInsert = new VideoModel();
                                modelToInsert.setType(videoStructure.getVideoType());
                                modelToInsert.setUrl(videoStructure.getVideo().getUrl());
                                modelToInsert.setProductId(null);
                                modelToInsert.setCategoryId(null);
                                modelToInsert.setDownloaded(false);
                                modelToInsert.setTitle(videoStructure.getTitle());
                                modelToInsert.setVideoId(videoStructure.getId());
                                modelToInsert.setActive(true);

                                videoRepository.insert(modelToInsert);
                            } else {
                                // The URL is replaced only when the stored one exists and differs,
                                // so a stored null URL stays null. The type is refreshed on every
                                // pass.
                                if (videoModel.getUrl() != null) {
                                    if (!videoStructure.getVideo().getUrl().equals(videoModel.getUrl())) {
                                        videoModel.setUrl(videoStructure.getVideo().getUrl());
                                        videoModel.setDownloaded(false);
                                        videoModel.setActive(true);
                                    }
                                }
                                videoModel.setType(videoStructure.getVideoType());
                                videoRepository.update(videoModel);
                            }
                        }
                    }
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                long generalVideoSyncDate = response.syncDate;
                utils.setLongSetting(getApplicationContext(), "LAST_SYNC_VIDEO_TIMESTAMP", response.syncDate);
                saveBannerImage(response);
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void saveProductImages() {
        List<ImageResponseStructure.ImageData> images = null;
        // The images request runs alongside the products request, so this uses whatever has
        // arrived by now; null skips both the loop and the date.
        if (imageResponseStructure != null) {
            images = imageResponseStructure.images;
        }
        final List<ImageResponseStructure.ImageData> args = images;

        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if (args != null) {
                    for (ImageResponseStructure.ImageData imageData : args) {
                        ImageModel imageDb = imageRepository.getImageByProductId(imageData.erpId);
                        if (imageDb == null) {
                            ImageModel image = new ImageModel();
                            image.setUrl(imageData.image.getUrl());
                            image.setProductId(imageData.erpId);
                            image.setDownloaded(false);
                            image.setActive(true);
                            imageRepository.insert(image);
                        } else {
                            if (!imageData.image.getUrl().equals(imageDb.getUrl())) {
                                imageDb.setUrl(imageData.image.getUrl());
                                imageDb.setDownloaded(false);
                                imageDb.setActive(true);
                            }
                            imageRepository.update(imageDb);
                        }
                    }
                }

                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (args != null) {
                    utils.setStringSetting(mContext,
                            "products_last_sync_date", String.valueOf(imageResponseStructure.imageLatestSyncDate));
                }
                updatePricelist();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void saveProductVideos() {
        final List<ProductStructure> products = mCatalog.getProducts();

        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if (products != null) {
                    for (ProductStructure productStructure : products) {
                        ProductModel productModel = productRepository.getProductByErpID(productStructure.getProductModel().getErpId());
                        if (productModel == null) {
                            continue;
                        }
                        if (productStructure.getVideo() == null || productStructure.getVideo().getUrl() == null) {
                            continue;
                        }
                        VideoModel videoDb = videoRepository.getVideoByProductId(productModel.getErpId());
                        if (videoDb == null) {
                            if (!productStructure.isVideoStatus()) {
                                continue;
                            }
                            VideoModel video = new VideoModel();
                            video.setUrl(productStructure.getVideo().getUrl());
                            video.setType("product_video");
                            video.setProductId(productModel.getErpId());
                            video.setCategoryId(null);
                            video.setDownloaded(false);
                            video.setActive(true);
                            videoRepository.insert(video);
                        } else {
                            if (!productStructure.getVideo().getUrl().equals(videoDb.getUrl())) {
                                if (productStructure.isVideoStatus()) {
                                    videoDb.setUrl(productStructure.getVideo().getUrl());
                                    videoDb.setDownloaded(false);
                                    videoDb.setActive(true);
                                }
                            }
                            if (!productStructure.isVideoStatus()) {
                                videoDb.setActive(false);
                            }
                            videoRepository.update(videoDb);
                        }
                    }
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                saveProductImages();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void saveProducts() {
        showProgressDialog(getString(R.string.title_saving_products));
        final List<ProductStructure> products = mCatalog.getProducts();
        AsyncTask<Void, Void, List<ProductModel>> task = new AsyncTask<Void, Void, List<ProductModel>>() {
            @Override
            protected List<ProductModel> doInBackground(Void... voids) {
                if (products != null) {
                    for (ProductStructure productStructure : products) {
                        CategoryModel category = categoryRepository.getCategoryByCategoryId(productStructure.getCategoryId());
                        if (category != null) {
                            ProductModel productModel = productRepository.getProductByErpID(productStructure.getId());
                            if (productModel == null) {
                                productRepository.insert(productStructure.getProductModel());
                            } else {
                                ProductModel product = productStructure.getProductModel();
                                // The local row id and the favorite flag are carried over, so a
                                // sync refreshes server data without clearing the user's
                                // favorites.
                                product.setId(productModel.getId());
                                product.setFavorite(productModel.isFavorite());
                                productRepository.update(product);
                            }
                        }
                    }
                }
                List<ProductModel> productModels = productRepository.getAllProducts();
                return productModels;
            }

            @Override
            protected void onPostExecute(List<ProductModel> productModels) {
                super.onPostExecute(productModels);
                saveProductVideos();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void savePromotion() {
        final List<PromotionStructure> promotions = mCatalog.getPromotionItems();
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if (promotions != null) {
                    promotionRepository.deleteAll();
                    Log.e("doInBackground: ", promotions.size() + "");
                    for (PromotionStructure promotionStructure : promotions) {
                        PromotionModel promotionModel = promotionStructure.getPromotionModel();
                        ProductModel productModel = productRepository.getProductByErpID(promotionStructure.getProductId());
                        if (productModel != null) {
                            promotionRepository.insert(promotionModel);
                        } else {
                            Log.e("doInBackground: ", promotionModel.getName() + "");
                            continue;
                        }
                    }
                    Log.e("doInBackground: ", promotionRepository.getPromotions().size() + "");
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                deleteInactiveCategories();
            }
        };
        task.execute();
    }

    /**
     * Tags crash reports with the stored phone number, first and last name and sales flag, using
     * placeholder defaults when a setting is missing.
     */
    private void setupCrashlyticsLoggedInUserDetails() {
        String userLastName = utils.getStringSetting(mContext, "__USERLASTNAME__", " Last Name");
        String userPhoneNumber = utils.getStringSetting(mContext, "__USERPHONE__", "+00000000000");
        String userFirstName = utils.getStringSetting(getApplicationContext(),
                "__USERFIRSTNAME__", "FIRST NAME");
        Boolean isSalesAgent = utils.getBooleanSetting(getApplicationContext(), "__ISSALES__", false);

        Crashlytics.setUserIdentifier(userPhoneNumber);
        Crashlytics.setUserName(userFirstName.concat(" " + userLastName));
        Crashlytics.setBool("IsSalesAgent", isSalesAgent);
    }

    /**
     * Closes the showing progress dialog, if any, and opens a new non-cancelable one with the
     * given title. It is stored in pDialog so the error paths can reuse it, and each save step
     * that calls this replaces the previous step's dialog.
     */
    private void showProgressDialog(String titleMessage) {
        dismissDialog();

        pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(mContext, R.color.colorCategoryGreen));
        pDialog.setTitleText(titleMessage);
        pDialog.setCancelable(false);
        pDialog.setContentText(getString(R.string.please_be_patient));
        pDialog.show();

        doKeepDialog(pDialog);
    }

    @SuppressLint("StaticFieldLeak")
    private void skipToMainScreen() {
        try {
            AsyncTask<Void, Void, List<CategoryModel>> task = new AsyncTask<Void, Void, List<CategoryModel>>() {
                @Override
                protected List<CategoryModel> doInBackground(Void... voids) {
                    return categoryRepository.getAllCAtegories();
                }

                @Override
                protected void onPostExecute(List<CategoryModel> categoryModels) {
                    super.onPostExecute(categoryModels);
                    if (categoryModels.isEmpty()) {
                        showNeedsToSyncDialog();
                    } else {
                        if (generalVideosResponse != null) {//null means we skipped sync
                            // Applies this session's video list and inactive ids before leaving.
                            GeneralVideoStructure.updateVideoList(mContext, generalVideosResponse.getGeneralVideosList());
                            GeneralVideoStructure.deactivateVideos(mContext, generalVideosResponse.getInactiveVideos());
                        }
                        dismissDialog();
                        Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                        startActivity(intent);
                        // finish removes this activity, so going back from the home screen does
                        // not return here.
                        finish();
                    }
                }
            };
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }

    /**
     * Starts a sync from one of the sync buttons, beginning with the general-videos request.
     * Offline, it shows an error and closes any progress dialog.
     */
    private void startAppSync() {
        if (utils.isInternetConnected()) {
            syncGeneralVideos();
        } else {
            displayDialog("Error", "Internet is required");
            dismissDialog();
        }
    }

    private void startImagesSync(boolean isFreshSync) {
        // A fresh sync sends "0"; otherwise the date saved by saveProductImages is sent, or "0" if
        // none was saved.
        String lastSyncDateImages = "0";
        if (!isFreshSync) {
            lastSyncDateImages = utils.getStringSetting(mContext, "products_last_sync_date", "0");
        }

        compositeDisposable.add(
                myAPI.syncImages(token, lastSyncDateImages).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ImageResponseStructure>() {
                            @Override
                            public void onError(Throwable e) {
                                ConnectivityReceiver.setConnectionState();
                                if (pDialog != null)
                                    pDialog.getProgressHelper().stopSpinning();

                                // Every branch shows the exception's own message through
                                // showError.
                                if (e instanceof UnknownHostException) {
                                    showError(e.getMessage());
                                } else if (e instanceof HttpException) {
                                    HttpException httpException = (HttpException) e;
                                    if (httpException.code() == 500 || httpException.code() == 504) {
                                        showError(e.getMessage());
                                    } else {
                                        showError(e.getMessage());
                                    }
                                } else if (e != null) {
                                    showError(e.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(ImageResponseStructure imageResponseStructure) {
                                // Only stored here; saveProductImages uses it when the save chain
                                // reaches it.
                                MainActivity.this.imageResponseStructure = imageResponseStructure;
                            }
                        })
        );
    }

    private void startPriceListSync() {
        // Not reset by isFreshSync; only deleteAllDB sets it back to "0".
        String lastSyncPriceListDate = utils.getStringSetting(mContext, "pricelist_last_sync_date", "0");

        compositeDisposable.add(myAPI.syncProductPrices(token, lastSyncPriceListDate, userType, agentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PriceListResponseStructure>() {
                    @Override
                    public void onError(Throwable e) {
                        ConnectivityReceiver.setConnectionState();
                        if (pDialog != null)
                            pDialog.getProgressHelper().stopSpinning();

                        // Every branch shows the exception's own message through showError.
                        if (e instanceof UnknownHostException) {
                            showError(e.getMessage());
                        } else if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            if (httpException.code() == 500 || httpException.code() == 504) {
                                showError(e.getMessage());
                            } else {
                                showError(e.getMessage());
                            }
                        } else if (e != null) {
                            showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(PriceListResponseStructure priceListResponse) {
                        // Only stored here; updatePricelist applies it later in the chain.
                        priceListResponseStructure = priceListResponse;
                    }
                }));
    }

    /**
     * Opens the sync dialog and sends the general-videos request, the first request of an app
     * sync. savedLogin is read again from the database, but the request uses the token read in
     * onCreate.
     */
    private void syncGeneralVideos() {
        showProgressDialog(getString(R.string.sync_all_message));
        pDialog.show();
        doKeepDialog(pDialog);
        savedLogin = loginRepository.getSavedResponse("0");
        syncVideosItems = myAPI.syncGeneralVideos(String.valueOf(token));
        doSyncVideoItems(syncVideosItems);
    }

    /**
     * Saves today's date as dd-MMM-yyyy under LAST_LOGGED_IN; goToMainScreen compares against the
     * same format.
     */
    private void updateLoginTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String date = simpleDateFormat.format(calendar.getTime());
        utils.setStringSetting(getApplicationContext(), "LAST_LOGGED_IN", date);
    }

    @SuppressLint("StaticFieldLeak")
    private void updatePricelist() {
        showProgressDialog(getString(R.string.title_updating_prices));
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if (priceListResponseStructure != null) {
                    if (priceListResponseStructure.pricelist != null) {
                        for (PriceListResponseStructure.ProductPrice productPrice : priceListResponseStructure.pricelist) {
                            ProductModel productModel = productRepository.getProductByErpID(productPrice.productId);
                            if (productModel != null) {
                                // The surcharge is added to the price as stored at this point,
                                // which saveProducts has just set for the products in this
                                // response.
                                productModel.setPrice(productModel.getPrice() + productPrice.surcharge);
                                productRepository.update(productModel);
                            }
                        }
                    }
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                if (priceListResponseStructure != null) {
                    if (priceListResponseStructure.pricelist != null) {
                        utils.setStringSetting(mContext,
                                "pricelist_last_sync_date", String.valueOf(priceListResponseStructure.pricelistLatestSyncDate));
                    }
                }
                savePromotion();
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void updateVideoModel(final VideoModel videoModel) {
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                videoRepository.update(videoModel);
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
            }
        };
        task.execute();
    }

    /**
     * Clearing the task removes every activity below the login screen, so going back cannot return
     * into the app.
     */
    private void userLogout() {
        Intent intent = new Intent(this, LoginActivity.class);
        Answers.getInstance().logCustom(new CustomEvent("LOGOUT_USER"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Clears categories, products, agents and videos, resets the three sync timestamps and the
     * price list's sync date, and deletes the files in imageDir, then runs a fresh catalog sync.
     * Image and promotion rows are not cleared here. The static lastSyncDate is left as is, because
     * callSyncAllRequest(true) forces it to 0.
     */
    public void deleteAllDB() {
        // The wipe runs off the main thread, and the fresh sync starts only in onPostExecute,
        // after the folder has been emptied.
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {

            @SuppressLint("StaticFieldLeak")
            @Override
            protected Integer doInBackground(Void... voids) {
                categoryRepository.deleteAll();
                productRepository.deleteAll();
                agentRepository.deleteAll();
                videoRepository.deleteAll();
                utils.setLongSetting(getApplicationContext(), "LAST_SYNC_TIMESTAMP", 0L);
                utils.setLongSetting(getApplicationContext(), "LAST_SYNC_VIDEO_TIMESTAMP", 0L);
                utils.setLongSetting(getApplicationContext(), "LAST_AGENT_SYNC_TIMESTAMP", 0L);
                utils.setStringSetting(getApplicationContext(), "pricelist_last_sync_date", "0");
                File directory;
                ContextWrapper cw = new ContextWrapper(MainActivity.this);
                directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                // Only the direct entries of imageDir are deleted.
                if (directory.isDirectory()) {
                    String[] children = directory.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(directory, children[i]).delete();
                    }
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // checkForDirectoryContents now returns 0 and isFreshSync is true, so both the
                // catalog and images requests are full.
                callSyncAllRequest(true);
                // Second reset of the tap count: the tap handler leaves it at 1 after starting the
                // wipe.
                clickedCount = 0;
            }
        };
        task.execute();
    }

    /**
     * Shows a separate error alert, independent of pDialog; each call replaces alertDialog with a
     * new one.
     */
    public void displayDialog(String title, String msg) {
        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        alertDialog.setTitle(title);
        alertDialog.setContentText(msg);
        alertDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismissWithAnimation();
        }
    }

    /**
     * Skip button, allowed only when LAST_LOGGED_IN equals today's date. onCreate stores today's
     * date, so a mismatch happens only if the date changed after the activity was created, e.g.
     * opened before midnight and tapped after. Then only a toast shows, and the button row stays
     * hidden behind the spinner.
     */
    public void goToMainScreen(View view) {
        mLinearLayout.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        Answers.getInstance().logCustom(new CustomEvent("SKIP_SYNC"));
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String today = simpleDateFormat.format(calendar.getTime());
        String lastDateLoggedIn = utils.getStringSetting(this, "LAST_LOGGED_IN", "");
        if (lastDateLoggedIn.equals(today)) {
            skipToMainScreen();
        } else {
            Toasty.info(this, "Should have logged in before", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the next step like deleteInactiveProducts does, but computes it on the calling thread.
     */
    public void goToNextStep() {
        Message message = new Message();
        message.what = getNextStepOfDownload();
        downloadProgressHandler.sendMessage(message);
    }

    @Override
    public void onBackPressed() {
        // No super call, so back never closes the activity directly; it asks first.
        if (isFinishing())
            return;
        showExitAppDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        utils = new Utils(this);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        new Handler(Looper.getMainLooper());

        loginRepository = new LoginRepository(getApplication());

        // A new instance has savedLogin null, so the session is read here on the main thread, and
        // getSales is unboxed into isUserSalesAssociate.
        if (savedLogin == null) {
            savedLogin = loginRepository.getSavedResponse("0");
            this.token = savedLogin.getToken();
            this.erpId = savedLogin.getErpId();
            this.isUserSalesAssociate = savedLogin.getSales();
        }

        clickedCount = 0;
        // Tapping the logo three times wipes the local data and starts a full resync
        findViewById(R.id.imageView).setOnClickListener((v) -> {
            // Taps one and two raise the count to 1 and 2. The third tap sees 2, resets it to 0
            // and starts the wipe, then the increment below makes it 1 until deleteAllDB's
            // onPostExecute resets it.
            if (clickedCount == 2) {
                clickedCount = 0;
                deleteAllDB();
            }
            clickedCount++;
        });

        updateLoginTime();

        categoryRepository = new CategoryRepository(getApplication());
        videoRepository = new VideoRepository(getApplication());
        imageRepository = new ImageRepository(getApplication());
        productRepository = new ProductRepository(getApplication());
        promotionRepository = new PromotionRepository(getApplication());
        agentRepository = new AgentRepository(getApplication());
        // The repositories above must exist before this check, which uses videoRepository.
        getDownloadedVideo();

        myAPI = RxRetrofitApiService.createService(MyAPI.class, 120,
                true, "https://catalog.example/", "", this);

        Boolean isSales = utils.getBooleanSetting(getApplicationContext(), "__ISSALES__", false);
        final boolean isDemo = utils.getBooleanSetting(mContext, "STAGING", false);
        final boolean isTesting = utils.getBooleanSetting(mContext, "TESTING", false);
        final String stagingBaseUrl = utils.getStringSetting(mContext, "PROD_CMS_BASE_URL", "");

        setupCrashlyticsLoggedInUserDetails();

        // Seeds the static date that callSyncAllRequest and onStart read.
        lastSyncDate = utils.getLongSetting(getApplicationContext(), "LAST_SYNC_TIMESTAMP", 0L);

        String load = getIntent().getStringExtra("FROM_ACTIVITY");
        // Arriving from login with a connection runs an app sync with both flags set: only banner
        // videos are saved, and banner images are part of the download steps.
        if (load != null && load.startsWith("LOGIN_ACTIVITY")) {
            if (utils.isInternetConnected()) {
                isSyncAll = true;
                isSyncingProducts = true;
                syncGeneralVideos();
            } else {
                // Guarded because no progress dialog may exist yet on this path.
                if (pDialog != null)
                    pDialog.dismiss();
                displayDialog("No internet connection", "Internet is required");
            }
        }
        // Customers get no video sync control.
        if (utils.getBooleanSetting(this, "IS_CUSTOMER", false)) {
            flSyncVideos.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the disposables stops pending request callbacks from reaching a destroyed
        // activity; AsyncTasks that are already running are not covered by this.
        unregisterReceiver(connectivityReceiver);
        destroyDisposable();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Sets or clears the message that showError(String) prefers.
        connectionError.set(isConnected ? null : "Please Check Your Internet Connection");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks downloaded video files each time the screen returns; a stored session-expired
        // flag sends the user to login instead.
        if (videoRepository != null) {
            getDownloadedVideo();
        }
        if (utils.getBooleanSetting(getApplicationContext(), "__SESSIONEXPIRED__", false)) {
            userLogout();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    protected void onStart() {
        super.onStart();
        mContext = this;
        // 0 means no catalog sync has been recorded; otherwise the timestamp is formatted for the
        // label.
        if (lastSyncDate == 0L) {
            productPricingLastSynced.setText("Last synced: never");
        } else {
            productPricingLastSynced.setText("Last synced: " + Utils.getDateTimeFromTimeStamp(
                    String.valueOf(lastSyncDate), "dd-MM-yyyy HH:mm:ss a"));
        }
        // Reads LAST_SYNC_VIDEO_TIMESTAMP, which saveGeneralVideos writes.
        lastSyncDateVideos = utils.getLongSetting(getApplicationContext(), "LAST_SYNC_VIDEO_TIMESTAMP", 0L);
        if (lastSyncDateVideos == 0L) {
            tvLastSynced.setText("Last synced: never");
        } else {
            tvLastSynced.setText("Last synced: " + Utils.getDateTimeFromTimeStamp(
                    String.valueOf(lastSyncDateVideos), "dd-MM-yyyy HH:mm:ss a"));
        }
    }

    /**
     * Restores the button row and shows the error layout in a dialog that back and outside touches
     * cannot close.
     */
    public void showError() {
        mLinearLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        final Dialog customDialog = new Dialog(this);
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_error);
        customDialog.show();
    }

    /**
     * Asks before closing: cancel only dismisses, and Exit also finishes the activity.
     */
    public void showExitAppDialog() {
        SweetAlertDialog exitDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        exitDialog.setContentText("Exit from app");
        exitDialog.setCancelable(false);
        exitDialog.setCancelButton("cancel", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                exitDialog.dismiss();
            }
        });

        exitDialog.setConfirmButton("Exit", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                exitDialog.dismiss();
                MainActivity.this.finish();
            }
        });
        exitDialog.show();
    }

    /**
     * Shown when no categories are stored. Sync all clears pending requests and wipes local data
     * before a fresh sync; the other button runs an incremental catalog sync without the video
     * step.
     */
    public void showNeedsToSyncDialog() {
        mLinearLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        final Dialog customDialog = new Dialog(this);
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.dialog_needs_to_sync);
        customDialog.show();

        String userPhoneNumber = utils.getStringSetting(mContext,
                "__USERPHONE__", "+0000000000");
        Answers.getInstance().logCustom(new CustomEvent("SHOULD_SYNC_DATA")
                .putCustomAttribute("Phone No", userPhoneNumber));

        // Both buttons belong to the dialog's own layout, so they are looked up on the dialog, not
        // on the activity.
        Button btnSyncAll = customDialog.findViewById(R.id.btn_sync_all);
        Button btnSyncProductsPrices = customDialog.findViewById(R.id.btn_sync_products_prices);

        btnSyncAll.setOnClickListener(v -> {
            destroyDisposable();
            customDialog.dismiss();
            deleteAllDB();
        });

        btnSyncProductsPrices.setOnClickListener(v -> {
            customDialog.dismiss();
            callSyncAllRequest(false);
        });
    }

    /**
     * Full app sync that keeps every general video; isSyncingProducts is left as it is.
     */
    public void syncAll(View view) {
        isSyncAll = true;
        startAppSync();
    }

    /**
     * Sales associates go through the agent sync, whose save step opens the home screen; agents go
     * straight to it.
     */
    public void syncFinished() {
        if (isUserSalesAssociate) {
            callSyncAgentsRequest();
        } else {
            skipToMainScreen();
        }
    }

    /**
     * Same flow as syncAll, but only banner videos are saved.
     */
    public void syncProductsAndPricing(View view) {
        isSyncAll = true;
        isSyncingProducts = true;
        startAppSync();
    }

    /**
     * Needs pDialog to be set. Turns it into an error alert that shows the offline message when
     * there is one, else the given message.
     */
    private void showError(String message) {
        String finalMessage = message;
        if (connectionError.get() != null) {
            finalMessage = connectionError.get();
        }
        pDialog.setTitleText("Error")
                .setContentText(finalMessage)
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

}
