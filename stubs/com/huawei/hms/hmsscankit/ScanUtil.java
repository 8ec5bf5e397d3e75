// Stand-in for Huawei Scan Kit (not served here): starts the stand-in scanner and draws a code-like bitmap for a text.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * startScan ignores options and launches ScanKitActivity, giving 0, or 1 for a null activity.
 * buildBitmap ignores type and splits the bitmap into 25 modules plus margins; for example, 270 px
 * with margin 1 gives 27 cells of 10 px.
 */
public class ScanUtil {
    /** Intent extra holding the HmsScan result. */
    public static final String RESULT = "SCAN_RESULT";

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        if (activity == null) return 1;
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
        return 0;
    }

    /**
     * Draws a square pattern of modules taken from the text's bytes. It is not a readable QR code
     * (no encoder is served here), but it is stable for the same text and uses the given colours.
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option) {
        int fg = option == null ? 0xFF000000 : option.color;
        int bg = option == null ? 0xFFFFFFFF : option.backgroundColor;
        int margin = option == null ? 1 : option.margin;
        int w = Math.max(1, width), h = Math.max(1, height);
        int modules = 25;
        int cells = modules + 2 * margin;
        int[] pixels = new int[w * h];
        byte[] bytes = (content == null ? "" : content).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        int seed = java.util.Arrays.hashCode(bytes);
        for (int y = 0; y < h; y++) {
            int cy = y * cells / h - margin;
            for (int x = 0; x < w; x++) {
                int cx = x * cells / w - margin;
                boolean dark = false;
                if (cx >= 0 && cy >= 0 && cx < modules && cy < modules) {
                    int bit = cy * modules + cx;
                    int b = bytes.length == 0 ? seed : bytes[bit % bytes.length] ^ (seed >>> (bit % 24));
                    dark = ((b >> (bit % 7)) & 1) == 1;
                }
                pixels[y * w + x] = dark ? fg : bg;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
