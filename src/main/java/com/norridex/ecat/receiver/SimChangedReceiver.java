/*
 * When the receiver fires, blanks the stored subscription_id setting so later reads find no saved
 * subscription.
 */
package com.norridex.ecat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norridex.ecat.util.Utils;

public class SimChangedReceiver extends BroadcastReceiver {
    public SimChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from creating Utils or writing the setting is printed and swallowed, so
        // onReceive always returns normally.
        try {
            Utils utils = new Utils(context);

            utils.setStringSetting(context, "subscription_id", "");
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
