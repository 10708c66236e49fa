package cn.fennevik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.fennevik.app.FenneVikApplication;

/**
 * Registered by each page for connectivity and Wi-Fi changes; keeps the application's network
 * state current.
 */
public class NetworkChangeListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FenneVikApplication.getInstance().updateNetworkState();
    }
}
