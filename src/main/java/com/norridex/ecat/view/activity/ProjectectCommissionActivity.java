/*
 * Shows the logged-in agent's projected commissions, fetched from a REST service. onCreate creates
 * the disposable container, reads the saved login row for the sales flag and ERP id, and shows the
 * user's name. It then calls setViews, which opens a progress dialog and starts the request. The
 * RxJava call runs on an IO thread and reports on the main thread, where a 200 status fills the
 * list and a header taken from the first row and the sum of all rows. No connection, an error, a
 * non-200 status or an empty list each end with a toast and finish, and onDestroy disposes any
 * pending request.
 */
package com.norridex.ecat.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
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
import com.norridex.ecat.structures.ProjectedCommissionStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.ProjectedCommissionAdapter;
import com.norridex.ecat.view.custom.CustomFontButton;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class ProjectectCommissionActivity extends BaseActivity {
    private Context mContext;
    private ListView mListView;
    TextView cartCountView;
    private boolean isSalesId;
    /**
     * Taken from the saved login row and sent as the agent id in the commissions request.
     */
    private int erpId;
    List<ProjectedCommissionStructure> commissions;
    private LoginRepository loginRepository;
    private LoginResponseTable loginResponseTable;
    SweetAlertDialog loadingDialog;
    /**
     * Holds the request's subscription so onDestroy can dispose it; it must exist before setViews
     * starts the request.
     */
    CompositeDisposable disposables;
    private RecyclerView recyclerView;
    private ProjectedCommissionAdapter projectedCommissionAdapter;
    Utils utils;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectect_commission);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Must run before setViews, since getProjectedAgentCommissions adds its subscription to
        // disposables.
        createDisposables();
        cartCountView = (TextView) findViewById(R.id.textNotify);
        RelativeLayout holder = (RelativeLayout) findViewById(R.id.relativeLayoutSearchHolder);
        // This screen has no search, so the search bar in the layout is hidden.
        holder.setVisibility(View.GONE);
        RelativeLayout cartHolder = (RelativeLayout) findViewById(R.id.copiaLogoHolder);
        startCartActivity(cartHolder);

        mContext = this;
        utils = new Utils(this);
        loginRepository = new LoginRepository(getApplication());
        // The field is null on a freshly created activity, so the saved response "0" is read here;
        // its sales flag and ERP id drive the request.
        if (loginResponseTable == null) {
            loginResponseTable = this.loginRepository.getSavedResponse("0");
            isSalesId = loginResponseTable.getSales();
            erpId = loginResponseTable.getErpId();
        }
        recyclerView = (RecyclerView) findViewById(R.id.lv_projected_commission);
        String firstName = utils.getStringSetting(getApplicationContext(), "__USERFIRSTNAME__", "");
        TextView userName = (TextView) findViewById(R.id.userLoggedInName);
        userName.setTextColor(Color.WHITE);
        if (!firstName.isEmpty()) {
            userName.setText(firstName);
        } else {
            userName.setText(String.format("%s", getResources().getString(R.string.guest)));
        }
        setViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        int itemsNumber = pShoppingCart.getProducts().size() > 0 ? pShoppingCart.getProducts().size() : 0;
        cartCountView.setText(String.valueOf(itemsNumber));
    }

    private void setViews() {
        // The dialog is shown before the request starts so the outcome paths can dismiss it. It is
        // cancelable, so the user can close it while the request keeps running.
        showLoadingDialog();
        getProjectedAgentCommissions();
        CustomFontButton buttonBack = (CustomFontButton) findViewById(R.id.button_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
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
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * Builds the service with the stored TOKEN setting and requests commissions for erpId as a
     * string. Work runs on Schedulers.io() and results arrive on the main thread.
     */
    private void getProjectedAgentCommissions() {
        if (Utils.checkConnection(getApplicationContext())) {
            JsonObject commission = new JsonObject();
            commission.addProperty("agent_id", ((isSalesId) ? this.erpId : this.erpId));

            MyAPI service = APIService
                    .createService(MyAPI.class, 120, true, "https://rest.retailer.example/", utils.getStringSetting(this, "TOKEN", ""), this);
            disposables.add(service.getProjectedCommissions(String.valueOf(this.erpId))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<APIListResponse<ProjectedCommissionStructure>>() {
                                       @RequiresApi(api = Build.VERSION_CODES.N)
                                       @Override
                                       public void onSuccess(final APIListResponse<ProjectedCommissionStructure> response) {

                                           // onSuccess already runs on the main thread, so
                                           // runOnUiThread runs this at once. The Thread object
                                           // only serves as a Runnable, and no new thread is
                                           // started.
                                           ProjectectCommissionActivity.this.runOnUiThread(new Thread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   try {
                                                       loadingDialog.dismissWithAnimation();
                                                       // Only status 200 counts as success; any other code
                                                       // shows the no-projected-commission toast and closes
                                                       // the screen.
                                                       if (response.nStatus == 200) {
                                                           commissions = response.data;
                                                           // The adapter is built before the empty check, so it
                                                           // receives the list exactly as the response carried
                                                           // it, which may be null or empty.
                                                           setAdapter();
                                                           if (commissions == null || commissions.size() == 0) {
                                                               Toast.makeText(mContext, getString(R.string.no_commission), Toast.LENGTH_LONG).show();
                                                               finish();
                                                               return;
                                                           }
                                                           // Agent type, sales days and days in month are shown
                                                           // from the first row only; later rows do not change
                                                           // these three fields.
                                                           ProjectedCommissionStructure structure = commissions.get(0);

                                                           TextView agentTypeView = (TextView) findViewById(R.id.tv_agent_type);
                                                           agentTypeView.setText(structure.agentType);
                                                           TextView salesDaysView = (TextView) findViewById(R.id.tv_sale_days);
                                                           salesDaysView.setText(String.valueOf(structure.salesDays));
                                                           TextView daysInMonthView = (TextView) findViewById(R.id.tv_days_in_month);
                                                           daysInMonthView.setText(String.valueOf(structure.daysInMonth));
                                                           // The band is the sum of projectedCommission over
                                                           // all rows, shown as the rows show theirs. For
                                                           // example, rows of 27.13, 291.4 and 1,406.63 give
                                                           // 1,725.16.
                                                           double commissionBand = 0;
                                                           for (ProjectedCommissionStructure item : commissions)
                                                               commissionBand += item.projectedCommission;
                                                            TextView commissionBandView = (TextView) findViewById(R.id.tv_commission_band);
                                                           commissionBandView.setText(Utils.formatDecimal(commissionBand));
                                                       } else {
                                                           loadingDialog.dismissWithAnimation();
                                                           Toast.makeText(getApplicationContext(), getString(R.string.no_projected_commission), Toast.LENGTH_SHORT).show();
                                                           finish();
                                                       }
                                                   } catch (Exception ex) {
                                                       loadingDialog.dismissWithAnimation();
                                                       ex.printStackTrace();
                                                   }
                                               }
                                           }));
                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           // Any error the Single reports ends here: the dialog
                                           // closes, a toast asks the user to try again, and the
                                           // screen finishes.
                                           loadingDialog.dismissWithAnimation();
                                           BaseActivity.toastText("Could not fetch commissions, please try again", getApplicationContext());
                                           finish();
                                       }
                                   }

                    ));

        } else {
            // Without a connection no request is made, and the screen closes right after the
            // toast.
            BaseActivity.toastText("This service requires an active internet connection", getApplicationContext());
            finish();
        }
    }

    /**
     * Builds a vertical list with a new adapter on each call, replacing any earlier adapter on the
     * RecyclerView.
     */
    private void setAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        projectedCommissionAdapter = new ProjectedCommissionAdapter(this, commissions);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(projectedCommissionAdapter);
    }

    void createDisposables() {
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy, so a request still in flight delivers no onSuccess or
        // onError to a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}
