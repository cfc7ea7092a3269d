/*
 * Shows the products marked as favourite in an expanding grid inside a scroll view. onCreate binds
 * the views and calls updateGridView, which builds the adapter over the shared products list, and
 * only then calls getFavoriteProducts, whose background query refills that same list in place and
 * notifies the adapter. When the adapter reports a tap with an image, makeFlyAnimation moves that
 * image toward the cart holder, then updates the cart badge and shows a centred snackbar. A
 * configuration change rebuilds the grid layout and the adapter.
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
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.util.CircleAnimationUtil;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.ProductGridAdapter_back;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.norridex.ecat.view.custom.ExpandableHeightGridView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FavoriteActivity extends BaseActivity {
    private ScrollView mScrollView;
    private ExpandableHeightGridView mGridView;
    private static final String TAG = SearchResultActivity.class.getSimpleName();
    private ProductGridAdapter_back mAdapter;
    /**
     * Shared with every adapter built by updateGridView; it is only refilled in place, so existing
     * adapters keep seeing the current data.
     */
    List<ProductModel> products = new ArrayList<>();
    ProductRepository productRepository;
    TextView subcategoryTitleView;
    Context context;
    RelativeLayout rootLayout;
    Utils utils;
    TextView notifyView;

    /**
     * Only reads the cart size and writes it to the badge; the cart itself is not changed here.
     */
    private void addItemToCart() {
        int cartCount = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;
        notifyView.setText(String.valueOf(cartCount));
    }

    /**
     * Animates the tapped image toward the cart holder for 1500 ms. Both the end and the cancel
     * paths return the button background to full opacity (255), so the button is restored however
     * the animation finishes.
     */
    private void makeFlyAnimation(ImageView targetView, final Button targetButton) {
        RelativeLayout destView = (RelativeLayout) findViewById(R.id.copiaLogoHolder);

        new CircleAnimationUtil().attachActivity(this).setTargetView(targetView).setMoveDuration(1500).setBorderColor(getResources().getColor(R.color.copia_green)).setBorderWidth(20).setDestView(destView).setAnimationListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The badge and the snackbar are updated only after the image arrives, not when
                // the tap happens.
                addItemToCart();

                Snackbar snackbarView = Snackbar.make(rootLayout, "Added to Basket", BaseTransientBottomBar.LENGTH_SHORT);

                View view = snackbarView.getView();
                view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.copia_green));
                // The cast requires the snackbar's view to sit in a FrameLayout, because the
                // gravity set below goes through these params.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTypeface(Typeface.SANS_SERIF);
                textView.setAllCaps(true);
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
                view.setLayoutParams(params);
                snackbarView.show();
                targetButton.getBackground().setAlpha(255);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                targetButton.getBackground().setAlpha(255);
            }
        }).startAnimation();
    }

    /**
     * Creates a new adapter over the shared list each time it runs and scrolls back to the top. It
     * is called both from onCreate and after a configuration change.
     */
    private void updateGridView() {

        mAdapter = new ProductGridAdapter_back(this, products, rootLayout);
        mGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setActionListener((targetView, targetButton) -> {
            // A tap reported without an image starts no animation, so the badge is not refreshed
            // and no snackbar appears.
            if (targetView != null) {

                makeFlyAnimation(targetView, targetButton);
            }
        });

        mScrollView.setScrollY(0);

    }

    public void getFavoriteProducts() {

        // The repository query runs on a background thread, and onPostExecute applies the result
        // on the main thread.
        new AsyncTask<Void, Void, List<ProductModel>>() {
            @Override
            protected List<ProductModel> doInBackground(Void... voids) {
                return productRepository.getProductsByFavorite(true);
            }

            @Override
            protected void onPostExecute(List<ProductModel> productList) {
                super.onPostExecute(productList);
                // Refills the shared list instead of replacing it, so the adapter created in
                // updateGridView sees the new items. mAdapter must already exist, which the order
                // of calls in onCreate ensures.
                products.clear();
                products.addAll(productList);
                mAdapter.notifyDataSetChanged();

                // Shows the results string followed by the count; for example, four favourites end
                // the label with 4.
                subcategoryTitleView.setText(String.format(Locale.getDefault(), "%s %d", getResources().getString(R.string.results_found), products.size()));

            }
        }.execute();

    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the grid layout again and rebuilds the adapter for the new configuration; the
        // data list itself is left as it is.
        InitilizeGridLayout(mGridView);
        updateGridView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        mScrollView = (ScrollView) findViewById(R.id.scrollview);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_favorite);
        productRepository = new ProductRepository(getApplication());
        context = this;
        utils = new Utils(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        subcategoryTitleView = (TextView) findViewById(R.id.textView_subcat_title);

        String userLoggedIn = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");

        TextView userName = (TextView) findViewById(R.id.userLoggedInName);
        userName.setTextColor(Color.WHITE);
        if (!userLoggedIn.isEmpty()) {
            userName.setText(userLoggedIn);

        } else {
            userName.setText(R.string.guest);
        }

        notifyView = (TextView) findViewById(R.id.textNotify);
        RelativeLayout cartLayout = (RelativeLayout) findViewById(R.id.copiaLogoHolder);
        startCartActivity(cartLayout);

        mGridView = (ExpandableHeightGridView) findViewById(R.id.gridview_products);
        mGridView.setExpanded(true);

        // Must run before getFavoriteProducts, because the query result is pushed through
        // mAdapter.
        updateGridView();

        // The grid layout is applied here only when isTablet is false.
        if (!isTablet) {
            InitilizeGridLayout(mGridView);
        }

        getFavoriteProducts();

        CustomFontButton btnBack = (CustomFontButton) findViewById(R.id.button_back);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the cart badge on every resume, so that changes made in other screens appear.
        notifyView.setText(String.valueOf(pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0));

    }

}
