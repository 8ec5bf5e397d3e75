// Stand-in for the MobSDK (MobTech, not served here): keeps the context and keys the app hands it.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static boolean policyGranted;

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appKey = key;
        appSecret = secret;
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        // The callback is ignored here, while MobSDK reports the submission result through it.
        policyGranted = granted;
    }

    public static Context getContext() {
        return context;
    }
}
