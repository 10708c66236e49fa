// Stand-in for the Getui push SDK's com.igexin.sdk.GTIntentService: the service that PushManager
// starts with each event; it calls the matching callback of the app's subclass.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    static final String EXTRA_ACTION = "com.igexin.sdk.action";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.client_id";
    static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";

    static final int ACTION_REGISTER = 1;
    static final int ACTION_MESSAGE = 2;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getIntExtra(EXTRA_ACTION, 0)) {
                case ACTION_REGISTER:
                    onReceiveServicePid(this, Process.myPid());
                    onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                    // The stub always reports online as true, with each registration, and never
                    // reports offline, while the real SDK reports its connection to the push
                    // server as it changes. No path here calls onReceiveCommandResult.
                    onReceiveOnlineState(this, true);
                    break;
                case ACTION_MESSAGE:
                    onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
