// Stand-in for the SuperLike library (not served here): hands out the images a SuperLikeLayout throws.
package com.sum.slike;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Random;

public class BitmapProvider {

    public interface Provider {
        /** One of the images, picked at random; null when there are none. */
        Drawable getRandomDrawable();
    }

    public static class Builder {
        private final Context context;
        private int[] drawableArray = new int[0];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDrawableArray(int[] drawableArray) {
            this.drawableArray = drawableArray;
            return this;
        }

        public Provider build() {
            final int[] ids = drawableArray.clone();
            final Random random = new Random();
            return () -> ids.length == 0 ? null : ContextCompat.getDrawable(context, ids[random.nextInt(ids.length)]);
        }
    }
}
