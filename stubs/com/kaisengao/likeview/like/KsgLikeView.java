// Stand-in for the KsgLikeView library (not served here): hearts that float up from the bottom on each like.
package com.kaisengao.likeview.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KsgLikeView extends FrameLayout {
    private final List<Integer> images = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeImage(int resId) {
        images.add(resId);
    }

    /** Floats one of the like images from the bottom centre to the top, fading out. */
    public void addFavor() {
        if (images.isEmpty()) {
            return;
        }
        final ImageView image = new ImageView(getContext());
        image.setImageResource(images.get(random.nextInt(images.size())));
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        float density = getResources().getDisplayMetrics().density;
        image.animate()
                .translationY(-Math.max(getHeight(), 200 * density) * 0.8f)
                .translationX((random.nextFloat() - 0.5f) * 80 * density)
                .alpha(0f)
                .setDuration(1500)
                .withEndAction(() -> {
                    if (image.getParent() == this) {
                        removeView(image);
                    }
                })
                .start();
    }
}
