package cn.fennevik.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service the push SDK runs in; messages reach {@link IntentService}.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
