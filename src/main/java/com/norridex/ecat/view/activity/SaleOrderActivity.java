/*
 * Lists the logged-in account's sale orders for the last month. onCreate loads the saved login
 * response under key "0", sets the sales flag and picks the ERP id, then setViews builds the date
 * range that getSaleOrders sends to the shared SaleOrderRequest. A successful reply replaces
 * orders, and setAdapter filters it into the list. A missing connection, an error callback, a
 * failure callback or a "NO_SALES_ORDERS" message closes the screen.
 */
package com.norridex.ecat.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.network.request.SaleOrderRequest;
import com.norridex.ecat.network.service.APIListResponse;
import com.norridex.ecat.structures.SaleOrderStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.SaleOrdersAdapter;
import com.norridex.ecat.view.custom.CustomFontButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SaleOrderActivity extends BaseActivity implements SaleOrdersAdapter.ItemOnclickListener {
    private RecyclerView recyclerView;
    Context context;
    CustomFontButton backButton;
    SweetAlertDialog progressDialog;
    int erpId;
    TextView startDateView;
    TextView endDateView;
    boolean sales;
    String startDate;
    String endDate;
    List<SaleOrderStructure> orders = new ArrayList<>();
    SaleOrderRequest saleOrderRequest;
    TextView notifyView;
    LoginRepository loginRepository;
    Utils utils;
    LoginResponseTable loginResponse;

    @SuppressLint("SimpleDateFormat")
    private String getDate(int months) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.MONTH, months);

        Date newDate = cal.getTime();

        return simpleDateFormat.format(newDate);
    }

    private void getSaleOrders(int erpId, String startDate, String endDate) {
        if (Utils.checkConnection(getApplicationContext())) {
            saleOrderRequest = SaleOrderRequest.getInstance(this);
            showLoadingDialog();
            // Boolean.TRUE.equals treats a null sales flag as false, so a missing flag still sends
            // 1 (partner) rather than 0 (sales).
            boolean isPartner = !Boolean.TRUE.equals(loginResponse.getSales());
            saleOrderRequest.getSalesOrders(isPartner ? 1 : 0, erpId, startDate, endDate);
            saleOrderRequest.SetSaleOrderRequestFinishedListener(new SaleOrderRequest.GetSaleOrderRequestFinishedListener() {
                @Override
                public void onGetSaleOderRequestFinishedListener(APIListResponse<SaleOrderStructure> response, int onStatus) {
                    // Every reply dismisses the spinner, including a null response, which then
                    // leaves the screen open with no list.
                    progressDialog.dismiss();
                    if (response != null) {
                        if (response.nStatus == 200) {
                            // A 200 reply replaces the whole orders list instead of appending to
                            // it.
                            orders = response.data;
                            setAdapter();
                        } else {
                            // Non-200 replies carry a message list. Only the "NO_SALES_ORDERS"
                            // entry closes the screen. Any other message leaves it open with an
                            // empty list.
                            Stream.of((List<String>) response.strMessage).forEach(new Consumer<String>() {
                                @Override
                                public void accept(String s) {
                                    if (s.equals("NO_SALES_ORDERS")) {
                                        Toast.makeText(SaleOrderActivity.this, "NO SALES ORDERS", Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                }
                            });
                        }
                    }
                }
            });
            saleOrderRequest.SetSaleOrderRequestExceptionListener(new SaleOrderRequest.GetSaleOrderRequestExceptionListener() {
                @Override
                public void onGetSaleOrderRequestExceptionListener(Exception e) {
                    // Exceptions and transport failures close the screen without telling the user
                    // why.
                    progressDialog.dismiss();
                    finish();
                }
            });
            saleOrderRequest.SetSaleOrderRequestOnFailureListener(new SaleOrderRequest.GetSaleOrderRequestOnFailureListener() {
                @Override
                public void onGetSaleOrderRequestOnFailureListener(Throwable t) {
                    progressDialog.dismiss();
                    finish();
                }
            });
        } else {
            // Without a connection no request is made and the screen closes after the toast.
            toastText("This service requires an active internet connection", getApplicationContext());
            finish();
        }
    }

    /**
     * An empty orders list skips the adapter setup entirely, so the list view keeps whatever it
     * showed before.
     */
    private void setAdapter() {
        List<SaleOrderStructure> allowedOrders = new ArrayList<>();
        if (!orders.isEmpty()) {
            for (SaleOrderStructure order : orders) {
                if (loginResponse == null) {
                    // Reloads the login response if it has been cleared, using the same key as
                    // onCreate.
                    loginResponse = loginRepository.getSavedResponse("0");
                }

                // Sales accounts see every order. Other accounts lose orders whose status is
                // "rejected" in any letter case.
                if (sales) {
                    allowedOrders.add(order);
                } else {
                    boolean isPartner = order.status.equalsIgnoreCase("rejected");
                    if (!isPartner) {
                        allowedOrders.add(order);
                    }
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            // The adapter gets the filtered list, with this activity as its item click listener.
            SaleOrdersAdapter adapter = new SaleOrdersAdapter(this, allowedOrders, isTablet, this);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    private void setViews() {
        startDateView = findViewById(R.id.start_date);
        endDateView = findViewById(R.id.end_date);
        recyclerView = findViewById(R.id.lv_sale_order);
        // The range runs from one month ago to today, and these fields are the ones onCreate
        // passes to getSaleOrders.
        startDate = getDate(-1);
        endDate = getDate(0);
        startDateView.setText(startDate);
        endDateView.setText(endDate);
    }

    private void showLoadingDialog() {
        // Each call creates a new dialog and stores it in progressDialog, which the request
        // callbacks dismiss. Because it is cancelable, the user can close it with back while the
        // request is still running.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorCategoryGreen));
        progressDialog.setTitleText("Fetching Sale Orders...");
        progressDialog.setContentText("Please Wait..");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void onClick(View v) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_so);
        Toolbar toolbar = findViewById(R.id.app_bar);
        backButton = findViewById(R.id.button_back);
        setSupportActionBar(toolbar);
        context = this;
        utils = new Utils(this);
        loginRepository = new LoginRepository(getApplication());
        // loginResponse is always null on a fresh instance, so this block sets sales and erpId
        // before the fetch below uses them.
        if (loginResponse == null) {
            loginResponse = loginRepository.getSavedResponse("0");

            sales = loginResponse.getSales();
            // Sales accounts query with their ERP sales id and other accounts with their ERP id.
            erpId = Boolean.TRUE.equals(loginResponse.getSales()) ?
                    loginResponse.getErpSalesId() : loginResponse.getErpId();
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        RelativeLayout relativeLayoutSearchHolder = findViewById(R.id.relativeLayoutSearchHolder);
        relativeLayoutSearchHolder.setVisibility(View.GONE);
        notifyView = findViewById(R.id.textNotify);
        RelativeLayout logoView = findViewById(R.id.copiaLogoHolder);
        startCartActivity(logoView);

        saleOrderRequest = SaleOrderRequest.getInstance(this);

        // The guest label is shown when no first name is stored, or an empty one.
        String name = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");
        TextView textView = findViewById(R.id.userLoggedInName);
        textView.setTextColor(Color.WHITE);
        if (!name.isEmpty()) {
            textView.setText(name);
        } else {
            textView.setText(String.format("%s", getResources().getString(R.string.guest)));
        }

        setViews();
        // Orders are not kept in saved state, so they are fetched on a fresh start and again when
        // the activity is restored.
        getSaleOrders(erpId, startDate, endDate);

        backButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        SaleOrderStructure saleOrderStructure = orders.get(position);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list size is never negative, so the count is simply the number of cart products. It
        // is refreshed on resume so changes made on other screens show up.
        int count = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;
        notifyView.setText(String.valueOf(count));
    }

}
