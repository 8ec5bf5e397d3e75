// Stand-in for the drarebex uix library (not served here): a CardView that shrinks a little while pressed.
package me.drarebex.uix.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class AnimCardView extends CardView {
    public AnimCardView(Context context) {
        super(context);
    }

    public AnimCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? 0.97f : 1f;
        animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }
}
