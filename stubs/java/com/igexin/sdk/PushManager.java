// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager: gives this install a client id
// kept on the device and hands it, and any message passed to transmit(), to the registered
// GTIntentService. Nothing is sent over the network.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "igexin_push";
    private static final String KEY_CLIENT_ID = "client_id";

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private Class<? extends GTIntentService> intentServiceClass;
    /** True once the registered intent service has been given the client id in this process. */
    private boolean clientIdDelivered;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the app's push service and loads (or makes, on first use) the client id.
     */
    public synchronized void initialize(Context context, Class<? extends Service> userServiceClass) {
        Context app = context.getApplicationContext();
        if (clientId == null) {
            SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            clientId = sp.getString(KEY_CLIENT_ID, null);
            if (clientId == null) {
                clientId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_CLIENT_ID, clientId).apply();
            }
        }
        if (userServiceClass != null) {
            app.startService(new Intent(app, userServiceClass));
        }
        deliverClientId(app);
    }

    /**
     * Names the service that receives the callbacks. The first registration after initialize
     * is handed the service pid, the client id and the online state.
     */
    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        if (serviceClass != intentServiceClass) {
            intentServiceClass = serviceClass;
            clientIdDelivered = false;
        }
        deliverClientId(context.getApplicationContext());
    }

    /**
     * Hands a transmitted message to the registered intent service, as a message from the push
     * server would arrive. Returns false when no intent service is registered.
     */
    public synchronized boolean transmit(Context context, byte[] payload) {
        if (intentServiceClass == null) {
            return false;
        }
        Context app = context.getApplicationContext();
        Intent intent = new Intent(app, intentServiceClass);
        intent.putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_MESSAGE);
        intent.putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        app.startService(intent);
        return true;
    }

    private void deliverClientId(Context app) {
        if (clientId == null || intentServiceClass == null || clientIdDelivered) {
            return;
        }
        clientIdDelivered = true;
        Intent intent = new Intent(app, intentServiceClass);
        intent.putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_REGISTER);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        app.startService(intent);
    }
}
