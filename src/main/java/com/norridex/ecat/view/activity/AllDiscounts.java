/*
 * Lists promotional products from the local product repository in a grid, with a text filter and
 * an animated add-to-basket effect. setViews wires the views and creates the adapter over an
 * initially empty products list. It attaches the adapter through an orientation-dependent grid,
 * two columns in landscape and one in portrait, and then loads products on a background task. The
 * result is copied into that same list and the adapter is notified. Search text, whether typed or
 * submitted by the icon, goes to the adapter's filter in lowercase. A buy tap flies the product
 * image to the cart holder, then refreshes the cart count and shows a snackbar.
 */
package com.norridex.ecat.view.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.util.CircleAnimationUtil;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.DiscountsAdapter;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.norridex.ecat.view.custom.CustomFontEditText;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AllDiscounts extends BaseActivity {

    public DiscountsAdapter mAdapter;
    /**
     * Passed by reference to the adapter created in setRVAdapter. It is cleared and refilled in
     * place and never reassigned after onCreate.
     */
    List<ProductModel> products;
    Utils utils;
    ProductRepository productRepository;
    TextView userNameView;
    TextView cartCountView;
    CardView noProductCard;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private Context mContext;
    private RelativeLayout cartHolder;
    CustomFontEditText searchEditText;
    ImageView searchIcon;
    RelativeLayout discountLayout;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_products);
        mContext = this;
        products = new ArrayList<>();
        utils = new Utils(this);
        productRepository = new ProductRepository(getApplication());

        // Needs utils and productRepository to be set first, since setViews reads the stored first
        // name and starts the database load.
        setViews();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onStart() {
        super.onStart();
        // Set on every start, so the title shows the promotions string each time the activity
        // becomes visible.
        TextView subcatTitle = findViewById(R.id.textView_subcat_title);
        subcatTitle.setText(getResources().getString(R.string.promotions));
    }

    /**
     * Only refreshes the cart count text from the shopping cart; no product is added here. Both
     * branches of the conditional give the list size.
     */
    private void addItemToCart() {
        int productSize = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;
        cartCountView.setText(String.valueOf(productSize));
    }

    /**
     * Moves targetView toward the cart holder view over 1500 ms with a border width of 20 in the
     * green border color.
     */
    private void makeFlyAnimation(ImageView targetView, Button button) {
        RelativeLayout destView = findViewById(R.id.copiaLogoHolder);

        new CircleAnimationUtil().attachActivity(this).setTargetView(targetView).setMoveDuration(1500).setBorderColor(getResources().getColor(R.color.copia_green))
                .setBorderWidth(20).setDestView(destView).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // The count and snackbar update only after the flight finishes, so the badge
                // changes when the image reaches the cart.
                addItemToCart();

                Snackbar snackbar = Snackbar.make(discountLayout, "Added to Basket", Snackbar.LENGTH_SHORT);
                View view = snackbar.getView();
                view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.copia_green));

                // The snackbar view's layout params are changed and set back to center it on
                // screen. Its text is centered, sans-serif and upper-cased.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();

                TextView tv = view.findViewById(R.id.snackbar_text);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tv.setTypeface(Typeface.SANS_SERIF);
                tv.setAllCaps(true);
                params.gravity = Gravity.CENTER;
                view.setLayoutParams(params);
                snackbar.show();

                // Restores the button background to fully opaque (255) on both end and cancel, so
                // it is reset whichever way the animation stops.
                button.getBackground().setAlpha(255);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                button.getBackground().setAlpha(255);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).startAnimation();
    }

    /**
     * Must run before handleConfigurationChange, which attaches mAdapter only when it is non-null.
     * The progress bar is hidden here as soon as the adapter exists, before the database query
     * returns.
     */
    private void setRVAdapter() {
        mAdapter = new DiscountsAdapter(mContext, products);
        progressBar.setVisibility(View.GONE);

        mAdapter.notifyDataSetChanged();

        mAdapter.setActionListener(new DiscountsAdapter.ProductItemActionListener() {
            @Override
            public void onItemBuyTap(ImageView flyingView, Button button) {
                // A null image view skips the animation, and with it the cart count and snackbar
                // update.
                if (null != flyingView) {
                    makeFlyAnimation(flyingView, button);

                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit using the whole lowercased text, the same way the search
                // icon does on click.
                String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                if (mAdapter != null) {
                    mAdapter.filter(text);
                }
            }
        });
    }

    private void setViews() {
        // Toolbar
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        discountLayout = findViewById(R.id.discountRelativeLayout);
        progressBar = findViewById(R.id.progress_bar_discount);

        // User logged In
        userNameView = findViewById(R.id.userLoggedInName);

        // No product ui/views
        TextView missingItemsTitle = findViewById(R.id.missingitems);
        TextView smallTitle = findViewById(R.id.missingItemsSmall);
        noProductCard = findViewById(R.id.cardViewHolder);

        mRecyclerView = findViewById(R.id.gridview_products);
        searchEditText = findViewById(R.id.editText_search_New);
        cartHolder = findViewById(R.id.copiaLogoHolder);

        final String firstName = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");
        userNameView.setTextColor(Color.WHITE);

        if (!firstName.isEmpty()) {
            userNameView.setText(firstName);

        } else {
            userNameView.setText(String.format("%s", getResources().getString(R.string.guest)));

        }

        searchIcon = findViewById(R.id.search_icon_item);
        // The toast branch runs only if no adapter has been created yet; otherwise the lowercased
        // text is passed to the filter.
        searchIcon.setOnClickListener(view -> {
            String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
            if (mAdapter != null) {
                mAdapter.filter(text);
            } else {
                Toast toast1 = Toast.makeText(this, "No Items", Toast.LENGTH_SHORT);
                View toast1View = toast1.getView();
                toast1View.setBackgroundColor(getResources().getColor(R.color.black));
                TextView toast1Text = toast1View.findViewById(android.R.id.message);
                toast1Text.setTextColor(getResources().getColor(R.color.white));
                toast1.show();
            }
        });

        // Cart item count
        cartCountView = findViewById(R.id.textNotify);
        startCartActivity(cartHolder);

        setRVAdapter();
        // Picks the column count for the current orientation and attaches the adapter created just
        // above.
        handleConfigurationChange(this.getResources().getConfiguration());

        // Back button
        CustomFontButton backButton = findViewById(R.id.button_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Started last, after the adapter and layout are in place, so the results can go straight
        // into the adapter's list.
        fetchPromotionProductItemsFromDatabase();
    }

    /**
     * Runs on the main thread from onPostExecute. A null list from the repository would make
     * addAll throw.
     */
    private void updateProducts(List<ProductModel> productModels) {
        products.clear();
        products.addAll(productModels);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reapplied whenever the column count changes. The view cache size equals the current product
     * count, so on the first call from setViews, before data loads, it is 0.
     */
    private void updateRecyclerView(GridLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(products.size());
        mRecyclerView.setNestedScrollingEnabled(false);

        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * True shows the empty-state card and hides the progress bar. False hides the card and leaves
     * the progress bar as it is.
     */
    public void displayNoproduct(Boolean isempty) {
        if (isempty) {
            noProductCard.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            noProductCard.setVisibility(View.GONE);
        }
    }

    /**
     * The repository query runs on the AsyncTask background thread, and its result arrives on the
     * main thread, where updateProducts touches the adapter.
     */
    public void fetchPromotionProductItemsFromDatabase() {
        (new AsyncTask<Void, Void, List<ProductModel>>() {
            @Override
            protected List<ProductModel> doInBackground(Void... voids) {
                return productRepository.getPromotionalProducts();
            }

            @Override
            protected void onPostExecute(List<ProductModel> productModels) {
                super.onPostExecute(productModels);
                updateProducts(productModels);
            }
        }).execute();
    }

    /**
     * Android calls this only for configuration changes the activity is declared to handle.
     * Otherwise the activity is recreated, and setViews applies the orientation again.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        handleConfigurationChange(config);
    }

    /**
     * Landscape gives a two-column grid and portrait a one-column grid, each with a new layout
     * manager. Any other orientation value leaves the recycler view as it was, so on a first call
     * it would get neither a layout manager nor an adapter.
     */
    public void handleConfigurationChange(Configuration config) {
        int orientation = config.orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                mGridLayoutManager = new GridLayoutManager(mContext, 2);
                updateRecyclerView(mGridLayoutManager);
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                mGridLayoutManager = new GridLayoutManager(mContext, 1);
                updateRecyclerView(mGridLayoutManager);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on each resume so the badge reflects the cart after returning from another
        // screen. An empty cart shows 0.
        int productSize = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;
        cartCountView.setText(String.valueOf(productSize));
    }
}
