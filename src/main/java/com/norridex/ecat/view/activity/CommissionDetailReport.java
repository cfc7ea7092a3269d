/*
 * Shows an agent's commission entries for one period, taken from the intent extras period_id and
 * period. onCreate loads the login data and ERP id and creates the disposable before calling
 * setViews. That order matters because setViews shows a progress dialog and starts the request at
 * once. A 200 response fills the list and sums positive amounts as earned and negative amounts as
 * returns into two text views; any other status shows a toast.
 */
package com.norridex.ecat.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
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
import com.norridex.ecat.structures.AgentCommissionDetailStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.AgentCommDetailAdapter;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailReport extends BaseActivity implements AgentCommDetailAdapter.ItemOnClick {

    TextView periodView;
    TextView totalReturnsView;
    TextView commissionEarnedView;
    LoginRepository loginRepository;
    LoginResponseTable savedResponse;
    List<AgentCommissionDetailStructure> commissionDetails = new ArrayList<>();
    String periodName;
    int periodId = 0;
    int erpId;
    SweetAlertDialog loadingDialog;
    private ListView mListView;
    private AgentCommDetailAdapter agentCommDetailAdapter;
    private RecyclerView recyclerView;
    private CompositeDisposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_detail_reports);
        if (loginRepository == null) {
            loginRepository = new LoginRepository(getApplication());
        }
        if (savedResponse == null) {
            savedResponse = loginRepository.getSavedResponse("0");
        }
        initDisposable();
        // Read from the local login table under key "0"; it is the id sent with the commission
        // request.
        erpId = loginRepository.getErpIdFromDb("0");
        // Without a period_id extra, periodId stays 0 and periodName stays null, and both are
        // still used.
        if (getIntent().hasExtra("period_id")) {
            periodId = getIntent().getIntExtra("period_id", 0);
            periodName = getIntent().getStringExtra("period");
        }
        setViews();
    }

    /**
     * Sends period_id in a JSON body, with 60 as the timeout argument. The call uses the erpId
     * field, which is the same value setViews passes in.
     */
    private void getCommissionDetails(int erpId, int periodId) {

        MyAPI apiService = APIService.createService(MyAPI.class, 60, true, "https://rest.shop.example/", token, this);
        JsonObject params = new JsonObject();
        params.addProperty("period_id", periodId);
        disposable.add(apiService.getAgentCommissionDetails(params, this.erpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<APIListResponse<AgentCommissionDetailStructure>>() {
                    @Override
                    public void onError(Throwable e) {
                        String error = e.getLocalizedMessage();
                        // Errors close the loading dialog and show a short message.
                        loadingDialog.dismiss();
                        Toasty.error(CommissionDetailReport.this, "could not load commission details", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onSuccess(APIListResponse<AgentCommissionDetailStructure> response) {
                        loadingDialog.dismiss();
                        try {
                            if (response.nStatus == 200) {
                                commissionDetails = response.data;
                                // The totals live in the anonymous consumer, so they start at zero
                                // for each response, and zero amounts count toward neither. The
                                // views and adapter are rewritten after every entry, so after the
                                // last one they show the full totals. Example: amounts 50, -20, 30
                                // give earned 80 and returns -20. An empty list leaves the views
                                // unchanged and sets no adapter.
                                Stream.of(commissionDetails).forEach(new Consumer<AgentCommissionDetailStructure>() {
                                    double totalEarned = 0;
                                    double totalReturns = 0;

                                    @Override
                                    public void accept(AgentCommissionDetailStructure commissionDetail) {
                                        if (commissionDetail.amount > 0) {
                                            totalEarned += commissionDetail.amount;
                                        }
                                        if (commissionDetail.amount < 0) {
                                            totalReturns += commissionDetail.amount;
                                        }
                                        totalReturnsView.setText(String.format("%s %s", getResources().getString(R.string.currency), Utils.formatDecimal(totalReturns)));
                                        commissionEarnedView.setText(String.format("%s %s", getResources().getString(R.string.currency), Utils.formatDecimal(totalEarned)));
                                        setAdapter();
                                    }
                                });
                            } else {
                                Toasty.info(CommissionDetailReport.this, "no commission details", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
                    }

                })
        );

    }

    /**
     * Wraps the current commissionDetails list, and each call replaces the previous adapter.
     */
    private void setAdapter() {
         agentCommDetailAdapter = new AgentCommDetailAdapter(getApplicationContext(), commissionDetails,this);
        recyclerView.setAdapter(agentCommDetailAdapter);
    }

    /**
     * The views must be found before the request starts, because its callbacks write to them.
     * periodName must already be read from the intent.
     */
    private void setViews() {
        commissionEarnedView = (TextView) findViewById(R.id.tv_commission_earned);
        totalReturnsView = (TextView) findViewById(R.id.tv_total_returns);
        periodView = (TextView) findViewById(R.id.tv_period);
        periodView.setText(periodName);

        recyclerView= findViewById(R.id.lv_commission_detail);
        showLoadingDialog();
        getCommissionDetails(erpId, periodId);

        findViewById(R.id.button_back).setOnClickListener(view -> finish());

    }

    /**
     * Cancelable, so the user can close it while the request continues. The request callbacks call
     * dismiss on it again.
     */
    private void showLoadingDialog() {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorCategoryGreen));
        loadingDialog.setTitleText("Fetching Statement ...");
        loadingDialog.setContentText("This may take few minutes, Please Wait..");
        loadingDialog.setCancelable(true);
        loadingDialog.show();


    }

    @Override
    public void onclickItem(int position) {

    }

    void initDisposable() {
        disposable = new CompositeDisposable();
    }

    /**
     * Disposing cancels a pending request so its callbacks do not touch the views of a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }
}
