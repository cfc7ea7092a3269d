/*
 * Builds the catalog home screen: onCreate reads settings, subscribes to the FCM "global" topic,
 * shows the stored first name or a guest label, wires the search and buttons, sets up the category
 * grid, and then loads categories and banner images from the database on AsyncTasks. Each task
 * refills a list that an adapter already holds, so setViews must run before any task finishes.
 * Orientation changes rebuild only the grid's layout manager and spacing. onResume creates the FCM
 * broadcast receiver and registers it for two local actions, and onPause unregisters it. Back
 * presses open an exit confirmation dialog instead of closing at once.
 */
package com.norridex.ecat.view.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.CustomerRepository;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.structures.LocalVideoStructure;
import com.norridex.ecat.util.SendSMS;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.CategoryAdapter;
import com.norridex.ecat.view.adapter.SlidingBannerAdapter;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.norridex.ecat.view.custom.ExpandableHeightGridView;
import com.norridex.ecat.view.custom.ReportsDialogChooser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class HomeActivity extends BaseActivity {

    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Static count of SMS status callbacks in syncUsersToErp. It is reset to 0 before each batch,
     * and when it reaches the batch size the customer rows are marked registered.
     */
    private static int msg_count = 0;
    CustomFontButton discountsButton;
    CustomFontButton allVideosButton;
    /**
     * Read from settings in onCreate (default false); staging picks the "stg " message prefix in
     * syncUsersToErp.
     */
    Boolean staging;
    Boolean testing;
    private SweetAlertDialog pDialog;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private EditText mSearchBar;
    private ViewPager mViewPager;
    RecyclerView bannerRecyclerView;
    /**
     * True between onStart and onStop.
     */
    private boolean isActivityActive;
    private Context mContext;
    /**
     * Banner entries appended in setUpSlidingBanner's onPostExecute; this same list object is
     * passed to SlidingBannerAdapter.
     */
    private List<LocalVideoStructure> videoModelList = new ArrayList<>();

    /**
     * Category rows shown by the grid; refilled in place by the load task in onCreate rather than
     * reassigned.
     */
    private List<CategoryModel> categories = new ArrayList<>();
    private ExpandableHeightGridView mGridView;
    RecyclerView recyclerView;
    RecyclerView.Adapter categoryAdapter;
    TextView cartCountView;
    ImageView searchIconView;
    CustomerRepository customerRepository;
    Utils utils;
    GridLayoutManager gridLayoutManager;
    GridSpacingItemDecoration gridSpacingDecoration;
    /**
     * Either "landscape" or "potrait", derived in onCreate and read by setViews to pick the column
     * count.
     */
    private String deviceOrientation;
    private RelativeLayout relativeLayoutBanner;
    RelativeLayout bannerLayout;

    /**
     * Runs a VideoRepository query for all videos on a background thread.
     */
    private void deleteRepos() {
        new AsyncTask<Void, Void, List<VideoModel>>() {

            @Override
            protected List<VideoModel> doInBackground(Void... voids) {
                VideoRepository videoRepository = new VideoRepository(getApplication());
                List<VideoModel> videoModelList = videoRepository.getAllVideos();
                return videoModelList;
            }
        }.execute();
    }

    /**
     * Returns the VideoModel with the given videoId. get() blocks the calling thread until the
     * background query returns, and any failure inside the task surfaces as ExecutionException.
     */
    private VideoModel getImagePath(int videoId) throws InterruptedException, ExecutionException {
        return new AsyncTask<Integer, Void, VideoModel>() {
            @Override
            protected VideoModel doInBackground(Integer... integers) {
                VideoRepository videoRepository = new VideoRepository(getApplication());
                VideoModel videoModel = videoRepository.getVideoByVideoId(videoId);
                return videoModel;
            }
        }.execute(videoId).get();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void onStart() {
        super.onStart();
        // Set to false again in onStop, so it is true only while the activity is visible.
        isActivityActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityActive = false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_new);

        Configuration config = this.getResources().getConfiguration();
        int currentOrientation = config.orientation;

        // Configuration.ORIENTATION_LANDSCAPE is 2, so only landscape gives "landscape". Portrait
        // (1) and undefined (0) both fall to "potrait".
        deviceOrientation =
                currentOrientation == 2 ? "landscape" : "potrait";


        mContext = this;

        utils = new Utils(this);
        // Both flags default to false when the setting was never stored.
        staging = utils.getBooleanSetting(mContext, "STAGING", false);
        testing = utils.getBooleanSetting(mContext, "TESTING", false);

        customerRepository = new CustomerRepository(getApplication());


        // Subscribe fcm to the 'global' topic
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not add a second one, so this can run on every onCreate.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // The guest label is shown when no first name is stored, or an empty one.
        String userFirstName = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");

        TextView userName;
        userName = findViewById(R.id.userLoggedInName);
        userName.setTextColor(Color.WHITE);

        if (!userFirstName.isEmpty()) {
            userName.setText(userFirstName);
        } else {
            userName.setText(R.string.guest);
        }

        searchIconView = findViewById(R.id.search_icon_item);
        // mSearchBar is read when the icon is clicked, not now; it is assigned in setViews on the
        // next line, before any click can happen.
        searchIconView.setOnClickListener(view -> startSearchResultActivity(mSearchBar.getText().toString().trim(), HomeActivity.this));

        // setViews must come first: it finds recyclerView and creates categoryAdapter, which
        // handleConfigurationChange and the category task both use. For orientation 1 or 2,
        // handleConfigurationChange then installs a grid again.
        setViews();
        handleConfigurationChange(config);

        deleteRepos();

        // Get categories with parent id 2
        new AsyncTask<Void, Void, List<CategoryModel>>() {

            @Override
            protected List<CategoryModel> doInBackground(Void... voids) {

                // Get categories from db
                CategoryRepository categoryRepository = new CategoryRepository(getApplication());
                List<CategoryModel> mCategorylist = categoryRepository.getCategoriesByParentId(2);
                return mCategorylist;
            }

            @Override
            protected void onPostExecute(List<CategoryModel> rows) {
                super.onPostExecute(rows);
                // The list is cleared and refilled rather than replaced, so it stays the same
                // instance that was passed to CategoryAdapter in setViews; notifyDataSetChanged
                // then redraws the grid.
                categories.clear();
                categories.addAll(rows);
                categoryAdapter.notifyDataSetChanged();
            }
        }.execute();

        // Customer accounts lose the banner area and the all-videos button. allVideosButton is
        // only assigned in setViews, so this check must stay after it.
        if (utils.getBooleanSetting(this, "IS_CUSTOMER", false)) {
            bannerLayout = findViewById(R.id.rl_banner);
            bannerLayout.setVisibility(View.GONE);
            allVideosButton.setVisibility(View.GONE);
        }


    }

    /**
     * Android calls this instead of recreating the activity when the activity handles the
     * configuration change itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleConfigurationChange(newConfig);
    }

    /**
     * Landscape (2) gives 3 columns and portrait (1) gives 2, both with 3dp spacing. Any other
     * value leaves the current grid unchanged.
     */
    private void handleConfigurationChange(Configuration config) {
        int currentOrentation = config.orientation;

        if (currentOrentation == 2) {
            gridLayoutManager = new GridLayoutManager(this, 3);
            gridSpacingDecoration = new GridSpacingItemDecoration(3, dpToPx(3), false);
            setRecyclerViewOnConfigChange(gridLayoutManager, gridSpacingDecoration);

        } else if (currentOrentation == 1) {

            gridLayoutManager = new GridLayoutManager(this, 2);
            gridSpacingDecoration = new GridSpacingItemDecoration(2, dpToPx(3), false);
            setRecyclerViewOnConfigChange(gridLayoutManager, gridSpacingDecoration);
        }

    }

    private void reportsDialogChooser() {

        ReportsDialogChooser rpcd = new ReportsDialogChooser(this);
        rpcd.show();

    }

    /**
     * Reapplies the grid settings each time the column count changes, reusing the same
     * categoryAdapter.
     */
    private void setRecyclerViewOnConfigChange(GridLayoutManager gridLayoutManager, GridSpacingItemDecoration gridSpacingDecoration) {
        recyclerView.setLayoutManager(gridLayoutManager);
        // All old decorations are removed first; otherwise each rotation would stack another
        // spacing decoration and widen the gaps.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(gridSpacingDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Uses the category count at the moment of the call. During onCreate the categories have
        // not loaded yet, so this is 0 until the next orientation change.
        recyclerView.setItemViewCacheSize(categories.size());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Shows the banner entries in a horizontal list where PagerSnapHelper settles on one item per
     * swipe. It must run only after videoModelList has been filled.
     */
    private void setUpBannerVideoList() {

            SlidingBannerAdapter videoListAdapter = new SlidingBannerAdapter(HomeActivity.this, videoModelList);
            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(HomeActivity.this, LinearLayoutManager.HORIZONTAL, false);

            bannerRecyclerView.setLayoutManager(horizontalLayoutManager);
            SnapHelper snapHelperStart = new PagerSnapHelper();
            snapHelperStart.attachToRecyclerView(bannerRecyclerView);
            bannerRecyclerView.setAdapter(videoListAdapter);
            // Starts in the middle of the list; for example, 5 entries start at index 2 and 4
            // entries also at index 2.
            bannerRecyclerView.scrollToPosition(videoModelList.size() / 2);

            bannerRecyclerView.scrollTo(100, 0);

    }

    /**
     * Loads images of type "Banner Video" in the background, then builds the banner entries on the
     * main thread. If none qualify, it shows a placeholder layout instead of the banner list.
     */
    private void setUpSlidingBanner() {

        relativeLayoutBanner = findViewById(R.id.no_banner_videos_new);

        // Get local videos from db
        new AsyncTask<Void, Void, List<ImageModel>>() {

            @Override
            protected List<ImageModel> doInBackground(Void... voids) {
                ImageRepository imageRepository = new ImageRepository(getApplication());
                List<ImageModel> tempVideoList = imageRepository.getImagesByType("Banner Video");
                return tempVideoList;
            }

            @Override
            protected void onPostExecute(List<ImageModel> videoRows) {
                super.onPostExecute(videoRows);

                for (ImageModel row : videoRows) {

                    LocalVideoStructure lvs = new LocalVideoStructure();
                    // Rows with no image path or not yet downloaded are skipped and never reach
                    // the banner.
                    if (row.getImagePath() != null && row.isDownloaded()) {
                        lvs.setHasImage(true);
                        lvs.setImagePathToSD(row.getImagePath());
                        lvs.setTitle(row.getTitle());

                        try {
                            // A video path is attached only when the row has a videoId and a
                            // matching video row exists; otherwise the entry shows the image
                            // alone. Each getImagePath call blocks until its query returns.
                            if (row.getVideoId() != null && getImagePath(row.getVideoId()) != null) {
                                lvs.setVideoPathToSD(getImagePath(row.getVideoId()).getVideoPath());
                            }
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        videoModelList.add(lvs);
                    }
                }

                List<LocalVideoStructure> myVideoList = videoModelList;
                // Entries are appended without clearing, so the list holds whatever this load adds
                // to what is already there.
                if (videoModelList.size() > 0) {
                    setUpBannerVideoList();
                    relativeLayoutBanner.setVisibility(View.GONE);
                } else {
                    relativeLayoutBanner.setVisibility(View.VISIBLE);
                    relativeLayoutBanner.setFitsSystemWindows(true);
                    bannerRecyclerView.setVisibility(View.GONE);
                }

            }
        }.execute();
    }

    private void setViews() {

        Toolbar toolbar = findViewById(R.id.app_bar);
        // Setting the toolbar as the action bar makes getSupportActionBar return it on the next
        // line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        bannerRecyclerView = findViewById(R.id.banner_recycler_view_new);
        recyclerView = findViewById(R.id.recycler_view_new);

        // FOR RV
        categoryAdapter = new CategoryAdapter(mContext, categories, getApplication());
        categoryAdapter.notifyDataSetChanged();
        // setHasStableIds must be called before the adapter is attached to a RecyclerView, because
        // RecyclerView throws if it changes once observers are registered;
        // setRecyclerViewOnConfigChange attaches it just below.
        categoryAdapter.setHasStableIds(true);

        // Anything other than "landscape" gets the 2-column layout.
        if (deviceOrientation.equalsIgnoreCase("landscape")) {
            gridLayoutManager = new GridLayoutManager(this, 3);
            gridSpacingDecoration = new GridSpacingItemDecoration(3, dpToPx(3), false);
            setRecyclerViewOnConfigChange(gridLayoutManager, gridSpacingDecoration);

        } else {

            gridLayoutManager = new GridLayoutManager(this, 2);
            gridSpacingDecoration = new GridSpacingItemDecoration(2, dpToPx(3), false);
            setRecyclerViewOnConfigChange(gridLayoutManager, gridSpacingDecoration);
        }



        mSearchBar = (EditText) findViewById(R.id.editText_search_New);
        mSearchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action starts a search with the trimmed text and
                // toggles the soft keyboard. Returning true consumes it; other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = mSearchBar.getText().toString().trim();
                    startSearchResultActivity(text, HomeActivity.this);
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, 0);
                    return true;
                }
                return false;
            }
        });

        allVideosButton = findViewById(R.id.button_all_videos_new);
        allVideosButton.setOnClickListener(view -> {
            // The video_type and test_key settings are written before AllVideos is started.
            utils.setStringSetting(this, "video_type", "");
            utils.setStringSetting(this, "test_key", "new");
            startActivity(new Intent(HomeActivity.this, AllVideos.class));
        });

        discountsButton = findViewById(R.id.button_discounts_new);
        discountsButton.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, AllDiscounts.class)));


        cartCountView = findViewById(R.id.textNotify);

        RelativeLayout relativeLayoutProceed = findViewById(R.id.copiaLogoHolder);
        startCartActivity(relativeLayoutProceed);

        // Started last, after bannerRecyclerView is found, because the banner task's callback uses
        // it.
        setUpSlidingBanner();

    }

    /**
     * Fetch the current FCM token for this device
     */
    private void setupFirebase() {

        // A failed token request returns without doing anything.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new Instance ID token
                String token = task.getResult().getToken();

                String msg = getString(R.string.msg_token_fmt, token);

            }
        });


        // Message received
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Subscribe to 'global' topic
                FirebaseMessaging.getInstance().subscribeToTopic("global");

                // Registered in onResume only for these two actions, so getAction is one of them.
                if (intent.getAction().equals("registrationComplete")) {

                    // Subscribe to 'global' topic
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {

                    // new push notification message
                    String message = intent.getStringExtra("message");
                }
            }
        };
    }

    /**
     * Sends one "Join" SMS per unregistered customer and marks the rows registered once every send
     * reports back. Rows with an empty first name, last name or gender get no message.
     */
    private void syncUsersToErp() {

        new AsyncTask<Void, Void, List<CustomerModel>>() {

            @Override
            protected List<CustomerModel> doInBackground(Void... voids) {
                return customerRepository.getUnregisteredCustomers();
            }

            @Override
            protected void onPostExecute(List<CustomerModel> rows) {
                super.onPostExecute(rows);
                SendSMS sendSMS = new SendSMS(HomeActivity.this);
                ArrayList<String> messagesList = new ArrayList<>();

                for (CustomerModel row : rows) {
                    if (!row.getFirstName().isEmpty() && !row.getLastName().isEmpty() && !row.getGender().isEmpty()) {
                        // For example, first name Ann, last name Lee and gender F give "stg Join
                        // <phone> Ann Lee F" when staging is set, and the same text without "stg "
                        // otherwise.
                        if (staging) {
                            messagesList.add("stg Join " + row.getPhoneNumber() + " " + row.getFirstName() + " " + row.getLastName() + " " + row.getGender());
                        } else if (testing) {
                            messagesList.add("Join " + row.getPhoneNumber() + " " + row.getFirstName() + " " + row.getLastName() + " " + row.getGender());
                        } else {
                            messagesList.add("Join " + row.getPhoneNumber() + " " + row.getFirstName() + " " + row.getLastName() + " " + row.getGender());
                        }
                    }
                }


                // Send all sms
                if (messagesList.size() > 0) {
                    try {
                        // Reset before sending so the count covers only this batch.
                        msg_count = 0;

                        // Set listener for the broadcast message status
                        sendSMS.setListener((sent, message) -> {
                            // Each status callback counts, whatever its sent flag. With 3
                            // messages, updateSynced runs on the third callback with the full rows
                            // list.
                            msg_count++;
                            if (msg_count == messagesList.size()) {
                                updateSynced(rows);
                            }
                        });
                        sendSMS.sendMultipleSMS(messagesList);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Marks every given row registered and writes it back through customerRepository on a
     * background thread.
     */
    private void updateSynced(List<CustomerModel> rows) {
        new AsyncTask<Void, Void, Integer>() {

            @Override
            protected Integer doInBackground(Void... voids) {
                for (CustomerModel row : rows) {
                    row.setRegistered(true);
                    customerRepository.update(row);
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer row) {
                super.onPostExecute(row);

            }
        }.execute();
    }


    @Override
    public void onBackPressed() {
        // While the activity is already finishing, back presses are ignored; otherwise the exit
        // dialog replaces the default back behaviour.
        if (!isFinishing()) {
            showExitAppDialog();
        }
    }

    @Override
    public void onPause() {
        // LocalBroadcastManager drops every filter registered for this receiver, which undoes both
        // registrations made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must run before the registrations below, because it creates the receiver they register.
        setupFirebase();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        try {
            // Clears any text left in the search field when returning to this screen.
            mSearchBar.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the number of products in the shared cart, which is 0 when it is empty.
        cartCountView.setText(String.valueOf(pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0));
    }

    public void showExitAppDialog() {
        SweetAlertDialog dialog = new SweetAlertDialog(this,
                SweetAlertDialog.NORMAL_TYPE);

        dialog.setContentText("Exit from app");
        // With cancelable set to false, tapping outside or pressing back cannot close the dialog,
        // so one of the two buttons must be used.
        dialog.setCancelable(false);
        dialog.setCancelButton("cancel", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                dialog.dismiss();

            }
        });

        dialog.setConfirmButton("Exit", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                dialog.dismiss();
                // Exit dismisses the dialog before finishing the activity.
                finish();
            }
        });

        dialog.show();

    }


    /**
     * The single View parameter matches the form Android requires for click handlers declared in
     * layout XML. It opens the reports chooser dialog.
     */
    public void viewReports(View view) {
        reportsDialogChooser();
    }
}
