/*
 * Reports whether the device has an active network that is connected or connecting. It takes the
 * context from the application singleton, so callers don't need to pass one. Broadcasts delivered
 * to the receiver are ignored.
 */
package com.oblavia.fleetlet.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblavia.fleetlet.helpers.CustomFontApplication;

public class NetworkChecker extends BroadcastReceiver {

    public static boolean isNetworkAvailable (){
        Context context = CustomFontApplication.getInstance().getApplicationContext();
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        // getSystemService can return null, and in that case activeNetworkInfo stays null and the
        // method returns false.
        if(connectivityManager != null){
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Connectivity is checked on demand through isNetworkAvailable().
    }
}
