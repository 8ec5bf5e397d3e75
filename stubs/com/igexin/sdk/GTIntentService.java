// Stand-in for the Getui push SDK (not served here): the service the SDK reports events to; started with the client id by PushManager.initialize.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Each start reports the process id, then, given a client id extra, that id and online true, and
 * stops. Message, command and notification callbacks are never called here.
 */
public class GTIntentService extends Service {
    public static final String TAG = "GTIntentService";
    static final String EXTRA_CLIENT_ID = "gt_client_id";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onReceiveServicePid(this, android.os.Process.myPid());
        String cid = intent == null ? null : intent.getStringExtra(EXTRA_CLIENT_ID);
        if (cid != null) {
            onReceiveClientId(this, cid);
            onReceiveOnlineState(this, true);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveServicePid(Context context, int pid) {}
    public void onReceiveClientId(Context context, String clientid) {}
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {}
    public void onReceiveOnlineState(Context context, boolean online) {}
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {}
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {}
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {}
}
