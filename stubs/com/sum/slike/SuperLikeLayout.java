// Stand-in for the SuperLike library (not served here): throws a burst of images up from a touch point, then clears them.
package com.sum.slike;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class SuperLikeLayout extends FrameLayout {
    private static final int BURST = 6;

    private final Random random = new Random();
    private BitmapProvider.Provider provider;

    public SuperLikeLayout(Context context) {
        this(context, null);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProvider(BitmapProvider.Provider provider) {
        this.provider = provider;
    }

    public void launch(int x, int y) {
        if (provider == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (36 * density);
        for (int i = 0; i < BURST; i++) {
            Drawable drawable = provider.getRandomDrawable();
            if (drawable == null) {
                return;
            }
            final ImageView image = new ImageView(getContext());
            image.setImageDrawable(drawable);
            addView(image, new LayoutParams(size, size));
            image.setX(x - size / 2f);
            image.setY(y - size / 2f);
            image.animate()
                    .translationXBy((random.nextFloat() - 0.5f) * 240 * density)
                    .translationYBy(-(80 + random.nextFloat() * 160) * density)
                    .alpha(0f)
                    .setDuration(700)
                    .withEndAction(() -> {
                        if (image.getParent() == this) {
                            removeView(image);
                        }
                    })
                    .start();
        }
    }
}
