package com.norridex.ecat.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.SubCategoryAdapter;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.norridex.ecat.view.custom.CustomFontEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sub-categories of the category opened from the home grid, as a grid under the
 * category's name in the category's colour: two columns in portrait, three in landscape. Only
 * sub-categories that have products are listed; tapping one opens ProductsGridActivity.
 */
public class SubCategoryActivity extends BaseActivity {

    private Context mContext;
    private final List<CategoryModel> subCategories = new ArrayList<>();
    private SubCategoryAdapter mAdapter;
    private CategoryRepository categoryRepository;
    private CustomFontEditText searchEditText;
    private TextView cartCountView;
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        mContext = this;
        utils = new Utils(this);
        categoryRepository = new CategoryRepository(getApplication());

        setViews();
        // -1 when the extra is missing, which matches no category.
        fetchSubCategories(getIntent().getIntExtra("MAIN_CATEGORY_REMOTE_ID", -1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so items added on the product screens show on return.
        int itemsNumber = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;
        cartCountView.setText(String.valueOf(itemsNumber));
    }

    private void setViews() {
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The guest label is shown only when the stored first name is empty.
        String firstName = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");
        TextView userNameView = findViewById(R.id.userLoggedInName);
        userNameView.setTextColor(Color.WHITE);
        if (!firstName.isEmpty()) {
            userNameView.setText(firstName);
        } else {
            userNameView.setText(R.string.guest);
        }

        searchEditText = findViewById(R.id.editText_search_New);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                startSearchResultActivity(searchEditText.getText().toString().trim(), SubCategoryActivity.this);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 0);
                return true;
            }
            return false;
        });
        ImageView searchIcon = findViewById(R.id.search_icon_item);
        searchIcon.setOnClickListener(v -> startSearchResultActivity(searchEditText.getText().toString().trim(), SubCategoryActivity.this));

        cartCountView = findViewById(R.id.textNotify);
        RelativeLayout cartHolder = findViewById(R.id.copiaLogoHolder);
        startCartActivity(cartHolder);

        TextView titleView = findViewById(R.id.textView_subcat_title);
        titleView.setText(getIntent().getStringExtra("MAIN_CATEGORY_NAME"));
        // CategoryAdapter always sends a colour, "#9ec734" when the category has none. A colour
        // stored without the hash gets one; one that cannot be read leaves the default.
        String color = getIntent().getStringExtra("MAIN_CATEGORY_COLOR");
        if (color != null && !color.isEmpty()) {
            try {
                titleView.setBackgroundColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        int columns = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        RecyclerView recyclerView = findViewById(R.id.recycler_view_sub_categories);
        recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(columns, dpToPx(3), false));
        mAdapter = new SubCategoryAdapter(mContext, subCategories, getApplication());
        recyclerView.setAdapter(mAdapter);

        CustomFontButton buttonBack = findViewById(R.id.button_back);
        buttonBack.setOnClickListener(v -> finish());
    }

    /**
     * Runs the query off the main thread and refills the adapter's list in place.
     */
    @SuppressLint("StaticFieldLeak")
    private void fetchSubCategories(int parentId) {
        new AsyncTask<Void, Void, List<CategoryModel>>() {
            @Override
            protected List<CategoryModel> doInBackground(Void... voids) {
                return categoryRepository.getSubCategoriesByParentId(parentId);
            }

            @Override
            protected void onPostExecute(List<CategoryModel> rows) {
                super.onPostExecute(rows);
                subCategories.clear();
                subCategories.addAll(rows);
                mAdapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
