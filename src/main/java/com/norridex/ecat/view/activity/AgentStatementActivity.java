/*
 * Shows an agent's statements for a date range in a list. On creation it fills in the toolbar user
 * name and defaults the range to the first of the current month through today. It then shows a
 * progress dialog and posts the range with the erpId value to the statements endpoint, using the
 * stored TOKEN setting. The range picker opened by dateSelected feeds onDateSet, which repeats the
 * same dialog-then-request path, and each successful response replaces the list and installs a new
 * adapter. Pending requests are tracked in a CompositeDisposable that is cleared on destroy.
 */
package com.norridex.ecat.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.norridex.ecat.R;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.network.service.APIListResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.structures.AgentStatementStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.AgentStatemntAdapter;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AgentStatementActivity extends BaseActivity implements
        DatePickerDialog.OnDateSetListener {

    private Context context;
    private Utils utils;
    CompositeDisposable disposables;
    /**
     * Starts empty and is replaced wholesale by the response data on each successful request; it
     * is never appended to.
     */
    List<AgentStatementStructure> statements = new ArrayList<>();
    /**
     * Holds the most recently shown progress dialog. Each showLoadingDialog call replaces it, so
     * request callbacks dismiss whichever dialog is current when they fire.
     */
    SweetAlertDialog progressDialog;
    private RecyclerView recyclerView;
    String startDate;
    String endDate;
    private String token;

    TextView startDateView, endDateView, cartCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_reports);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        context = this;

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Must run before setViews, because setViews starts a request that is added to these
        // disposables.
        initDisposables();

        utils = new Utils(context);
        new LoginRepository(getApplication());

        // Cart item count
        cartCountView = findViewById(R.id.textNotify);


        RelativeLayout searchImage = findViewById(R.id.relativeLayoutSearchHolder);
        searchImage.setVisibility(View.GONE);

        RelativeLayout shoppingCartView = findViewById(R.id.copiaLogoHolder);
        startCartActivity(shoppingCartView);

        //Handle UserlogIn State
        final String firstName = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");

        TextView userNameTextView = findViewById(R.id.userLoggedInName);
        userNameTextView.setTextColor(Color.WHITE);

        if (!firstName.isEmpty()) {
            userNameTextView.setText(firstName);

        } else {
            userNameTextView.setText(String.format("%s", getResources().getString(R.string.guest)));

        }




        // Get the views and set them
        token = utils.getStringSetting(this, "TOKEN", "");
        // Called last because the request it starts reads the token fetched just above.
        setViews();

    }


    /**
     * Runs the request on an IO thread and delivers the result on the main thread, where the
     * callbacks touch the dialog and the list. The dialog is dismissed on every outcome. A
     * response whose nStatus is not 200 leaves the current list and adapter unchanged, and a
     * network error only shows a toast.
     */
    private void getAgentStatements(int id, String startDate, String endDate) {

        MyAPI apiService = APIService.createService(MyAPI.class, 60, true, "https://rest.shop.example/", token, this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("erp_id", id);
        jsonObject.addProperty("start_date", startDate);
        jsonObject.addProperty("end_date", endDate);

        disposables.add(apiService.getAgentStatements(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<APIListResponse<AgentStatementStructure>>() {
                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        Toast.makeText(context, "Could not load statements", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(APIListResponse<AgentStatementStructure> objectAPIResponse) {
                        progressDialog.dismiss();
                        try {
                            if (objectAPIResponse.nStatus == 200) {
                                statements = objectAPIResponse.data;
                                setAdapter();
                            }
                        } catch (Exception rr) {
                            progressDialog.dismiss();
                            rr.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Builds a fresh adapter over the current statements list each time rather than updating the
     * existing one.
     */
    private void setAdapter() {
        AgentStatemntAdapter adapter = new AgentStatemntAdapter(getApplicationContext(), statements);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts a new load for the given range: shows the progress dialog, then requests statements
     * for the erpId value.
     */
    private void setDate(String startDate, String endDate) {

        showLoadingDialog();
        int id = erpId;
        getAgentStatements(id, startDate, endDate);
    }

    private void setViews() {
        startDateView = findViewById(R.id.start_date);
        endDateView = findViewById(R.id.end_date);
        recyclerView = findViewById(R.id.lv_commissions);

        showLoadingDialog();

        startDate = getFirstDayOfMonth();
        endDate = getDateToday();

        startDateView.setText(startDate);
        endDateView.setText(endDate);
        int id = erpId;

        getAgentStatements(id, startDate, endDate);
    }

    private void showLoadingDialog() {
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorCategoryGreen));
        progressDialog.setTitleText("Fetching Commissions...");
        progressDialog.setContentText("This may take few minutes, Please Wait..");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    void initDisposables() {
        disposables = new CompositeDisposable();
    }

    /**
     * Preselects today in the range picker and limits choices to between six months ago and today.
     * The same Calendar instance supplies both the initial selection and the maximum date.
     */
    public void dateSelected(View v) {
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                AgentStatementActivity.this,
                calendar.get(Calendar.YEAR), // Initial year selection
                calendar.get(Calendar.MONTH), // Initial month selection
                calendar.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );

        datePicker.setEndTitle("End Date");
        datePicker.setStartTitle("Start Date");


        // Goes six calendar months back from now and keeps the current time of day.
        Calendar sixMonthsAgo = Calendar.getInstance();
        sixMonthsAgo.add(Calendar.MONTH, -6);
        datePicker.setMinDate(sixMonthsAgo);

        // Limit the dates available for selection up to today
        datePicker.setMaxDate(calendar);

        datePicker.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Zero-padded year-month-day with ASCII digits.
     */
    public String getDateToday() {
        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        java.util.Date date = new java.util.Date();
        return dateFormat1.format(date);
    }

    /**
     * Builds the first day of the current month as year-month-day text. The Date constructor used
     * here adds 1900 to the year and getYear subtracts it again, so the year written equals the
     * calendar year. Month and day below 10 get a leading zero: month index 2 becomes 3 and is
     * written 03, and day 1 is written 01.
     */
    public String getFirstDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        System.out.println(cal.getTime());
        Date date = new Date(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        // Date months are zero-based
        int month = date.getMonth() + 1;

        String mMonth = (month < 10 ? ("0" + month + "")  : month) + "";
        String mDate = (date.getDate() < 10 ? ("0" + date.getDate() + "") : date.getDate()) + "";
        String mStartDate = date.getYear() + "-" + (month < 10 ? ("0" + month + "") : month) + "-" +
                (date.getDate() < 10 ? ("0" + (date.getDate() + "")) : (date.getDate() + ""));

        return mStartDate;
    }

    /**
     * Finishes the activity whichever view was clicked.
     */
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // Picker months are zero-based, so 1 is added. Parts are not zero-padded, so a start month
        // index of 0 and day 5 give month part 1 and day part 5, unlike the padded default range.
        startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        endDate = yearEnd + "-" + (monthOfYearEnd + 1) + "-" + dayOfMonthEnd;

        startDateView.setText(startDate);
        endDateView.setText(endDate);

        setDate(startDate, endDate);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both branches yield the list size, since sizes are never negative, so an empty cart
        // shows 0. Refreshed on every resume so the count is current after returning from another
        // activity.
        int productSize = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;
        cartCountView.setText(String.valueOf(productSize));

    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any request still in flight, so its callbacks do not run against this
        // destroyed activity's views and dialog.
        disposables.clear();
        super.onDestroy();
    }
}
