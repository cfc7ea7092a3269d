/*
 * Loads the agent's customer reports and lists them oldest order first. onCreate sets up the
 * disposables and the erp id from the saved login record, then setViews opens a blocking progress
 * dialog and sends an RxJava request. The request runs on the IO scheduler and delivers to the
 * main thread. On success the list has its null entries removed, is sorted by order date and is
 * bound to a RecyclerView. Because the subscription is held in a CompositeDisposable that is
 * cleared in onDestroy, a pending request is dropped when the screen is destroyed.
 */
package com.norridex.ecat.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.network.service.APIListResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.structures.CustomerReportStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.CustomerReportAdapter;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomersReports extends BaseActivity {

    private ListView mListView;
    List<CustomerReportStructure> customerReports = new ArrayList<>();
    Utils utils;
    Context context;
    private Button button_back;
    private RecyclerView recyclerView;
    private LoginRepository loginRepository;
    private LoginResponseTable loginResponseTable;
    int erpId;
    TextView notifyView;
    SweetAlertDialog loadingDialog;

    private CustomerReportAdapter customerReportAdapter;
    /**
     * Created by initDisposables, which must run before getCustomerReports adds the subscription
     * to it.
     */
    CompositeDisposable disposables;


    void initDisposables() {
        disposables = new CompositeDisposable();
    }

    private void getCustomerReports(int erpId){
        // token is not declared in this class and is passed to the service as it stands.
        MyAPI myAPI = APIService.createService(MyAPI.class, 60, true, "https://rest.shop.example/", token, CustomersReports.this);
        JsonObject param = new JsonObject();
        param.addProperty("erpid", erpId);
        // The network work runs on the IO scheduler and the callbacks run on the main thread, so
        // they can touch the dialog and the views directly. The request is sent with erpId itself,
        // not with the JSON object built above.
        disposables.add(myAPI.getCustomerReports(erpId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<APIListResponse<CustomerReportStructure>>(){

                    @Override
                    public void onSuccess(APIListResponse<CustomerReportStructure> response) {
                        // Closed first, so the dialog never stays up whichever branch follows.
                        loadingDialog.dismiss();
                        // The try also covers a null data list, a null server message and a null
                        // order date during the sort; each of these raises an exception that ends
                        // in the toast below instead of crashing the screen.
                        try {
                            if (response.nStatus == 200){
                                customerReports = removeNull(response.data);
                                setAdapter();
                            }else {
                                // For any non-200 status, the server's own message is shown and
                                // the screen closes.
                                Toast.makeText(CustomersReports.this, response.strMessage.toString(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }catch (Exception ex){
                            loadingDialog.dismiss();
                            Log.e("CustomersReports", "Failed to read customer reports", ex);
                            Toast.makeText(CustomersReports.this, "Could not load customer reports", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse error the screen stays open with an empty list
                        // after the message.
                        loadingDialog.dismiss();
                        Log.e("CustomersReports", "Failed to fetch customer reports", e);
                        Toast.makeText(CustomersReports.this, "Could not load customer reports", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Removes null entries from the list in place and returns the same list, so the list must be
     * mutable. It walks from the end so that removing an item never shifts an element that has not
     * been checked yet. For [a, null, null, b], index 3 keeps b, indexes 2 and 1 are removed, and
     * [a, b] remains.
     */
    private List<CustomerReportStructure> removeNull(List<CustomerReportStructure> list){
        for(int i = list.size() - 1; i >= 0; i--) {
            if(list.get(i) == null) {
                list.remove(i);
            }
        }
        return list;
    }

    private void setAdapter() {
        // Sorts in place, oldest order date first. Equal dates compare as 0, and because
        // Collections.sort is stable, they keep the server's order. The comparator needs a
        // non-null order date on every entry.
        Collections.sort(customerReports, new Comparator<CustomerReportStructure>() {

            @Override
            public int compare(CustomerReportStructure s1, CustomerReportStructure s2) {
                if (s1.getOrderDate().before(s2.getOrderDate()))
                    return -1;
                if (s1.getOrderDate().after(s2.getOrderDate()))
                    return 1;
                return 0;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter gets the sorted list directly, so it shows the order produced above.
        customerReportAdapter = new CustomerReportAdapter(getApplicationContext(), customerReports);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(customerReportAdapter);


    }

    private void setViews(){
        button_back = (Button) findViewById(R.id.button_back);
        recyclerView = (RecyclerView) findViewById(R.id.listview);

        // The dialog must exist before the request, because both callbacks dismiss it.
        showLoadingDialog();

        getCustomerReports(erpId);

        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void showLoadingDialog() {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorCategoryGreen));
        loadingDialog.setTitleText("Fetching customers...");
        loadingDialog.setContentText("This may take few minutes, Please Wait..");
        // Not cancelable, so the user waits until a callback dismisses the dialog.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customers_reports);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Runs before setViews, which sends the request that needs the disposables.
        initDisposables();
        context = this;
        utils = new Utils(this);

        loginRepository = new LoginRepository(getApplication());
        // Takes the erp id from the login record stored under key "0"; that record must exist,
        // because its id is read at once.
        if (loginResponseTable == null) {
            loginResponseTable = loginRepository.getSavedResponse("0");
            erpId = loginResponseTable.getErpId();
        }

        ((RelativeLayout) findViewById(R.id.relativeLayoutSearchHolder)).setVisibility(View.GONE);
        notifyView = (TextView) findViewById(R.id.textNotify);
        RelativeLayout cartLayout = (RelativeLayout) findViewById(R.id.copiaLogoHolder);
        startCartActivity(cartLayout);
        String userLoggedIn = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");
        TextView userName = (TextView) findViewById(R.id.userLoggedInName);
        userName.setTextColor(Color.WHITE);
        if (!userLoggedIn.isEmpty()) {
            userName.setText(userLoggedIn);

        } else {
            userName.setText(R.string.guest);
        }

        // Runs last so that erpId is set before the request is made.
        setViews();
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending subscription so that no callback runs against the destroyed
        // activity and its dialog.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Refreshes the cart badge on every resume, so that changes made in other screens appear.
        notifyView.setText(String.valueOf(pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0));
    }
}
