/*
 * Preference fragment built from R.xml.arsettings that wires the keys "subscription_sim",
 * "short_code", "test_sms" and "download_app". Picking a SIM opens the dual-SIM dialog and, two
 * seconds later, puts the stored "simcard_name" in the summary. A short-code change is copied into
 * the "sms shortcode" setting, with "22272" as its default when unset. The test SMS sends two
 * fixed messages through SendSMS behind a loading dialog, then shows a success or error dialog.
 * The app download is passed to Utils.
 */
package com.norridex.ecat.view.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.util.Log;

import androidx.annotation.RequiresApi;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.R;
import com.norridex.ecat.util.Dialogs;
import com.norridex.ecat.util.SendSMS;
import com.norridex.ecat.util.Utils;

import java.util.ArrayList;

/**
 * Settings backed by R.xml.arsettings: SIM choice, SMS short code, test SMS and app download.
 * PreferenceFragment exists from API 11.
 */
@TargetApi(11)
public class PrefsFragment extends PreferenceFragment {
     /**
      * Set in onCreate and used by the listeners and background thread below.
      */
     Context context;
     Dialogs dialogs;
     Utils utils ;


    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findPreference calls, which return null for keys not yet loaded from
        // the XML.
        addPreferencesFromResource(R.xml.arsettings);
        // Fragment.getContext exists only from API 23, which the NewApi suppression on onCreate
        // covers.
        context = getContext();

        dialogs = new Dialogs(context);
        utils = new Utils(context);

        android.preference.Preference subSimPref = findPreference("subscription_sim");
        // Shows the stored SIM name, or "" when none is stored.
        subSimPref.setSummary(utils.getStringSetting(getActivity(), "simcard_name", ""));
        subSimPref.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener()
        {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
            public boolean onPreferenceClick(android.preference.Preference paramAnonymousPreference){


                dialogs.showDualSimDialog(context);

                // refresh the summary once the SIM picker has had time to store the choice
                new Thread(){
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
                    public void run(){
                        try{
                            Thread.sleep(2000);
                            // Null when the fragment has detached during the two-second wait; the
                            // refresh is then skipped.
                            if (getActivity() !=null)
                            {
                                getActivity().runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                        subSimPref.setSummary(utils.getStringSetting(context, "simcard_name", ""));
                                    }
                                });
                            }

                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }.start();

            // True marks the click as handled.
            return true;
            }
        });

        ListPreference listPreference = (ListPreference)findPreference("short_code");
        // Unset returns "22272"; if null comes back, the summary falls back to the string
        // resource.
        final String shortCode = utils.getStringSetting(context, "sms shortcode", "22272");
        if(shortCode!=null){

            listPreference.setSummary(shortCode);
        }else{
            listPreference.setSummary(R.string.bonga_short_code);

        }
        // The new value is also stored under "sms shortcode" (with a space), a different key from
        // the ListPreference's own "short_code".
        listPreference.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {

                Log.e("sms__shortcode",newValue.toString()+"");
                utils.setStringSetting(context, "sms shortcode", newValue.toString());
                listPreference.setSummary(newValue.toString());
                // Returning true lets the ListPreference save its own value as well.
                return true;
            }
        });

        // Sends right away, with no permission request or dual-SIM check in this path.
        findPreference("test_sms").setOnPreferenceClickListener(preference -> {
            sendTestSMS();
            return true;
        });

        android.preference.Preference downloadAppPref = findPreference("download_app");
        downloadAppPref.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(android.preference.Preference preference) {
                utils.onDownloadAppClick(context);
                return true;
            }
        });
    }

    /**
     * Each is replaced by the method that shows it; loadingDialog is the one the SMS listener
     * dismisses.
     */
    SweetAlertDialog loadingDialog;
    SweetAlertDialog successDialog;
    SweetAlertDialog errorDialog;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void showDualSimDialog(){
        dialogs.showDualSimDialog(getActivity());
    }

    private void sendTestSMS(){

        // The same two fixed messages as the activity's test.
        ArrayList<String> messages = new ArrayList<>();
        messages.add("This is ecatalogue test_layout sms");
        messages.add("This is a second ecatalogue test_layout sms");

        showLoading();
        SendSMS sendSMS = new SendSMS(getActivity());
        sendSMS.setListener(new SendSMS.RequestFinishedListener() {
            @Override
            public void onRequestFinished(boolean success, String message) {

                // The result can arrive after the fragment has detached; then getActivity is null
                // and the result is dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(loadingDialog!=null){
                            loadingDialog.dismissWithAnimation();
                        }

                        if(success){
                            // Shows a new success dialog only when none is on screen; see
                            // smsSuccessDialog.
                            smsSuccessDialog("SMS submitted successfully");
                        }else{
                            confirmOrderErrorDialog(message);
                        }
                    }
                });
            }
        });
        sendSMS.sendMultipleSMS(messages);


    }
    private void smsSuccessDialog(String message){
        // A new dialog is shown unless a previous one is still on screen.
        if(successDialog==null || !successDialog.isShowing()){
            successDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
            successDialog.setTitleText("Success!");
            successDialog.setContentText(message);
            successDialog.setConfirmText("OK");
            successDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {

                    sDialog.dismissWithAnimation();
                }
            });
            successDialog.show();
        }
    }

    private void confirmOrderErrorDialog(String message){
        // No guard here: each failure shows another dialog, and its "Cancel" button only dismisses
        // it.
        errorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        errorDialog.setTitleText("Error");
        errorDialog.setContentText(message);
        errorDialog.setConfirmText("Cancel");
        errorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        errorDialog.show();


    }
    private void showLoading(){
        // setCancelable(false) keeps this up until the SMS listener dismisses it.
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#FFC107"));
        loadingDialog.setTitleText("Sending...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

}
