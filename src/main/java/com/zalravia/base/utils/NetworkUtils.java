/*
 * Every check reads the active network from ConnectivityManager through AccountManager's context
 * at call time. No manager, no active network or a network that isn't connected all give false.
 * isNetworkAvailable and isNetworkConnected are other names for isConnected.
 */
package com.zalravia.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zalravia.common.account.AccountManager;

/** The state of the device's active network. */
public class NetworkUtils {

    private static final NetworkUtils INSTANCE = new NetworkUtils();

    private NetworkUtils() {
    }

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) AccountManager.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    public static boolean isMobileNetwork() {
        NetworkInfo info = activeNetwork();
        // Connected and of the mobile type, whatever its generation.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean is4G() {
        NetworkInfo info = activeNetwork();
        // A connected mobile network whose subtype is LTE counts as 4G.
        return isMobileNetwork() && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }
}
