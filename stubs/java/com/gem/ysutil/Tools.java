/*
 * Stand-in for the outside utility library com.gem.ysutil (not served by any registry):
 * only the network check that the app calls, answered from the system's ConnectivityManager.
 */
package com.gem.ysutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Tools {

    /** 0 without a connected network, 1 on Wi-Fi, 2 on any other connected network. */
    public static int checkNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
