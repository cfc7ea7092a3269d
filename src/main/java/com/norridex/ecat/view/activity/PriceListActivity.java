/*
 * Shows the price list entries for one product picked earlier. onCreate reads the saved login
 * record for erpId and the stored first name, builds the disposables, executor and product
 * repository, then calls setViews. setViews looks up the product whose id is stored under
 * PRODUCT_SELECTED on a background task, then on the main thread fills the title and calls
 * getPricesList. getPricesList sends erpId and the product's ERP id to the API and hands the
 * returned rows to setAdapter. The init calls must run before setViews, because the lookup uses
 * productRepository and the request is added to disposables; onDestroy disposes that request.
 */
package com.norridex.ecat.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.network.service.APIListResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.structures.PriceListStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.PriceListRvAdapter;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PriceListActivity extends BaseActivity {

    /**
     * Replaced as a whole by the server's data list on a successful, non-empty response, then read
     * by setAdapter.
     */
    List<PriceListStructure> priceLists = new ArrayList<>();
    Context context;
    SweetAlertDialog progressDialog;
    boolean isDataValid;
    private RecyclerView recyclerView;
    private PriceListRvAdapter priceListRvAdapter;
    private String token;
    /**
     * Starts as an empty model and is replaced only when the background lookup in setViews finds
     * the product; the adapter receives whichever one is held.
     */
    ProductModel product = new ProductModel();
    private LoginRepository loginRepository;
    private LoginResponseTable loginResponseTable;
    /**
     * Taken from the saved login record in onCreate and sent with every price list request.
     */
    private int erpId;
    TextView userNameTV;
    TextView cartCountTV;
    TextView priceListNameTV;
    Utils utils;

    ProductRepository productRepository;
    ExecutorService executorService;
    /**
     * Holds the request subscription so that onDestroy can cancel it.
     */
    CompositeDisposable disposables;
    private ListView mListView;

    /**
     * Reads the stored token and builds the API service on every call, so a token saved later is
     * picked up on the next request.
     */
    private void
    getPricesList(int productId){
        // Without a connection no request is made: the user sees a message and the screen closes.
        if (Utils.checkConnection(getApplicationContext())) {
            this.token = utils.getStringSetting(this.context, "TOKEN", "");
            MyAPI apiService = APIService.createService(MyAPI.class, 120,
                    true, "https://rest.shop.example/", token, this);
            // The dialog is shown before subscribing, and both callbacks dismiss it.
            showLoadingDialog();
            JsonObject temp = new JsonObject();
            temp.addProperty("product_id", productId);
            temp.addProperty("erp_id", erpId);
            // The request runs on the io scheduler and its result comes back on the main thread,
            // so both callbacks can touch views and toasts directly.
            disposables.add(apiService.getPricelist(erpId,productId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<APIListResponse<PriceListStructure>>() {
                        @Override
                        public void onSuccess(APIListResponse<PriceListStructure> response) {
                            progressDialog.dismiss();
                            // Status 200 counts as success. A null or empty data list
                            // leaves the screen empty without an adapter. Any other status shows
                            // the server message and closes the screen.
                            if (response.nStatus == 200) {
                                if (response.data != null && response.data.size() > 0) {
                                    priceLists = response.data;
                                    setAdapter();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), response.strMessage.toString(), Toast.LENGTH_SHORT).show();
                                isDataValid = false;
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The activity stays open after a failure, with the dialog gone, a
                            // message and the list empty.
                            Utils.getApiResponse(e);
                            progressDialog.dismiss();
                            toastText("Could not load the price list", getApplicationContext());
                        }
                    }));

        } else {
            toastText("This service requires an active internet connection", getApplicationContext());
            finish();
        }
    }

    /**
     * Each call builds a new adapter over the current priceLists and the product found in
     * setViews.
     */
    private void setAdapter(){
        priceListRvAdapter = new PriceListRvAdapter(this, priceLists, product);
        recyclerView.setAdapter(priceListRvAdapter);
    }

    /**
     * The lookup runs in an anonymous AsyncTask, which holds a reference to this activity while it
     * runs.
     */
    @SuppressLint("StaticFieldLeak")
    private void setViews(String userLoggedInSource){
        userNameTV = findViewById(R.id.userLoggedInName);
        // The name view is null-checked, so a layout without it still shows the rest.
        if(userNameTV != null) {
            userNameTV.setTextColor(Color.WHITE);
            if (!userLoggedInSource.isEmpty()) {
                userNameTV.setText(userLoggedInSource);
            } else {
                userNameTV.setText(R.string.guest);
            }
        }
        // The product id is stored as text and parsed to int inside the background task.
        String str = utils.getStringSetting(getApplicationContext(), "PRODUCT_SELECTED", "");
        // The database lookup runs off the main thread; onPostExecute runs on the main thread, so
        // every view lookup and listener is done there.
        new AsyncTask<Void, Void, ProductModel>() {
            @Override
            protected ProductModel doInBackground(Void... voids) {
                ProductModel productModel = productRepository.getProductByErpID(Integer.parseInt(str));
                return productModel;
            }

            @Override
            protected void onPostExecute(ProductModel productModel) {
                priceListNameTV = findViewById(R.id.tv_pricelist_name);
                recyclerView = findViewById(R.id.lv_pricelist);
                Button backBtn = findViewById(R.id.btn_back);
                RelativeLayout logoHolder = findViewById(R.id.copiaLogoHolder);
                RelativeLayout searchHolder = findViewById(R.id.relativeLayoutSearchHolder);
                // When no product matches, the title keeps its layout text, no request is sent and
                // the list stays empty, but the back button and header are still set up.
                if(productModel!=null) {
                    priceListNameTV.setText(productModel.getName());
                    product = productModel;
                    getPricesList(productModel.getErpId());
                }
                backBtn.setOnClickListener(v ->{
                    finish();
                });
                // The search holder is hidden on this screen, and the logo holder is passed to
                // startCartActivity from BaseActivity.
                searchHolder.setVisibility(View.GONE);
                startCartActivity(logoHolder);
            }
        }.execute();
    }

    /**
     * Each call creates a new dialog and replaces the field, so the callbacks dismiss the latest
     * one. It can be cancelled by the user, but the request keeps running.
     */
    private void showLoadingDialog(){
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorCategoryGreen));
        progressDialog.setTitleText("Fetching Pricelists...");
        progressDialog.setContentText("Please Wait..");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * A single thread, so lookups submitted by getProductModelById run one at a time, in order.
     */
    void initExecutorService() {
        executorService = Executors.newSingleThreadExecutor();
    }

    void initProductRepository() {
        productRepository = new ProductRepository(getApplication());
    }

    /**
     * Submits the lookup to the executor, wires the same views as setViews while it runs, then
     * waits on the calling thread for the result. It returns null when the lookup throws or the
     * wait is interrupted. executorService and productRepository must be initialised first.
     */
    public ProductModel getProductModelById(String str) {
        Callable callable = new Callable<ProductModel>() {
            @Override
            public ProductModel call() {
                ProductModel productModel = productRepository.getProductByErpID(Integer.parseInt(str));
                return productModel;
            }
        };
        Future future = executorService.submit(callable);

        priceListNameTV = findViewById(R.id.tv_pricelist_name);
        recyclerView = findViewById(R.id.lv_pricelist);
        Button backBtn = findViewById(R.id.btn_back);
        RelativeLayout logoHolder = findViewById(R.id.copiaLogoHolder);
        RelativeLayout searchHolder = findViewById(R.id.relativeLayoutSearchHolder);
        backBtn.setOnClickListener(v ->{
            finish();
        });
        searchHolder.setVisibility(View.GONE);
        startCartActivity(logoHolder);

        try {
            // This local variable hides the field, so the field is not changed here; callers must
            // use the return value.
            ProductModel product = (ProductModel) future.get();
            return product;

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Order matters: the layout is set before any findViewById, and disposables, executor and
     * repository exist before setViews starts the lookup that uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricelist);
        context = this;
        utils = new Utils(this);
        loginRepository = new LoginRepository(getApplication());
        // The field is always null at creation, so the login record saved under key "0" is read
        // here on each create, and erpId is taken from it.
        if (loginResponseTable == null) {
            loginResponseTable = loginRepository.getSavedResponse("0");
            erpId = loginResponseTable.getErpId();
        }
        // The guest label is shown when no first name is stored, or an empty one.
        String userLoggedInSource = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");
        // Found here so that onResume, which runs after onCreate, can write the cart count into
        // it.
        cartCountTV = findViewById(R.id.textNotify);
        initDisposables();
        initExecutorService();
        initProductRepository();
        setViews(userLoggedInSource);

    }

    void initDisposables() {
        disposables = new CompositeDisposable();
    }

    /**
     * Disposing cancels a pending request, so its callbacks do not touch a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A size is never negative, so this equals the size: three products in pShoppingCart show
        // "3", and an empty cart shows "0".
        int count = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;
        cartCountTV.setText(String.valueOf(count));
    }
}
