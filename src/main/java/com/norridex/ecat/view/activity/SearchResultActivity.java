/*
 * Shows products matching the "SEARCH_QUERY" intent extra in an expandable grid. onCreate turns
 * the query into a comma-separated string, binds an adapter over the shared mProductModels list,
 * then getProducts looks the products up on a background thread. If no product matches, it falls
 * back to products referenced by matching promotions. When the list refills, the results title
 * updates. Adding a product plays a fly-to-logo animation, then refreshes the cart count and shows
 * a snackbar.
 */
package com.norridex.ecat.view.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.util.CircleAnimationUtil;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.ProductGridAdapter_back;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.norridex.ecat.view.custom.ExpandableHeightGridView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchResultActivity extends BaseActivity {

    private static final String TAG = SearchResultActivity.class.getSimpleName();
    Context context;

    Utils utils;
    private ScrollView mScrollView;
    private ExpandableHeightGridView mGridView;
    /**
     * The adapter holds this same list instance, so results are copied into it in place rather
     * than assigning a new list.
     */
    private List<ProductModel> mProductModels = new ArrayList<>();
    private ProductGridAdapter_back mAdapter;
    ProductRepository productRepository;
    PromotionRepository promotionRepository;

    //header views
    TextView subcategoryTitle;
    RelativeLayout searchLayout;
    TextView cartCountView;

    private void addItemToCart() {
        // The list size is never negative, so this is the cart product count.
        int count = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;

        cartCountView.setText(String.valueOf(count));
    }

    private void getProducts(String searchString) {

        new AsyncTask<Void, Void, List<ProductModel>>() {

            @Override
            protected List<ProductModel> doInBackground(Void... params) {
                // Runs on a background thread because it queries the repositories directly.
                List<ProductModel> products = productRepository.getProductsByCodeOrName(searchString);
                // The promotion fallback runs only when no product matches by code or name. Each
                // matching promotion adds the product found by its product id as an ERP id.
                if (products.size() == 0) {
                    List<PromotionModel> promotions = promotionRepository.getPromotionByCodeOrName(searchString);
                    for (PromotionModel model : promotions) {
                        products.add(productRepository.getProductModelByErpID(model.getProductId().intValue()));
                    }
                }
                return products;
            }

            @Override
            protected void onPostExecute(List<ProductModel> products) {
                super.onPostExecute(products);
                // Clearing and refilling keeps the list instance the adapter holds, so
                // notifyDataSetChanged shows the new rows.
                mProductModels.clear();
                mProductModels.addAll(products);
                mAdapter.notifyDataSetChanged();
                // For example, 3 matches give "3" followed by the results_found string.
                subcategoryTitle.setText(String.format(Locale.getDefault(), "%d %s",mProductModels.size(), getResources().getString(R.string.results_found)));
            }
        }.execute();
    }

    private void makeFlyAnimation(ImageView targetView, Button targetButton) {
        RelativeLayout logoview = findViewById(R.id.copiaLogoHolder);
        // Animates the tapped product view toward the logo holder with a move duration of 1500 and
        // a green border.
        new CircleAnimationUtil().attachActivity(SearchResultActivity.this).setTargetView(targetView).setMoveDuration(1500).setBorderColor(getResources().getColor(R.color.copia_green)).setBorderWidth(20).setDestView(logoview).setBorderWidth(20).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The cart count and snackbar update only once the animation ends.
                addItemToCart();
                Snackbar snackbar = Snackbar.make(searchLayout, "Added to Basket", Snackbar.LENGTH_SHORT);

                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.copia_green));
                // Centres the snackbar by changing its layout gravity and text alignment.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTypeface(Typeface.SANS_SERIF);
                textView.setAllCaps(true);
                params.gravity = Gravity.CENTER;
                sbView.setLayoutParams(params);
                snackbar.show();
                // Restores the button background to full opacity when the animation ends or is
                // cancelled.
                targetButton.getBackground().setAlpha(255);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                targetButton.getBackground().setAlpha(255);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).startAnimation();
    }

    private void updateGridView() {
        // Each call builds a new adapter over the same mProductModels list.
        mAdapter = new ProductGridAdapter_back(SearchResultActivity.this, mProductModels, searchLayout);
        mGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setActionListener((targetView, targetButton) -> {
            // The animation starts only when the adapter passes a view to animate.
            if (targetView != null) {
                makeFlyAnimation(targetView, targetButton);
            }
        });
        // Scrolls back to the top whenever the grid is rebuilt.
        mScrollView.setScrollY(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the grid layout and rebuilds the adapter when the configuration changes.
        // Unlike onCreate, this ignores the isTablet flag.
        InitilizeGridLayout(mGridView);
        updateGridView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        mScrollView = findViewById(R.id.scrollview);
        searchLayout = findViewById(R.id.rl_search);

        productRepository = new ProductRepository(getApplication());
        promotionRepository = new PromotionRepository(getApplication());

        context = this;
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        subcategoryTitle = findViewById(R.id.textView_subcat_title);
        RelativeLayout relativeLayoutSearchHolder = findViewById(R.id.relativeLayoutSearchHolder);
        relativeLayoutSearchHolder.setVisibility(View.GONE);

        utils = new Utils(this.context);

        String name = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");
        TextView textView = findViewById(R.id.userLoggedInName);
        textView.setTextColor(Color.WHITE);
        if (!name.isEmpty()) {
            textView.setText(name);
        } else {
            textView.setText(String.format("%s", getResources().getString(R.string.guest)));
        }

        cartCountView = findViewById(R.id.textNotify);
        RelativeLayout logoView = findViewById(R.id.copiaLogoHolder);
        startCartActivity(logoView);
        String query = getIntent().getStringExtra("SEARCH_QUERY");
        // Replaces each run of non-letter, non-digit characters with one comma. For example, "red
        // apple-juice 2L" becomes "red,apple,juice,2L", and "tea!" becomes "tea,".
        final String searchString = query.replaceAll("[^\\p{Alpha}\\p{Digit}]+", ",");
        // Shows 0 results until the background lookup finishes.
        subcategoryTitle.setText(String.format(Locale.getDefault(), "%d %s",
                mProductModels.size(), getResources().getString(R.string.results_found)));
        mGridView = findViewById(R.id.gridview_products);
        mGridView.setExpanded(true);
        // On first creation the grid layout is applied only on phones.
        if (!isTablet) {
            InitilizeGridLayout(mGridView);
        }
        // The adapter is bound before the lookup starts, so onPostExecute always has an adapter to
        // notify.
        updateGridView();

        getProducts(searchString);

        ((CustomFontButton) findViewById(R.id.button_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SearchResultActivity.this.finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the count on resume so cart changes made on other screens show up.
        int count = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;

        cartCountView.setText(String.valueOf(count));
    }

}
