/*
 * Reports each connectivity broadcast as one of three types. onReceive asks NetworkUtils whether
 * the device is connected and, if so, whether it uses Wi-Fi, then hands the intent's action and
 * the type to the registered listener.
 */
package com.zalravia.base.recieve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalravia.base.utils.NetworkUtils;

/** Tells its listener the network type after each connectivity change broadcast. */
public class YQNetworkStateReceiver extends BroadcastReceiver {

    public interface OnNetworkChangeListener {
        void onNetworkChange(String action, int type);
    }

    /**
     * Values passed as type: 0 means no connection, 1 means Wi-Fi, and 2 means any other connected
     * network.
     */
    public final int typeNone = 0;
    public final int typeWifi = 1;
    public final int typeMobile = 2;

    private OnNetworkChangeListener listener;

    public void setOnNetworkChangeListener(OnNetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is dropped without querying the network.
        if (listener == null) {
            return;
        }
        int type;
        // Connectivity is tested first, so the Wi-Fi check runs only on a live connection; every
        // connected network that is not Wi-Fi counts as mobile.
        if (!NetworkUtils.isConnected()) {
            type = typeNone;
        } else if (NetworkUtils.getInstance().isWifi()) {
            type = typeWifi;
        } else {
            type = typeMobile;
        }
        listener.onNetworkChange(intent.getAction(), type);
    }
}
