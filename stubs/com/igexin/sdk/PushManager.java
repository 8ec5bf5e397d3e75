// Stand-in for the Getui push SDK (not served here): makes a client id (kept in preferences) and reports it to the app's GTIntentService; no pushes arrive.
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.UUID;

/**
 * The client id is a random UUID without hyphens, made once and kept in preferences. initialize
 * starts every declared service extending GTIntentService with it. Feedback only logs, and the
 * badge number is only stored.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "gt_push_stand_in";

    private int badgeNum;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        String cid = getClientid(context);
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) return;
            for (ServiceInfo s : info.services) {
                Class<?> c = Class.forName(s.name);
                if (GTIntentService.class.isAssignableFrom(c)) {
                    context.startService(new Intent().setComponent(new ComponentName(context, s.name))
                            .putExtra(GTIntentService.EXTRA_CLIENT_ID, cid));
                }
            }
        } catch (Exception e) {
            Log.w("PushManager", "no intent service reported: " + e);
        }
    }

    public String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = sp.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.i("PushManager", "feedback task=" + taskId + " msg=" + messageId + " action=" + actionId);
        return true;
    }

    public boolean setBadgeNum(Context context, int num) {
        badgeNum = num;
        return true;
    }
}
