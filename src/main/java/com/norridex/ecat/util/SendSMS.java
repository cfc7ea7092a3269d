/*
 * Sends a list of text messages to an SMS shortcode and reports each outcome through
 * RequestFinishedListener. The constructor captures the SIM state once, and sendMultipleSMS either
 * reports a SIM problem right away or starts a background thread that sends each message with a
 * shared PendingIntent. When the platform fires that intent, SentReceiver turns its result code
 * into a success or failure callback. Call setListener before sending, and call
 * removeBroadCastReceiver when finished so the "SMS_SENT" receiver is released.
 */
package com.norridex.ecat.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;

public class SendSMS {

    Activity activity;

    TelephonyManager telephonyManager;

    /**
     * Read only in the constructor, so a SIM change after construction is not seen until a new
     * instance is made.
     */
    int simState;

    Utils utils;

    /**
     * Every branch that reports a result calls this directly, so it must be set before
     * sendMultipleSMS runs or a broadcast arrives.
     */
    SendSMS.RequestFinishedListener listener;

    BroadcastReceiver sentReceiver = new SentReceiver();

    public SendSMS(Activity a) {
        activity = a;
        utils = new Utils(a.getApplicationContext());
        telephonyManager = (TelephonyManager) a
                .getSystemService(Context.TELEPHONY_SERVICE);
        simState = telephonyManager.getSimState();
    }

    /**
     * Android throws IllegalArgumentException when the receiver is not registered, so calling this
     * twice only prints a stack trace.
     */
    public void removeBroadCastReceiver()
    {
        try {
            activity.unregisterReceiver(sentReceiver);
        } catch (IllegalArgumentException i) {
            i.printStackTrace();
        }
    }

    /**
     * Each message passes the same sentPI, so the listener can be called once per message sent:
     * three valid messages give up to three callbacks.
     */
    public void sendMultipleSMS(final ArrayList<String> messages) {

        final PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0,
                new Intent("SMS_SENT"), 0);

        // Re-register the sent receiver so it is registered exactly once
        try {
            activity.unregisterReceiver(sentReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sentReceiver != null) {
                activity.registerReceiver(sentReceiver, new IntentFilter(
                        "SMS_SENT"));
            }
        }

        // Only SIM_STATE_READY sends anything; the listed failure states show a toast and report
        // failure immediately.
        switch (simState) {

            case TelephonyManager.SIM_STATE_READY:

                // Sending runs off the calling thread because each message waits two seconds
                // first.
                new Thread() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
                    public void run() {

                        String shortcode = "22272";

                        String sub_id_ = "";

                        try {

                            SmsManager smsManager = SmsManager.getDefault();

                            // Both settings are read through Utils, falling back to the literal
                            // defaults when unset.
                            shortcode = utils.getStringSetting(activity, "sms shortcode", "22272");

                            sub_id_ = utils.getStringSetting(activity,"subscription_id", "");

                            for (int i = 0; i < messages.size(); i++) {
                                // Messages of four characters or fewer are skipped without a
                                // callback: "abcd" is skipped, "abcde" is sent.
                                if (messages.get(i).length() > 4) {
                                    // The pause comes before every send, so three messages take at
                                    // least six seconds.
                                    sleep(2000);
                                    // An empty subscription id means the default SmsManager; any
                                    // other value picks the manager for that subscription.
                                    if (sub_id_.equals("")) {
                                        smsManager.sendTextMessage(shortcode,
                                                null, messages.get(i), sentPI,
                                                null);
                                    } else {

                                        // A non-numeric subscription id makes parseInt throw,
                                        // which lands in the catch below and ends the loop.
                                        SmsManager smsManager_two = SmsManager
                                                .getSmsManagerForSubscriptionId(Integer
                                                        .parseInt(sub_id_));
                                        smsManager_two.sendTextMessage(
                                                shortcode, null,
                                                messages.get(i), sentPI, null);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Any exception stops the remaining messages, logs a custom Answers
                            // event and reports failure on this background thread.
                            String crashlyticsLog = e.getMessage() == null ? "Error in send sms"
                                    : e.getMessage();
                            Answers.getInstance().logCustom(
                                    new CustomEvent("SMS FAILURE "
                                            + crashlyticsLog));
                            listener.onRequestFinished(false,
                                    "Exception occured");
                        }

                    }
                }.start();
                break;

            case TelephonyManager.SIM_STATE_ABSENT:
                Toast.makeText(activity, "No SIM detected. Cannot send sms", Toast.LENGTH_LONG).show();
                listener.onRequestFinished(false, "No SIM detected. Cannot send sms");
                break;

            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:

                Toast.makeText(activity, "Problem Verfying SIM Network",
                        Toast.LENGTH_LONG).show();
                listener.onRequestFinished(false, "Problem Verfying SIM Network");
                break;

            case TelephonyManager.SIM_STATE_PUK_REQUIRED:

                Toast.makeText(activity, "SIM requires Unblock",
                        Toast.LENGTH_LONG).show();
                listener.onRequestFinished(false, "SIM requires Unblock");
                break;

            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                Toast.makeText(activity,
                        "Activate your Simcard inorder to send text",
                        Toast.LENGTH_LONG).show();
                listener.onRequestFinished(false, "Activate your Simcard inorder to send text");
                break;

            case TelephonyManager.SIM_STATE_UNKNOWN:
                Toast.makeText(activity, "Network error", Toast.LENGTH_LONG)
                        .show();
                listener.onRequestFinished(false, "Sim state unknown");
                break;

            // SIM states not listed here send nothing and produce no callback.
            default:
                break;

        }
    }

    public void setListener(RequestFinishedListener l) {
        listener = l;
    }

    /**
     * The result code is the one the platform attaches when it fires sentPI for a message.
     */
    class SentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            switch (getResultCode()) {
                case Activity.RESULT_OK:

                    listener.onRequestFinished(true, "SMS sent successful");
                    break;

                // Result codes not matched by these cases produce no callback.
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    listener.onRequestFinished(false, "A Generic Error Occurred");
                    break;

                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    Toast.makeText(activity, "No Sim Service", Toast.LENGTH_LONG)
                            .show();
                    listener.onRequestFinished(false, "No Sim Service");
                    break;

                case SmsManager.RESULT_ERROR_NULL_PDU:
                    Toast.makeText(activity, "Check sim network", Toast.LENGTH_LONG)
                            .show();
                    listener.onRequestFinished(false, "Check sim network");
                    break;

                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    listener.onRequestFinished(false, "Phone on FlightMode");
                    break;
            }
        }

    }

    /**
     * status is true only for Activity.RESULT_OK; message carries the text shown to or logged for
     * the user.
     */
    public interface RequestFinishedListener {
        void onRequestFinished(boolean status, String message);
    }

}
