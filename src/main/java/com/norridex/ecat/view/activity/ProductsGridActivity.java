/*
 * Shows the products of one subcategory as a searchable grid with a cart badge. onCreate builds
 * the repositories and calls setViews. setViews reads the subcategory name, color and id from the
 * launching intent, wires the toolbar, search and back button, and creates the adapter over the
 * products list. It then sizes the grid for the current orientation and starts fetchProducts. That
 * background load attaches each product's image, video and promotion from the repositories, then
 * refills the list on the main thread. Tapping a product's buy button animates its image into the
 * cart holder; when the animation ends, the count is refreshed and a snackbar is shown.
 */
package com.norridex.ecat.view.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.model.ImageVideoModel;
import com.norridex.ecat.util.CircleAnimationUtil;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.ProductGridAdapter;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.norridex.ecat.view.custom.CustomFontEditText;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductsGridActivity extends BaseActivity {

    private Context mContext;

    private String subCategoryName;

    /**
     * Static, so one value is shared by every instance of this activity. setViews and onStart both
     * reload it from the SUB_CATEGORY_REMOTE_ID extra, with -1 when the extra is absent.
     */
    private static int categoryId;
    public ProductGridAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private RelativeLayout cartHolder;
    private String color;
    private String deviceOrientation;
    private GridLayoutManager mGridLayoutManager;
    TextView userNameView;
    TextView cartCountView;
    CardView cardViewHolder;
    ImageView searchIcon;
    RelativeLayout discountLayout;
    ProgressBar progressBar;
    CustomFontEditText searchEditText;

    ProductRepository productRepository;
    ImageRepository imageRepository;
    PromotionRepository promotionRepository;
    VideoRepository videoRepository;
    Utils utils;
    /**
     * The list handed to the adapter in setRVAdapter; updateProducts refills this same object in
     * place and then notifies the adapter.
     */
    List<ProductModel> products = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the orientation at creation as a text label; the grid's column count is chosen
        // separately by handleConfigurationChange.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            deviceOrientation = "landscape";
        } else {
            deviceOrientation = "potrait";
        }
        setContentView(R.layout.activity_grid_products);

        mContext = this;
        // Utilities and repositories are created before setViews, which reads settings through
        // utils and ends by starting fetchProducts, which uses all four repositories.
        utils = new Utils(this);
        productRepository = new ProductRepository(getApplication());
        imageRepository = new ImageRepository(getApplication());
        promotionRepository = new PromotionRepository(getApplication());
        videoRepository = new VideoRepository(getApplication());

        setViews();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the badge shows the cart's current size after returning from
        // another screen; an empty cart shows 0.
        int itemsNumber = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;
        cartCountView.setText(String.valueOf(itemsNumber));
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onStart() {
        super.onStart();

        // subCategoryName was read from the intent in setViews during onCreate, which runs before
        // onStart, so it is already set here.
        TextView categoryTV = (TextView) findViewById(R.id.textView_subcat_title);
        categoryTV.setText(subCategoryName);

        // Re-read from the intent on every start; a missing extra gives -1, which makes
        // addIconToImageView look for a cat_-1 image.
        categoryId = getIntent().getIntExtra("SUB_CATEGORY_REMOTE_ID", -1);
        ImageView imageView = (ImageView) findViewById(R.id.imageView_sub_cat_icon);

        addIconToImageView(imageView, categoryId);
    }

    /**
     * Loads the category icon from the app's private imageDir directory. For remoteId 12 it uses
     * cat_12.jpg when that file exists, and otherwise cat_12.png without checking it. On success
     * the view is shown; if the chosen file cannot be loaded, the error callback hides the view.
     */
    private void addIconToImageView(final ImageView imageView, int remoteId) {
        ContextWrapper cw = new ContextWrapper(mContext);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        String imageDirectory = directory.getAbsolutePath();
        String imagePath = imageDirectory + File.separator + "cat_" + remoteId + ".jpg";
        File file = new File(imagePath);
        if (!file.exists()) {
            imagePath = imageDirectory + File.separator + "cat_" + remoteId + ".png";
        }
        // Caching is turned off in both the memory and network policies, so each call decodes the
        // file again and a replaced file on disk is picked up on the next start.
        Picasso.get().load(new File(imagePath)).fit().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        imageView.setVisibility(View.GONE);
                    }
                });
    }

    private void addItemToCart() {
        // Adds nothing itself: it re-reads the cart size, so the badge reflects whatever the cart
        // holds when the animation finishes.
        int itemsNumber = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;
        cartCountView.setText(String.valueOf(itemsNumber));
    }

    /**
     * Animates a circle from the tapped product image to the cart holder view over 1500 ms, with a
     * border width of 20. When it ends, the badge is refreshed and a centered snackbar is shown.
     */
    private void makeFlyAnimation(ImageView imageView, Button button) {
        final RelativeLayout target = (RelativeLayout) findViewById(R.id.copiaLogoHolder);
        CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();
        circleAnimationUtil.attachActivity(this).setTargetView(imageView).setMoveDuration(1500).setBorderColor(getResources().getColor(R.color.copia_green)).setBorderWidth(20).setDestView(target).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                addItemToCart();

                // The snackbar is anchored to discountLayout, then recolored and centered both
                // ways by changing its view's FrameLayout layout parameters.
                Snackbar snackbar = Snackbar.make(discountLayout, "Added to Basket", Snackbar.LENGTH_SHORT);

                View view = snackbar.getView();
                view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.copia_green));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTypeface(Typeface.SANS_SERIF);
                textView.setAllCaps(true);
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                view.setLayoutParams(params);
                snackbar.show();
                // onAnimationEnd and onAnimationCancel both set the tapped button's background
                // alpha to 255, fully opaque, however the animation stops.
                button.getBackground().setAlpha(255);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                button.getBackground().setAlpha(255);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).
                startAnimation();
    }

    /**
     * Creates the adapter over products, which is still empty here because fetchProducts runs
     * later in setViews. It routes buy taps that carry an image into makeFlyAnimation and attaches
     * a delayed search to the text field. The progress bar is hidden as soon as the adapter
     * exists.
     */
    private void setRVAdapter(final int categoryId) {

        mAdapter = new ProductGridAdapter(mContext,products);
        progressBar.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        mAdapter.setActionListener(new ProductGridAdapter.ProductItemActionListener() {
            @Override
            public void onItemBuyTap(ImageView imageView, Button buttonTapped) {
                // Taps that come with no image view start no animation, so the badge and snackbar
                // are not updated for them.
                if (imageView != null) {
                    makeFlyAnimation(imageView, buttonTapped);
                }

            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The term is captured now, so each keystroke posts its own filter with the text
                // as it was then. Typing abc quickly posts three runs, for a, ab and abc, and the
                // last to run uses abc.
                final String searchTerm = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                // filter one second after the text changed
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(mAdapter != null){
                            mAdapter.filter(categoryId,searchTerm);
                        }

                    }
                }, 1000);
            }
        });
    }

    /**
     * Runs once from onCreate. Order matters: setRVAdapter must create mAdapter before
     * handleConfigurationChange so updateRecyclerView attaches it. fetchProducts comes last so its
     * results land in an adapter that already exists.
     */
    private void setViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        discountLayout = (RelativeLayout) findViewById(R.id.discountRelativeLayout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_discount);
        userNameView =  (TextView)findViewById(R.id.userLoggedInName);
        TextView missing_items = findViewById(R.id.missingitems);
        TextView missing_items_small = findViewById(R.id.missingItemsSmall);
        cardViewHolder = (CardView) findViewById(R.id.cardViewHolder);
        mRecyclerView = (RecyclerView) findViewById(R.id.gridview_products);
        searchEditText = (CustomFontEditText) findViewById(R.id.editText_search_New);
        cartHolder = (RelativeLayout) findViewById(R.id.copiaLogoHolder);
        subCategoryName = getIntent().getStringExtra("SUB_CATEGORY_NAME");
        color = getIntent().getStringExtra("SUB_CATEGORY_COLOR");
        // Read again in onStart; both reads fall back to -1 when the extra is missing.
        categoryId = getIntent().getIntExtra("SUB_CATEGORY_REMOTE_ID", -1);
        // An empty string is returned when no name is stored. The guest label is shown only when the
        // stored name is empty.
        String firstName =  utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");
        userNameView.setTextColor(Color.WHITE);
        if (!firstName.isEmpty()) {
            userNameView.setText(firstName);
        } else {
            userNameView.setText(String.format("%s", getResources().getString(R.string.guest)));
        }
        searchIcon = (ImageView) findViewById(R.id.search_icon_item);
        // The icon filters at once, without the one-second delay used while typing; the No Items
        // toast appears only when mAdapter is not set.
        searchIcon.setOnClickListener(v -> {
            final String searchTerm = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
            if (mAdapter != null) {
                mAdapter.filter(categoryId,searchTerm);
            } else {
                Toast toast = Toast.makeText(ProductsGridActivity.this, "No Items", Toast.LENGTH_SHORT);
                View view = toast.getView();
                view.setBackgroundColor(getResources().getColor(R.color.black));
                TextView text = (TextView) view.findViewById(android.R.id.message);
                text.setTextColor(getResources().getColor(R.color.white));
                toast.show();
            }
        });

        cartCountView = (TextView) findViewById(R.id.textNotify);
        startCartActivity(cartHolder);
        setRVAdapter(categoryId);

        // Chooses the column count for the current orientation and attaches mAdapter, which
        // setRVAdapter has just created.
        handleConfigurationChange(getResources().getConfiguration());

        CustomFontButton buttonBack = (CustomFontButton) findViewById(R.id.button_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View refreshLayout = findViewById(R.id.relative_layout_back_to_sync);

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Started only after the adapter and layout manager are in place, since onPostExecute
        // calls updateProducts, which notifies mAdapter.
        fetchProducts(categoryId);
    }

    /**
     * Runs on the main thread from onPostExecute. The list is cleared and refilled in place rather
     * than replaced, then the adapter is told that everything changed.
     */
    private void updateProducts(List<ProductModel> data) {
        products.clear();
        products.addAll(data);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the given layout manager and, when mAdapter exists, attaches it. The view cache size
     * follows products.size(). When called from setViews the list is still empty, so the size is 0
     * until a later orientation change recomputes it from the loaded list.
     */
    private void updateRecyclerView(GridLayoutManager gridLayoutManager) {
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setItemViewCacheSize(products.size());
        mRecyclerView.setNestedScrollingEnabled(false);
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemViewCacheSize(products.size());
        }
    }

    /**
     * true shows the empty-state card and hides the progress bar; false hides the card and leaves
     * the progress bar as it is. The null checks let it run before setViews has bound these views.
     */
    public void displayNoproduct(Boolean isDisplayNoProduct) {
        if (isDisplayNoProduct) {
            if (cardViewHolder != null) {
                cardViewHolder.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            if (cardViewHolder != null) {
                cardViewHolder.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Loads on a background AsyncTask and delivers the result on the main thread. Each product
     * triggers three more lookups by getErpId(), for its image, video and promotion, so 10
     * products mean 1 + 30 repository calls. The image and video are wrapped together in one
     * ImageVideoModel per product.
     */
    public void fetchProducts(int catId) {
        new AsyncTask<Void, Void, List<ProductModel>>() {
            @Override
            protected List<ProductModel> doInBackground(Void... voids) {
                Log.e("track_1: ", "start");
                List<ProductModel> productModels = productRepository.getProductsByCategoryId(catId);

                for (int i = 0; i < productModels.size(); i++) {
                    ProductModel productModel = productModels.get(i);
                    ImageVideoModel imageVideoModel = new ImageVideoModel();
                    imageVideoModel.imageModel = imageRepository.getImageModelByProductId(productModel.getErpId());
                    imageVideoModel.videoModel = videoRepository.getVideoModelByProductId(productModel.getErpId());
                    productModel.imageVideoModel = imageVideoModel;
                    productModel.promotionModel = promotionRepository.getPromotionByProductId(productModel.getErpId());
                    productModels.set(i,productModel);
                }
                return productModels;
            }

            @Override
            protected void onPostExecute(List<ProductModel> productModels) {
                super.onPostExecute(productModels);
                Log.e("track: ", "finish" );
                updateProducts(productModels);
            }
        }.execute();
    }

    /**
     * Landscape gives a 2-column grid and portrait a 1-column grid, each with a new
     * GridLayoutManager; any other orientation value leaves the current layout untouched.
     */
    public void handleConfigurationChange(Configuration newConfiguration) {
        int orientation = newConfiguration.orientation;

        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                mGridLayoutManager = new GridLayoutManager(mContext, 2);
                updateRecyclerView(mGridLayoutManager);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                mGridLayoutManager = new GridLayoutManager(mContext, 1);
                updateRecyclerView(mGridLayoutManager);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        handleConfigurationChange(newConfig);
    }
}
