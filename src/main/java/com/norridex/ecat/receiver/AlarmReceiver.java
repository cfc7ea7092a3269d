/*
 * On an alarm broadcast, marks the user as logged out and raises a session-expired flag, both
 * stored as boolean settings through Utils.
 */
package com.norridex.ecat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norridex.ecat.util.Utils;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context,  Intent intent){
        Utils utils = new Utils(context);
        utils.setBooleanSetting(context, "HAS_LOGGED_IN", false);
        utils.setBooleanSetting(context, "__SESSIONEXPIRED__", true);
    }
}
