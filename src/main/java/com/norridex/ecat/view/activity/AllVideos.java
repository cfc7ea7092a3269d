/*
 * Shows the stored videos in a RecyclerView grid. onCreate builds a VideoAdapter over
 * videoModelList before anything is loaded. setViews then wires the toolbar, search, cart and
 * grid, and getVideos fills that same list in the background. When the activity handles an
 * orientation change itself, the grid's layout manager and spacing are rebuilt around the same
 * adapter. Both the search field's Done action and the search icon hand the trimmed query to the
 * inherited startSearchResultActivity. onResume shows the product count of the shared shopping
 * cart.
 */
package com.norridex.ecat.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.structures.GeneralVideoStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.VideoAdapter;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.norridex.ecat.view.custom.CustomFontEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the stored videos, all or those of one type: three columns in landscape, two
 * otherwise, with an empty-state message and card when the repository returns no videos.
 */
public class AllVideos extends BaseActivity {

    GridLayoutManager gridLayoutManager;
    GridSpacingItemDecoration gridSpacingDecoration;
    ImageView searchIcon;
    CardView cardViewHolder;
    TextView cartCountText;
    TextView missingItemsText;
    TextView missingItemsSmallText;
    CustomFontEditText searchEditText;
    RecyclerView videoListRecyclerView;
    VideoRepository videoRepository;
    Utils utils;
    RecyclerView.Adapter adapter;
    /**
     * Holds "landscape" or another value, set once in onCreate; setViews only checks it
     * case-insensitively against "landscape".
     */
    private String deviceOrientation;
    private Context mContext;
    private List<GeneralVideoStructure> generalVideoModels = new ArrayList<>();

    /**
     * This exact list object is the one the adapter receives, so getVideos refills it in place
     * rather than replacing it.
     */
    private List<VideoModel> videoModelList = new ArrayList<>();


    /**
     * Reads the videos of the type in the "video_type" setting (Agent training sets it), or all
     * videos when it is empty, on a background thread, then updates the list and the empty-state
     * views on the main thread in onPostExecute.
     */
    private void getVideos() {
        // The repository query runs in doInBackground off the main thread; onPostExecute then runs
        // on the main thread, where touching views is allowed.
        new AsyncTask<Void, Void, List<VideoModel>>() {
            @Override
            protected List<VideoModel> doInBackground(Void... voids) {
                String videoType = utils.getStringSetting(AllVideos.this, "video_type", "");
                // An empty setting means no filter; any other value is passed through unchanged as
                // the type to match.
                return videoType.isEmpty() ? videoRepository.getAllVideos() : videoRepository.getVidoesByType(videoType);
            }

            @Override
            protected void onPostExecute(List<VideoModel> videoModels) {
                super.onPostExecute(videoModels);
                // Clearing before adding keeps rows from an earlier load from piling up when the
                // list is reloaded.
                videoModelList.clear();
                videoModelList.addAll(videoModels);
                adapter.notifyDataSetChanged();
                // Both branches set all three views, so a reload that finds videos also hides an
                // empty state shown earlier.
                if (videoModelList.size() == 0) {
                    missingItemsText.setVisibility(View.VISIBLE);
                    missingItemsSmallText.setVisibility(View.VISIBLE);
                    cardViewHolder.setVisibility(View.VISIBLE);
                } else {
                    missingItemsText.setVisibility(View.GONE);
                    missingItemsSmallText.setVisibility(View.GONE);
                    cardViewHolder.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Android calls this in place of recreating the activity, but only for changes the
        // activity declares it handles.
        handleConfigurationChange(newConfig);

    }

    /**
     * Landscape gets 3 columns and portrait gets 2. Any other orientation value leaves the current
     * grid as it is.
     */
    private void handleConfigurationChange(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            gridLayoutManager = new GridLayoutManager(this, 3);
            gridSpacingDecoration = new GridSpacingItemDecoration(3, dpToPx(3), false);

            setRecyclerViewOnConfigChange(gridLayoutManager, gridSpacingDecoration);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            gridLayoutManager = new GridLayoutManager(this, 2);
            gridSpacingDecoration = new GridSpacingItemDecoration(2, dpToPx(3), false);

            setRecyclerViewOnConfigChange(gridLayoutManager, gridSpacingDecoration);
        }
    }

    private void setRecyclerViewOnConfigChange(GridLayoutManager gridLayoutManager, GridSpacingItemDecoration gridSpacingDecoration) {
        videoListRecyclerView.setLayoutManager(gridLayoutManager);
        // Removing every existing decoration first matters: without it, each orientation change
        // would add one more spacing decoration, and the gaps between cells would add up.
        while (videoListRecyclerView.getItemDecorationCount() > 0) {
            videoListRecyclerView.removeItemDecorationAt(0);
        }
        videoListRecyclerView.addItemDecoration(gridSpacingDecoration);
        // The cache size follows the list size at call time. From setViews in onCreate the list is
        // still empty, so the size is 0; after a rotation it is the loaded count.
        videoListRecyclerView.setItemViewCacheSize(videoModelList.size());
        videoListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        videoListRecyclerView.setHasFixedSize(true);
        videoListRecyclerView.setNestedScrollingEnabled(false);
        // Setting the adapter again makes it bind through the new layout manager and column count.
        videoListRecyclerView.setAdapter(adapter);
    }

    private void setViews() {
        Toolbar toolbar;
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        videoListRecyclerView = findViewById(R.id.recycler_view_video_list);

        // At creation the grid is chosen from the orientation string saved in onCreate; onCreate
        // then applies handleConfigurationChange for the same configuration.
        if (deviceOrientation.equalsIgnoreCase("landscape")) {
            gridLayoutManager = new GridLayoutManager(this, 3);
            gridSpacingDecoration = new GridSpacingItemDecoration(3, dpToPx(3), false);

            setRecyclerViewOnConfigChange(gridLayoutManager, gridSpacingDecoration);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
            gridSpacingDecoration = new GridSpacingItemDecoration(2, dpToPx(3), false);

            setRecyclerViewOnConfigChange(gridLayoutManager, gridSpacingDecoration);
        }
        cartCountText = findViewById(R.id.textNotify);
        RelativeLayout cartHolder = findViewById(R.id.copiaLogoHolder);
        // This only attaches a click listener that opens checkout; nothing starts yet.
        startCartActivity(cartHolder);
        missingItemsText = findViewById(R.id.missingitems);
        missingItemsSmallText = findViewById(R.id.missingItemsSmall);
        cardViewHolder = findViewById(R.id.cardViewHolder);


        searchEditText = findViewById(R.id.editText_search_New);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is handled. Other actions return false, so the default
                // editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String query = searchEditText.getText().toString().trim();
                    // An empty query produces a toast in startSearchResultActivity instead of a
                    // search screen.
                    startSearchResultActivity(query, AllVideos.this);
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggling the soft keyboard hides it here, because it is showing while the
                    // user types.
                    imm.toggleSoftInput(0, 0);
                    handled = true;
                }
                return handled;

            }
        });

        ImageView logoImage = findViewById(R.id.logo_image_new);
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CustomFontButton backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.button_back:
                        // The back button just finishes the activity, returning to whatever screen
                        // is below it.
                        finish();
                        break;

                    case R.id.relative_layout_back_to_sync:
                        Intent intent = new Intent(AllVideos.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_videos);
        Configuration configuration = getResources().getConfiguration();
        // Every orientation other than landscape, including an undefined one, is recorded as the
        // non-landscape string.
        deviceOrientation = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "potrait";
        mContext = AllVideos.this;
        utils = new Utils(AllVideos.this);
        videoRepository = new VideoRepository(AllVideos.this.getApplication());


        String name = utils.getStringSetting(this.getApplicationContext(), "__USERFIRSTNAME__", "");
        TextView username = findViewById(R.id.userLoggedInName);
        username.setTextColor(Color.WHITE);

        // The guest label is shown when no first name is stored, or an empty one.
        if (!name.isEmpty()) {
            username.setText(name);
        } else {
            // String.format with "%s" returns the guest string unchanged.
            username.setText(String.format("%s", getResources().getString(R.string.guest)));
        }

        searchIcon = findViewById(R.id.search_icon_item);

        // Searches the same way the Done action does, but leaves the keyboard as it is.
        searchIcon.setOnClickListener(v -> {
            String query = searchEditText.getText().toString().trim();
            startSearchResultActivity(query, AllVideos.this);
        });
        adapter = new VideoAdapter(AllVideos.this, videoModelList);

        adapter.notifyDataSetChanged();

        // This must come before setViews: RecyclerView.Adapter.setHasStableIds throws once the
        // adapter has observers, and attaching it to the RecyclerView registers one.
        adapter.setHasStableIds(true);
        // setViews must finish before getVideos, because onPostExecute uses the empty-state views
        // and the adapter that setViews finds and attaches.
        setViews();

        //handle layout on config change
        handleConfigurationChange(configuration);

        // Runs last, so that every view the result handler touches already exists.
        getVideos();



    }

    @Override
    public void onResume() {
        // Stays 0 when the cart has no products.
        int cnt = 0;

        super.onResume();
        // super.onResume invalidates the options menu and logs out when the session-expired
        // setting is set.
        if (pShoppingCart.getProducts().size() > 0) {
            cnt = pShoppingCart.getProducts().size();
        }
        // cartCountText was found in setViews during onCreate, which always runs before onResume.
        cartCountText.setText(String.valueOf(cnt));


    }

}
