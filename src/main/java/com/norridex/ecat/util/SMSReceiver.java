/*
 * Rebroadcasts the body of each incoming SMS inside the app under the action "Message". When the
 * sender contains "otp", it also passes a five-character code from the body to the SMSListener.
 */
package com.norridex.ecat.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class SMSReceiver extends BroadcastReceiver {

    public static final String TAG = "some_tag";
    SMSListener smsListener;


    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle data = intent.getExtras();

        try {

            // Missing extras or a missing "pdus" entry throw here; the outer catch handles it and
            // nothing is broadcast.
            Object[] pdus = (Object[]) data.get("pdus");

            for (Object pdu : pdus) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
                String sender = sms.getDisplayOriginatingAddress();
                String message = sms.getDisplayMessageBody();
                // A failure here ends only this message's remaining steps; its broadcast has
                // already been sent.
                try {
                    Intent broadcast = new Intent("Message");
                    broadcast.setPackage(context.getPackageName());
                    broadcast.putExtra("message", message);
                    context.sendBroadcast(broadcast);

                    if(sender.contains("otp")) {
                        smsListener.messageReceived(getVerification(message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Takes the third colon-separated piece, trimmed, and keeps its first five characters: "Code:
     * ref: 48213 valid" gives "48213". Fewer than three pieces or fewer than five characters
     * throw.
     */
    private String getVerification(String message) {
        String[] items = message.split(":");
        List<String> theseWords = Arrays.asList(items);
        String verficationCode = theseWords.get(2).trim().substring(0,5);
        Log.d(TAG, "getVerification: "+verficationCode);
        return verficationCode;
    }

    public void bindSMSListener(SMSListener smsListener) {

    }


    public interface SMSListener{
        void messageReceived(String code);
    }
}
