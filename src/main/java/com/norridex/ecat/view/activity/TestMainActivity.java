/*
 * Sets up a sync screen that keeps the display on, builds a Retrofit client for the catalog API,
 * loads the saved login token and ERP id, registers the user's stored details with Crashlytics and
 * creates the data repositories. onCreate runs these steps in a fixed order: the API service, then
 * the login data and Utils, then Crashlytics, then the repositories. It then warns about a missing
 * connection when opened from the login screen and hides the video sync panel for customers.
 * syncEverything calls the sync endpoint with the token and query fields and hands the result back
 * on the main thread. The dialog helpers show SweetAlert error and progress dialogs or change the
 * text of one already shown.
 */
package com.norridex.ecat.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.SyncedProductsController;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.AgentRepository;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.network.response.SyncProductsResponse;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.network.service.RxRetrofitApiService;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.custom.CustomFontTextView;
import com.crashlytics.android.Crashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class TestMainActivity extends AppCompatActivity {

    @BindView(R.id.tv_last_synced)
    CustomFontTextView tvLastSynced;
    @BindView(R.id.product_pricing_last_synced)
    CustomFontTextView productPricingLastSynced;
    /**
     * Filled from the saved login row in initComponents and sent as the first argument of
     * syncProducts.
     */
    private String loginToken = "";
    private int erpIdFromDb = 0;
    private CategoryRepository categoryRepository = null;
    private ProductRepository productRepository = null;
    private VideoRepository videoRepository = null;
    private ImageRepository imageRepository = null;
    private PromotionRepository promotionRepository = null;
    private AgentRepository agentRepository = null;
    private SyncedProductsController syncedProductsController;
    private LoginRepository loginRepository;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar;
    @BindView(R.id.linearlayoutGoToNext)
    LinearLayout mLinearLayout;
    @BindView(R.id.fl_sync_videos)
    FrameLayout flSyncVideos;

    /**
     * Holds the sync subscription so it can be disposed as a group; syncEverything makes a new
     * instance on each call.
     */
    private CompositeDisposable disposable;
    /**
     * These three start empty and are sent as the last three arguments of syncProducts, after
     * loginToken.
     */
    private String syncDate = "";
    private String userType = "";
    private String erpId = "";

    private MyAPI myAPI;
    private int mCurrentProgress = 0;

    private Context mContext;
    private Utils utils;
    private SyncProductsResponse syncProductsResponse;

    private LoginResponseTable loginResponseTable;
    private SweetAlertDialog alertDialog;
    public SweetAlertDialog pDialog;
    private String baseUrl = "";
    private static final String ASSOCIATE = "associate";
    private static final String AGENT = "agent";

    private static final int SYNC_START = 0;

    private void displayDialog(String title, String content) {
        alertDialog = new SweetAlertDialog(TestMainActivity.this, SweetAlertDialog.ERROR_TYPE);
        alertDialog.setTitle(title);
        alertDialog.setContentText(content);
        alertDialog.show();
    }

    /**
     * Shows a spinning progress dialog in the green category colour and keeps it in pDialog. It
     * also returns the dialog so callers can change its text later through updateDialogProgress.
     */
    private SweetAlertDialog displayProgressDialog(String title, String content, Boolean cancellable) {
        pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper()
                .setBarColor(ContextCompat.getColor(mContext, R.color.colorCategoryGreen));
        pDialog.setTitleText(title);
        pDialog.setContentText(content);
        pDialog.setCancelable(cancellable);
        pDialog.show();
        return pDialog;
    }

    private void initComponents() {
        mContext = this;
        utils = new Utils(this);
        loginRepository = new LoginRepository(getApplication());
        // The null check means the saved login row is read at most once per activity instance. The
        // row is looked up with the key "0", and its token and ERP id are copied into fields.
        if (null == loginResponseTable) {
            String saved = "0";
            loginResponseTable = loginRepository.getSavedResponse(saved);
            loginToken = loginResponseTable.getToken();
            erpIdFromDb = loginResponseTable.getErpId();

        }
    }

    private void initRepos() {
        categoryRepository = new CategoryRepository(getApplication());
        videoRepository = new VideoRepository(getApplication());
        imageRepository = new ImageRepository(getApplication());
        productRepository = new ProductRepository(getApplication());
        promotionRepository = new PromotionRepository(getApplication());
        agentRepository = new AgentRepository(getApplication());
    }

    private void initRetrofitService() {
        baseUrl = "https://catalog.example/";
        myAPI = RxRetrofitApiService.createService(MyAPI.class, 120, true, baseUrl, "", mContext);
    }

    private void setupCrashlyticsLoggedInUserDetails() {
        // Each setting falls back to a placeholder when unset. With no stored names, the
        // Crashlytics user name becomes "FIRST NAME" + " " + " Last Name", which is "FIRST NAME
        // Last Name" with two spaces.
        String lastName = utils.getStringSetting(mContext, "__USERLASTNAME__", " Last Name");
        String phone = utils.getStringSetting(mContext, "__USERPHONE__", "+00000000000");
        String firstName = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "FIRST NAME");
        boolean isSales = utils.getBooleanSetting(getApplicationContext(), "__ISSALES__", false);
        Crashlytics.setUserIdentifier(phone);
        Crashlytics.setUserName(firstName.concat(" " + lastName));
        Crashlytics.setBool("IsSalesAgent", isSales);
    }

    private void saveSyncedProducts() {
    }

    /**
     * Static, so it works on any dialog; it changes the text and cancelability of a dialog that is
     * already shown instead of opening a new one.
     */
    private static void updateDialogProgress(SweetAlertDialog sweetAlertDialog, String title, String content, Boolean cancellable) {
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setContentText(content);
        sweetAlertDialog.setCancelable(cancellable);
    }

    private void syncEverything() {
        disposable = new CompositeDisposable();
        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // may touch views. Adding the call to disposable lets it be cancelled by disposing the
        // composite.
        disposable.add(myAPI.syncProducts(loginToken, syncDate, userType, erpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SyncProductsResponse>() {
                    @Override
                    public void onSuccess(SyncProductsResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Keeps the screen from sleeping for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initRetrofitService();

        initComponents();

        // This reads settings through utils, which initComponents creates, so it has to come after
        // initComponents.
        setupCrashlyticsLoggedInUserDetails();

        initRepos();

        // The extra names the screen that opened this one. Only a value starting with
        // LOGIN_ACTIVITY triggers the connectivity check, and a missing connection shows an error
        // dialog without stopping the rest of onCreate.
        String fromListingToSelectedProduct = getIntent().getStringExtra("FROM_ACTIVITY");

        if (fromListingToSelectedProduct != null) {
            if (fromListingToSelectedProduct.startsWith("LOGIN_ACTIVITY")) {
                if (!utils.isInternetConnected()) {
                    displayDialog("No internet connection", "Internet is required");
                }
            }
        }
        
        // The setting defaults to false, so the video sync panel stays visible unless the user is
        // stored as a customer.
        boolean isCustomer = utils.getBooleanSetting(this, "IS_CUSTOMER", false);
        if(isCustomer) {
            flSyncVideos.setVisibility(View.GONE);
        }
    }
}
