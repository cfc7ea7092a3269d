/*
 * Shows one product's details and lets the user choose a quantity, add it to the shared cart and
 * toggle it as a favourite. onCreate creates the repositories, sets up the toolbar and scroll
 * callbacks, binds the views, reads PRODUCT_ID from the intent and calls getProduct. getProduct
 * gathers the product, its image, video and promotion in the background into a
 * ProductDetailsModel, and setViews fills the screen from it. Only then does setViews attach the
 * quantity and add-to-cart handlers, which share the product and mProductQuantity fields. While
 * the page scrolls, onScrollChanged fades in the toolbar colour and shifts the image for a
 * parallax effect.
 */
package com.norridex.ecat.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.model.ImageVideoModel;
import com.norridex.ecat.structures.ProductDetailsModel;
import com.norridex.ecat.util.ImageLoader;
import com.norridex.ecat.util.InputFilterMin;
import com.norridex.ecat.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

public class ProductDetailActivity extends BaseActivity implements ObservableScrollViewCallbacks {
    private TextView mProductNameTV;
    private TextView mProductCodeTV;
    private TextView mProductPriceTV;
    private TextView mProductDescriptionTV;
    private ImageView mProductImageView;
    private ImageView mFeaturedProductImageView;
    private Button mIncreaseBt;
    private Button mDecreaseBt;
    private EditText mQuantityTV;
    private Button mAddToCart;
    private ImageView mAddFavorite;
    private ShoppingCart mShoppingCart;
    private Toast mToast;
    /**
     * Static, so it is shared by every instance of this screen and overwritten on each onCreate.
     */
    static int productId = -1;
    private Toolbar mToolbar;
    private View mToolbarView;
    /**
     * The scroll distance over which the toolbar goes from transparent to opaque; set to 250 in
     * onCreate.
     */
    private int mParallaxImageHeight;
    private ObservableScrollView mScrollView;
    private Context mContext;
    private ShimmerFrameLayout shimmerFrameLayout;
    private ImageView mVideoImageView;
    private ProductRepository productRepository;
    ImageRepository imageRepository;
    VideoRepository videoRepository;
    PromotionRepository promotionRepository;
    LinearLayout promotionLayout;
    /**
     * Starts as an empty model and is replaced in setViews; the favourite toggle and add-to-cart
     * act on whatever it holds.
     */
    ProductModel product = new ProductModel();
    /**
     * Starts at 1. The minus button and the text watcher keep it at 1 or more.
     */
    private int mProductQuantity = 1;
    /**
     * Groups thousands and shows no decimals, so a price of 12345.6 is shown as "12,346".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");
    /**
     * Shared by the image and the video. When a video exists, the video path is written last, and
     * the click listener reads this field when clicked, so it opens the video path.
     */
    String mediaPath = null;
    /**
     * Both limits are kept as text and passed to InputFilterMin by the text watcher.
     */
    private String MAX_PRODUCT_QUANTITY = "10000";
    private String MIN_PRODUCT_QUANTITY = "1";
    TextView savingsTV;


    /**
     * The same productId is used as the product's ERP id and as the key for the image, video and
     * promotion lookups.
     */
    private void getProduct(int productId) {

        new AsyncTask<Void, Void, ProductDetailsModel>() {
            @Override
            protected ProductDetailsModel doInBackground(Void... voids) {


                // Runs off the main thread. Each lookup can return null, and setViews checks for
                // each.
                ProductDetailsModel productDetailsModel = new ProductDetailsModel();
                ProductModel model = productRepository.getProductByErpID(productId);
                productDetailsModel.productModel = model;
                //get image for the product
                ImageModel imageModel = imageRepository.getImageByProductId(productId);
                VideoModel videoModel = videoRepository.getVideoByProductId(productId);
                ImageVideoModel imageVideoModel = new ImageVideoModel();
                imageVideoModel.imageModel = imageModel;
                imageVideoModel.videoModel = videoModel;
                productDetailsModel.imageVideoModel = imageVideoModel;

                //get promotion for the product
                productDetailsModel.promotionModel = promotionRepository.getPromotionByProductId(productId);

                return productDetailsModel;
            }

            // Runs on the main thread before the background work: it shows the shimmer and hides
            // the quantity, cart and favourite controls until a product is found.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                shimmerFrameLayout.startShimmer();
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.quantity_layout).setVisibility(View.GONE);
                mAddToCart.setVisibility(View.GONE);
                mAddFavorite.setVisibility(View.GONE);
            }


            // Back on the main thread, the gathered model goes to setViews.
            @Override
            protected void onPostExecute(ProductDetailsModel productDetailsModel) {
                super.onPostExecute(productDetailsModel);
                setViews(productDetailsModel);
            }
        }.execute();
    }

    /**
     * Minus stops at 1: at 3 a press gives 2, and at 1 it does nothing. Plus has no upper bound
     * here. Each setText also fires the text watcher from setQuantityHandlers, which parses the
     * same value back.
     */
    private void quantityButtonHandlers() {
        mDecreaseBt.setOnClickListener(view -> {
            // decrement value of mProductQuantity variable
            if (mProductQuantity > 1) {
                mProductQuantity -= 1;
                // update text view displaying the value of variable
                mQuantityTV.setText(
                        String.format(Locale.getDefault(), "%d", mProductQuantity));
            }
        });

        mIncreaseBt.setOnClickListener(view -> {
            // increment value of mProductQuantity variable
            if (mProductQuantity >= 1) {
                mProductQuantity += 1;

                // update text view displaying the value of variable
                mQuantityTV.setText(
                        String.format(Locale.getDefault(), "%d", mProductQuantity));
            }
        });
    }


    /**
     * Adds the loaded product with the current quantity to the shared cart, refreshes the badge,
     * then closes this screen.
     */
    private void setAddToCart() {
        mAddToCart.setOnClickListener(view -> {
            mShoppingCart.add(product, mProductQuantity);
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).updateCartBadge();
            }
            Toast.makeText(mContext, "Product Added to Basket", Toast.LENGTH_SHORT).show();
            finish();

        });
    }

    /**
     * Keeps mProductQuantity in step with what the user types. Text of "0" or empty is reset to
     * "1" and the quantity to 1; that setText runs this watcher once more, and it then parses "1".
     */
    private void setQuantityHandlers() {

        mQuantityTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The min/max filter is installed again on every text change.
                mQuantityTV.setFilters(new InputFilter[]{
                        new InputFilterMin(MIN_PRODUCT_QUANTITY, MAX_PRODUCT_QUANTITY)
                });

                String quantity = mQuantityTV.getText().toString();
                if (quantity.equals("0") || quantity.equals("")) {
                    mQuantityTV.setText(String.valueOf(1));
                    mProductQuantity = 1;
                } else {
                    if (!mQuantityTV.getText().toString().isEmpty()) {
                        // When the text cannot be parsed, the previous quantity is kept and a
                        // message is shown; "25" sets the quantity to 25.
                        try {
                            mProductQuantity = Integer.parseInt(mQuantityTV.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(mContext, "Kindly Enter Reasonable Quantity", Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });
    }

    /**
     * Works only when a product was found. Otherwise the shimmer keeps running and the quantity,
     * cart and favourite controls stay hidden.
     */
    private void setViews(ProductDetailsModel productDetailsModel) {
        if (productDetailsModel.productModel != null) {
            findViewById(R.id.quantity_layout).setVisibility(View.VISIBLE);
            mAddToCart.setVisibility(View.VISIBLE);
            mAddFavorite.setVisibility(View.VISIBLE);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            product = productDetailsModel.productModel;
            updateButtonDetails(product);
            ImageVideoModel imageVideoModel = productDetailsModel.imageVideoModel;
            ImageModel imageModel = imageVideoModel.imageModel;
            VideoModel videoModel = imageVideoModel.videoModel;
            mProductNameTV.setText(product.getName());
            mProductCodeTV.setText(String.format("%s %s", getResources().getString(R.string.code), product.getCode()));
            // With a price of 1250, this shows the price label, the currency text and "1,250".
            mProductPriceTV.setText(String.format("%s: %s. %s", getResources().getString(R.string.price), getResources().getString(R.string.currency), mDecimalFormat.format(product.getPrice())));
            if (product.getDescription() != null && !product.getDescription().isEmpty()) {
                mProductDescriptionTV.setText(product.getDescription());
            } else
                mProductDescriptionTV.setVisibility(View.GONE);
            if (imageModel != null) {
                mediaPath = imageModel.getImagePath();
                if (mediaPath != null) {
                    ImageLoader imageLoader = new ImageLoader();
                    boolean exists = new File(mediaPath).exists();
                    if (!exists) {
                        Uri path = Uri.parse("android.resource://" + getPackageName() + "/drawable/product_placeholder");
                        Picasso.get().load(path).into(mProductImageView);
                    } else
                        imageLoader.setUpDisplayImageView(mProductImageView, "file://" + mediaPath, 0);

                }
            }
            if (product.isFeatured()) {
                mFeaturedProductImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the layout keeps the icon's space.
                mFeaturedProductImageView.setVisibility(View.INVISIBLE);
            }

            //set video
            if (videoModel != null) {
                // The icon is hidden when the video file is missing, but the click listener is
                // attached either way, as long as the path is not null.
                mediaPath = videoModel.getVideoPath();
                if (mediaPath != null) {
                    boolean exists = new File(mediaPath).exists();
                    if (!exists) {
                        mVideoImageView.setVisibility(View.INVISIBLE);
                    } else {
                        mVideoImageView.setVisibility(View.VISIBLE);
                    }
                    mVideoImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ProductDetailActivity.this, VideoActivity.class);
                            intent.putExtra("video_path", mediaPath);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                mVideoImageView.setVisibility(View.INVISIBLE);
            }

            // The saving text is parsed as a double and formatted with a "/-" suffix. Any
            // exception, such as unparsable text, falls back to the product's own saving value.
            if (productDetailsModel.promotionModel != null) {
                promotionLayout.setVisibility(View.VISIBLE);
                try {
                    savingsTV.setText(String.format("%s/-", Utils.formatDecimal(Double.valueOf(productDetailsModel.promotionModel.getSavings()))));
                } catch (Exception e) {
                    savingsTV.setText(String.valueOf(product.getSaving()));
                }
            }

            updateButtonDetails(product);
            // The handlers are attached only after a product loads, so quantity and cart actions
            // always run with the loaded product.
            setQuantityHandlers();
            quantityButtonHandlers();
            setAddToCart();
        }
    }

    /**
     * Green background when the product is a favourite, black otherwise; a null product leaves the
     * button unchanged.
     */
    private void updateButtonDetails(ProductModel updatedProduct) {
        if (updatedProduct != null) {
            if (updatedProduct.isFavorite()) {
                mAddFavorite.setBackground(ContextCompat.getDrawable(this, R.drawable.copia_round_green_button_selector));
            } else {
                mAddFavorite.setBackground(ContextCompat.getDrawable(this, R.drawable.copia_round_black_button_selector));
            }
        }
    }


    /**
     * Saves the product in the background.
     */
    private void updateProduct(ProductModel productModel) {
        // The caller updates the button right away rather than waiting for this save;
        // onPostExecute does nothing with the result.
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                productRepository.update(productModel);
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

            }
        }.execute();
    }

    /**
     * The repositories are created first because getProduct, called last, uses them in the
     * background, and its onPreExecute touches views bound above it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productRepository = new ProductRepository(getApplication());
        imageRepository = new ImageRepository(getApplication());
        videoRepository = new VideoRepository(getApplication());
        promotionRepository = new PromotionRepository(getApplication());
        setContentView(R.layout.activity_product_detail);
        // Initialize our Toolbar
        mToolbar = findViewById(R.id.product_detail_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        mToolbarView = findViewById(R.id.product_detail_toolbar);
        // Alpha 0 makes the toolbar fully transparent, which matches onScrollChanged at scrollY 0.
        mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.primary)));
        mScrollView = findViewById(R.id.scroll);
        mScrollView.setScrollViewCallbacks(this);

        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        // Initialize our parallax image height
        mParallaxImageHeight = 250;

        // Create reference to mShoppingCart singleton
        mShoppingCart = ShoppingCart.getInstance();
        mToast = Toast.makeText(this,
                "Product Added To Basket", Toast.LENGTH_SHORT);

        // Coordinating Links to the UI Element
        mProductImageView = findViewById(R.id.imageView_product);
        mFeaturedProductImageView = findViewById(R.id.featured_icon);
        mVideoImageView = findViewById(R.id.video_icon);
        mProductNameTV = findViewById(R.id.textView_product_title);
        mProductCodeTV = findViewById(R.id.textView_code);
        mProductPriceTV = findViewById(R.id.tv_new_price);
        mProductDescriptionTV = findViewById(R.id.textView_product_description);
        mDecreaseBt = findViewById(R.id.button_minus);
        mIncreaseBt = findViewById(R.id.button_plus);
        mQuantityTV = findViewById(R.id.textView_qty);
        mAddToCart = findViewById(R.id.button_add_to_cart);
        mAddFavorite = findViewById(R.id.btn_favorite);
        mContext = this;
        // Defaults to -1 when the extra is missing; the lookups still run with that id.
        productId = getIntent().getIntExtra("PRODUCT_ID", -1);

        FrameLayout frameLayout = findViewById(R.id.layout);
        savingsTV = findViewById(R.id.savings);


        // Flips the favourite flag on the held product, saves it in the background and recolours
        // the button at once.
        mAddFavorite.setOnClickListener(v -> {
            product.setFavorite(!product.isFavorite());
            updateProduct(product);
            updateButtonDetails(product);
        });

        promotionLayout = findViewById(R.id.okoa_layout);

        getProduct(productId);
    }


    /**
     * Alpha is scrollY divided by 250, capped at 1: a scroll of 125 gives 0.5, and 500 or more
     * gives a fully opaque toolbar. The image moves down by half the scroll using integer
     * division, so 125 gives 62.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean b, boolean b1) {
        final int baseColor = getResources().getColor(R.color.primary);
        final float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
        mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        mProductImageView.setTranslationY(scrollY / 2);
    }

    /**
     * This method and onUpOrCancelMotionEvent are required by ObservableScrollViewCallbacks; only
     * scroll changes are handled.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
