/*
 * Asks the ConnectivityManager of the stored context at every call, so the answer follows network
 * changes and nothing is cached between calls.
 */
package com.syviza.tools.minecraft_app_2.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, so screens skip ad loads when it is not.
 */
public class ConnectionChecker {
    Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    /**
     * True when there is an active network and it is connected.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network counts as offline, and so does a network that is still connecting.
        // AppState.reset sets the active network to null to make tests offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
