/*
 * Runs a multi-step checkout in a ViewPager that the user cannot swipe. Fragments call back into
 * this activity to add or remove steps, move forward or back, record customer text and submit the
 * order. The page list is rebuilt in onResume from the login response's sales flag and the
 * IS_CUSTOMER setting, and currentStep is kept in line with the pager and the StepperIndicator. On
 * submission the cart becomes one SMS-style command string, posted to the order endpoint with the
 * ERP id and short code. If that post fails, a bottom sheet offers a retry or opening the SMS app
 * with the same text, and smsSent then carries through to the success dialog and the order
 * summary.
 */
package com.norridex.ecat.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.AgentModel;
import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.repositories.CustomerRepository;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.network.service.APIResponse;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.util.CustomViewPager;
import com.norridex.ecat.util.Dialogs;
import com.norridex.ecat.util.SendSMS;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.fragments.AgentSelectorFragment;
import com.norridex.ecat.view.fragments.AuthorizeFragment;
import com.norridex.ecat.view.fragments.CartFragment;
import com.norridex.ecat.view.fragments.CustomerInfoFragment;
import com.norridex.ecat.view.viewpager.CheckoutProcessPagerAdapter;
import com.norridex.ecat.view.viewpager.StepperIndicator;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CheckoutProcessActivity extends BaseActivity {

    // Shared preferences object
    Utils utils;
    /**
     * Fully qualified fragment class names in page order. The same list is handed to the pager
     * adapter, so every change here must be matched by the adapter call made alongside it.
     */
    List<String> fragmentList;
    CheckoutProcessPagerAdapter pagerAdapter;
    CustomViewPager viewPager;

    StepperIndicator stepperIndicator;

    CompositeDisposable disposables;

    //token for sending requests
    private String token;
    String customerInfo;
    Context context;
    String receivingCustomerInfo;

    /**
     * Set once an order is submitted so that onResume stops rebuilding the pager, for example when
     * the user comes back from the SMS app.
     */
    Boolean orderSubmitted = false;
    LoginRepository loginRepository;
    LoginResponseTable savedResponse;
    /**
     * Index of the visible page, kept equal to the pager's current item by the scroll and back
     * methods. addFragment inserts pages relative to it.
     */
    int currentStep = 0;

    private Dialogs dialogs;

    /**
     * Read from settings in onCreate. When both are true, staging wins when the SMS prefix is
     * chosen.
     */
    Boolean staging, testing;
    CustomerRepository customerRepository;

    /**
     * Copied from the saved login response. It adds the agent selector step and switches the SMS
     * keywords to the agent forms.
     */
    boolean sales;
    private SendSMS sendSMS;
    /**
     * Becomes true when the SMS app is opened. It chooses the success dialog title and the
     * sms_flag extra passed to the order summary.
     */
    boolean smsSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_process);
        initDisposables();

        setViews();

        context = this;
        utils = new Utils(this);

        loginRepository = new LoginRepository(getApplication());
        // The response is loaded under key "0" before getSales is read, because setViewPager and
        // getSMSMessageList both depend on sales.
        if (savedResponse == null) {
            savedResponse = loginRepository.getSavedResponse("0");
            sales = savedResponse.getSales();
        }
        staging = utils.getBooleanSetting(this, "STAGING", false);
        testing = utils.getBooleanSetting(this, "TESTING", false);

        customerRepository = new CustomerRepository(getApplication());
    }

    /**
     * Linear search by equals over the class names, giving the same answer as
     * fragmentList.contains.
     */
    private boolean checkIfFragmentExists(String className) {
        for (String s : fragmentList) {
            if (s.equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * String.replace swaps every occurrence of "+254" for "0". Numbers without that prefix pass
     * through unchanged.
     */
    private String formatPhone(String phoneNumber) {
        return phoneNumber.replace("+254", "0");
    }

    /**
     * Builds the order command text in this order: environment prefix, a keyword chosen by role
     * and cart mode, customer details, then "code quantity " for each product. With singleSMS
     * true, all products go into one message. Example: non-sales user, ordinary cart, products A
     * x2 and B x1 gives "a_ecat " + customerInfo + " A 2 B 1 ".
     */
    private ArrayList<String> getSMSMessageList(Boolean singleSMS) {
        // Header length limit. Remote shopping splits once the header passes 135 characters; other
        // modes split once it passes 150 (135 + 15).
        int availableLength = 135;
        String prefix = "";
        if (staging) {
            prefix = "stg ";
        } else if (testing) {
            prefix = "test_layout ";
        }
        String smsMsg = prefix;
        if (sales) {
            // A non-customer sales user puts the ordering agent's phone number in the text. An
            // IS_CUSTOMER user gets only the C_BUY keyword, with no customer details.
            if (!utils.getBooleanSetting(getApplicationContext(), "IS_CUSTOMER", false)) {
                AgentModel orderingAgent = pShoppingCart.getOrderingAgent();
                if (pShoppingCart.isRemoteShopping() != null && pShoppingCart.isRemoteShopping()) {
                    smsMsg = smsMsg.concat("jamii " + formatPhone(orderingAgent.getPhoneNumber()) + " " + customerInfo + " " + receivingCustomerInfo + " ");
                } else if (pShoppingCart.getLipaPolepole() != null && pShoppingCart.getLipaPolepole()) {
                    smsMsg = smsMsg.concat("s_lpp " + formatPhone(orderingAgent.getPhoneNumber()) + " " + customerInfo + " ");
                } else {
                    smsMsg = smsMsg.concat("s_ecat " + formatPhone(orderingAgent.getPhoneNumber()) + " " + customerInfo + " ");
                }
            } else {
                smsMsg = smsMsg.concat("C_BUY " );
            }
        } else {
            if (pShoppingCart.isRemoteShopping() != null && pShoppingCart.isRemoteShopping()) {
                smsMsg = smsMsg.concat("jamii " + customerInfo + " ");
            } else if (pShoppingCart.getLipaPolepole() != null && pShoppingCart.getLipaPolepole()) {
                smsMsg = smsMsg.concat("a_lpp " + customerInfo + " ");
            } else {
                smsMsg = smsMsg.concat("a_ecat " + customerInfo + " ");
            }
        }
        ArrayList<String> messages = new ArrayList();
        // Products and quantities are read from the ShoppingCart singleton.
        ShoppingCart shoppingCart = ShoppingCart.getInstance();
        List<ProductModel> products = shoppingCart.getProducts();
        StringBuilder msg = new StringBuilder();
        for (ProductModel product : products) {
            String temp = product.getCode() + " " + String.valueOf(shoppingCart.getQuantity(product)) + " ";
            if (shoppingCart.isRemoteShopping() != null && shoppingCart.isRemoteShopping()) {
                // smsMsg does not change inside the loop, so this test gives the same result for
                // every product. It depends only on the header length and singleSMS.
                if (smsMsg.length() > availableLength && singleSMS != true) {
                    // Each split message holds one product, so msg is cleared first. In remote
                    // shopping, the receiving customer details are added to every split message.
                    msg.setLength(0);
                    msg.append(temp + " " + receivingCustomerInfo);
                    messages.add(smsMsg + msg.toString());
                } else {
                    msg.append(temp);
                }
            } else {
                if (smsMsg.length() > availableLength + 15 && singleSMS != true) {
                    msg.setLength(0);
                    msg.append(temp);
                    messages.add(smsMsg + msg.toString());
                } else {
                    msg.append(temp);
                }
            }

        }
        // This final message is added whenever no split message was, so the list is never empty
        // and callers can read index 0.
        if (messages.isEmpty() && shoppingCart.isRemoteShopping() != null && shoppingCart.isRemoteShopping()) {
            messages.add(smsMsg + msg.toString() + " " + receivingCustomerInfo);
        } else if (messages.isEmpty()) {
            messages.add(smsMsg + msg.toString());
        }

        return messages;

    }

    /**
     * Submits the order online as one combined message, with the ERP id read from the local login
     * table under key "0".
     */
    private void processOrder(){

        int erpId = loginRepository.getErpIdFromDb("0");
        ArrayList<String> msgList = getSMSMessageList(true);
        String msg = msgList.get(0);
        processOrderOnlines(erpId, msg);

    }

    /**
     * Posts erp_id, the command text and the saved short code, authorised with the saved TOKEN and
     * using 30 as the timeout argument. Results arrive on the main thread. A network error, a
     * status other than 200, or an exception while handling the response each open the SMS
     * fallback sheet.
     */
    private void processOrderOnlines(int erpId, String Sms) {
        dialogs = new Dialogs(CheckoutProcessActivity.this);
        dialogs.showLoadingDialog();
        // Falls back to an empty string when no token is saved.
        token = utils.getStringSetting(CheckoutProcessActivity.this, "TOKEN", "");

        MyAPI apiService = APIService.createService(MyAPI.class, 30, false, "https://rest.shop.example/", token, this);

        JsonObject params = new JsonObject();
        params.addProperty("erp_id", erpId);
        params.addProperty("text", Sms);
        params.addProperty("short_code", utils.getShortCodePreferences(this));


        // Added to disposables so that onDestroy cancels a request that has not finished.
        disposables.add(apiService.processOrders(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<APIResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        String error = e.getLocalizedMessage();
                        removeLoading();
                        showBottomDialogue();
                    }

                    @Override
                    public void onSuccess(APIResponse response) {
                        removeLoading();


                        try {
                            if (response.nStatus != 200) {
                                showBottomDialogue();
                            } else {
                                // A separate Dialogs instance shows the success message; the
                                // field's loading dialog was already dismissed by removeLoading.
                                Dialogs dialogs = new Dialogs(CheckoutProcessActivity.this);
                                dialogs.showLoadingDialog();
                                dialogs.showSuccessDialog(getString(R.string.order_placed), true);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showBottomDialogue();
                        }
                    }

                })
        );

    }

    /**
     * The null check covers a call made before processOrderOnlines has created the loading dialog.
     */
    private void removeLoading() {
        if (dialogs != null) {
            dialogs.dismissLoadingDialog();
        }
    }

    /**
     * Rebuilt from scratch on each onResume until an order is submitted. Cart comes first, then
     * AgentSelector for sales non-customers, then CustomerInfo for any non-customer, and Authorize
     * last: two to four steps. Example: a sales agent gets four steps; an IS_CUSTOMER user gets
     * Cart and Authorize only.
     */
    private void setViewPager() {

        viewPager = (CustomViewPager) findViewById(R.id.pager);
        fragmentList = new ArrayList<>();
        fragmentList.add(CartFragment.class.getName());
        if (savedResponse == null) {
            savedResponse = loginRepository.getSavedResponse("0");
        }
        if (sales) {
            if(!utils.getBooleanSetting(getApplicationContext(), "IS_CUSTOMER", false)) {
                fragmentList.add(AgentSelectorFragment.class.getName());
            }
        }
        if (!utils.getBooleanSetting(getApplicationContext(), "IS_CUSTOMER", false)) {
            fragmentList.add(CustomerInfoFragment.class.getName());
        }
        fragmentList.add(AuthorizeFragment.class.getName());
        pagerAdapter = new CheckoutProcessPagerAdapter(getSupportFragmentManager(), fragmentList, getApplicationContext());
        viewPager.setAdapter(pagerAdapter);
        // Swiping is disabled so pages change only through the scroll methods, which keeps
        // currentStep and the indicator in step.
        viewPager.setPagingEnabled(false);
        stepperIndicator = (StepperIndicator) findViewById(R.id.stepper_indicator);
        stepperIndicator.setViewPager(viewPager, false);
        stepperIndicator.setStepCount(fragmentList.size());

    }

    /**
     * Runs after setContentView because the toolbar lives in that layout. getSupportActionBar
     * returns the toolbar only after setSupportActionBar.
     */
    private void setViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    /**
     * Shown when online submission fails. It cannot be cancelled, so the user must retry or take
     * the SMS route. The first SMS tap only swaps the sheet to a warning with a proceed button.
     */
    private void showBottomDialogue() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialogue, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        TextView tvOrderSms = view.findViewById(R.id.tvOrderSms);
        TextView tvRetry = view.findViewById(R.id.tvRetry);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        ImageView imageViewIcon = view.findViewById(R.id.ImageViewIcon);
        ImageView imageViewWarn = view.findViewById(R.id.imageViewWarn);
        TextView tvSmsProceed = view.findViewById(R.id.tvSmsProceed);

        tvOrderSms.setOnClickListener(v -> {

            tvRetry.setVisibility(View.INVISIBLE);
            imageViewIcon.setVisibility(View.INVISIBLE);
            tvOrderSms.setVisibility(View.INVISIBLE);
            imageViewWarn.setVisibility(View.VISIBLE);
            tvSmsProceed.setVisibility(View.VISIBLE);
            tvMsg.setText(getString(R.string.edit_text_warning));
        });

        tvRetry.setOnClickListener(v -> {
            // Resubmits online and closes this sheet; a further failure opens a fresh sheet.
            processOrder();
            dialog.cancel();
        });

        // Opens the SMS app, then shows the success dialog. startSmsIntent sets smsSent first, so
        // the SMS-specific title is used.
        tvSmsProceed.setOnClickListener(v -> {
            startSmsIntent();
            startSuccessDialogue();
            dialog.cancel();
        });
    }

    /**
     * ACTION_SENDTO with an smsto URI opens an SMS app addressed to the short code, with the
     * combined text prefilled under sms_body. The user sends it from there.
     */
    private void startSmsIntent(){
        smsSent = true;
        ArrayList<String> msgList = getSMSMessageList(true);
        String msg = msgList.get(0);
        Uri uri = Uri.parse("smsto:" + utils.getShortCodePreferences(this));
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        i.putExtra("sms_body", msg);
        startActivity(i);
    }

    private void startSuccessDialogue(){
        Dialogs dialogs = new Dialogs(CheckoutProcessActivity.this);
        dialogs.showLoadingDialog();
        dialogs.showSuccessDialog(smsSent ? getString(R.string.title_success_order_alt) : getString(R.string.order_placed), true);
    }

    /**
     * Inserts a page right after the current one if it is not already listed, keeping fragmentList
     * and the adapter in the same order, then advances. Example: on step 1 of [Cart, Agent,
     * Authorize], adding X gives [Cart, Agent, X, Authorize] and moves to step 2. If the page is
     * already present, it only advances.
     */
    public void addFragment(String className) {
        if (!fragmentList.contains(className)) {
            fragmentList.add(currentStep + 1, className);
            pagerAdapter.addFragment(currentStep + 1);
            pagerAdapter.notifyDataSetChanged();
            stepperIndicator.setStepCount(fragmentList.size());
        }
        scrollViewPagerForwards();
    }

    public void dialogErrorDialog(String title, String msg) {
        SweetAlertDialog.OnSweetClickListener listener = sweetAlertDialog -> sweetAlertDialog.dismiss();
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmText(getResources().getString(R.string.invalid_phone_number_dialog_back))
                .setConfirmClickListener(listener)
                .show();
    }

    /**
     * Opens the order summary with smsSent as sms_flag, then finishes so that back does not return
     * to checkout.
     */
    public void finishCheckout() {
        Intent intent = new Intent(getApplicationContext(), OrderSummaryActivity.class);
        intent.putExtra("sms_flag", smsSent);
        startActivity(intent);
        finish();
    }

    /**
     * From pages 1 to 3, steps back one page and resyncs currentStep and the indicator. On page 0,
     * or any page above 3, the default back behaviour runs and leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (fragmentList.size() > 0) {
            int curentFragment = viewPager.getCurrentItem();
            if (curentFragment == 3) {
                stepperIndicator.setCurrentStep(2);
                viewPager.setCurrentItem(2, true);
                currentStep = 2;

            } else if (curentFragment == 2) {
                stepperIndicator.setCurrentStep(1);
                viewPager.setCurrentItem(1, true);
                currentStep = 1;
            } else if (curentFragment == 1) {
                stepperIndicator.setCurrentStep(0);
                viewPager.setCurrentItem(0, true);
                currentStep = 0;
            }
            else {
                super.onBackPressed();
            }
            Log.e("onBackPressed: ", curentFragment + "/" + stepperIndicator.getCurrentStep());

        } else {
            super.onBackPressed();
        }

    }

    /**
     * Disposing cancels pending API requests so their callbacks do not reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (sendSMS != null) {
            sendSMS.removeBroadCastReceiver();
        }
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Handles the result for request code 10. When granted, the split message list (singleSMS
     * false) is sent through sendSMS. A denial or an exception shows a toast, and exceptions are
     * also logged as an Answers event.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    sendSMS.sendMultipleSMS(getSMSMessageList(false));

                } catch (Exception e) {

                    String errorMessage = e.getMessage() == null ? "Send SMS failed" : e.getMessage();
                    Log.e("Error: ", " Error : " + e.getMessage());
                    Answers.getInstance().logCustom(new CustomEvent("Send SMS failed " + errorMessage));
                    Toast.makeText(getApplicationContext(), "SMS faild, please try again.", Toast.LENGTH_LONG).show();

                }
            } else {
                Toast.makeText(getApplicationContext(), "SMS faild, please try again.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!orderSubmitted) {
            setViewPager();
        }

    }

    /**
     * Removes a listed page, then updates the step count and advances one page whether or not
     * anything was removed. The adapter's removeFragment takes no name, so it must drop the same
     * page that fragmentList.remove drops.
     */
    public void removeFragment(String className) {
        if (checkIfFragmentExists(className)) {
            pagerAdapter.removeFragment();
            pagerAdapter.notifyDataSetChanged();
            fragmentList.remove(className);
        }
        stepperIndicator.setStepCount(fragmentList.size());
        scrollViewPagerForwards();

    }

    /**
     * The repository insert runs inside doInBackground, off the main thread. The returned value is
     * not used.
     */
    public void saveCustomerInfo(CustomerModel customerModel) {
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                customerRepository.insert(customerModel);
                return 1;
            }

            @Override
            protected void onPostExecute(Integer aBoolean) {
                super.onPostExecute(aBoolean);
            }

        };
        task.execute();
    }

    /**
     * On step 0, currentStep stays 0 and the pager is reset to the first page. Otherwise it moves
     * to one before the pager's current item.
     */
    public void scrollViewPagerBackWards() {
        if (currentStep > 0) {
            currentStep = viewPager.getCurrentItem() - 1;
        }
        viewPager.setCurrentItem(currentStep, true);
        stepperIndicator.setCurrentStep(currentStep);
        Log.e("scrollViewPagerBac: ", currentStep + "/" + stepperIndicator.getCurrentStep());
    }

    /**
     * Counts from the pager's current item rather than currentStep, so the two are resynced on
     * every call.
     */
    public void scrollViewPagerForwards() {
        String erpId = savedResponse.getErpId() + "";
        currentStep = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(currentStep, true);
        stepperIndicator.setCurrentStep(currentStep);
        Log.e("scrollViewPagerFor: ", currentStep + "/" + stepperIndicator.getCurrentStep());
    }

    /**
     * Until this is set, string concatenation in getSMSMessageList writes "null" where this value
     * goes.
     */
    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setReceivingCustomerInfo(String receivingCustomerInfo) {
        this.receivingCustomerInfo = receivingCustomerInfo;
    }

    /**
     * Not cancelable, so the only way out is Continue. That clears the task, starts HomeActivity
     * fresh and finishes this activity.
     */
    public void showEmptyCartDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_empty_shopping_cart);
        dialog.setCancelable(false);
        dialog.show();
        Button button = (Button) dialog.findViewById(R.id.button_dialog_continue);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(CheckoutProcessActivity.this, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * orderSubmitted is set before the cart check, so even with an empty cart onResume stops
     * rebuilding the pager afterwards.
     */
    public void submitOrderToERP() {

        orderSubmitted = true;
        if (pShoppingCart.getProducts().size() > 0) {
            processOrder();
        } else {
            Toast.makeText(getApplicationContext(), "No orders have been placed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must run before any request is made, which is why onCreate calls it first.
     */
    void initDisposables() {
        disposables = new CompositeDisposable();
    }

}
