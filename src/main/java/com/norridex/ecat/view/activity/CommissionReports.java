/*
 * Shows the agent's commission history from about six months ago up to today, with the sales and
 * commission totals above the list. onCreate reads the agent's erp id from the saved login record.
 * setViews then binds the views, opens a progress dialog, fills both date labels and sends the
 * request. The Retrofit callback closes the dialog and then either fills the totals and the list
 * or closes the activity. The commissions list is shared by the callback, setAdapter and the
 * adapter, and the dialog must exist before the request starts because every callback and error
 * path dismisses it.
 */
package com.norridex.ecat.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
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
import com.norridex.ecat.network.service.APIListResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.structures.AgentCommissionStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.AgentCommAdapter;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click interface so that row taps come back here through onclick.
 */
public class CommissionReports extends BaseActivity implements AgentCommAdapter.AgentCommOnclick {

    private RecyclerView recyclerView;
    TextView totalSalesView, totalCommissionView;
    /**
     * Replaced by the server's list on a successful response, and the adapter is built over this
     * reference.
     */
    List<AgentCommissionStructure> commissions = new ArrayList<>();
    private ListView mListView;
    private AgentCommAdapter agentCommAdapter;
    Utils utils;
    Context context;
    private String token;
    LoginRepository loginRepository;
    LoginResponseTable loginResponseTable;
    /**
     * Set from the login record in onCreate and again by getCommissions from its argument.
     */
    int erpId;
    TextView startDateView, endDateView, notifyView;
    String startDate, endDate;
    /**
     * Created in showLoadingDialog before the request is sent, and dismissed by whichever callback
     * or catch runs.
     */
    SweetAlertDialog loadingDialog;

    void initDisposables() {
        CompositeDisposable disposables = new CompositeDisposable();
    }

    private void getCommissions(int erpId, String startDate) {
        this.erpId = erpId;

        // The token is read fresh on each call; if no token is saved, the empty default is passed
        // to the service.
        token = utils.getStringSetting(context, "TOKEN","");
        MyAPI myAPI = APIService.createService(MyAPI.class, 60, true, "https://rest.shop.example/", token, CommissionReports.this);

        // The body carries only the erp id and the start date, and the date is in the format that
        // getDate produces.
        JsonObject param = new JsonObject();
        param.addProperty("erp_id", this.erpId);
        param.addProperty("start_date", startDate);

        try {
            myAPI.getAgentCommission(param).enqueue(new Callback<APIListResponse<AgentCommissionStructure>>() {
                @Override
                public void onResponse(Call<APIListResponse<AgentCommissionStructure>> call, Response<APIListResponse<AgentCommissionStructure>> response) {
                    loadingDialog.dismiss();
                    // Retrofit leaves the body null for unsuccessful HTTP responses, so that case
                    // gets the same message and exit as an empty result.
                    if (response.body() != null){
                        // A list is shown only for status 200 with at least one entry; any other
                        // outcome closes the screen, because there would be nothing to display.
                        if (response.body().nStatus == 200 && response.body().data != null && response.body().data.size() > 0){

                            commissions = response.body().data;
                            // The running totals are fields of this anonymous Consumer, so they
                            // accumulate across elements instead of resetting on each call. The
                            // labels and the adapter are refreshed after each element, which means
                            // the values left on screen are the sums over the whole list.
                            Stream.of(commissions).forEach(new Consumer<AgentCommissionStructure>() {
                                double totalSales = 0;
                                double totalCommission = 0;
                                double totalReturns = 0;

                                @Override
                                public void accept(AgentCommissionStructure agentComm) {

                                    totalSales += agentComm.totalSales;
                                    totalCommission += agentComm.commissionEarned;
                                    totalReturns += agentComm.totalReturns;

                                    // Sales are shown net of returns. For two entries with sales
                                    // 100 and 50 and returns 10 and 0, the label ends at the
                                    // currency string followed by the formatted value of 140.
                                    totalSalesView.setText(String.format("%s %s", getResources().getString(R.string.currency), Utils.formatDecimal(totalSales - totalReturns)));
                                    totalCommissionView.setText(String.format("%s %s", getResources().getString(R.string.currency), Utils.formatDecimal(totalCommission)));

                                    // Runs once per element, and each run builds a new adapter
                                    // over the full commissions list, so after the last element
                                    // the list shows every entry.
                                    setAdapter();

                                }
                            });
                        }else{
                            Toast.makeText(context, "No Past Commissions Available", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }else{
                        Toast.makeText(context, "No Past Commissions Available", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<APIListResponse<AgentCommissionStructure>> call, Throwable t) {
                    // On failure the dialog closes, the user is told and the error is logged. The
                    // activity stays open with no list.
                    loadingDialog.dismiss();
                    Toast.makeText(context, "Could not load commissions", Toast.LENGTH_LONG).show();
                    Log.e("commission ", String.valueOf(t.getLocalizedMessage()));
                    String json = t.getLocalizedMessage();
                }
            });
        }catch (Exception ex){
            // Catches exceptions thrown while the call is being queued, so that the progress
            // dialog does not stay on screen.
            loadingDialog.dismiss();
            String json = ex.getLocalizedMessage();
        }

    }

    /**
     * Moves the current time by the given number of months (a negative value goes back) and
     * formats it. The zeros and colons in the pattern are not pattern letters, so they are printed
     * literally and the time part always reads midnight. Calendar.add clamps the day, so day 31
     * moved into a 30-day month becomes day 30.
     */
    private String getDate(int months){
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy 00:00:00", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, months);
        String date = dateFormat.format(cal.getTime());
        return date;
    }

    /**
     * Builds a fresh adapter over the current commissions list, with this activity as the row
     * click listener, and attaches it with a vertical linear layout.
     */
    private void setAdapter(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        agentCommAdapter = new AgentCommAdapter(getApplicationContext(), commissions, this);
        recyclerView.setAdapter(agentCommAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(agentCommAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_reports);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        context = this;
        utils = new Utils(this);

        loginRepository = new LoginRepository(getApplication());
        // Takes the erp id from the saved login record stored under key "0". That record must
        // exist, because getErpId is called on it straight away.
        if (loginResponseTable == null) {
            loginResponseTable = loginRepository.getSavedResponse("0");
            erpId = loginResponseTable.getErpId();
        }

        initDisposables();

        ((RelativeLayout) findViewById(R.id.relativeLayoutSearchHolder)).setVisibility(View.GONE);

        notifyView = (TextView) findViewById(R.id.textNotify);
        RelativeLayout cartLayout = (RelativeLayout) findViewById(R.id.copiaLogoHolder);
        startCartActivity(cartLayout);

        String userLoggedIn = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");

        TextView userName = (TextView) findViewById(R.id.userLoggedInName);
        userName.setTextColor(Color.WHITE);
        // An empty saved first name falls back to the guest string.
        if (!userLoggedIn.isEmpty()) {
            userName.setText(userLoggedIn);

        } else {
            userName.setText(R.string.guest);
        }

        // Runs last so that erpId is already set when setViews sends the request.
        setViews();
    }

    private void setViews() {

        startDateView = (TextView) findViewById(R.id.start_date);
        endDateView = (TextView) findViewById(R.id.end_date);
        recyclerView = (RecyclerView) findViewById(R.id.lv_commissions);
        totalSalesView = (TextView) findViewById(R.id.total_sales);
        totalCommissionView = (TextView) findViewById(R.id.total_commission);

        // The dialog is shown before getCommissions, because every callback dismisses it.
        showLoadingDialog();

        // The start is six months back and the end is today; both are formatted as midnight
        // strings.
        startDate = getDate(-6);
        endDate = getDate(0);
        startDateView.setText(startDate);
        endDateView.setText(endDate);

        // Only the start date goes into the request, and the end date only fills its label.
        getCommissions(erpId, startDate);

        CustomFontButton btnBack = (CustomFontButton) findViewById(R.id.button_back);
        btnBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showLoadingDialog() {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorCategoryGreen));
        loadingDialog.setTitleText("Fetching Commissions...");
        loadingDialog.setContentText("This may take few minutes, Please Wait..");
        // Cancelable, so the user can close the dialog with back while the request is still
        // running.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    @Override
    public void onResume(){
        super.onResume();

        // Refreshed on every resume so that cart changes made in other screens show in the badge.
        notifyView.setText(String.valueOf(pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0));

    }

    @Override
    public void onclick(int pos) {

        // Hands the tapped position to the adapter, which handles the navigation.
        agentCommAdapter.navigateToNext(pos);

    }
}
