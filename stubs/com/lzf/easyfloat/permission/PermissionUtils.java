// Stand-in for EasyFloat (not served here): floats of this stand-in live in the activity's decor view, so no overlay permission is needed and it is always granted.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.content.Context;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {
    public static boolean checkPermission(Context context) {
        // Always true in this stub, unlike EasyFloat, which checks the system overlay permission.
        return true;
    }

    public static void requestPermission(Activity activity, OnPermissionResult result) {
        result.permissionResult(true);
    }
}
