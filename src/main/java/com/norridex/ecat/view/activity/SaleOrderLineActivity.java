/*
 * Shows one sale order and its lines, read from the "_SALE_ORDER_LINE" setting as JSON, and lets
 * non-sales accounts cancel draft or payment-required orders. Cancelling runs from the prompt,
 * which builds the "Cancel <order name>" text, to cancelOrderAPI, which posts it with the ERP id
 * and SMS short code. On success it shows a confirmation. On error it resets the attempt count and
 * offers a bottom sheet that opens the messaging app with the same text. Pending requests are held
 * in disposables and cleared in onDestroy.
 */
package com.norridex.ecat.view.activity;

import static android.Manifest.permission.SEND_SMS;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.network.service.APIResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.structures.SaleOrderStructure;
import com.norridex.ecat.util.Dialogs;
import com.norridex.ecat.util.SendSMS;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.SalesOrderlinesAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SaleOrderLineActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Starts as an empty structure so the field is never null before setViews replaces it with the
     * parsed order.
     */
    SaleOrderStructure saleOrder = new SaleOrderStructure();
    private String cancelOrderSms;

    Context context;
    Utils utils;
    private SweetAlertDialog pDialog;
    Dialogs dialogs;
    CompositeDisposable disposables;

    private SendSMS sendSMS;
    /**
     * Counts cancel attempts so the cancel request goes out only once per screen instance unless
     * it fails.
     */
    int cancelOrderCount = 0;

    private void cancelOrderAPI() {
        // Only the first attempt calls the API. Later taps report that the cancel was already
        // sent. A failed API call or SMS send resets the count to 0 to allow a retry.
        ++cancelOrderCount;
        if (cancelOrderCount == 1) {
            LoginRepository loginRepository = new LoginRepository(getApplication());
            int erpId = loginRepository.getErpIdFromDb("0");
            String baseUrl = "https://rest.ordering.example/";
            // Stores the saved token in the inherited token field, and the service is built with
            // it.
            token = utils.getStringSetting(this, "TOKEN", "");

            MyAPI myAPI = APIService.createService(MyAPI.class, 30, false, baseUrl, token, this);
            // The request body carries the ERP id, the cancel text set by the prompt, and the
            // short code setting, falling back to its default when none is stored.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("erp_id", erpId);
            jsonObject.addProperty("text", cancelOrderSms);
            jsonObject.addProperty("short_code", utils.getStringSetting(this, "sms shortcode", "55555"));

            // The call runs on the IO scheduler and its result is delivered on the main thread, so
            // the callbacks can touch dialogs. Adding it to disposables lets onDestroy dispose it
            // so no callback reaches a destroyed screen.
            disposables.add(myAPI.cancelOrder(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<APIResponse>() {

                        @Override
                        public void onSuccess(APIResponse cancelOrderResponse) {
                            //dismiss progress dialog
                            dialogs.dismissLoadingDialog();
                            dialogs.showSuccessDialog(getString(R.string.order_cancel_sent), true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.getLocalizedMessage();
                            cancelOrderCount = 0;
                            // Offers the SMS fallback, which first dismisses the loading dialog.
                            showBottomDialogue();
                        }
                    }));

        } else {
            // Repeat taps skip the network and only report that the cancel was already sent.
            dialogs.dismissLoadingDialog();
            dialogs.showSuccessDialog(getString(R.string.order_cancel_already_sent), true);
        }
    }

    private void sendCancelOrderSms() {
        // The list's only entry is the cancel text itself, and that list is what sendMultipleSMS
        // receives.
        ArrayList<String> phones = new ArrayList<>();
        phones.add(cancelOrderSms);
        sendSMS = new SendSMS(this);
        // The result may arrive off the main thread, so dialog work is posted with runOnUiThread.
        // A failed send resets the count so the user can try again.
        sendSMS.setListener((result, message) -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogs.dismissLoadingDialog();
                if (result) {
                    dialogs.showSuccessDialog(getString(R.string.order_cancel_sent), true);
                } else {
                    cancelOrderCount = 0;
                    dialogs.showErrorDialog(message, true);
                }
            }
        }));

        // Without SEND_SMS permission nothing is sent on this call. Permission is requested with
        // code 10 only when no rationale is due, and otherwise the call does nothing.
        if (ContextCompat.checkSelfPermission(this, SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, SEND_SMS)) {
                ActivityCompat.requestPermissions(this, new String[]{SEND_SMS}, 10);
            }
        } else {
            sendSMS.sendMultipleSMS(phones);
        }
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false);
        // Binds the order's lines, so it must run after setViews has parsed saleOrder.
        SalesOrderlinesAdapter adapter = new SalesOrderlinesAdapter(this,
                saleOrder.saleOrderLines, isTablet);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setViews() {
        recyclerView = findViewById(R.id.lv_sale_order_line);

        Gson gson = new Gson();
        String strSaleOrder = utils.getStringSetting(getApplicationContext(),
                "_SALE_ORDER_LINE", "[]");
        saleOrder = gson.fromJson(strSaleOrder, SaleOrderStructure.class);

        // Lowercasing makes the status checks below ignore letter case.
        String status = saleOrder.status.toLowerCase();

        ((TextView) findViewById(R.id.tv_agent_name)).setText(saleOrder.agentName);
        ((TextView) findViewById(R.id.tv_customer_name)).setText(saleOrder.customerName);
        ((TextView) findViewById(R.id.tv_sale_order)).setText(saleOrder.saleOrderName);
        ((TextView) findViewById(R.id.tv_amount)).setText(String.format("%s %s",
                getResources().getString(R.string.currency), saleOrder.amountTotal));
        ((TextView) findViewById(R.id.tv_status)).setText(saleOrder.getStatus());
        ((TextView) findViewById(R.id.tv_create_date)).setText(saleOrder.createDate);

        Button btCancelOrder = findViewById(R.id.btCancelOrder);
        LoginRepository loginRepository = new LoginRepository(getApplication());
        LoginResponseTable loginResponse = loginRepository.getSavedResponse("0");
        // The button becomes visible only for draft or payment_required orders on non-sales
        // accounts. Otherwise it keeps the layout's default visibility, while the click listener
        // is attached either way.
        if ((status.contains("draft") ||
                status.contains("payment_required"))
                && !loginResponse.getSales()) {
            btCancelOrder.setVisibility(View.VISIBLE);
        }

        btCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelOrderPrompt();
            }
        });

        setAdapter();
    }

    private void showBottomDialogue() {
        dialogs.dismissLoadingDialog();
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialogue_cancel_order, null);
        BottomSheetDialog dialog = new BottomSheetDialog(SaleOrderLineActivity.this);
        TextView ok = view.findViewById(R.id.tvOrderSms);
        dialog.setContentView(view);
        // The sheet cannot be dismissed by back or by tapping outside, so the user leaves it
        // through the SMS option.
        dialog.setCancelable(false);
        dialog.show();

        ok.setOnClickListener(okView -> {
            // Closes the confirmation prompt, which is still stored in pDialog, before handing off
            // to the messaging app.
            pDialog.dismiss();
            startSmsIntent();
            dialog.cancel();
        });
    }

    private void startSmsIntent() {
        // An smsto URI with ACTION_SENDTO opens a messaging app addressed to the short code with
        // the cancel text prefilled. The user still has to send it there.
        Uri uri = Uri.parse("smsto:" + utils.getStringSetting(this, "sms shortcode", "55555")); // ordering short code
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", cancelOrderSms);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_so_details);
        context = this;
        // utils, dialogs and disposables are created before setViews and before any cancel path
        // that uses them.
        utils = new Utils(this);
        sendSMS = new SendSMS(this);
        disposables = new CompositeDisposable();
        dialogs = new Dialogs(this);

        setViews();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public void showCancelOrderPrompt() {
        // A new prompt is built on each tap. Neither button can be skipped by tapping outside
        // because the prompt is not cancelable.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        pDialog.setContentText("Pressing Ok Will Cancel This Order");
        pDialog.setCancelable(false);
        pDialog.setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pDialog.dismiss();
            }
        });
        pDialog.setConfirmButton("Ok", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pDialog.dismiss();
                dialogs.showLoadingDialog();
                // Sets the text before cancelOrderAPI reads it. For an order named "SO123" the
                // text is "Cancel SO123".
                cancelOrderSms = "Cancel " + saleOrder.saleOrderName;
                cancelOrderAPI();
            }
        });

        pDialog.show();
    }
}
