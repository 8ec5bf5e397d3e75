// Stand-in for Huawei Scan Kit (not served here): colours and margin of a generated code bitmap.
package com.huawei.hms.ml.scan;

import android.graphics.Color;

/**
 * Creator defaults to margin 1, black on white; create copies these into final fields.
 */
public class HmsBuildBitmapOption {
    public final int margin;
    public final int color;
    public final int backgroundColor;

    private HmsBuildBitmapOption(Creator c) {
        margin = c.margin;
        color = c.color;
        backgroundColor = c.backgroundColor;
    }

    public static class Creator {
        private int margin = 1;
        private int color = Color.BLACK;
        private int backgroundColor = Color.WHITE;

        public Creator setBitmapMargin(int margin) { this.margin = margin; return this; }
        public Creator setBitmapColor(int color) { this.color = color; return this; }
        public Creator setBitmapBackgroundColor(int color) { this.backgroundColor = color; return this; }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}
