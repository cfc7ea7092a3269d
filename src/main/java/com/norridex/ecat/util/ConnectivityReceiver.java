package com.norridex.ecat.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.MutableLiveData;

/**
 * MainActivity registers it for connectivity changes while it is open (Android 7+ no longer
 * delivers them to receivers in the manifest); the sticky broadcast gives the state at once. Each
 * change stores the connectivity service and publishes the new state on a LiveData that screens
 * observe, and hands it to the listener that registered it. Until the first broadcast arrives the
 * state is unknown and isConnected() reports false.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private static final MutableLiveData<Boolean> connectionStateLiveData = new MutableLiveData<>();
    private static ConnectivityManager connectivityManager;
    private final ConnectivityReceiverListener listener;

    public ConnectivityReceiver(ConnectivityReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        setConnectionState();
        listener.onNetworkConnectionChanged(isConnected());
    }

    public static boolean isConnected() {
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Reads the state again and publishes it, e.g. after a request failed. It may be called from
     * any thread.
     */
    public static void setConnectionState() {
        connectionStateLiveData.postValue(isConnected());
    }

    public static MutableLiveData<Boolean> getConnectionStateLiveData() {
        return connectionStateLiveData;
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
